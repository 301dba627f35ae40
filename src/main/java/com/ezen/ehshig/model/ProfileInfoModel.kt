/*
 * A mutable profile holder whose stage name, bios and avatar URL fields all start as null.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

class ProfileInfoModel : BaseModel() {
    var stage_name: String? = null
    var bio: String? = null
    var bio_cn: String? = null
    var avatar_url: String? = null
    var avatar_display_url: String? = null
}
