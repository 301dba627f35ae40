/*
 * Stand-in for the Meishe media SDK (com.meicam.sdk): its media engine cannot be had here, so the
 * streaming context does not start and every conversion finishes with an error code and no output
 * file.
 */
package com.meicam.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.Hashtable;

public class NvsMediaFileConvertor {
    /** Error code every conversion finishes with: no engine to convert. */
    public static final int CONVERTOR_ERROR_UNKNOWN = 1;

    public interface MeidaFileConvertorCallback {
        void onProgress(long taskId, float progress);

        void onFinish(long taskId, String srcFile, String dstFile, int errorCode);

        void notifyAudioMuteRage(long taskId, long startTime, long endTime);
    }

    private MeidaFileConvertorCallback callback;
    private boolean callbackOnMainThread;
    private long nextTaskId = 1;
    private boolean released;

    public void setMeidaFileConvertorCallback(MeidaFileConvertorCallback callback, boolean callbackOnMainThread) {
        this.callback = callback;
        this.callbackOnMainThread = callbackOnMainThread;
    }

    /** Returns the task id; the task then finishes with CONVERTOR_ERROR_UNKNOWN. */
    public long convertMeidaFile(final String srcFile, final String dstFile, boolean reverse, long fromUs, long toUs,
                                 Hashtable<String, Object> config) {
        final long taskId = nextTaskId++;
        final MeidaFileConvertorCallback target = callback;
        if (released || target == null) {
            return taskId;
        }
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                target.onFinish(taskId, srcFile, dstFile, CONVERTOR_ERROR_UNKNOWN);
            }
        };
        if (callbackOnMainThread) {
            new Handler(Looper.getMainLooper()).post(finish);
        } else {
            new Thread(finish, "NvsMediaFileConvertor").start();
        }
        return taskId;
    }

    public void release() {
        released = true;
        callback = null;
    }
}
