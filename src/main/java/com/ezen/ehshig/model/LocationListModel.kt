/*
 * Holds a list of locations read from the JSON key "list".
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel
import com.google.gson.annotations.SerializedName

data class LocationListModel(
    @SerializedName("list") var list: List<LocationModel>
) : BaseModel()
