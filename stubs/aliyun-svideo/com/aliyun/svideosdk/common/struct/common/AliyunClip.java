/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine or camera here:
 * projects, clips, music and settings are kept, composing writes the first clip unrendered, a VOD
 * upload sends the file over HTTP to its upload address with its upload auth, and recording,
 * rendering and thumbnails fail through the app's callbacks.
 */
package com.aliyun.svideosdk.common.struct.common;

import com.aliyun.svideosdk.common.struct.effect.TransitionFade;

/**
 * A clip of a project: its file, its size in pixels (read from the file when it is imported) and
 * its length in milliseconds.
 */
public abstract class AliyunClip {
    final String source;
    final long duration;
    final TransitionFade transition;
    int clipWidth;
    int clipHeight;

    AliyunClip(String source, long duration, TransitionFade transition) {
        this.source = source;
        this.duration = duration;
        this.transition = transition;
    }

    public String getSource() {
        return source;
    }

    public long getDuration() {
        return duration;
    }

    public long getOverlapDurationUs() {
        return transition == null ? 0 : transition.getOverlapDuration();
    }

    public int getClipWidth() {
        return clipWidth;
    }

    public int getClipHeight() {
        return clipHeight;
    }

    public void setClipSize(int width, int height) {
        this.clipWidth = width;
        this.clipHeight = height;
    }

    /** "video" or "image". */
    public abstract String getMediaType();
}
