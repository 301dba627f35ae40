/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine, camera or VOD
 * service here: projects, clips, music and settings are kept, while recording, rendering,
 * composing, uploading and thumbnails fail through the callbacks the app handles.
 */
package com.aliyun.svideosdk.editor;

import android.content.Context;

/**
 * Composes a project into a video file and uploads it to VOD. Neither can be done here: both end
 * in their error callback, on the main thread, and no file is written.
 */
public interface AliyunIVodCompose {

    interface AliyunIVodUploadCallBack {
        void onUploadSucceed();

        void onUploadFailed(String code, String message);

        void onUploadProgress(long uploadedSize, long totalSize);

        void onUploadRetry(String code, String message);

        void onUploadRetryResume();

        void onUploadTokenExpired();
    }

    int init(Context context);

    int compose(String configPath, String outputPath, AliyunIComposeCallBack callBack);

    int cancelCompose();

    int uploadVideoWithVod(String videoPath, String uploadAddress, String uploadAuth, AliyunIVodUploadCallBack callBack);

    int cancelUpload();

    void release();
}
