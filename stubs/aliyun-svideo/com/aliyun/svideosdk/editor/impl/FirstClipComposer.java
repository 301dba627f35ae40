/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine, camera or VOD
 * service here: projects, clips, music and settings are kept, composing writes the first clip
 * unrendered, and recording, rendering, uploading and thumbnails fail through the app's callbacks.
 */
package com.aliyun.svideosdk.editor.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.aliyun.svideosdk.common.struct.project.AliyunEditorProject;
import com.aliyun.svideosdk.editor.AliyunIComposeCallBack;
import com.aliyun.svideosdk.editor.AliyunIVodCompose;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A composer without a renderer: the output is the project's first clip as it is (no music,
 * transitions or later clips), then progress 100 and completion are reported. The VOD upload
 * service is not here: every upload fails.
 */
final class FirstClipComposer implements AliyunIVodCompose {
    static final int ERROR_NO_CLIP = -20005002;
    static final String UPLOAD_ERROR_CODE = "ServiceUnavailable";
    private static final String TAG = "AliyunComposeStandIn";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean released;

    @Override
    public int init(Context context) {
        return 0;
    }

    @Override
    public int compose(String configPath, String outputPath, final AliyunIComposeCallBack callBack) {
        if (released) {
            return ERROR_NO_CLIP;
        }
        try {
            AliyunEditorProject project = AliyunEditorProject.load(configPath);
            if (project.getClips().isEmpty()) {
                throw new IOException("the project has no clip");
            }
            File out = new File(outputPath);
            File dir = out.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            Files.copy(new File(project.getClips().get(0).getSource()).toPath(), out.toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot compose " + configPath, e);
            handler.post(() -> callBack.onComposeError(ERROR_NO_CLIP));
            return ERROR_NO_CLIP;
        }
        handler.post(() -> callBack.onComposeProgress(100));
        handler.post(callBack::onComposeCompleted);
        return 0;
    }

    /** Drops the callbacks not yet delivered. */
    @Override
    public int cancelCompose() {
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    @Override
    public int uploadVideoWithVod(String videoPath, String uploadAddress, String uploadAuth, final AliyunIVodUploadCallBack callBack) {
        if (!released) {
            handler.post(() -> callBack.onUploadFailed(UPLOAD_ERROR_CODE, "VOD upload service not available"));
        }
        return 0;
    }

    @Override
    public int cancelUpload() {
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    @Override
    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
    }
}
