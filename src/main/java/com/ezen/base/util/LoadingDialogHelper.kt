/*
 * Shows at most one non-cancelable loading dialog on the current top activity and later dismisses
 * it. showLoadDialog does nothing if a dialog is already showing or the activity is finishing or
 * destroyed.
 */
package com.ezen.base.util

import com.ezen.ehshig.dialog.LoadingDialog

class LoadingDialogHelper {

    private var loadingDialog: LoadingDialog? = null

    fun showLoadDialog() {
        if (loadingDialog != null && loadingDialog?.isShowing == true) return

        ActivityUtils.getTopActivity()?.let {
            if (!it.isDestroyed && !it.isFinishing) {
                loadingDialog = LoadingDialog(it)
                loadingDialog?.setCancelable(false)
                loadingDialog?.show()
            }
        }

    }

    fun cancelLoadDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.cancel()
        }
        loadingDialog = null
    }

}
