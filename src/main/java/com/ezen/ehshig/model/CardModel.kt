/*
 * Immutable card record with non-null id, image and price strings.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class CardModel(
    val id: String,
    val img: String,
    val price: String,
) : BaseModel()
