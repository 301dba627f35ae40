/*
 * Reward ad contract with separate load, canShow and showLoadedAd steps, where showing returns a
 * nullable Boolean.
 */
package com.ezen.base.advertisment

interface RewardAD {
    suspend fun load(adid: String, deviceId: String? = null, extra: String = ""): Boolean
    suspend fun showLoadedAd(): Boolean?
    suspend fun canShow(): Boolean
}
