package com.ezen.ehshig.model

/**
 * Per-song income row: fee, hits and exclusive amount in fen, each amount with a yuan string.
 */
class IncomeSongDetailModel {
    var songid: String? = null
    var songname: String? = null
    var fee: Long = 0
    var feeYuan: String? = null
    var hit: Long = 0
    var exclusive: Long = 0             // 独家收益（分）
    var exclusiveYuan: String? = null
}
