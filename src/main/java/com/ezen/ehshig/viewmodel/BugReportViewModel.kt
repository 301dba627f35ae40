/*
 * Sends a user bug report: each attached image is compressed and uploaded, then the message and
 * the uploaded task ids are posted to the opinion endpoint. submit first fetches login parameters
 * and a RAM model, which every image upload needs. Uploads run one after another inside
 * launchSafe, whose function callback sets loadingModel back to false. After a reply that carries
 * a message, a stored feedback counter goes up and submitResult is set to true for observers.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import android.net.Uri
import com.ezen.base.util.SharedPreferenceUtil
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.view.LanguageText
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

class BugReportViewModel(app: Application) : BaseViewModel(app) {

    companion object {
        private const val FEEDBACK_COUNT_KEY = "feedback_count"

        fun getFeedbackCount(): Int {
            return SharedPreferenceUtil.getInt(HomeApplication.getInstance(), FEEDBACK_COUNT_KEY, 0)
        }

        fun incrementFeedbackCount() {
            // With no stored key the count reads as 0, so the first call stores 1.
            val count = getFeedbackCount()
            SharedPreferenceUtil.put(HomeApplication.getInstance(), FEEDBACK_COUNT_KEY, count + 1)
        }
    }

    var submitResult = UnPeekLiveData<Boolean>()

    fun submit(msg: String, phone: String, images: List<Uri>) {
        // A blank message returns before the loading flag is set, so nothing is sent and
        // submitResult stays unchanged.
        if (msg.isBlank()) return
        loadingModel.value = true
        launchSafe(
            function = { loadingModel.value = false }
        ) {
            // Fetch the RAM model used for the image uploads
            val loginMap = getLoginMapOb(LinkedHashMap())()
            val ramModel = Api().getRam(loginMap)()
            val uriArr = ArrayList<String>()
            // Compress and upload images
            for (uri in images) {
                // Suspends until the compressor reports back; on error it resumes with null, and
                // that null is passed straight to the upload call.
                val compressedUri = suspendCancellableCoroutine<Uri?> { cont ->
                    Luban.with(HomeApplication.getInstance())
                        .load(uri)
                        .ignoreBy(100)
                        .setCompressListener(object : OnNewCompressListener {
                            override fun onStart() {}
                            override fun onSuccess(source: String?, compressFile: File) {
                                cont.resume(Uri.fromFile(compressFile))
                            }

                            override fun onError(source: String, e: Throwable?) {
                                cont.resume(null)
                            }
                        })
                        .launch()
                }
                val taskId = UploadPhotosViewModel.getUploadOb(ramModel, compressedUri)()
                // A null task id throws here, so the report is not posted.
                uriArr.add(taskId!!)
            }
            // Submit opinion
            val map = LinkedHashMap<String, String>()
            map["code"] = "3"
            map["msg"] = msg
            map["songid"] = "1"
            if (phone.isNotBlank()) map["phone"] = phone
            if (uriArr.isNotEmpty()) {
                // For example, uploads returning ids a and b give "a,b".
                map["images"] = uriArr.joinToString(",")
            }
            val result = Api().getOpinion(map)()
            val resultMsg = result.msg
            // The counter and submitResult change only when the reply carries a non-empty msg.
            if (!resultMsg.isNullOrEmpty()) {
                showMsg(LanguageText(resultMsg))
                incrementFeedbackCount()
                submitResult.value = true
            }
        }
    }
}
