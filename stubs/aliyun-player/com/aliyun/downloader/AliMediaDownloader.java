/*
 * Stand-in for the Aliyun VOD downloader (com.aliyun.downloader): the VOD service cannot be
 * reached here, so preparing a source fails through the error listener (on the main thread) and no
 * file is written.
 */
package com.aliyun.downloader;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.VidSts;

public class AliMediaDownloader {
    static final int ERROR_NO_SERVICE = 0x20020001;

    public interface OnPreparedListener {
        void onPrepared(MediaInfo info);
    }

    public interface OnProgressListener {
        void onDownloadingProgress(int percent);

        void onProcessingProgress(int percent);
    }

    public interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String saveDir;
    private OnPreparedListener onPreparedListener;
    private OnProgressListener onProgressListener;
    private OnErrorListener onErrorListener;
    private OnCompletionListener onCompletionListener;
    private int selectedIndex = -1;
    private boolean released;

    AliMediaDownloader() {
    }

    public String getSaveDir() {
        return saveDir;
    }

    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void prepare(final VidSts vidSts) {
        if (released) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onErrorListener != null) {
                    onErrorListener.onError(new ErrorInfo(ERROR_NO_SERVICE, "VOD service not available",
                            vidSts == null ? null : vidSts.getVid()));
                }
            }
        });
    }

    /**
     * The index is stored but never read here; in the real SDK it picks which track of the
     * prepared media start() downloads.
     */
    public void selectItem(int index) {
        selectedIndex = index;
    }

    /** Nothing was prepared, so nothing is downloaded. */
    public void start() {
    }

    /** No file was written. */
    public String getFilePath() {
        return null;
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Empty here, since no file is written; the real downloader deletes the file it downloaded.
     */
    public void deleteFile() {
    }

    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        onPreparedListener = null;
        onProgressListener = null;
        onErrorListener = null;
        onCompletionListener = null;
    }
}
