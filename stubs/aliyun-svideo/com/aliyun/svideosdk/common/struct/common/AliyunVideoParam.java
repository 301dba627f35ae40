/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine or camera here:
 * projects, clips, music and settings are kept, composing writes the first clip unrendered, a VOD
 * upload sends the file over HTTP to its upload address with its upload auth, and recording,
 * rendering and thumbnails fail through the app's callbacks.
 */
package com.aliyun.svideosdk.common.struct.common;

import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;

/** Output settings of a project. */
public class AliyunVideoParam {
    private final int frameRate;
    private final int gop;
    private final int outputWidth;
    private final int outputHeight;
    private final VideoQuality videoQuality;
    private final VideoDisplayMode scaleMode;
    private final VideoCodecs videoCodec;

    public AliyunVideoParam(int frameRate, int gop, int outputWidth, int outputHeight,
                            VideoQuality videoQuality, VideoDisplayMode scaleMode, VideoCodecs videoCodec) {
        this.frameRate = frameRate;
        this.gop = gop;
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
        this.videoQuality = videoQuality;
        this.scaleMode = scaleMode;
        this.videoCodec = videoCodec;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getGop() {
        return gop;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    public VideoDisplayMode getScaleMode() {
        return scaleMode;
    }

    public VideoCodecs getVideoCodec() {
        return videoCodec;
    }

    public static class Builder {
        private int frameRate;
        private int gop;
        private int outputWidth;
        private int outputHeight;
        private VideoQuality videoQuality;
        private VideoDisplayMode scaleMode;
        private VideoCodecs videoCodec;

        public Builder frameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public Builder gop(int gop) {
            this.gop = gop;
            return this;
        }

        public Builder outputWidth(int width) {
            this.outputWidth = width;
            return this;
        }

        public Builder outputHeight(int height) {
            this.outputHeight = height;
            return this;
        }

        public Builder videoQuality(VideoQuality quality) {
            this.videoQuality = quality;
            return this;
        }

        public Builder scaleMode(VideoDisplayMode mode) {
            this.scaleMode = mode;
            return this;
        }

        public Builder videoCodec(VideoCodecs codec) {
            this.videoCodec = codec;
            return this;
        }

        public AliyunVideoParam build() {
            return new AliyunVideoParam(frameRate, gop, outputWidth, outputHeight, videoQuality, scaleMode, videoCodec);
        }
    }
}
