package com.ezen.ehshig.model

import com.google.gson.annotations.SerializedName

data class LocationModel(
    @SerializedName("city_id") var cityId: Int,
    @SerializedName("name") var name: String
) {
    /**
     * Declared outside the constructor, so excluded from equals, hashCode and copy.
     */
    @SerializedName("gps") var gps: Int = 0
}
