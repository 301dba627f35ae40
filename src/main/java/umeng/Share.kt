package umeng

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import com.ezen.base.model.ESharingMode
import com.ezen.base.model.SharingSongModel
import com.ezen.base.util.VoidFunction1
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMusic
import java.io.File

/**
 * Shares links, music and images to WeChat through the Umeng share SDK. The listener gets true
 * when the platform reports the share done, false when it failed or was cancelled. "More" image
 * shares go to the system share sheet instead.
 */
object Share {

    private const val FILE_PROVIDER_AUTHORITY = "com.ezen.ehshig.fileProvider"

    private fun media(mode: ESharingMode?): SHARE_MEDIA = when (mode) {
        ESharingMode.wechatLine -> SHARE_MEDIA.WEIXIN_CIRCLE
        ESharingMode.wechatFavorite -> SHARE_MEDIA.WEIXIN_FAVORITE
        else -> SHARE_MEDIA.WEIXIN
    }

    private fun shareListener(listener: VoidFunction1<Boolean>?) = object : UMShareListener {
        override fun onResult(platform: SHARE_MEDIA?) {
            listener?.invoke(true)
        }

        override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
            listener?.invoke(false)
        }

        override fun onCancel(platform: SHARE_MEDIA?) {
            listener?.invoke(false)
        }
    }

    /** Shares a web page: its link, title, description and thumbnail image url. */
    @JvmStatic
    fun shareWeb(
        activity: Activity,
        mode: ESharingMode?,
        link: String?,
        title: String?,
        desc: String?,
        img: String?,
        listener: VoidFunction1<Boolean>?
    ) {
        val action = ShareAction(activity)
            .setDisplayList(media(mode))
            .withTitle(title ?: "")
            .withText(desc ?: "")
            .withTargetUrl(link ?: "")
            .setListenerList(shareListener(listener))
        if (!img.isNullOrEmpty()) action.withExtra(UMImage(activity, img))
        action.open()
    }

    /** Shares a song's web page (an MV link) in the song's sharing mode. */
    @JvmStatic
    fun shareWeb(webUrl: String?, title: String?, activity: Activity, song: SharingSongModel) {
        shareWeb(activity, song.sharingMode, webUrl, title, song.name, song.photos, null)
    }

    /** Shares a song as music: its audio path, page link, name and cover. */
    @JvmStatic
    fun shareMusic(activity: Activity, song: SharingSongModel) {
        val music = UMusic(song.path ?: "").apply {
            setTargetUrl(song.link ?: "")
            setTitle(song.name ?: "")
            setThumb(song.photos ?: "")
        }
        ShareAction(activity)
            .setDisplayList(media(song.sharingMode))
            .withMedia(music)
            .setListenerList(shareListener(null))
            .open()
    }

    /**
     * Shares a local image file. ESharingMode.more opens the system share sheet (the listener gets
     * true once it is shown); other modes go to WeChat.
     */
    @JvmStatic
    fun shareImage(activity: Activity, mode: ESharingMode?, filePath: String, listener: VoidFunction1<Boolean>?) {
        val file = File(filePath)
        if (mode == ESharingMode.more) {
            if (!file.exists()) {
                listener?.invoke(false)
                return
            }
            val uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, file)
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            activity.startActivity(Intent.createChooser(intent, "share"))
            listener?.invoke(true)
            return
        }
        ShareAction(activity)
            .setDisplayList(media(mode))
            .withExtra(UMImage(activity, file.absolutePath))
            .setListenerList(shareListener(listener))
            .open()
    }

    /** Passes a share platform's activity result on; the share SDK here expects none. */
    @JvmStatic
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
    }
}
