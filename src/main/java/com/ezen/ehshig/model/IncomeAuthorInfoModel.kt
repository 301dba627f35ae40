package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

/**
 * Author income summary: the three Long totals are in fen, as marked, beside yuan strings not
 * derived here, plus two boolean flags.
 */
class IncomeAuthorInfoModel : BaseModel() {
    var name: String? = null
    var totalIncome: Long = 0          // 收益（分）
    var totalPaid: Long = 0            // 已支付（分）
    var totalUnpaid: Long = 0          // 未支付（分）
    var totalIncomeYuan: String? = null
    var totalPaidYuan: String? = null
    var totalUnpaidYuan: String? = null
    var isMongolia: Boolean = false
    var isWriter: Boolean = false
}
