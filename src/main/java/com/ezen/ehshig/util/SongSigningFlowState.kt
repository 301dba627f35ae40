/*
 * Process-wide song signing flags, marked volatile so threads see each other's writes.
 */
package com.ezen.ehshig.util

/**
 * 歌曲签名流程的全局状态
 */
object SongSigningFlowState {
    @Volatile
    @JvmField
    var active: Boolean = false

    @Volatile
    var flowId: String? = null
}
