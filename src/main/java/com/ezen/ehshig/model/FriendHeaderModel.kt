package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

/**
 * Friend header data: name, optional resume and murl, MurlModel list.
 */
data class FriendHeaderModel(
    val name: String,
    val resume: String?,
    val murl: String?,
    val data: List<MurlModel>?
) : BaseModel()
