/*
 * Wraps a list of CardModel items in a BaseModel data class.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class CardListModel(
    val list: List<CardModel>
) : BaseModel()
