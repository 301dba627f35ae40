/*
 * Wraps a SearchSectionModel list, empty by default, as a BaseModel.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class SearchListModel(
    var list:List<SearchSectionModel> = emptyList()
):BaseModel()
