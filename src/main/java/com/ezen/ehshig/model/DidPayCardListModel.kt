/*
 * Wraps a list of DidPayCardModel items in a BaseModel data class.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class DidPayCardListModel(
    val list: List<DidPayCardModel>
) : BaseModel()
