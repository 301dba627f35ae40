/*
 * Holds a list of HomeListNewModel entries, empty rather than null by default.
 */
package com.ezen.ehshig.model.home

import com.ezen.base.model.BaseModel

data class SearchClassHomeModel(
    var list: List<HomeListNewModel> = listOf()
) : BaseModel()
