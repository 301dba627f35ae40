package com.ezen.ehshig.model

class ShareFileItemModel {
    var id: String? = null
    var fileName: String? = null
    var fileUrl: String? = null
    /**
     * Size in bytes; 0 when unknown.
     */
    var fileSize: Long = 0
    var createdAt: String? = null
}
