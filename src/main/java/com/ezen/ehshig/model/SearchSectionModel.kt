/*
 * Wraps one titled search result section so EgshigSection readers get title as the header and list
 * as the items.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel
import com.ezen.ehshig.adapter.EgshigSection

data class SearchSectionModel(
    var title: String = "",
    var type: Int = 0,
    var hasmore: Boolean = false,
    var list: List<SearchModel> = emptyList(),
) : BaseModel(), EgshigSection<String, SearchModel, Pair<Boolean, Int>> {
    override val header: String get() = title

    override val items: List<SearchModel> get() = list

    /**
     * The footer puts hasmore first and type second, so hasmore = true and type = 3 give true to
     * 3.
     */
    override val footer: Pair<Boolean, Int> get() = hasmore to type
}
