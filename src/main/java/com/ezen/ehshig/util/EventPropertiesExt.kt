/*
 * Adds an EventProperties extension that attaches the current playback context to an event.
 */
package com.ezen.ehshig.util

import com.ezen.base.model.EventProperties
import com.ezen.ehshig.model.PlaySongDataLiveData

/**
 * 追加歌曲播放上下文信息到 EventProperties。
 *
 * 只在当前有播放上下文（PlaySongDataLiveData 有值）且 songId 非空时补充
 * 播放类型及专辑/电台/歌手/主页 ID，否则原样返回。
 */
fun EventProperties.addSongPlaybackInfo(songId: String?): EventProperties {
    val ctx = PlaySongDataLiveData.value ?: return this
    if (songId == null) return this
    // Delegates to the six-argument overload, passing the context's type as a string, or null when
    // absent.
    return addSongPlaybackInfo(
        songId,
        ctx.type?.toString(),
        ctx.albumId,
        ctx.radioId,
        ctx.singerId,
        ctx.homeid
    )
}
