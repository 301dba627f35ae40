/*
 * Serializable more link with id, jump map, text and non-null photos.
 */
package com.ezen.ehshig.model.home

import java.io.Serializable

data class MoreModel(
    val id: String?,
    val jump: Map<String, String>?,
    val text: String?,
    val photos: String
) : Serializable
