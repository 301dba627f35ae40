/*
 * Base bottom sheet dialog that gives each instance a stable identifier and reports when it is
 * shown and hidden to DialogUmengPageManager. onCreate restores uniqueId or builds a new one, and
 * onSaveInstanceState stores it so the same id survives recreation. onResume and onPause call
 * onPageStart and onPageEnd as a pair. The DialogUniqueId interface supplies the parent activity
 * and page name.
 */
package com.ezen.ehshig.fragment

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.UUID

/**
 * 基础抽象BottomSheetDialogFragment类
 * 在 onResume/onPause 中通过 DialogUmengPageManager 自动进行页面统计
 */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(),
    DialogUmengPageManager.DialogUniqueId {

    companion object {
        private const val KEY_DIALOG_UNIQUE_ID = "dialog_umeng_unique_id"
    }

    /**
     * This is lateinit, so calling getUniqueId() before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uniqueId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 生成或恢复唯一ID
        uniqueId =
            savedInstanceState?.getString(KEY_DIALOG_UNIQUE_ID) ?: "${javaClass.simpleName}_${
                UUID.randomUUID()
            }"
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 保存唯一ID
        outState.putString(KEY_DIALOG_UNIQUE_ID, uniqueId)
    }

    override fun getUniqueId(): String = uniqueId

    override fun getParentActivity(): FragmentActivity = requireActivity()

    override fun getParentPageName(): String {
        return DialogUmengPageManager.getParentPageNameFromFragment(this)
    }

    override fun onResume() {
        super.onResume()
        DialogUmengPageManager.onPageStart(this)
    }

    override fun onPause() {
        super.onPause()
        DialogUmengPageManager.onPageEnd(this)
    }
}
