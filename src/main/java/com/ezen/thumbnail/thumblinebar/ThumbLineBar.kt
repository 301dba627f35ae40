/*
 * Builds a horizontally scrolling row of image views, one per requested frame, and fills each view
 * from the fetcher's callback as its frame arrives. config clears the row and the stopped flag, so
 * it can be called again for a new video. stop only makes later callbacks ignored; nothing is
 * cancelled at the fetcher.
 */
package com.ezen.thumbnail.thumblinebar

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher

/**
 * Horizontal strip of a video's frames: after [config] it asks the fetcher for evenly spaced
 * frames and shows each as it arrives. [stop] drops frames still to come.
 */
class ThumbLineBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val scrollView = HorizontalScrollView(context).apply {
        isHorizontalScrollBarEnabled = false
    }
    private val strip = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    /**
     * Set by stop, cleared by config, and read in the fetcher's callback.
     */
    private var stopped = false

    init {
        scrollView.addView(strip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
        addView(scrollView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun config(config: ThumbLineConfig) {
        stopped = false
        strip.removeAllViews()
        val half = config.screenWidth / 2
        strip.setPadding(half, 0, half, 0)
        val count = config.thumbnailCount
        // The views are added even when there is no fetcher, so the strip keeps its full width
        // with empty frames; a count of 0 adds none.
        val images = (0 until count).map {
            ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                strip.addView(this, LinearLayout.LayoutParams(config.thumbPoint.x, config.thumbPoint.y))
            }
        }
        val fetcher = config.thumbnailFetcher ?: return
        if (count <= 0) return
        val duration = fetcher.totalDuration
        // Multiplying before dividing keeps the spacing exact: a duration of 10000 with a count of
        // 4 gives 0, 2500, 5000 and 7500.
        val times = LongArray(count) { duration * it / count }
        fetcher.requestThumbnailImage(times, object : AliyunIThumbnailFetcher.OnThumbnailCompletion {
            override fun onThumbnailReady(frameBitmap: Bitmap?, time: Long, index: Int) {
                if (stopped || frameBitmap == null) return
                // post applies the bitmap from the view's own message queue; index picks the
                // matching view, and an index outside the list is skipped.
                post { images.getOrNull(index)?.setImageBitmap(frameBitmap) }
            }

            // On an error the frame's view simply stays empty.
            override fun onError(errorCode: Int) {}
        })
    }

    fun stop() {
        stopped = true
    }
}
