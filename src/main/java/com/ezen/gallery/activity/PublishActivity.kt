/*
 * Builds a final video from the editor config path passed in the intent, shows its first frame as
 * a cover, and lets the user edit a description, then save, share or publish the result. All three
 * actions run through process(), which composes the video once into a cached output file and
 * treats an existing file as already composed. Save and publish delete that file when they finish,
 * so the next action composes again, while share keeps it for reuse. processing() locks every
 * control while one action runs and shows that action's progress label and bar.
 */
package com.ezen.gallery.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher
import com.aliyun.svideosdk.common.impl.AliyunThumbnailFetcherFactory
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode
import com.aliyun.svideosdk.editor.AliyunIComposeCallBack
import com.aliyun.svideosdk.editor.AliyunIVodCompose
import com.aliyun.svideosdk.editor.impl.AliyunComposeFactory
import com.ezen.base.util.dp2px
import com.ezen.base.util.saveToGallery
import com.ezen.gallery.Gallery
import com.ezen.gallery.R
import com.ezen.gallery.activity.result.contract.InputResultContract
import com.ezen.gallery.databinding.ActivityPublishBinding
import com.ezen.gallery.extend.gone
import com.ezen.gallery.extend.visible
import java.io.File
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.studymongolian.mongollibrary.MongolToast

/**
 * Action callbacks run in lifecycleScope, so closing the screen cancels any compose or upload
 * still running.
 */
class PublishActivity : BaseActivity() {

    companion object {
        private const val TAG = "PublishActivityLog"
    }

    /**
     * Picks which progress label and bar processing() shows or hides; every type disables the same
     * set of controls.
     */
    enum class ProcessingType { SAVE, SHARE, PUBLISH }

    internal lateinit var binding: ActivityPublishBinding
    /**
     * Kept as a Lazy object rather than a plain delegate so onDestroy can ask isInitialized() and
     * release the composer only if some action created it.
     */
    private val composeDelegate = lazy {
        val instance = AliyunComposeFactory.createAliyunVodCompose()
        Log.d(TAG, "init compose: ${instance.init(applicationContext)}")
        instance
    }
    internal val compose by composeDelegate
    private lateinit var videoConfigPath: String
    /**
     * Reads videoConfigPath on first access, so it must not be touched before onCreate assigns
     * that lateinit field, or the access throws.
     */
    internal val thumbFetcher by lazy {
        val instance = AliyunThumbnailFetcherFactory.createThumbnailFetcher().apply {
            setFastMode(true)
            fromConfigJson(videoConfigPath)
            setParameters(
                dp2px(100f), dp2px(150f),
                AliyunIThumbnailFetcher.CropMode.Mediate, VideoDisplayMode.SCALE,
                100
            )
        }
        instance
    }
    /**
     * Shared output of every action; process() returns true at once when this file exists instead
     * of composing again.
     */
    internal val outFile by lazy {
        val file = File(externalCacheDir, "share/share_egshig_video.mp4")
        file
    }
    private lateinit var launcher: ActivityResultLauncher<String?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes output left by an earlier visit, so the first action composes from this
        // session's config rather than reusing an old video.
        if (outFile.exists()) {
            outFile.delete()
        }
        // A missing extra becomes an empty path.
        videoConfigPath = intent.getStringExtra("configPath") ?: ""

        binding = ActivityPublishBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Asks for a single frame at time 0 as the cover; errors are ignored and the cover keeps
        // its layout default.
        thumbFetcher.requestThumbnailImage(
            longArrayOf(0),
            object : AliyunIThumbnailFetcher.OnThumbnailCompletion {
                override fun onThumbnailReady(frameBitmap: Bitmap?, time: Long, index: Int) {
                    if (frameBitmap != null && !frameBitmap.isRecycled) {
                        binding.coverImageView.setImageBitmap(frameBitmap)
                    }
                }

                override fun onError(errorCode: Int) {
                }

            }
        )
        // An empty or null result restores the hint text in hint color; that hint string then
        // doubles as the "no description" marker checked on click and when publishing.
        launcher = registerForActivityResult(InputResultContract()) { result ->
            if (result.isNullOrEmpty()) {
                binding.contentLabel.text = getString(R.string.gallery_description_hint)
                binding.contentLabel.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.textHint, theme
                    )
                )
            } else {
                binding.contentLabel.text = result
                binding.contentLabel.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        R.color.text, theme
                    )
                )
            }
        }
        binding.contentLabel.setOnClickListener {
            // When the label still shows the hint, null is passed so the input screen opens empty
            // instead of prefilled with the hint.
            val text = binding.contentLabel.text?.trim()?.toString().let {
                if (getString(R.string.gallery_description_hint) == it) {
                    null
                } else {
                    it
                }
            }
            launcher.launch(text)
        }
        // These package names make share() target one app; the "more" button passes null to show
        // the system chooser.
        binding.wechat.setOnClickListener {
            share("com.tencent.mm")
        }
        binding.tiktok.setOnClickListener {
            share("com.ss.android.ugc.aweme")
        }
        binding.more.setOnClickListener {
            share(null)
        }
        binding.saveContainer.setOnClickListener {
            Gallery.callback.onEvent(Gallery.Event.SAVE)
            processing(true, ProcessingType.SAVE)
            lifecycleScope.launch {
                // Compose progress fills only 0–90% here, for example 50 becomes 45%, leaving the
                // rest for the gallery step that ends at 100%.
                val result = process { it ->
                    binding.saveProgressLabel.text = "${it * 9 / 10}%"
                }
                if (!result) {
                    processing(false, ProcessingType.SAVE)
                    return@launch
                }
                // After handing the file to the gallery it is deleted, so a later share or publish
                // composes again.
                val uri = Uri.fromFile(outFile)
                this@PublishActivity.saveToGallery("video/mp4", uri)
                outFile.delete()
                // Runs in a new coroutine on the main thread to set 100% and unlock the controls.
                lifecycleScope.launch(Dispatchers.Main) {
                    binding.saveProgressLabel.text = "100%"
                    processing(false, ProcessingType.SAVE)
                }
            }
        }
        binding.publishContainer.setOnClickListener {
            Gallery.callback.onEvent(Gallery.Event.PUBLISH)
            processing(true, ProcessingType.PUBLISH)
            lifecycleScope.launch {
                // The upload name is the current time in milliseconds plus ".mp4".
                val videoName = "${System.currentTimeMillis()}.mp4"
                // Asks the host for an upload address and auth on the IO dispatcher; a null result
                // aborts before any composing.
                val video = withContext(Dispatchers.IO) {
                    Gallery.callback.createVideo(this@PublishActivity, videoName)
                }
                if (video == null) {
                    processing(false, ProcessingType.PUBLISH)
                    return@launch
                }
                // Composing fills 0–40%, the label then jumps to 50%, and upload fills 50–100%.
                val result = process { it ->
                    binding.publishProgressLabel.text = "${it * 4 / 10}%"
                }
                if (!result) {
                    processing(false, ProcessingType.PUBLISH)
                    return@launch
                }
                binding.publishProgressLabel.text = "50%"
                // Bridges the upload callbacks into a suspend call; the isActive checks stop a
                // second resume after cancellation. The retry and token callbacks do nothing, so
                // the coroutine keeps waiting for success or failure.
                val uploaded = suspendCancellableCoroutine<Boolean> { ccc ->
                    compose.uploadVideoWithVod(
                        outFile.path, video.uploadAddress, video.auth,
                        object : AliyunIVodCompose.AliyunIVodUploadCallBack {
                            override fun onUploadSucceed() {
                                if (ccc.isActive) ccc.resume(true)
                            }

                            override fun onUploadFailed(code: String?, message: String?) {
                                Log.d(TAG, "onUploadFailed: $code $message")
                                if (ccc.isActive) ccc.resume(false)
                            }

                            override fun onUploadProgress(uploadedSize: Long, totalSize: Long) {
                                // Skips the update when the total is unknown, which also avoids
                                // dividing by zero; 3 of 6 bytes uploaded shows 50 + 25 = 75%.
                                if (totalSize <= 0) return
                                lifecycleScope.launch(Dispatchers.Main) {
                                    binding.publishProgressLabel.text =
                                        "${50 + uploadedSize * 50 / totalSize}%"
                                }
                            }

                            override fun onUploadRetry(code: String?, message: String?) {
                            }

                            override fun onUploadRetryResume() {
                            }

                            override fun onUploadTokenExpired() {
                            }
                        }
                    )
                    // If the coroutine is cancelled, for example when the screen closes, the
                    // upload is stopped too.
                    ccc.invokeOnCancellation {
                        compose.cancelUpload()
                    }
                }
                if (!uploaded) {
                    processing(false, ProcessingType.PUBLISH)
                    return@launch
                }
                // Once uploaded the local copy is removed, so any later action composes afresh.
                outFile.delete()
                val bool = withContext(Dispatchers.IO) {
                    val fromType =
                        Gallery.Type.getType(intent.getIntExtra("from", Gallery.Type.Gallery.value))
                    val num = intent.getIntExtra("num", 1)
                    val songId = intent.getStringExtra("songId")
                    // The song time is read only when a song id exists and is turned from
                    // milliseconds into whole seconds, so 95000 gives 95.
                    val songTime =
                        songId?.let { intent.getIntExtra("songTime", 0).toLong() / 1000L }
                    val primitiveId = intent.getStringExtra("primitive")
                    val text = getString(R.string.gallery_description_hint)
                    // A label still showing the hint is sent as an empty description.
                    val content = binding.contentLabel.text?.toString()
                        .let { if (text == it) "" else it } ?: ""
                    val willPublishVideo = Gallery.WillPublishVideo(
                        content,
                        video.videoId,
                        fromType,
                        num,
                        songId,
                        songTime,
                        primitiveId
                    )
                    Gallery.callback.publishVideo(willPublishVideo)
                }
                // Progress is hidden whether or not publishing succeeded; a false result leaves
                // the user on this screen with no message.
                binding.publishProgressLabel.text = "100%"
                processing(false, ProcessingType.PUBLISH)
                if (bool) {
                    MongolToast.makeText(
                        this@PublishActivity,
                        R.string.gallery_publish_success,
                        0
                    ).show()
                    // CLEAR_TOP with SINGLE_TOP returns to the existing host activity and closes
                    // every activity stacked above it, including this one.
                    val i = Intent(this@PublishActivity, Gallery.clearTopActivityClass)
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(i)
                }
            }
        }
    }

    /**
     * Share shows compose progress unscaled, 0–100%, and keeps the output file, so a second share
     * skips composing.
     */
    private fun share(appPackage: String?) {
        Gallery.callback.onEvent(Gallery.Event.SHARE)
        processing(true, ProcessingType.SHARE)
        lifecycleScope.launch {
            val result = process {
                binding.shareProgressLabel.text = "$it%"
            }
            if (!result) {
                processing(false, ProcessingType.SHARE)
                return@launch
            }
            performShare(appPackage)
        }
    }

    /**
     * Unlocks the controls before leaving, then sends the video through a FileProvider content URI
     * so the receiving app can read the file in the private cache.
     */
    private fun performShare(appPackage: String?) {
        processing(false, ProcessingType.SHARE)
        val contentUri = FileProvider.getUriForFile(
            applicationContext,
            "com.ezen.ehshig.fileProvider",
            outFile
        )
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(Intent.EXTRA_STREAM, contentUri)
        intent.data = contentUri
        intent.type = "video/mp4"
        if (appPackage != null) {
            intent.setPackage(appPackage)
            // startActivity throws when the target app is not installed; the exception is only
            // printed and nothing else happens.
            try {
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                val chooser = Intent.createChooser(intent, null)
                startActivity(chooser)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Suspends until the video is ready: it returns true at once when outFile exists, and
     * otherwise composes, returning false on a compose error or a failed rename.
     */
    internal suspend fun process(onProgress: (progress: Int) -> Unit): Boolean =
        suspendCancellableCoroutine<Boolean> { ccc ->
            if (outFile.exists()) {
                ccc.resume(true)
                return@suspendCancellableCoroutine
            }
            // Compose into a temporary file, renamed to the output file once complete
            compose.compose(
                videoConfigPath,
                outFile.path + "temp",
                object : AliyunIComposeCallBack {
                    override fun onComposeError(errorCode: Int) {
                        Log.d(TAG, "onComposeError: ${errorCode}")
                        ccc.resume(false)
                    }

                    override fun onComposeProgress(progress: Int) {
                        // Progress callbacks are posted to the main thread before the caller's
                        // lambda updates a label.
                        lifecycleScope.launch(Dispatchers.Main) {
                            onProgress(progress)
                        }
                    }

                    override fun onComposeCompleted() {
                        Log.d(TAG, "onComposeCompleted")
                        // Only a successful rename counts as success; if it fails the temporary
                        // file stays and the action reports failure.
                        val result = File(outFile.path + "temp").renameTo(outFile)
                        if (result) {
                            ccc.resume(true)
                        } else {
                            ccc.resume(false)
                        }
                    }
                })
            // Cancelling the awaiting coroutine also stops the running compose.
            ccc.invokeOnCancellation {
                compose.cancelCompose()
            }
        }

    /**
     * Disables every input while busy, so only one action runs at a time, and resets the chosen
     * label to 0% when an action starts.
     */
    internal fun processing(processing: Boolean, type: ProcessingType) {
        binding.contentLabel.isEnabled = !processing
        binding.saveContainer.isEnabled = !processing
        binding.publishContainer.isEnabled = !processing
        binding.shareContainer.isEnabled = !processing
        binding.wechat.isEnabled = !processing
        binding.tiktok.isEnabled = !processing
        binding.more.isEnabled = !processing
        if (processing) {
            when (type) {
                ProcessingType.SAVE -> {
                    binding.saveProgressLabel.text = "0%"
                    binding.saveProgressLabel.visible()
                    binding.saveProgressBar.visible()
                }
                ProcessingType.SHARE -> {
                    binding.shareProgressLabel.text = "0%"
                    binding.shareProgressLabel.visible()
                    binding.shareProgressBar.visible()
                }
                ProcessingType.PUBLISH -> {
                    binding.publishProgressLabel.text = "0%"
                    binding.publishProgressLabel.visible()
                    binding.publishProgressBar.visible()
                }
            }
        } else {
            // When stopping, only the chosen type's label and bar are hidden; the controls are
            // enabled again for every type.
            when (type) {
                ProcessingType.SAVE -> {
                    binding.saveProgressLabel.gone()
                    binding.saveProgressBar.gone()
                }
                ProcessingType.SHARE -> {
                    binding.shareProgressLabel.gone()
                    binding.shareProgressBar.gone()
                }
                ProcessingType.PUBLISH -> {
                    binding.publishProgressLabel.gone()
                    binding.publishProgressBar.gone()
                }
            }
        }
    }

    /**
     * The composer is released only if an action created it, while the thumbnail fetcher was
     * already created in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (composeDelegate.isInitialized()) {
            compose.release()
        }
        thumbFetcher.release()
    }
}
