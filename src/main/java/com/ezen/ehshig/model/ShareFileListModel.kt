/*
 * Wraps a list of share file items; data stays null until it is assigned.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

class ShareFileListModel : BaseModel() {
    var data: List<ShareFileItemModel>? = null
}
