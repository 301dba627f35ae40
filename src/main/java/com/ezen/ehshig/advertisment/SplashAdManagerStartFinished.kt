/*
 * Passes the splash ad model to SplashAdManager.showSdkAd; null input throws.
 */
package com.ezen.ehshig.advertisment

import com.ezen.ehshig.model.FirstAdModel

suspend fun finishStart(adModel: FirstAdModel?) {
    SplashAdManager.showSdkAd(adModel!!)
}
