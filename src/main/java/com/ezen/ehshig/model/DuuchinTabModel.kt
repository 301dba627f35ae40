package com.ezen.ehshig.model

/**
 * One status tab of the author's song list: key is the status it filters by ("all" for every
 * song), name its label, count the author's songs in it.
 */
class DuuchinTabModel {
    var key: String = ""
    var name: String? = null
    var count: Int = 0
}
