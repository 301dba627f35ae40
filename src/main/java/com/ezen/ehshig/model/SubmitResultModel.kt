/*
 * A BaseModel reply carrying one nullable String, song_id, which stays null until set.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

class SubmitResultModel : BaseModel() {
    var song_id: String? = null
}
