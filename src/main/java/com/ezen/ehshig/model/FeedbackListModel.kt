/*
 * One page of feedback items with its page index, on BaseModel.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

class FeedbackListModel : BaseModel() {
    var list: List<FeedbackItemModel>? = null
    var page = 0
}
