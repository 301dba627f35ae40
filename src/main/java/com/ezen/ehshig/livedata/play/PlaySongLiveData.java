/*
 * Holds the song the player is working on in an eagerly created shared instance. putValues
 * replaces the model and notifies observers, while changePath edits the held model in place and
 * does not notify them.
 */
package com.ezen.ehshig.livedata.play;

import android.util.Log;

import androidx.lifecycle.LiveData;

import com.ezen.ehshig.model.song.SongModel;

/**
 * 正在播放的歌曲数据livedata
 */
public class PlaySongLiveData extends LiveData<SongModel>{

    private static PlaySongLiveData sInstance = new PlaySongLiveData();

    private PlaySongLiveData() {

    }

    public void putValues(SongModel songModels) {
        super.setValue(songModels);
    }

    public void changePath(SongModel songModel) {
        Log.d("MainViewModel", "changePath: "+this);
        // Ids match without regard to case; a null incoming path keeps the old one, but the path
        // array and kbps are always overwritten.
        if(getValue()!=null&&getValue().getId().equalsIgnoreCase(songModel.getId())){
            if(songModel.getPath()!=null){
                getValue().setPath(songModel.getPath());
            }
            getValue().setPatharr(songModel.getPatharr());
            getValue().setKbps(songModel.getKbps());
        }
    }

    public static PlaySongLiveData get() {
        return sInstance;
    }
}
