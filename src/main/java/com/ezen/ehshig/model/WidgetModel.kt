/*
 * One widget entry: a date also split into year, month and day, an optional image and a required
 * recommendation.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class WidgetModel(
    var date: String,
    var year: String,
    var month: String,
    var day: String,
    var bileg: String,
    var odor: String,
    var week: String,
    var img: String?,
    var screen: String,
    var recommend: WidgetRecommendModel,
    var url: String?
) : BaseModel()
