package com.ezen.ehshig.fragment

import android.app.Activity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import java.util.Stack
import umeng.MobclickAgentDelegate

/**
 * 专用于 DialogFragment 的 Umeng 页面追踪工具。
 */
object DialogUmengPageManager {

    private val pages = Stack<String>()
    /**
     * Holds ids closed while not on top. If A is closed under B, A waits here until B closes and A
     * reaches the top.
     */
    private val cachePopPages = mutableListOf<String>()


    private fun extractPageName(id: String): String {
        // "VideoDialog_3" gives "VideoDialog", and an id without "_" is used whole.
        return id.substringBefore("_") // 去掉 id 第一个下划线及之后的部分
    }

    /**
     * 当一个 DialogFragment 显示时调用。
     * 结束当前栈顶页面（栈为空时为父页面）的统计，并记录当前页面。
     *
     * @param dialog 正在显示的 DialogFragment。
     */
    fun onPageStart(dialog: DialogUniqueId) {
        val pageId = dialog.getUniqueId()

        // 取栈顶页面，栈为空时使用父页面名称
        val pageNamePeek = (pages.popOrNull() ?: dialog.getParentPageName())

        MobclickAgentDelegate.onPageEnd(extractPageName(pageNamePeek))
        pages.push(pageNamePeek)

        MobclickAgentDelegate.onPageStart(extractPageName(pageId))
        pages.push(pageId)
    }

    /**
     * 当一个 DialogFragment 关闭时调用。
     *
     * @param dialog 正在关闭的 DialogFragment。
     */
    fun onPageEnd(dialog: DialogUniqueId) {
        val pageId = dialog.getUniqueId()

        // 检查关闭的页面是不是当前顶部的页面
        if (pages.peekOrNull() == pageId) {
            popAndRestorePage()
            // 关闭了顶部页面后，检查是否有因此变得可以处理的延迟事件
            processDelayedClosures()
        } else {
            // 如果关闭的页面不在栈顶，先缓存起来
            cachePopPages.add(pageId)
        }
    }

    /**
     * 一个辅助函数，用于从栈顶弹出当前页面，并恢复下一个页面的统计。
     */
    private fun popAndRestorePage() {
        // 1. 结束当前栈顶页面
        pages.popOrNull()?.let {
            MobclickAgentDelegate.onPageEnd(extractPageName(it))
        }
        // 2. 恢复（重新开始）新的栈顶页面
        pages.peekOrNull()?.let {
            MobclickAgentDelegate.onPageStart(extractPageName(it))
        }
    }

    /**
     * 在关闭一个页面后，重新检查缓存列表，处理可能已经到达栈顶的页面。
     */
    private fun processDelayedClosures() {
        // Only the host page remains, so clearing lets the next dialog read a fresh parent name.
        // The host page was already restarted by popAndRestorePage.
        if (pages.size <= 1) {
            pages.clear()
            cachePopPages.clear()
            return
        }
        while (cachePopPages.isNotEmpty()) {
            // 检查当前栈顶页面是否已经在缓存中（之前已被关闭）
            val pageInCache = pages.peekOrNull()
            // Any cached id is checked against the top, whatever its position in the cache.
            if (pageInCache != null && cachePopPages.contains(pageInCache)) {
                // 如果是，就把它从缓存中移除，并从主栈中也移除（结束它）
                popAndRestorePage()
                cachePopPages.remove(pageInCache)
                if (pages.size<=1){
                    // 只剩下宿主页面，不能再 popAndRestorePage，直接清空栈和缓存
                    pages.clear()
                    cachePopPages.clear()
                }
            } else {
                // 如果栈顶页面不在缓存中，直接停止处理
                break
            }
        }
    }

    /**
     * Stack 的安全扩展函数：返回栈顶元素，如果栈为空则返回 null。
     */
    private fun <T> Stack<T>.peekOrNull(): T? = if (isEmpty()) null else peek()

    /**
     * Stack 的安全扩展函数：弹出栈顶元素，如果栈为空则返回 null。
     */
    private fun <T> Stack<T>.popOrNull(): T? = if (isEmpty()) null else pop()

    /**
     * 从 DialogFragment 获取最直接的父页面名称。
     *
     * @param dialogFragment 当前的 DialogFragment 实例。
     * @return 父级 Fragment 的名称，如果找不到则返回 Activity 的名称。
     */
    fun getParentPageNameFromFragment(dialogFragment: DialogFragment): String {
        try {
            // 从后往前找第一个已添加且处于 resumed 状态的其他 Fragment
            val fragmentManager = dialogFragment.parentFragmentManager
            val fragments = fragmentManager.fragments
            // Walks backwards, so the most recently added resumed fragment other than the dialog
            // wins.
            val parentFragment = fragments.listIterator(fragments.size)
                .let { iterator -> var fragment: Fragment? = null; while (iterator.hasPrevious()) { val prevFragment = iterator.previous(); if (prevFragment !== dialogFragment && prevFragment.isAdded && prevFragment.isResumed) { fragment = prevFragment; break } }; fragment }

            if (parentFragment != null) {
                return parentFragment.javaClass.simpleName
            }
        } catch (e: Exception) {
            // 失败时静默处理并继续
        }

        // 回退到父 Fragment 的名称
        dialogFragment.parentFragment?.javaClass?.simpleName?.let { return it }

        // 最终回退：直接获取 Activity 的名称
        return dialogFragment.requireActivity().javaClass.simpleName
    }

    /**
     * Open and close are matched by equality of the full unique id.
     */
    interface DialogUniqueId{
        fun getUniqueId():String

        fun getParentActivity():Activity

        fun getParentPageName():String
    }
}
