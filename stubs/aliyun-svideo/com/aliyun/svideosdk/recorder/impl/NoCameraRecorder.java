/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine or camera here:
 * projects, clips, music and settings are kept, composing writes the first clip unrendered, a VOD
 * upload sends the file over HTTP to its upload address with its upload auth, and recording,
 * rendering and thumbnails fail through the app's callbacks.
 */
package com.aliyun.svideosdk.recorder.impl;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.aliyun.svideosdk.common.callback.recorder.OnRecordCallback;
import com.aliyun.svideosdk.common.struct.effect.EffectStream;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;
import com.aliyun.svideosdk.recorder.AliyunIClipManager;
import com.aliyun.svideosdk.recorder.AliyunIRecorder;

import java.util.ArrayList;
import java.util.List;

final class NoCameraRecorder implements AliyunIRecorder {
    static final int ERROR_NO_CAMERA = -20007001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PartList clipManager = new PartList();
    private MediaInfo mediaInfo;
    private String outputPath;
    private OnRecordCallback callback;
    private SurfaceView displayView;
    private EffectStream backgroundMusic;
    private boolean released;

    @Override
    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    @Override
    public void setOutputPath(String path) {
        this.outputPath = path;
    }

    @Override
    public AliyunIClipManager getClipManager() {
        return clipManager;
    }

    @Override
    public void setOnRecordCallback(OnRecordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setDisplayView(SurfaceView view) {
        this.displayView = view;
    }

    /** No camera to preview. */
    @Override
    public void startPreview() {
    }

    @Override
    public void stopPreview() {
    }

    @Override
    public int switchCamera() {
        return ERROR_NO_CAMERA;
    }

    @Override
    public void setFocus(float x, float y) {
    }

    @Override
    public boolean setLight(FlashType flashType) {
        return false;
    }

    @Override
    public int applyBackgroundMusic(EffectStream stream) {
        this.backgroundMusic = stream;
        return 0;
    }

    @Override
    public int startRecording() {
        reportError();
        return ERROR_NO_CAMERA;
    }

    /** Nothing is being recorded. */
    @Override
    public int stopRecording() {
        return ERROR_NO_CAMERA;
    }

    @Override
    public int finishRecording() {
        reportError();
        return ERROR_NO_CAMERA;
    }

    @Override
    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        callback = null;
        displayView = null;
    }

    private void reportError() {
        if (released) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(ERROR_NO_CAMERA);
                }
            }
        });
    }

    /** The recorded parts, each a length in milliseconds; nothing is ever recorded into it here. */
    private static final class PartList implements AliyunIClipManager {
        private final List<Long> parts = new ArrayList<>();
        private int maxDuration;
        private int minDuration;

        @Override
        public int getMaxDuration() {
            return maxDuration;
        }

        @Override
        public void setMaxDuration(int maxDurationMs) {
            this.maxDuration = maxDurationMs;
        }

        @Override
        public int getMinDuration() {
            return minDuration;
        }

        @Override
        public void setMinDuration(int minDurationMs) {
            this.minDuration = minDurationMs;
        }

        @Override
        public int getPartCount() {
            return parts.size();
        }

        @Override
        public long getDuration() {
            long total = 0;
            for (long part : parts) {
                total += part;
            }
            return total;
        }

        @Override
        public void deleteLastPart() {
            if (!parts.isEmpty()) {
                parts.remove(parts.size() - 1);
            }
        }
    }
}
