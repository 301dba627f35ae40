package com.ezen.thumbnail.thumblinebar

import android.graphics.Point
import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher

/**
 * What a [ThumbLineBar] shows: [thumbnailCount] frames from [thumbnailFetcher], each drawn at
 * [thumbPoint] size (px), the strip padded by half of [screenWidth] on each side so its start and
 * end can reach the screen's centre.
 */
class ThumbLineConfig private constructor(
    val thumbnailFetcher: AliyunIThumbnailFetcher?,
    val thumbPoint: Point,
    val screenWidth: Int,
    val thumbnailCount: Int
) {
    class Builder {
        private var fetcher: AliyunIThumbnailFetcher? = null
        private var point = Point(0, 0)
        private var screenWidth = 0
        private var count = 0

        fun thumbnailFetcher(fetcher: AliyunIThumbnailFetcher) = apply { this.fetcher = fetcher }
        fun thumbPoint(point: Point) = apply { this.point = point }
        fun screenWidth(width: Int) = apply { this.screenWidth = width }
        fun thumbnailCount(count: Int) = apply { this.count = count }
        fun build() = ThumbLineConfig(fetcher, point, screenWidth, count)
    }
}
