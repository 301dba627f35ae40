/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine, camera or VOD
 * service here: projects, clips, music and settings are kept, while recording, rendering,
 * composing, uploading and thumbnails fail through the callbacks the app handles.
 */
package com.aliyun.svideosdk.editor.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.svideosdk.editor.AliyunIComposeCallBack;
import com.aliyun.svideosdk.editor.AliyunIVodCompose;

final class UnavailableComposer implements AliyunIVodCompose {
    static final int ERROR_NO_ENGINE = -20005001;
    static final String UPLOAD_ERROR_CODE = "ServiceUnavailable";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean released;

    @Override
    public int init(Context context) {
        return ERROR_NO_ENGINE;
    }

    @Override
    public int compose(String configPath, String outputPath, final AliyunIComposeCallBack callBack) {
        if (!released) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onComposeError(ERROR_NO_ENGINE);
                }
            });
        }
        return ERROR_NO_ENGINE;
    }

    @Override
    public int cancelCompose() {
        return 0;
    }

    @Override
    public int uploadVideoWithVod(String videoPath, String uploadAddress, String uploadAuth, final AliyunIVodUploadCallBack callBack) {
        if (!released) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onUploadFailed(UPLOAD_ERROR_CODE, "VOD upload service not available");
                }
            });
        }
        return ERROR_NO_ENGINE;
    }

    @Override
    public int cancelUpload() {
        return 0;
    }

    @Override
    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
    }
}
