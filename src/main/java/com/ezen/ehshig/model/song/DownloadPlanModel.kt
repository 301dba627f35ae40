/*
 * Mutable holder of message strings, a needconfirm flag and a plan song list.
 */
package com.ezen.ehshig.model.song

import com.ezen.base.model.BaseModel

class DownloadPlanModel : BaseModel() {
    var buymsg: String? = null
    var downloadmsg: String? = null
    /**
     * This list stays null, not empty, when unset, so readers must null-check it.
     */
    var list: List<PlanSongModel>? = null
    var needconfirm: Int = 0
    var quotamsg: String? = null
    var vipmsg: String? = null
}
