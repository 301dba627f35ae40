package com.ezen.ehshig.model.song

/**
 * One song of a download plan: the quality it will be downloaded in (kbps) and its state (the
 * gate code, e.g. 7 to buy, 8 for members, 9 over quota).
 */
class PlanSongModel {
    var id: String? = null
    var kbps: String? = null
    var state: Int = 0
}
