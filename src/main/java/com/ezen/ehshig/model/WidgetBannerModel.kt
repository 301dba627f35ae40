/*
 * Carries a banner image and link, with an optional recommendation attached.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class WidgetBannerModel(
    var img: String?,
    var url: String?,
    var recommend: WidgetRecommendModel?
) : BaseModel()
