/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine or camera here:
 * projects, clips, music and settings are kept, composing writes the first clip unrendered, a VOD
 * upload sends the file over HTTP to its upload address with its upload auth, and recording,
 * rendering and thumbnails fail through the app's callbacks.
 */
package com.aliyun.svideosdk.common.struct.common;

import com.aliyun.svideosdk.common.struct.effect.TransitionFade;

/** A video clip; times are in milliseconds. */
public class AliyunVideoClip extends AliyunClip {
    private final long startTime;
    private final long endTime;

    private AliyunVideoClip(Builder builder) {
        super(builder.source, builder.duration, builder.transition);
        this.startTime = builder.startTime;
        this.endTime = builder.endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    @Override
    public String getMediaType() {
        return "video";
    }

    public static class Builder {
        private String source;
        private long startTime;
        private long endTime;
        private long duration;
        private TransitionFade transition;

        public Builder source(String path) {
            this.source = path;
            return this;
        }

        public Builder startTime(long startMs) {
            this.startTime = startMs;
            return this;
        }

        public Builder endTime(long endMs) {
            this.endTime = endMs;
            return this;
        }

        public Builder duration(long durationMs) {
            this.duration = durationMs;
            return this;
        }

        public Builder transition(TransitionFade transition) {
            this.transition = transition;
            return this;
        }

        public AliyunVideoClip build() {
            return new AliyunVideoClip(this);
        }
    }
}
