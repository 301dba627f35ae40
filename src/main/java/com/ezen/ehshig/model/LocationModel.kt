/*
 * A location that Gson parses and Room stores in table "location", keyed by city id; gps sits
 * outside data-class equality and copy.
 */
package com.ezen.ehshig.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "location")
data class LocationModel(
    @PrimaryKey @SerializedName("city_id") var cityId: Int,
    @SerializedName("name") var name: String
) {
    @SerializedName("gps") var gps: Int = 0
}
