package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

/**
 * A list of monthly incomes plus year groups, both nullable.
 */
class IncomeMonthListModel : BaseModel() {
    var list: List<IncomeMonthModel>? = null
    var yearList: List<IncomeYearGroupModel>? = null
}
