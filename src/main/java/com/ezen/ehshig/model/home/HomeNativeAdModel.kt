/*
 * Serializable holder of two ad ids, each paired with an integer.
 */
package com.ezen.ehshig.model.home

import java.io.Serializable

data class HomeNativeAdModel(
    val adid: String?,
    val num: Int,
    val homeadid: String?,
    val homenum: Int
): Serializable
