/*
 * Gives Java callers an entry point that reports the result of checkContainerEnvironment through a
 * callback interface.
 */
package com.ezen.ehshig.util

/**
 * 容器环境检测工具类
 * 用于检测Android应用运行环境是否是多开平台或虚拟系统
 */
object ContainerChecker {

    /**
     * 检测结果回调接口
     */
    interface ContainerCheckCallback {
        /**
         * 检测完成回调
         * @param isContainerEnvironment true表示检测到容器环境（多开或虚拟系统），false表示真实环境
         */
        fun onResult(isContainerEnvironment: Boolean)
    }

    @JvmStatic
    fun check(callback: ContainerCheckCallback) {
        // Forwards the lambda's Boolean unchanged to onResult.
        checkContainerEnvironment { isContainer ->
            callback.onResult(isContainer)
        }
    }
}
