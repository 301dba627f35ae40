/*
 * Holds an access key id and secret, an expiration, a security token and an optional definition,
 * all as immutable values.
 */
package com.ezen.ehshig.model

import com.ezen.base.model.BaseModel

data class StsModel(
    val accessKeySecret: String,
    val accessKeyId: String,
    val expiration: String,
    val securityToken: String,
    val definition: String?
) : BaseModel()
