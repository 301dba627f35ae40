package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

/**
 * One month's income together with its per-song breakdown, both nullable.
 */
class IncomeDetailModel : BaseModel() {
    var income: IncomeMonthModel? = null
    var detail: List<IncomeSongDetailModel>? = null
}
