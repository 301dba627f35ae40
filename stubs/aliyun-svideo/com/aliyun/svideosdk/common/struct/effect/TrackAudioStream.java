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

/**
 * A music stream placed on the editor's timeline; times are kept in milliseconds. The editor
 * returns its id from applyMusic; the field is not set by the builder.
 */
public class TrackAudioStream {
    private int streamId;
    private final Source source;
    private final long startTimeMs;
    private final long streamStartTimeMs;
    private final long streamDurationMs;
    private final int audioWeight;

    private TrackAudioStream(Builder builder) {
        this.source = builder.source;
        this.startTimeMs = builder.startTimeMs;
        this.streamStartTimeMs = builder.streamStartTimeMs;
        this.streamDurationMs = builder.streamDurationMs;
        this.audioWeight = builder.audioWeight;
    }

    public int getStreamId() {
        return streamId;
    }

    public Source getSource() {
        return source;
    }

    public int getAudioWeight() {
        return audioWeight;
    }

    public static class Builder {
        private Source source;
        private long startTimeMs;
        private long streamStartTimeMs;
        private long streamDurationMs;
        private int audioWeight = 100;

        public Builder source(Source source) {
            this.source = source;
            return this;
        }

        public Builder startTime(int time, TimeUnit unit) {
            this.startTimeMs = unit.toMillis(time);
            return this;
        }

        public Builder streamStartTime(long time, TimeUnit unit) {
            this.streamStartTimeMs = unit.toMillis(time);
            return this;
        }

        public Builder streamDuration(int time, TimeUnit unit) {
            this.streamDurationMs = unit.toMillis(time);
            return this;
        }

        public Builder audioWeight(int weight) {
            this.audioWeight = weight;
            return this;
        }

        public TrackAudioStream build() {
            return new TrackAudioStream(this);
        }
    }
}
