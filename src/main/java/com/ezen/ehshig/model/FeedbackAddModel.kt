package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

/**
 * Reply to a new feedback; callers read only msg.
 */
class FeedbackAddModel : BaseModel()
