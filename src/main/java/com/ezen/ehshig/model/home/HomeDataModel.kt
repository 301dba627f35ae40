/*
 * Serializable home-screen item that may nest child items in subtexts; the companion gathers the
 * jump maps of a list of items.
 */
package com.ezen.ehshig.model.home

import java.io.Serializable

data class HomeDataModel(
    val id: String?,
    val text: String?,
    val textHorizontal: String?,
    val textVertical: String?,
    var hook: Boolean = false,
    val msg: String?,
    val subtexts: List<HomeDataModel>?,
    val count: String?,
    var photos: String?,
    val showplay: String?,
    val userphotos: String?,
    val topLeftImage: String?,
    val topRightImage: String?,
    val bottomLeftImage: String?,
    val bottomRightImage: String?,
    val centerImage: String?,
    val tag: String?,
    var jump: Map<String, String>?
) : Serializable{
    companion object{
        fun changeDataList(dataModels: List<HomeDataModel>): List<Map<String, String>> {
            val data: ArrayList<Map<String, String>> = ArrayList()
            for (field in dataModels)
                // Items with a null jump are skipped, so three items with one null jump yield two
                // maps and indexes stop matching.
                field.jump?.let {
                    data.add(it)
                }
            return data
        }
    }
}
