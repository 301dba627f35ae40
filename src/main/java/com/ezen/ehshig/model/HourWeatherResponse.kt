package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

/**
 * Wraps a non-null WeatherModel list in a BaseModel response.
 */
data class HourWeatherResponse(val list: List<WeatherModel>) : BaseModel()
