/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player): there is no playback engine here, so a
 * player keeps the state the app gives it and reports through its error listener that the source
 * cannot be played. Only the members the app calls are present.
 */
package com.aliyun.player.nativeclass;

import java.util.List;

/** The streams of a media item. */
public class MediaInfo {
    private final List<TrackInfo> trackInfos;

    public MediaInfo(List<TrackInfo> trackInfos) {
        this.trackInfos = trackInfos;
    }

    public List<TrackInfo> getTrackInfos() {
        return trackInfos;
    }
}
