package gallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ezen.base.util.LanguageUtil
import com.ezen.ehshig.activity.ChineseKeyBoardActivity
import com.ezen.ehshig.activity.MongolKeyBoardActivity
import com.ezen.ehshig.activity.MusicProviderActivity
import com.ezen.gallery.Gallery
import com.ezen.gallery.activity.MediaProviderActivity
import com.ezen.gallery.bean.MediaRequest

/**
 * Opens the short-video maker (the gallery module) from the app.
 */
object GalleryUtils {

    /**
     * The app's side of publishing. The app has no server call that creates a video upload (the
     * VOD upload service is not available), so no video is created and publishing stops there;
     * saving and sharing work locally.
     */
    private val callback = object : Gallery.GalleryCallback {
        override fun createVideo(context: Context, videoName: String): Gallery.Video? = null

        override fun publishVideo(video: Gallery.WillPublishVideo): Boolean = false

        override fun onEvent(event: Gallery.Event) {
        }
    }

    /**
     * Sets up the gallery module with the app's screens (music picker, text input) and opens its
     * media picker; when the video is done the module returns to [activity]'s screen. The caller
     * has already been granted the camera permission.
     */
    @JvmStatic
    fun startFromJumpModel(activity: Activity) {
        Gallery.init(activity)
        Gallery.musicProviderActivityClass = MusicProviderActivity::class.java
        Gallery.textInputActivityClass = if (LanguageUtil.isMongol(activity))
            MongolKeyBoardActivity::class.java else ChineseKeyBoardActivity::class.java
        Gallery.clearTopActivityClass = activity.javaClass
        Gallery.callback = callback
        val intent = Intent(activity, MediaProviderActivity::class.java)
        intent.putExtra("mediaRequest", MediaRequest())
        activity.startActivity(intent)
    }
}
