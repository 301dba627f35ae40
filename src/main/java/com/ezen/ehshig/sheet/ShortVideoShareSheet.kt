/*
 * Bottom sheet offering actions on one short video: text share, WeChat chat or moments share,
 * download to the gallery, and either delete or report depending on ownership. Its host, the
 * parent fragment if there is one and otherwise the activity, must implement ShareSheetListener,
 * which supplies the video, its web URL, the view model and the VidSts source. Each handler casts
 * the host to that interface. Download runs as a coroutine that suspends on the Aliyun
 * downloader's callbacks until the download completes, fails or is cancelled, and then saves the
 * file to the gallery. Share and download counts are added to the ShortVideoLogModel chosen by the
 * "log" argument.
 */
package com.ezen.ehshig.sheet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.aliyun.downloader.AliDownloaderFactory
import com.aliyun.downloader.AliMediaDownloader
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.nativeclass.MediaInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.aliyun.player.source.VidSts
import com.bumptech.glide.Glide
import com.ezen.base.util.ActivityUtils
import com.ezen.base.util.saveToGallery
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.R
import com.ezen.ehshig.activity.ReportActivity
import com.ezen.ehshig.databinding.SheetShortVideoShareBinding
import com.ezen.ehshig.dialog.RxDialogSure
import com.ezen.ehshig.fragment.BaseBottomSheetDialogFragment
import com.ezen.ehshig.model.ShortVideoLogModel
import com.ezen.ehshig.model.ShortVideoModel
import com.ezen.ehshig.util.Permissions
import com.ezen.ehshig.viewmodel.BaseViewModel
import com.ezen.ehshig.viewmodel.ShortVideoViewModel
import com.ezen.gallery.extend.gone
import com.ezen.gallery.extend.invisible
import com.ezen.gallery.extend.visible
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.studymongolian.mongollibrary.MongolToast
import unnamed.toFileUri
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ShortVideoShareSheet : BaseBottomSheetDialogFragment() {

    private lateinit var binding: SheetShortVideoShareBinding

    /**
     * Contract the host must implement; the cast in each handler throws ClassCastException if
     * neither parentFragment nor activity implements it.
     */
    interface ShareSheetListener {
        val video: ShortVideoModel
        val videoWebUrl: String
        val videoViewModel: ShortVideoViewModel
        val vidSts: VidSts
    }

    /**
     * Resolved on first use from the "log" argument, which defaults to 0 when absent; it can be
     * null, so every counter update uses safe calls.
     */
    private val log by lazy {
        ShortVideoLogModel.getModel(arguments?.getInt("log") ?: 0)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            SheetShortVideoShareBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Max is 101, and only a successful gallery save sets progress to 101, so the bar is full
        // only after the file is saved.
        binding.downloadProgressBar.max = 101
        binding.downloadContainer.setOnClickListener {
            // Stays disabled until the permission-denied return or the finally block in download()
            // re-enables it, so repeated taps cannot start parallel downloads.
            binding.downloadContainer.isEnabled = false
            download()
        }
        binding.shareContainer.setOnClickListener {
            ((parentFragment ?: activity) as ShareSheetListener)
                .run {
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_TEXT, this.videoWebUrl)
                    intent.type = "text/plain"
                    ActivityUtils.startActivity(Intent.createChooser(intent, "share"))
                }
            // Counts text shares: a null counter starts at 1, otherwise it is incremented.
            if(log?.share==null) log?.share=1 else log?.share = log?.share?.plus(1)
        }
        val sheetListener = (parentFragment ?: activity) as ShareSheetListener
        // The owner sees delete but not report; every other user sees report but not delete.
        if (sheetListener.video.userId != BaseViewModel.getUserId()) {
            binding.deleteContainer.gone()
        } else {
            binding.reportContainer.gone()
        }
        binding.deleteContainer.setOnClickListener {
            // The dialog emits true on confirm, and only then is delete requested; the sheet
            // dismisses for either answer.
            RxDialogSure(activity as Context)
                .apply {
                    setTitle(getString(R.string.delete_short_video_sure))
                    show()
                }
                .observable
                .subscribe {
                    if (it) {
                        sheetListener.videoViewModel.delete(sheetListener.video)
                    }
                    dismiss()
                }
        }
        binding.reportContainer.setOnClickListener {
            // Passes the video id under the key "videoId" to ReportActivity through the view
            // model's navigation helper.
            Bundle()
                .apply { putString("videoId", sheetListener.video.videoId) }
                .run {
                    sheetListener.videoViewModel
                        .gotoActivity(
                            requireActivity(),
                            ReportActivity::class.java,
                            this,
                            0
                        )
                }
        }
        // Session sends the card to a chat, while the Timeline scene below posts it to moments.
        binding.wechatContainer.setOnClickListener {
            shareToWechat(SendMessageToWX.Req.WXSceneSession)
        }
        binding.momentContainer.setOnClickListener {
            shareToWechat(SendMessageToWX.Req.WXSceneTimeline)
        }
    }


    /**
     * Runs in the fragment's lifecycleScope, so leaving the fragment cancels a pending download,
     * and that triggers the cleanup in performDownload.
     */
    private fun download() = lifecycleScope.launch {
        if (!Permissions.getWriteStoragePermission(requireActivity())) {
            binding.downloadContainer.isEnabled = true
            return@launch
        }
        // Sets a null counter to 0 so the later plus(1) has a value to add to.
        if(log?.download==null) log?.download=0
        binding.downloadProgressBar.visible()
        try {
            val path = performDownload()

            // A null result from saveToGallery is turned into an exception so that the catch block
            // shows the error toast.
            requireContext().saveToGallery("video/mp4", path.toFileUri())
                ?: throw RuntimeException("failed")
            binding.downloadProgressBar.progress = 101
            log?.download = log?.download?.plus(1)

            MongolToast.makeText(requireContext(), R.string.download_success, Toast.LENGTH_SHORT)
                .show()

        } catch (e: Exception) {
            // Errors from the downloader's error callback and from the gallery save both end here
            // with the same generic toast.
            MongolToast.makeText(requireContext(), R.string.err, Toast.LENGTH_SHORT)
                .show()
        } finally {
            // Runs after success, failure and cancellation alike.
            binding.downloadProgressBar.invisible()
            binding.downloadContainer.isEnabled = true
        }
    }

    /**
     * Turns the callback-based downloader into a suspend call. Prepare leads to track selection
     * and start, progress updates the bar, and completion resumes with the file path. An error
     * resumes with an exception instead. Both of these final callbacks release the downloader.
     */
    private suspend fun performDownload() =
        suspendCancellableCoroutine<String> { continuation ->
            val sheetListener = (parentFragment ?: activity) as ShareSheetListener
            // Files go to the external cache directory, or to the internal cache when external
            // storage is unavailable.
            val downloader = AliDownloaderFactory.create(requireContext())
                .also { mediaDownloader ->
                    mediaDownloader.saveDir =
                        requireContext().externalCacheDir?.path ?: requireContext().cacheDir.path
                    mediaDownloader.setOnPreparedListener(object : AliMediaDownloader.OnPreparedListener {
                        override fun onPrepared(info: MediaInfo) {
                            // Picks the first VOD track with SD definition and otherwise falls
                            // back to the first track. For example, tracks HD at index 0 and LD at
                            // index 1 give index 0.
                            info.trackInfos
                                .firstOrNull {
                                    it.run {
                                        Log.d(
                                            "EgshigLog",
                                            "performDownload: $type $vodDefinition"
                                        )
                                    }
                                    it.vodDefinition == "SD" && it.type == TrackInfo.Type.TYPE_VOD
                                }
                                .let { it ?: info.trackInfos[0] }
                                .let {
                                    mediaDownloader.selectItem(it.index)
                                    mediaDownloader.start()
                                }
                        }
                    })
                    mediaDownloader.setOnProgressListener(object : AliMediaDownloader.OnProgressListener {
                        override fun onDownloadingProgress(percent: Int) {
                            binding.downloadProgressBar.progress = percent
                        }

                        override fun onProcessingProgress(percent: Int) {
                        }
                    })
                    mediaDownloader.setOnErrorListener(object : AliMediaDownloader.OnErrorListener {
                        override fun onError(errorInfo: ErrorInfo) {
                            Log.e(
                                "EgshigLog",
                                "performDownload: ${errorInfo.code} ${errorInfo.msg} ${errorInfo.extra}"
                            )
                            // Stops and releases the downloader before resuming with the error
                            // message, which download() catches.
                            mediaDownloader.stop()
                            mediaDownloader.release()
                            continuation.resumeWithException(RuntimeException(errorInfo.msg))
                        }
                    })
                    mediaDownloader.setOnCompletionListener(object : AliMediaDownloader.OnCompletionListener {
                        override fun onCompletion() {
                            // Reads the file path before release, then resumes the coroutine with
                            // it.
                            val path = mediaDownloader.filePath
                            mediaDownloader.release()
                            continuation.resume(path)
                        }
                    })
                    mediaDownloader.prepare(sheetListener.vidSts)
                }
            // When the coroutine is cancelled, the downloader is stopped, the partial file is
            // deleted and the downloader is released.
            continuation.invokeOnCancellation {
                downloader.run {
                    stop()
                    deleteFile()
                    release()
                }
            }
        }


    /**
     * Counts the share before the thumbnail loads. The 300x300 thumbnail is loaded with Glide on
     * the IO dispatcher, and a failed load silently abandons the share.
     */
    private fun shareToWechat(scene: Int) {
        val sheetListener = (parentFragment ?: activity) as ShareSheetListener
        if(log?.share==null) log?.share=1 else log?.share = log?.share?.plus(1)
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = runCatching { Glide
                .with(HomeApplication.getInstance())
                .asBitmap()
                .load(sheetListener.video.photo)
                .submit(300, 300)
                .get() }.getOrNull() ?: return@launch
            // Skips sending if the scope was cancelled during the blocking image load.
            if (!isActive) return@launch
            val webpageObject = WXWebpageObject()
            // The WeChat card links to video.url, whereas the text share uses videoWebUrl.
            webpageObject.webpageUrl = sheetListener.video.url
            val wxMediaMessage = WXMediaMessage(webpageObject)
            wxMediaMessage.setThumbImage(bitmap)
            wxMediaMessage.title = "\u1821\u182d\u1821\u1830\u1822\u182d - \u1824\u182c\u1824\u1837 \u182a\u1822\u1834\u1822\u182f\u182d\u1821"
            // The title above is a fixed string; the description falls back to empty text when
            // textMN is null.
            wxMediaMessage.description = sheetListener.video.textMN ?: ""
            val req = SendMessageToWX.Req()
            req.message = wxMediaMessage
            req.scene = scene
            // sendReq is called on the main thread through the application's WeChat API instance.
            withContext(Dispatchers.Main) {
                HomeApplication.getInstance()
                    .getmWxApi()
                    .sendReq(req)
            }
        }
    }

}
