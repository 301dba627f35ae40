/*
 * Control surface for one audio player: loading a SongModel, play, pause, seek and stop, and
 * reading position, duration, buffer percent, accumulated playing time and the last error code.
 * Two nested callback interfaces carry buffering progress and song completion, and callers
 * register them through the two setters.
 */
package com.ezen.ehshig.manager.play;

import android.content.Context;

import com.ezen.ehshig.model.song.SongModel;

public interface IControlPlay {
    void play();

    void pause();

    void loadSong(SongModel songModel);

    void setLooping(Boolean aBoolean);

    void setPath(SongModel songModel);

    void playNum(int num);

    int getCurrentTime();

    int getDuration();

    int getBufferNum();

    void setOnBufferingUpdateListener(OnBufferingUpdateListener onBufferingUpdateListener);

    void setOnCompletionListener(OnCompletionListener onCompletionListener);

    SongModel getSong();

    void stop();

    void setContext(Context context);

    //播放时长

    int getPlayingTime();
    //获取最后错误码

    int getLastErrorCode();

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(int num);
    }

    interface OnCompletionListener {
        void onCompletion(SongModel songModel, int code);
    }
}
