/*
 * Carries plain string suggestions in list and detailed entries in newlist; both default to empty.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class SearchSuggestionListModel(
    var list: List<String> = emptyList(),
    var newlist: List<SearchSuggestItemModel> = emptyList()
) : BaseModel()
