/*
 * Carries an audio URL, its expiry value, duration and optional lyrics.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

class AudioUrlModel : BaseModel() {
    var audioUrl: String? = null
    var expiresAt: Long = 0
    var duration: Int = 0
    var lyrics: String? = null
}
