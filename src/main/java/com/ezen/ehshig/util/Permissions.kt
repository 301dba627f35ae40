/*
 * Asks for notification and storage permissions by pairing RxDialogSure confirmation dialogs with
 * RxPermissions requests, and takes each dialog's and request's result as a value inside suspend
 * functions. The notification entry points read the counter "storage_permission_count" and stop
 * once it reaches 3. askNotificationPermission adds one to that counter every time notifications
 * turn out to be off. Below API 33 the only check is whether notifications are enabled. From API
 * 33 the code requests POST_NOTIFICATIONS at runtime. The storage methods follow the same order:
 * check, confirm dialog, system request, then an offer to open the app's settings.
 */
package com.ezen.ehshig.util

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ezen.base.util.SharedPreferenceUtil
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.R
import com.ezen.ehshig.activity.BaseActivity
import com.ezen.ehshig.dialog.RxDialogSure
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable

object Permissions {
    /**
     * 根据需要询问用户是否允许POST_NOTIFICATION权限
     */
    suspend fun FragmentActivity.askNotificationPermissionIfNeeded(warningText: String? = null) {
        // 已经彻底拒绝的不再询问
        if (SharedPreferenceUtil.getInt(
                this,
                "storage_permission_count",
                0
            ) >= 3
        ) {
            // The counter only grows inside askNotificationPermission, once per call that found
            // notifications off. So three such calls silence every later call, even if the user
            // never saw a system prompt.
            return
        }
        val rxPermissions = RxPermissions(this@askNotificationPermissionIfNeeded)
        rxPermissions.askNotificationPermission(
            this@askNotificationPermissionIfNeeded,
            warningText
        )
    }

    /**
     * 根据需要询问用户是否允许POST_NOTIFICATION权限
     */
    suspend fun Fragment.askNotificationPermissionIfNeeded(warningText: String? = null) {
        // 已经彻底拒绝的不再询问
        if (SharedPreferenceUtil.getInt(
                requireActivity(),
                "storage_permission_count",
                0
            ) >= 3
        ) {
            return
        }
        // The RxPermissions instance is bound to the fragment, while the counter, dialogs and
        // settings hand-off use its activity, so the fragment must be attached.
        val rxPermissions = RxPermissions(this@askNotificationPermissionIfNeeded)
        rxPermissions.askNotificationPermission(
            this@askNotificationPermissionIfNeeded.requireActivity(),
            warningText,
        )
    }

    /**
     * 请求通知权限
     * 返回true表示通知权限已被允许
     */
    suspend fun RxPermissions.askNotificationPermission(
        activity: Activity,
        warningText: String? = null,
    ) = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        // Before API 33 there is no runtime notification permission, so only the system's enabled
        // state is checked.
        if (NotificationUtil.isNotificationEnabled(activity)) {
            // 已经开启通知
            true
        } else {
            // 记录询问次数
            SharedPreferenceUtil.put(
                activity,
                "storage_permission_count",
                SharedPreferenceUtil.getInt(
                    activity,
                    "storage_permission_count",
                    0
                ) + 1
            )
            // try to ask permission request, aware of user having previously set it to reject.
            val dialogObservable = activity.getNotificationPermissionDialogOb(warningText)
            val askUser = dialogObservable.async()
            if (askUser) {
                // The outcome of this hand-off is not waited for, so the call still returns false
                // below even when the user agreed.
                NotificationUtil.requestNotification(activity)
            }
            false
        }
    } else {
        // 大于等于33
        if (isGranted(Manifest.permission.POST_NOTIFICATIONS)) {
            // 允许过通知权限
            true
        } else {
            // 没有开启通知权限，或者没请求过该权限
            SharedPreferenceUtil.put(
                HomeApplication.getInstance(),
                "storage_permission_count",
                SharedPreferenceUtil.getInt(
                    HomeApplication.getInstance(),
                    "storage_permission_count",
                    0
                ) + 1
            )
            // try to ask permission request, aware of user having previously set it to reject.
            val dialogObservable = activity.getNotificationPermissionDialogOb(warningText)
            val askUser = dialogObservable.async()
            if (askUser) {
                // requestEachCombined merges the results of all requested names into one
                // Permission; with a single name it is that permission's own result.
                val granted: Permission = requestEachCombined(
                    Manifest.permission.POST_NOTIFICATIONS
                ).async()
                // There are three outcomes. Granted returns true. Denied while a rationale may
                // still be shown returns false, and the system may prompt again next time. Denied
                // with no rationale means the system will not prompt again, so the user is offered
                // the settings route instead.
                if (granted.granted) {
                    // ok, should be good to go. user had permitted application to work.
                    true
                } else if (granted.shouldShowRequestPermissionRationale) {
                    // Oups permission denied.
                    false
                } else {
                    // 用户禁止之后不再提示，询问是否去打开权限
                    val permissionSettingsObservable =
                        activity.getNotificationPermissionSettingDialogOb()
                    val askFurther = permissionSettingsObservable.async()
                    if (askFurther) {
                        NotificationUtil.requestNotification(activity)
                    }
                    false
                }
            } else {
                // askUser false, 用户拒绝
                false
            }
        }
    }

    /**
     * @return 发出是否授予读取外部存储权限的Observable
     */
    @JvmStatic
    fun requestLegacyMigrationPermissionRx(activity: FragmentActivity): Observable<Boolean> {
        // The coroutine starts at once, not on subscription, and writes granted before completing.
        // Each subscriber registers its own completion handler, which also runs right away if the
        // job has already ended. If the job ends without assigning, for example when cancelled,
        // false is emitted.
        var granted = false
        val job = activity.lifecycleScope.launchSafe {
            granted = activity.requestLegacyMigrationPermission()
        }
        return Observable.create { emitter ->
            job.invokeOnCompletion { e ->
                emitter.onNext(granted)
                emitter.onComplete()
            }
        }
    }

    suspend fun FragmentActivity.requestLegacyMigrationPermission(): Boolean {

        val rxPermissions = RxPermissions(this)
        val readExternal = Manifest.permission.READ_EXTERNAL_STORAGE
        // 已经授权
        if (rxPermissions.isGranted(readExternal)) {
            return true
        }
        val dialogObservable = RxDialogSure(this).apply {
            setTitle(this@requestLegacyMigrationPermission.getString(R.string.legacy_download_restore_msg))
        }.dialogOb
        // If the user dismisses this dialog, no system request is made and the method returns
        // false.
        val permissionDialog = dialogObservable.invoke()
        if (permissionDialog) {
            // 只关心读取文件是否成功
            val shouldStatus: Permission = rxPermissions.requestEach(
                readExternal,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ).filter { it.name == readExternal }.invoke()
            return if (shouldStatus.granted) {
                true
            } else if (shouldStatus.shouldShowRequestPermissionRationale) {
                // 之前出现过且被拒绝了
                false
            } else {
                val permissionDi = this.getPermissionSettingDialogOb().invoke()
                if (permissionDi) {
                    // The settings screen is opened with the application context rather than this
                    // activity.
                    BaseActivity.toSelfSetting(HomeApplication.getInstance())
                }
                false
            }
        }
        return false
    }

    /**
     * Write access to shared storage, for saving into the gallery. From Android 10 the gallery is
     * written through MediaStore, which needs no permission. Returns true when it may write.
     */
    suspend fun getWriteStoragePermission(activity: FragmentActivity): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true
        }
        val rxPermissions = RxPermissions(activity)
        val writeExternal = Manifest.permission.WRITE_EXTERNAL_STORAGE
        if (rxPermissions.isGranted(writeExternal)) {
            return true
        }
        val status: Permission = rxPermissions.requestEach(writeExternal).invoke()
        if (status.granted) {
            return true
        }
        // The && short-circuits, so the settings dialog appears only after a permanent denial (no
        // rationale). The settings screen opens only if the user then confirms.
        if (!status.shouldShowRequestPermissionRationale && activity.getPermissionSettingDialogOb().invoke()) {
            BaseActivity.toSelfSetting(HomeApplication.getInstance())
        }
        return false
    }

    private fun Context.getNotificationPermissionDialogOb(
        warningText: String? = null,
    ): Observable<Boolean> {
        return RxDialogSure(this).apply {
            // A null, empty or whitespace-only warningText falls back to the default notification
            // message resource.
            val text = if (warningText.isNullOrBlank()) {
                this@getNotificationPermissionDialogOb.getString(R.string.permission_notification_msg)
            } else {
                warningText
            }
            setTitle(text)
        }.dialogOb
    }

    /**
     * Used only on API 33+ after POST_NOTIFICATIONS was denied without a rationale.
     */
    private fun Context.getNotificationPermissionSettingDialogOb(): Observable<Boolean> {
        return RxDialogSure(this).apply {
            setTitle(this@getNotificationPermissionSettingDialogOb.getString(R.string.notification_permission_setting))
        }.dialogOb
    }

    /**
     * Shared by both storage paths after a permanent denial.
     */
    private fun Context.getPermissionSettingDialogOb(): Observable<Boolean> {
        return RxDialogSure(this).apply {
            setTitle(this@getPermissionSettingDialogOb.getString(R.string.storage_permission_setting))
        }.dialogOb
    }
}
