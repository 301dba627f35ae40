package gallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.ezen.base.util.LanguageUtil
import com.ezen.ehshig.activity.ChineseKeyBoardActivity
import com.ezen.ehshig.activity.MongolKeyBoardActivity
import com.ezen.ehshig.activity.MusicProviderActivity
import com.ezen.ehshig.data.net.api.Api
import com.ezen.gallery.Gallery
import com.ezen.gallery.activity.MediaProviderActivity
import com.ezen.gallery.bean.MediaRequest

/**
 * Opens the short-video maker (the gallery module) from the app.
 */
object GalleryUtils {
    private const val TAG = "GalleryUtils"

    /**
     * The app's side of publishing, called off the main thread: the server creates the video's
     * upload target, then takes the finished video's text, type and song. A refused or failed
     * request answers null or false, which ends publishing on that screen.
     */
    private val callback = object : Gallery.GalleryCallback {
        override fun createVideo(context: Context, videoName: String): Gallery.Video? = try {
            val upload = Api().createShortVideoUpload(hashMapOf("filename" to videoName)).blockingFirst()
            Gallery.Video(upload.videoid, upload.uploadaddress, upload.auth)
        } catch (e: Exception) {
            Log.w(TAG, "createVideo", e)
            null
        }

        override fun publishVideo(video: Gallery.WillPublishVideo): Boolean = try {
            val params = hashMapOf(
                "text" to video.text, "videoid" to video.videoId,
                "type" to video.type.value.toString(), "num" to video.num.toString()
            )
            video.songId?.let { params["songid"] = it }
            video.songTime?.let { params["songtime"] = it.toString() }
            video.primitive?.let { params["primitive"] = it }
            Api().publishShortVideo(params).blockingFirst()
            true
        } catch (e: Exception) {
            Log.w(TAG, "publishVideo", e)
            false
        }

        override fun onEvent(event: Gallery.Event) {
        }
    }

    /**
     * Sets up the gallery module with the app's screens (music picker, text input) and its server
     * side; when the video is done the module returns to [activity]'s screen.
     */
    @JvmStatic
    fun setUp(activity: Activity) {
        Gallery.init(activity)
        Gallery.musicProviderActivityClass = MusicProviderActivity::class.java
        Gallery.textInputActivityClass = if (LanguageUtil.isMongol(activity))
            MongolKeyBoardActivity::class.java else ChineseKeyBoardActivity::class.java
        Gallery.clearTopActivityClass = activity.javaClass
        Gallery.callback = callback
    }

    /**
     * Sets up the gallery module and opens its media picker. The caller has already been granted
     * the camera permission.
     */
    @JvmStatic
    fun startFromJumpModel(activity: Activity) {
        setUp(activity)
        val intent = Intent(activity, MediaProviderActivity::class.java)
        intent.putExtra("mediaRequest", MediaRequest())
        activity.startActivity(intent)
    }
}
