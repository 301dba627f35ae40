/*
 * Wraps a list of widget entries as one response body.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class WidgetListModel(
    val list: List<WidgetModel>
) : BaseModel()
