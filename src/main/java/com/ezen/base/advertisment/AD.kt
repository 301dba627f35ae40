/*
 * Ad contract in which showAd returns false unless an implementation overrides it.
 */
package com.ezen.base.advertisment

interface AD {
    suspend fun show(adid: String, extra: String = ""): Boolean
    suspend fun showAd(adid:String,deviceId:String? = null,extra:String = ""):Boolean{
        return false
    }
}
