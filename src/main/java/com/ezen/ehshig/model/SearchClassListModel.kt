/*
 * A section's text paired with its SearchClassModel entries, both empty by default.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class SearchClassListModel(
    var text: String = "",
    var list: List<SearchClassModel> = emptyList()
) : BaseModel()
