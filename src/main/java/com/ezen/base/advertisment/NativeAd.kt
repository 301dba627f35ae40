/*
 * Native ad view contract with render and dismiss callbacks, plus render and destroy calls.
 */
package com.ezen.base.advertisment

import android.app.Activity
import android.view.View

interface NativeAd {
    val view: View?
    fun setDidRenderCallback(callback: () -> Unit)
    fun setDismissCallback(activity: Activity, callback: () -> Unit)
    fun render()
    fun destroy()
}
