/*
 * Immutable pairing of a key with its murl string.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class MurlModel(val key: String, val murl: String) : BaseModel()
