package com.ezen.ehshig.model

/**
 * One top-ten song entry: id, name, total fee, yuan string, hits.
 */
class IncomeTop10ItemModel {
    var songid: String? = null
    var songname: String? = null
    var total_fee: Long = 0
    var totalFeeYuan: String? = null
    var total_hit: Long = 0
}
