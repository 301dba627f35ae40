/*
 * Holds recommendation text, a photos string and an optional link.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class WidgetRecommendModel(
    var text: String,
    var photos: String,
    var url: String?
) : BaseModel()
