/*
 * Summary of one year's income: year label, fee totals, hit count and its month entries.
 */
package com.ezen.ehshig.model

class IncomeYearGroupModel {
    var year: Int = 0
    var yearText: String? = null
    var totalfee: Long = 0
    var totalfeeYuan: String? = null
    var totalhit: Long = 0
    var monthCount: Int = 0
    var months: List<IncomeMonthModel>? = null
}
