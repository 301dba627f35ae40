/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine or camera here:
 * projects, clips, music and settings are kept, composing writes the first clip unrendered, a VOD
 * upload sends the file over HTTP to its upload address with its upload auth, and recording,
 * rendering and thumbnails fail through the app's callbacks.
 */
package com.aliyun.svideosdk.recorder;

import android.view.SurfaceView;

import com.aliyun.svideosdk.common.callback.recorder.OnRecordCallback;
import com.aliyun.svideosdk.common.struct.effect.EffectStream;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.aliyun.svideosdk.common.struct.recorder.MediaInfo;

/**
 * Camera recorder. Here there is no camera: the settings are kept, recording and finishing return
 * an error code and report it through OnRecordCallback.onError (on the main thread), and no part is
 * ever recorded.
 */
public interface AliyunIRecorder {
    void setMediaInfo(MediaInfo mediaInfo);

    void setOutputPath(String path);

    AliyunIClipManager getClipManager();

    void setOnRecordCallback(OnRecordCallback callback);

    void setDisplayView(SurfaceView view);

    void startPreview();

    void stopPreview();

    int switchCamera();

    void setFocus(float x, float y);

    /** Returns whether the light could be set. */
    boolean setLight(FlashType flashType);

    int applyBackgroundMusic(EffectStream stream);

    int startRecording();

    int stopRecording();

    int finishRecording();

    void release();
}
