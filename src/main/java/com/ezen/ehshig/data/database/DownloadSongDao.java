/*
 * Declares Room operations on the song_list table for SongModel rows: inserting, deleting by
 * entity or id, reading rows sorted by `ids` descending as a list or as LiveData, counting rows,
 * and reading or changing a row's path.
 */
package com.ezen.ehshig.data.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ezen.ehshig.model.song.SongModel;

import java.util.List;

@Dao
public interface DownloadSongDao {

    /**
     * REPLACE swaps out any row with a conflicting key and returns the new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insertSong(SongModel songModel);

    /**
     * Uses Room's default ABORT strategy, so a conflicting row makes the call fail.
     */
    @Insert
    void insertSongList(List<SongModel> songList);

    @Delete
    void delete(SongModel song);

    @Delete
    void delete(List<SongModel> songList);

    /**
     * An empty list deletes nothing.
     */
    @Query("DELETE FROM song_list WHERE id IN (:ids)")
    void deleteByIds(List<String> ids);

    @Query("SELECT * FROM song_list WHERE id IN (:ids)")
    List<SongModel> getSongsForIds(List<String> ids);

    @Query("SELECT * FROM song_list ORDER BY ids DESC")
    LiveData<List<SongModel>> getAll();

    @Query("SELECT * FROM song_list ORDER BY ids DESC")
    List<SongModel> getAllSync();

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM song_list WHERE id=:songId")
    SongModel getSong(String songId);

    @Query("SELECT * FROM song_list ORDER BY ids DESC")
    List<SongModel> getAllSong();

    @Query("SELECT COUNT(*) FROM song_list")
    Long songCount();

    /**
     * The LiveData reruns the count whenever song_list changes.
     */
    @Query("SELECT COUNT(*) FROM song_list")
    LiveData<Integer> songCountLive();

    @Query("DELETE FROM song_list WHERE id=:songId")
    void deleteWithSongId(String songId);

    /**
     * The argument is compared with `id`, and that row's `path` is returned, or null if no row
     * matches.
     */
    @Query("SELECT path FROM song_list WHERE id=:path")
    String getPath(String path);

    @Query("UPDATE song_list SET path = :path WHERE id = :id")
    void updatePath(String id, String path);
}
