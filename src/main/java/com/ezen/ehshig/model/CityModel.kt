/*
 * Pairs an integer code with an optional name; not a BaseModel.
 */
package com.ezen.ehshig.model

data class CityModel(
    val code: Int,
    val name: String?,
)
