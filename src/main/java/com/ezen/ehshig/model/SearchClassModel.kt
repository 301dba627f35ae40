/*
 * One entry: its display text and the DataModel it jumps to.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class SearchClassModel(
    var text: String = "",
    var jump: DataModel = DataModel()
) : BaseModel()
