/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine or camera here:
 * projects, clips, music and settings are kept, composing writes the first clip unrendered, a VOD
 * upload sends the file over HTTP to its upload address with its upload auth, and recording,
 * rendering and thumbnails fail through the app's callbacks.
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
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * A composer without a renderer: the output is the project's first clip as it is (no music,
 * transitions or later clips), then progress 100 and completion are reported. An upload PUTs the
 * file to the upload address (the app's server hands it out) with the upload auth in the
 * Authorization header, off the main thread; progress, then success on a 2xx answer or failure
 * (the HTTP status or the error, and the answer's text) come on the main thread.
 */
final class FirstClipComposer implements AliyunIVodCompose {
    static final int ERROR_NO_CLIP = -20005002;
    static final String UPLOAD_ERROR_CODE = "NetworkError";
    private static final String TAG = "AliyunComposeStandIn";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean released;
    /** The upload under way; cancelUpload and release stop it. */
    private volatile Upload upload;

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
            Upload u = new Upload(videoPath, uploadAddress, uploadAuth, callBack);
            upload = u;
            Thread t = new Thread(u, "vod-upload");
            t.setDaemon(true);
            t.start();
        }
        return 0;
    }

    /** Stops the upload under way; none of its callbacks comes after this. */
    @Override
    public int cancelUpload() {
        Upload u = upload;
        if (u != null) {
            u.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        return 0;
    }

    @Override
    public void release() {
        released = true;
        cancelUpload();
    }

    private final class Upload implements Runnable {
        private final String videoPath;
        private final String uploadAddress;
        private final String uploadAuth;
        private final AliyunIVodUploadCallBack callBack;
        private volatile boolean cancelled;
        private volatile HttpURLConnection connection;

        Upload(String videoPath, String uploadAddress, String uploadAuth, AliyunIVodUploadCallBack callBack) {
            this.videoPath = videoPath;
            this.uploadAddress = uploadAddress;
            this.uploadAuth = uploadAuth;
            this.callBack = callBack;
        }

        /** Called on the main thread, where the callbacks run, so a cancelled upload reports nothing. */
        void cancel() {
            cancelled = true;
            HttpURLConnection c = connection;
            if (c != null) {
                c.disconnect();
            }
        }

        private void post(Runnable r) {
            handler.post(() -> {
                if (!cancelled) {
                    r.run();
                }
            });
        }

        @Override
        public void run() {
            File file = new File(videoPath);
            final long total = file.length();
            try (InputStream in = new FileInputStream(file)) {
                HttpURLConnection c = (HttpURLConnection) new URL(uploadAddress).openConnection();
                connection = c;
                if (cancelled) {
                    return;
                }
                c.setRequestMethod("PUT");
                c.setDoOutput(true);
                c.setFixedLengthStreamingMode(total);
                c.setRequestProperty("Content-Type", "video/mp4");
                c.setRequestProperty("Authorization", uploadAuth);
                byte[] buf = new byte[64 * 1024];
                long sent = 0;
                try (OutputStream out = c.getOutputStream()) {
                    int n;
                    while (!cancelled && (n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        sent += n;
                        final long done = sent;
                        post(() -> callBack.onUploadProgress(done, total));
                    }
                }
                final int status = c.getResponseCode();
                InputStream answer = status < 400 ? c.getInputStream() : c.getErrorStream();
                final String text;
                try (InputStream a = answer) {
                    text = a == null ? "" : new String(a.readAllBytes(), StandardCharsets.UTF_8);
                }
                if (status >= 200 && status < 300) {
                    post(callBack::onUploadSucceed);
                } else {
                    post(() -> callBack.onUploadFailed(String.valueOf(status), text));
                }
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "cannot upload " + videoPath + " to " + uploadAddress, e);
                post(() -> callBack.onUploadFailed(UPLOAD_ERROR_CODE, String.valueOf(e.getMessage())));
            } finally {
                HttpURLConnection c = connection;
                if (c != null) {
                    c.disconnect();
                }
            }
        }
    }
}
