/*
 * Applies a language choice from a confirmation dialog and relaunches the app. When the dialog's
 * result is true, the language type is stored, the launch activity is started again with
 * CLEAR_TOP, and the current process is killed.
 */
package com.ezen.ehshig.fragment

import android.content.Intent
import android.os.Process
import com.ezen.base.util.LanguageUtil
import com.ezen.ehshig.dialog.RxDialogSure
import com.ezen.ehshig.util.async

private suspend fun HomeFragment.launchAfterLanguage(dialog: RxDialogSure, type: Int) {
    // The dialog's result is read through async(); a false result leaves the language unchanged.
    val ok = dialog.getDialogOb().async()
    if (ok) {
        LanguageUtil.setLanguage(
            requireContext(), type
        )
        // Restart the app so the new language takes effect
        val intent = requireActivity().packageManager
            .getLaunchIntentForPackage(requireActivity().packageName)
        intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        if (intent != null) {
            startActivity(intent)
        }
        // The process is killed even when no launch intent was found, so the app then exits
        // without starting again.
        Process.killProcess(Process.myPid())
    }
}
