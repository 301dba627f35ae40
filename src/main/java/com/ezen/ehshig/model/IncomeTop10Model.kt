package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

/**
 * Wraps the nullable list of top-ten song income entries.
 */
class IncomeTop10Model : BaseModel() {
    var list: List<IncomeTop10ItemModel>? = null
}
