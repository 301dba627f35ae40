/*
 * Holds the result of starting a signing: a message, completed and resumed flags that default to
 * false, and song, short_url, signing and flow fields that default to null.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

class SigningStartModel : BaseModel() {
    
    var message: String? = null

    var completed = false

    var resumed = false
    
    var song_id: String? = null
    
    var song_title: String? = null

    var short_url: String? = null
    
    var signing_id: String? = null
    
    var flow_id: String? = null
}
