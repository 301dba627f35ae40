/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine or camera here:
 * projects, clips, music and settings are kept, composing writes the first clip unrendered, a VOD
 * upload sends the file over HTTP to its upload address with its upload auth, and recording,
 * rendering and thumbnails fail through the app's callbacks.
 */
package com.aliyun.svideosdk.common.struct.effect;

import com.aliyun.svideosdk.common.struct.project.Source;

import java.util.concurrent.TimeUnit;

/** A background music stream for the recorder; times are kept in milliseconds. */
public class EffectStream {
    private final Source source;
    private final long streamStartTimeMs;
    private final long streamDurationMs;

    private EffectStream(Builder builder) {
        this.source = builder.source;
        this.streamStartTimeMs = builder.streamStartTimeMs;
        this.streamDurationMs = builder.streamDurationMs;
    }

    public static class Builder {
        private Source source;
        private long streamStartTimeMs;
        private long streamDurationMs;

        public Builder source(Source source) {
            this.source = source;
            return this;
        }

        public Builder streamStartTime(int time, TimeUnit unit) {
            this.streamStartTimeMs = unit.toMillis(time);
            return this;
        }

        public Builder streamDuration(long time, TimeUnit unit) {
            this.streamDurationMs = unit.toMillis(time);
            return this;
        }

        public EffectStream build() {
            return new EffectStream(this);
        }
    }
}
