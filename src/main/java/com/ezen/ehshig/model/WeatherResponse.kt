/*
 * Bundles the current weather, a list of further readings and a city for one response.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class WeatherResponse(
    val now: WeatherModel,
    val list: List<WeatherModel>,
    val city: CityModel,
    val url: String?,
    val img: String?,
    val sunbeginend: String?
) : BaseModel()
