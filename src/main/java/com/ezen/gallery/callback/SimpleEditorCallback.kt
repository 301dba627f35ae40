/*
 * No-op EditorCallBack base: event callbacks do nothing and both render hooks return the source
 * texture id unchanged, so subclasses override only what they need.
 */
package com.ezen.gallery.callback

import com.aliyun.svideosdk.editor.EditorCallBack

open class SimpleEditorCallback : EditorCallBack() {
    override fun onEnd(state: Int) {
    }

    override fun onError(rv: Int) {
    }

    override fun onDataReady() {
    }

    override fun onPlayProgress(currentPlayTime: Long, currentStreamPlayTime: Long) {
    }

    override fun onTextureRender(srcTextureID: Int, width: Int, height: Int): Int {
        return srcTextureID
    }

    override fun onCustomRender(srcTextureID: Int, width: Int, height: Int): Int {
        return srcTextureID
    }
}
