/*
 * Mutable holder of download grant fields, with numbers defaulting to zero and strings to null
 * until they are set.
 */
package com.ezen.ehshig.model.song

import com.ezen.base.model.BaseModel

class DownloadGrantModel : BaseModel() {
    var expiresin: Int = 0
    var id: String? = null
    var isvip: Int = 0
    var kbps: String? = null
    var memberet: Long = 0
    var path: String? = null
    var revoke: Int = 0
    var servertime: Long = 0
    var size: String? = null
    var verifymsgcn: String? = null
    var verifymsgmn: String? = null
}
