/*
 * Wraps one NvsMediaFileConvertor that cuts the span between two microsecond points out of a media
 * file into a new file, leaving out video. The constructor builds the convertor and registers an
 * inner callback that logs each event. That callback relays onProgress and onFinish to whatever
 * MeidaConvertorCallback is set when the event arrives, so the listener can be set before or after
 * startTrim. notifyAudioMuteRage is only logged. release nulls the convertor, so it must be the
 * last call on an instance.
 */
package com.ezen.ehshig.util;

import android.util.Log;

import com.meicam.sdk.NvsMediaFileConvertor;

import java.util.Hashtable;

public class MusicTrimUtil {

    private NvsMediaFileConvertor mMediaFileConvertor;
    private MeidaConvertorCallback meidaConvertorCallback;

    public void setMeidaConvertorCallback(MeidaConvertorCallback meidaConvertorCallback) {
        this.meidaConvertorCallback = meidaConvertorCallback;
    }

    public MusicTrimUtil() {
        mMediaFileConvertor = new NvsMediaFileConvertor();
        mMediaFileConvertor.setMeidaFileConvertorCallback(new NvsMediaFileConvertor.MeidaFileConvertorCallback() {
            @Override
            public void onProgress(long l, float v) {

                Log.d("tag", "onProgress = " + Thread.currentThread() + "," + l);

                // With no listener set, progress and finish events are logged and then dropped.
                if (meidaConvertorCallback != null) {
                    meidaConvertorCallback.onProgress(l, v);
                }
            }

            @Override
            public void onFinish(long l, String s, String s1, int i) {

                Log.d("tag", "s = " + s + ",s1 = " + s1 + ",errorCode = " + i);

                if (meidaConvertorCallback != null) {
                    meidaConvertorCallback.onFinish(l, s, s1, i);
                }
            }

            @Override
            public void notifyAudioMuteRage(long l, long l1, long l2) {
                Log.e("tag", "notifyAudioMuteRage = " + Thread.currentThread() + ",destFilePth = " + l);
            }
        }, true);//传入true表示回调在主线程
    }

    /**
     * @param filePath    原来音乐文件的路径
     * @param destPath    处理完后应该保存的路径
     * @param inPointUs   开始点
     * @param outPointUs，音频裁剪的结束点
     */
    public void startTrim(String filePath, String destPath, long inPointUs, long outPointUs) {
        Hashtable<String, Object> audioTrackParamList = new Hashtable<>();
        audioTrackParamList.put("convertor-no-video", true);//过滤视频
        mMediaFileConvertor.convertMeidaFile(filePath, destPath, true, inPointUs, outPointUs, audioTrackParamList);
    }

    public void release() {
        // After this, startTrim or a second release would dereference a null field.
        mMediaFileConvertor.release();
        mMediaFileConvertor = null;
    }

    //------------------接口回调相关------------------
    public interface MeidaConvertorCallback {
        void onProgress(long l, float v);

        void onFinish(long l, String s, String s1, int i);
    }
}
