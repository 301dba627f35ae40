package com.ezen.ehshig.model.home

import com.ezen.ehshig.view.home.new_.HomeAdapterSectionModel
import java.io.Serializable

/**
 * One block of the home page: type names the view that draws it, data holds its sections.
 */
data class HomeListNewModel(
    val type: String?,
    val data: List<HomeSectionModel>
) : Serializable {
    /**
     * All sections as one adapter list: each section's header (when it has one) followed by its
     * items.
     */
    fun convertToAdapterSectionModels(): List<HomeAdapterSectionModel> {
        return data.flatMap { it.convertToAdapterModels() }
    }
}
