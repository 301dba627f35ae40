package com.ezen.ehshig.model

/**
 * One month's income record: total fee and exclusive amounts as Long fen with yuan-string twins,
 * hit count, pay status code with its text, and labels.
 */
class IncomeMonthModel {
    var id: String? = null
    var month: Int = 0
    var monthText: String? = null
    var endMonthText: String? = null
    var totalfee: Long = 0              // 分
    var totalfeeYuan: String? = null
    var totalhit: Long = 0
    var paystatus: Int = 0
    var paystatusText: String? = null
    var timeText: String? = null
    var name: String? = null
    var totalExclusive: Long = 0        // 独家收益（分）
    var totalExclusiveYuan: String? = null
}
