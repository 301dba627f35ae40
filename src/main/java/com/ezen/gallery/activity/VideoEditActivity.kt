/*
 * Sets up a video editing screen: on a fresh start it builds a project configuration from the
 * media passed in the intent, or takes a ready config path, then opens an editor on that
 * configuration and plays it into a surface view. videoConfigPath is the shared state: it is
 * written once in onCreate, saved across recreation, read lazily by the thumbnail fetcher and
 * handed to PublishActivity. A chosen or passed song is laid over the timeline as repeated audio
 * streams, which are kept so the next song can remove them. A pre-draw listener fits the surface
 * to the video's aspect ratio. The thumbnail bar is built on an IO coroutine and applied on the
 * main thread.
 */
package com.ezen.gallery.activity

import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.PersistableBundle
import android.util.Log
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher
import com.aliyun.svideosdk.common.impl.AliyunThumbnailFetcherFactory
import com.aliyun.svideosdk.common.struct.common.AliyunImageClip
import com.aliyun.svideosdk.common.struct.common.AliyunVideoClip
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode
import com.aliyun.svideosdk.common.struct.common.VideoQuality
import com.aliyun.svideosdk.common.struct.effect.TrackAudioStream
import com.aliyun.svideosdk.common.struct.effect.TransitionFade
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs
import com.aliyun.svideosdk.common.struct.project.Source
import com.aliyun.svideosdk.editor.AliyunIEditor
import com.aliyun.svideosdk.editor.impl.AliyunEditorFactory
import com.aliyun.svideosdk.importer.impl.AliyunImportCreator
import com.ezen.base.util.dp2px
import com.ezen.base.util.screenRealWidth
import com.ezen.gallery.Gallery
import com.ezen.gallery.R
import com.ezen.gallery.activity.result.contract.MusicResultContract
import com.ezen.gallery.bean.Media
import com.ezen.gallery.bean.Song
import com.ezen.gallery.databinding.ActivityVideoEditorBinding
import com.ezen.gallery.extend.gone
import com.ezen.gallery.sheet.VolumeSheet
import com.ezen.gallery.util.DateTimeFormatter
import com.ezen.gallery.util.SizeUtil
import com.ezen.thumbnail.thumblinebar.ThumbLineConfig
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.showDrawable
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class VideoEditActivity : BaseActivity(), VolumeSheet.VolumeSheetCallback {
    private lateinit var binding: ActivityVideoEditorBinding
    override lateinit var editor: AliyunIEditor
    private lateinit var launcher: ActivityResultLauncher<Unit>
    override var song: Song? = null
    /**
     * Passed as the weight in applyMusicMixWeight(0, …) at the end of setup; it stays 0 unless a
     * song arrives in the intent, which raises it to 100.
     */
    override var videoWeight = 0

    /**
     * These throw if read before being set; they are assigned from the editor before the pre-draw
     * listener is registered, so onPreDraw always sees values.
     */
    private var videoWidth by Delegates.notNull<Int>()
    private var videoHeight by Delegates.notNull<Int>()
    private val surfaceViewOnPreDrawListener = SurfaceViewOnPreviewDrawListener()
    /**
     * Created on first access and reads videoConfigPath then, so that path must already be set;
     * the first access is inside setThumbBar's IO coroutine.
     */
    private val thumbFetcher: AliyunIThumbnailFetcher by lazy {
        val fetcher = AliyunThumbnailFetcherFactory.createThumbnailFetcher()
        fetcher.setFastMode(true)
        fetcher.fromConfigJson(videoConfigPath)
        fetcher
    }
    /**
     * Holds the streams applied by the latest settSong call, so the next call can remove exactly
     * those from the editor.
     */
    override val lastTrackAudioStreams: MutableList<TrackAudioStream> = ArrayList()
    /**
     * Used as the audio weight of every music stream that settSong builds.
     */
    override var musicWeight = 100
    private lateinit var videoConfigPath: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A null result is ignored, leaving any current music in place.
        launcher = registerForActivityResult(MusicResultContract()) {
            if (it == null) return@registerForActivityResult
            settSong(it)
        }
        // On recreation the project already exists, so only its saved path is read back.
        if (null == savedInstanceState) {
            val medias =
                intent.getParcelableArrayExtra("medias")
            if (null == medias) {
                // Without medias the intent must carry configUri, or the !! throws.
                videoConfigPath = intent.getStringExtra("configUri")!!
            } else {
                val import = AliyunImportCreator.getImportInstance(this)
                medias.forEach {
                    // Each array item must be a Media, or the cast throws.
                    it as Media
                    // Items whose MIME type starts with "video" become video clips spanning 0 to
                    // their duration; anything else becomes an image clip shown for its duration.
                    if (it.mimeType.startsWith("video")) {
                        import.addMediaClip(
                            AliyunVideoClip.Builder()
                                .source(it.path)
                                .startTime(0)
                                .endTime(it.duration)
                                .duration(it.duration)
                                .transition(TransitionFade().apply {
                                    setOverlapDuration(500000L)
                                })
                                .build()
                        )
                    } else {
                        import.addMediaClip(
                            AliyunImageClip.Builder()
                                .source(it.path)
                                .duration(it.duration)
                                .transition(TransitionFade().apply {
                                    setOverlapDuration(500000L)
                                })
                                .build()
                        )
                    }
                }
                // Throws if medias was empty; the output size is derived only from the first
                // clip's dimensions.
                val firstVideo = import.allClips.first()
                val (width, height) = SizeUtil.getVideoSuitableSize(
                    firstVideo.clipWidth,
                    firstVideo.clipHeight,
                )
                import.setVideoParam(
                    AliyunVideoParam.Builder()
                        .frameRate(30)
                        .gop(90)
                        .outputWidth(width)
                        .outputHeight(height)
                        .videoQuality(VideoQuality.HD)
                        .scaleMode(VideoDisplayMode.FILL)
                        .videoCodec(VideoCodecs.H264_HARDWARE)
                        .build()
                )
                // The importer is released once its configuration path is obtained.
                videoConfigPath = import.generateProjectConfigure()
                import.release()
            }
        } else {
            videoConfigPath = savedInstanceState.getString("videoConfigPath")!!
        }
        editor = AliyunEditorFactory.creatAliyunEditor(
            Uri.parse(videoConfigPath),
            null,
        )
        editor.setMonitorSurfaceChange(true)
        editor.init(binding.surfaceView, this)
        editor.play()

        // A passed song hides the music and volume buttons, so that music cannot be changed or
        // re-weighted here; play is called again because settSong seeks back to 0.
        song = intent.getParcelableExtra("song")
        song?.let {
            binding.musicButton.gone()
            binding.volumeButton.gone()
            videoWeight = 100
            settSong(it)
            editor.play()
        }
        editor.applyMusicMixWeight(0, videoWeight)
        // Captured before the pre-draw listener is added, since onPreDraw divides by them.
        videoWidth = editor.videoWidth
        videoHeight = editor.videoHeight
        binding.surfaceView.viewTreeObserver.addOnPreDrawListener(surfaceViewOnPreDrawListener)

        binding.musicButton.setOnClickListener { launcher.launch(Unit) }

        binding.volumeButton.setOnClickListener {
            VolumeSheet().show(supportFragmentManager, null)
        }
        bindProgressButton(binding.goToNextButton)
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.outline_east_white_20, theme)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicWidth)
        binding.goToNextButton.showDrawable(drawable) {
            buttonTextRes = R.string.action_next
            textMarginPx = 0
        }
        // Effects are saved to the project before its path is passed on; song details are added
        // only when a song is set.
        binding.goToNextButton.setOnClickListener {
            editor.saveEffectToLocal()
            Intent(this@VideoEditActivity, PublishActivity::class.java).apply {
                putExtra("configPath", videoConfigPath)
                // The caller's "from" value is forwarded, defaulting to
                // Gallery.Type.Gallery.value.
                putExtra("from", intent.getIntExtra("from", Gallery.Type.Gallery.value))
                putExtra("num", editor.sourcePartManager.mediaClipCount)
                if (song != null) {
                    putExtra("songId", song?.songId)
                    putExtra("songTime", song?.cutPosition)
                    song?.primitive?.let { primitive -> putExtra("primitive", primitive) }
                }
                startActivity(this)
            }
        }

        binding.playButton.setOnClickListener {
            if (editor.isPlaying)
                editor.pause()
            else
                editor.play()
        }
        binding.durationLabel.text = DateTimeFormatter.getMinSecondFormat((editor.duration / 1000).toInt())
        setThumbBar()
    }

    private fun setThumbBar() {
        lifecycleScope.launch(Dispatchers.IO) {
            val duration = thumbFetcher.totalDuration
            // Long videos get one thumbnail per 3000 of duration, e.g. 45000 gives 15; anything up
            // to 30000 gets a fixed 10.
            val thumbCount = if (duration > 30000) (duration / 3000).toInt() else 10
            val point = dp2px(33f)
            val config = ThumbLineConfig.Builder()
                .thumbnailFetcher(thumbFetcher)
                .thumbPoint(
                    Point(point, point)
                )
                .screenWidth(screenRealWidth())
                .thumbnailCount(thumbCount)
                .build()
            // The bar is a view, so its configuration has to be applied on the main thread.
            withContext(Dispatchers.Main) {
                binding.thumbLineBar.config(config)
            }
        }
    }

    /**
     * Replaces any previous music: old streams are removed first, then the song is tiled across
     * the whole video.
     */
    private fun settSong(song: Song) {
        this.song = song
        lastTrackAudioStreams.forEach { stream -> editor.removeMusic(stream) }
        lastTrackAudioStreams.clear()
        // This loop only logs clip types and changes nothing.
        editor.editorProject.timeline.audioTracks.forEach { audioTrack ->
            audioTrack.audioTrackClips.forEach { audioTrackClip ->
                Log.d("GalleryLog", "onCreate: audioType: ${audioTrackClip.type}")
            }
        }

        //计算音频适合重复的次数
        val repeatCount = ceil(editor.duration.toDouble() / song.duration / 1000).toInt()

        // the SDK does not expose the stream id, so it is written back through reflection
        val streamIdField =
            TrackAudioStream::class.java.getDeclaredField("streamId")
        // Access to the private field is opened only for the loop below and closed again
        // afterwards.
        streamIdField.isAccessible = true

        // Example: editor.duration 45000000 and song.duration 20000 give 45000000/20000/1000 =
        // 2.25, so ceil yields 3 copies starting at 0, 20000 and 40000 ms.
        for (i in 0 until repeatCount) {
            // Spaces in the path are percent-encoded; each copy plays from cutPosition for
            // song.duration and is placed right after the previous one.
            val stream = TrackAudioStream.Builder()
                .source(Source(song.path.replace(" ", "%20")))
                .startTime(i * song.duration, TimeUnit.MILLISECONDS)
                .streamStartTime(song.cutPosition.toLong(), TimeUnit.MILLISECONDS)
                .streamDuration(song.duration, TimeUnit.MILLISECONDS)
                .audioWeight(musicWeight)
                .build()
            val id = editor.applyMusic(stream)
            Log.d("GalleryLog", "applyMusic: $id")
            // The id from applyMusic is stored in the stream, so the same object later passed to
            // removeMusic carries it.
            streamIdField.set(stream, id)
            lastTrackAudioStreams += stream
        }
        streamIdField.isAccessible = false
        // Seeks to the start so playback lines up with the new music from its beginning.
        editor.seek(0)
    }

    /**
     * Both save overloads store the path so the restore branch in onCreate can rebuild the editor.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("videoConfigPath", videoConfigPath)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putString("videoConfigPath", videoConfigPath)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The thumbnail bar is stopped before the fetcher it pulls from is released, and the
        // editor is destroyed last.
        binding.thumbLineBar.stop()
        thumbFetcher.release()
        binding.surfaceView.viewTreeObserver.removeOnPreDrawListener(surfaceViewOnPreDrawListener)
        editor.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Playback stops whenever the screen leaves the foreground.
        editor.pause()
    }

    /**
     * Fits the surface inside its parent while keeping the video's aspect ratio.
     */
    private inner class SurfaceViewOnPreviewDrawListener : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            val layoutParams = binding.surfaceView.layoutParams as FrameLayout.LayoutParams
            val parent = binding.surfaceView.parent as ViewGroup
            //计算视频缩放
            val viewWidth: Int
            val viewHeight: Int
            // Example: parent 1080x1920 (0.5625) against video 1920x1080 (1.78) takes the else
            // branch: width 1080, height 1080*1080/1920 = 607 with integer division.
            if (parent.width / parent.height.toFloat() > videoWidth / videoHeight.toFloat()) {
                viewHeight = parent.height
                viewWidth = videoWidth * viewHeight / videoHeight
            } else {
                viewWidth = parent.width
                viewHeight = videoHeight * viewWidth / videoWidth
            }
            // Returning true when the size already matches lets drawing go on; returning false
            // skips this frame after requesting layout, so the resize happens once, not on every
            // frame.
            if (layoutParams.width == viewWidth && layoutParams.height == viewHeight)
                return true
            layoutParams.width = viewWidth
            layoutParams.height = viewHeight
            binding.surfaceView.requestLayout()
            return false
        }
    }

}
