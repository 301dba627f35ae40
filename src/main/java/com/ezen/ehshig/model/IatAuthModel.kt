package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

/**
 * Holds a URL and an app id, both defaulting to empty strings.
 */
data class IatAuthModel(var url:String="",var appId:String="") : BaseModel()
