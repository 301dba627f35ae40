package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel
import com.ezen.ehshig.adapter.EgshigSection

data class SearchSectionModel(
    var title: String = "",
    var type: Int = 0,
    var hasmore: Boolean = false,
    var list: List<SearchModel> = emptyList(),
) : BaseModel(), EgshigSection<String, SearchModel, Pair<Boolean, Int>> {
    /**
     * Header is the section title; items are its list.
     */
    override fun getHeader(): String = title

    override fun getItems(): List<SearchModel> = list

    /**
     * Footer pairs the has-more flag with the section type, e.g. hasmore=true, type=2 gives (true,
     * 2).
     */
    override fun getFooter(): Pair<Boolean, Int> = hasmore to type
}
