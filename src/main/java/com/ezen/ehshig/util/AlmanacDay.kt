/*
 * Gson shape of one day in almanac.json; every field may be null, and screen_new maps to
 * screenNew.
 */
package com.ezen.ehshig.util

import com.google.gson.annotations.SerializedName

data class AlmanacDay(
    val year: String?,
    val month: String?,
    val day: String?,
    val bileg: String?,
    val odor: String?,
    val week: String?,
    @SerializedName("screen_new") val screenNew: String?,
)
