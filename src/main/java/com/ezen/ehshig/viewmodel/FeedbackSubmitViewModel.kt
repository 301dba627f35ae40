/*
 * Submits a feedback entry with optional media attachments. When attachments exist, upload
 * credentials are fetched once and shared by every upload. Up to two videos are uploaded as
 * picked, and each image is copied to the cache and compressed before upload. The returned URLs
 * become comma-separated request fields, and a failure runs the failed callback, which clears the
 * loading flag.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import android.net.Uri

import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.view.LanguageText
import com.kunminx.architecture.ui.callback.UnPeekLiveData

import java.io.File

import kotlin.coroutines.resume

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

class FeedbackSubmitViewModel(app: Application) : BaseViewModel(app) {

    /**
     * Only ever set to true here, once the feedback call has returned.
     */
    val submitResult = UnPeekLiveData<Boolean>()

    fun submit(category: Int, msg: String, phone: String, images: List<Uri>, videos: List<Uri>) {
        // Returns before the loading flag is set, so a blank message sends nothing and leaves the
        // UI unchanged.
        if (msg.isBlank()) return
        loadingModel.value = true
        launchSafe(failed = { loadingModel.value = false }) {
            val loginMap = getLoginMapOb(LinkedHashMap()).invoke()

            val imageUrls = ArrayList<String>()
            val videoUrls = ArrayList<String>()

            if (images.isNotEmpty() || videos.isNotEmpty()) {
                // Fetched only when at least one attachment exists, then reused for every video
                // and image upload below.
                val ramModel = Api().getRam(loginMap).invoke()
                // Only the first two videos are uploaded; any further ones are dropped.
                for (uri in videos.take(2)) {
                    val videoUrl = UploadPhotosViewModel.getUploadOb(ramModel, uri, ".mp4").invoke()
                    videoUrls.add(videoUrl!!)
                }
                for (uri in images) {
                    // Images that cannot be copied are skipped, so fewer URLs than picked images
                    // may be sent.
                    val file = copyToCache(uri) ?: continue
                    // Turns Luban's callback into a suspend call; an error resumes with null
                    // instead of throwing, so the fallback below handles it.
                    val compressed = suspendCancellableCoroutine<File?> { cont ->
                        Luban.with(HomeApplication.getInstance())
                            .load(file)
                            .ignoreBy(100)
                            .setCompressListener(object : OnNewCompressListener {
                                override fun onStart() {}
                                override fun onSuccess(source: String?, compressFile: File) {
                                    cont.resume(compressFile)
                                }
                                override fun onError(source: String, e: Throwable?) {
                                    cont.resume(null)
                                }
                            })
                            .launch()
                    }
                    // Fall back to the uncompressed copy when compression yields nothing usable
                    val finalFile = if (compressed != null && compressed.exists() && compressed.length() > 0L) compressed else file
                    val url = UploadPhotosViewModel.getUploadOb(ramModel, Uri.fromFile(finalFile)).invoke()
                    imageUrls.add(url!!)
                }
            }

            val params = LinkedHashMap<String, String>()
            params["category"] = category.toString()
            params["msg"] = msg
            if (phone.isNotBlank()) params["phone"] = phone
            // Two uploaded images give "url1,url2"; the key is omitted when there are none.
            if (imageUrls.isNotEmpty()) params["images"] = imageUrls.joinToString(",")
            if (videoUrls.isNotEmpty()) params["videos"] = videoUrls.joinToString(",")

            val result = Api().feedbackAdd(params).invoke()
            val resultMsg = result.msg
            // Success is reported even when the server sends no message.
            if (!resultMsg.isNullOrEmpty()) {
                showMsg(LanguageText(resultMsg))
            }
            submitResult.value = true
        }
    }

    /**
     * Returns null when the stream is unavailable, the copy is empty, or any exception occurs.
     */
    private suspend fun copyToCache(uri: Uri): File? = withContext(Dispatchers.IO) {
        try {
            val dest = File(
                HomeApplication.getInstance().cacheDir,
                "feedback_img_${System.currentTimeMillis()}.jpg"
            )
            HomeApplication.getInstance().contentResolver.openInputStream(uri)?.use { input ->
                dest.outputStream().use { output -> input.copyTo(output) }
            }
            if (dest.exists() && dest.length() > 0L) dest else null
        } catch (e: Exception) { null }
    }

}
