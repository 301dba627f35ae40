package com.ezen.ehshig.data.database;

import androidx.lifecycle.LiveData;

import com.ezen.ehshig.model.song.SongModel;

import java.util.List;

/**
 * Downloaded-song access. getAll and songCountLive return LiveData. getAllSync, getAllSong and the
 * other reads return values directly.
 */
public interface DownloadSongDao {

    Long insertSong(SongModel songModel);

    void insertSongList(List<SongModel> songList);

    void delete(SongModel song);

    void delete(List<SongModel> songList);

    void deleteByIds(List<String> ids);

    List<SongModel> getSongsForIds(List<String> ids);

    LiveData<List<SongModel>> getAll();

    List<SongModel> getAllSync();

    SongModel getSong(String songId);

    List<SongModel> getAllSong();

    Long songCount();

    LiveData<Integer> songCountLive();

    void deleteWithSongId(String songId);

    String getPath(String path);

    void updatePath(String id, String path);
}
