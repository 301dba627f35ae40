/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine or camera here:
 * projects, clips, music and settings are kept, composing writes the first clip unrendered, a VOD
 * upload sends the file over HTTP to its upload address with its upload auth, and recording,
 * rendering and thumbnails fail through the app's callbacks.
 */
package com.aliyun.svideosdk.common.impl;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.aliyun.svideosdk.common.AliyunIThumbnailFetcher;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.project.AliyunEditorProject;

import java.io.IOException;

final class ProjectThumbnailFetcher implements AliyunIThumbnailFetcher {
    static final int ERROR_NO_ENGINE = -20006001;
    static final int ERROR_NO_PROJECT = -20006002;
    private static final String TAG = "AliyunThumbStandIn";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AliyunEditorProject project;
    private boolean fastMode;
    private int width;
    private int height;
    private CropMode cropMode;
    private VideoDisplayMode displayMode;
    private int cacheSize;
    private boolean released;

    @Override
    public void setFastMode(boolean fastMode) {
        this.fastMode = fastMode;
    }

    @Override
    public int fromConfigJson(String configPath) {
        try {
            project = AliyunEditorProject.load(configPath);
            return 0;
        } catch (IOException e) {
            Log.w(TAG, "cannot read project " + configPath, e);
            project = null;
            return ERROR_NO_PROJECT;
        }
    }

    @Override
    public int setParameters(int width, int height, CropMode cropMode, VideoDisplayMode displayMode, int cacheSize) {
        this.width = width;
        this.height = height;
        this.cropMode = cropMode;
        this.displayMode = displayMode;
        this.cacheSize = cacheSize;
        return 0;
    }

    @Override
    public int requestThumbnailImage(long[] times, final OnThumbnailCompletion callback) {
        final int error = project == null ? ERROR_NO_PROJECT : ERROR_NO_ENGINE;
        if (!released) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(error);
                }
            });
        }
        return error;
    }

    @Override
    public long getTotalDuration() {
        return project == null ? 0 : project.getDurationUs() / 1000;
    }

    @Override
    public int release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        project = null;
        return 0;
    }
}
