/*
 * Wraps a nullable list of FaqCategoryModel in a BaseModel.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

class FaqListModel : BaseModel() {
    var list: List<FaqCategoryModel>? = null
}
