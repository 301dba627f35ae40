/*
 * Keeps one shared native ad at file level; destroy releases it and clears it.
 */
package com.ezen.ehshig.activity

import com.ezen.base.advertisment.NativeAd

var playNativeAd: NativeAd ? = null

fun PlayPagerActivity.loadAd() {
}

fun destroy() {
    playNativeAd?.destroy()
    playNativeAd = null
}
