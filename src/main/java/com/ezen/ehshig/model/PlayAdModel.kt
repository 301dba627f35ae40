/*
 * Ad id and member tip text, both defaulting to empty strings.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class PlayAdModel(
    var adid: String = "",                          // 광고아이디
    var membertip: String = ""
) : BaseModel()
