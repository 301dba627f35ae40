/*
 * Mutable holder with the same memberet, revoke, servertime and verify message fields as
 * DownloadGrantModel, plus revokemsg; numbers default to zero, strings to null.
 */
package com.ezen.ehshig.model.song

import com.ezen.base.model.BaseModel

class MemberSnapshotModel : BaseModel() {
    var memberet: Long = 0
    var revoke: Int = 0
    var revokemsg: String? = null
    var servertime: Long = 0
    var verifymsgcn: String? = null
    var verifymsgmn: String? = null
}
