package com.ezen.ehshig.model

/**
 * One song in the author's "my songs" list. canSign, lyricsEditable and deletable are the
 * server's flags that decide which action the row offers.
 */
class DuuchinSongModel {
    var name: String? = null
    var name_cn: String? = null
    var artist: String? = null
    var song_type: String? = null
    var photos: String? = null
    var status: String? = null
    var remark: String? = null
    var published_at: String? = null
    var created_at: String? = null
    var canSign: Boolean = false
    var lyricsEditable: Boolean = false
    var deletable: Boolean = false
}
