/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine or camera here:
 * projects, clips, music and settings are kept, composing writes the first clip unrendered, a VOD
 * upload sends the file over HTTP to its upload address with its upload auth, and recording,
 * rendering and thumbnails fail through the app's callbacks.
 */
package com.aliyun.svideosdk.common.struct.common;

import com.aliyun.svideosdk.common.struct.effect.TransitionFade;

/** A still image shown for a time, in milliseconds. */
public class AliyunImageClip extends AliyunClip {

    private AliyunImageClip(Builder builder) {
        super(builder.source, builder.duration, builder.transition);
    }

    @Override
    public String getMediaType() {
        return "image";
    }

    public static class Builder {
        private String source;
        private long duration;
        private TransitionFade transition;

        public Builder source(String path) {
            this.source = path;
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

        public AliyunImageClip build() {
            return new AliyunImageClip(this);
        }
    }
}
