/*
 * Holds a page of DuuchinSongModel items and tabs; paging defaults to page 1, 20 per page.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

class DuuchinSongsListModel : BaseModel() {
    var list: List<DuuchinSongModel>? = null
    var tabs: List<DuuchinTabModel>? = null
    var tab: String? = null
    var page: Int = 1
    var pageSize: Int = 20
    var total: Int = 0
    var hasMore: Boolean = false
}
