/*
 * Serializable home section with title, more link, background and items, flattened into adapter
 * rows.
 */
package com.ezen.ehshig.model.home

import com.ezen.ehshig.view.home.new_.HomeAdapterSectionModel

import java.io.Serializable

data class HomeSectionModel(
    val text: String?,
    val more: MoreModel?,
    val bg: String?,
    val list: List<HomeDataModel>
) : Serializable{
    /**
     * 자신을 [HomeAdapterSectionModel]의 리스트로 변환
     */
    fun convertToAdapterModels(): List<HomeAdapterSectionModel>{
        // An empty or null title yields only item rows; otherwise the section itself heads them,
        // so three items give four rows.
        return if(text.isNullOrEmpty()){
            list.map {
                HomeAdapterSectionModel(it)
            }
        }else{
            listOf(
                HomeAdapterSectionModel(this)
            ) + list.map {
                HomeAdapterSectionModel(it)
            }
        }
    }
}
