/*
 * Wraps home rows for a sectioned adapter. The item constructor stores a HomeDataModel and leaves
 * homeSectionModel null.
 */
package com.ezen.ehshig.view.home.new_

import com.chad.library.adapter.base.entity.SectionEntity
import com.ezen.ehshig.model.home.HomeDataModel
import com.ezen.ehshig.model.home.HomeSectionModel

class HomeAdapterSectionModel : SectionEntity<HomeDataModel> {
    val homeSectionModel: HomeSectionModel?

    constructor(homeDataModel: HomeDataModel) : super(homeDataModel) {
        homeSectionModel = null
    }

    /**
     * The header constructor flags true and passes the section's bg as header text.
     */
    constructor(homeSectionModel: HomeSectionModel) : super(true, homeSectionModel.bg) {
        this.homeSectionModel = homeSectionModel
    }
}
