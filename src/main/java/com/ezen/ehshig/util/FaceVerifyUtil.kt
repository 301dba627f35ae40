/*
 * Runs one face-verification attempt in the activity's lifecycle coroutine scope, so it is
 * cancelled with that activity. The steps run in a fixed order: camera permission, one-time SDK
 * setup, fetching a certify id from the server with the SDK's meta info, the face check, and
 * reporting success to the server. The optional callback receives the boolean outcome, and any
 * exception along the way is logged, handed to the application's handler and reported as false.
 */
package com.ezen.ehshig.util

import aliyun.AliyunVerify
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.activity.BaseActivity
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.CertifyIdModel
import kotlinx.coroutines.launch

class FaceVerifyUtil {
    companion object {
        /**
         * Shared by every call in the process, so initAliyun runs only on the first attempt that
         * gets past the permission check.
         */
        private var didInit = false

        fun verify(activity: FragmentActivity, token: String, phone: String, onVerifyCallback: OnVerifyCallback? = null) {
            activity.lifecycleScope.launch {
                try {
                    val isPermissionPass =
                        BaseActivity.getCameraPermission(activity).invoke() as Boolean
                    // A refused permission ends the flow before the SDK is set up or the server is
                    // contacted.
                    if (!isPermissionPass) {
                        onVerifyCallback?.onVerifyCallback(false)
                        return@launch
                    }
                    if (!didInit) {
                        AliyunVerify.initAliyun(activity)
                        didInit = true
                    }
                    val metaInfo = AliyunVerify.getMetaInfo(activity)
                    val certifyIdModel = Api().getCertifyId(
                        mutableMapOf("metaInfo" to metaInfo, "token" to token, "phone" to phone)
                    ).invoke() as CertifyIdModel
                    // The server-issued certifyid ties this face check to the request made with
                    // the token and phone.
                    val isOk = AliyunVerify.faceVerify(certifyIdModel.certifyid)
                    if (isOk) {
                        // The server is told of success only after the SDK check passes. A failure
                        // here goes to the catch, so the caller then gets false.
                        Api().verifySuccess(
                            mutableMapOf("certifyId" to certifyIdModel.certifyid, "token" to token, "phone" to phone)
                        ).invoke()
                        onVerifyCallback?.onVerifyCallback(true)
                    } else {
                        onVerifyCallback?.onVerifyCallback(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    HomeApplication.getInstance().handleException(e)
                    onVerifyCallback?.onVerifyCallback(false)
                }
            }
        }
    }

    interface OnVerifyCallback {
        fun onVerifyCallback(success: Boolean)
    }
}
