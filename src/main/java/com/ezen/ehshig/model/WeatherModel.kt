/*
 * Holds one weather reading that Gson fills from JSON, reading day_temperature into
 * dayTemperature.
 */
package com.ezen.ehshig.model

import com.google.gson.annotations.SerializedName

data class WeatherModel(
    val weather: String?,
    val temperature: String,
    @SerializedName("day_temperature")
    val dayTemperature: String?,
    val date: String?,
    val wind: String?,
    val code: Code,
    val isDay: Int?
) {
    /**
     * Gson picks a constant by its SerializedName text, so a code of 3 becomes RAINING; value
     * repeats that number.
     */
    enum class Code(val value: Int) {
        @SerializedName("0")
        SUNNY(0),

        @SerializedName("1")
        MOSTLY_SUNNY(1),

        @SerializedName("2")
        CLOUDY(2),

        @SerializedName("3")
        RAINING(3),

        @SerializedName("4")
        SNOWING(4),

        @SerializedName("5")
        LIGHTING(5),

        @SerializedName("6")
        STORMING(6)
    }
}
