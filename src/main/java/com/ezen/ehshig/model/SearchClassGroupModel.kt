/*
 * Holds two SearchClassListModel sections, trending suggestions and a showVoice flag string
 * defaulting to "0".
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class SearchClassGroupModel(
    var a: SearchClassListModel = SearchClassListModel(),
    var e: SearchClassListModel = SearchClassListModel(),
    var trending: List<SearchSuggestItemModel> = emptyList(),
    var showVoice: String = "0"
) : BaseModel()
