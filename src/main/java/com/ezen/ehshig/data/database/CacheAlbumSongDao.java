/*
 * Room access to album_song_cache rows keyed by murl: an insert that aborts instead of replacing,
 * a blocking list lookup by murl, and a delete by murl.
 */
package com.ezen.ehshig.data.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ezen.ehshig.model.album.AlbumSongCacheModel;

import java.util.List;

@Dao
public interface CacheAlbumSongDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insert(AlbumSongCacheModel albumSongCacheModel);

    @Query("SELECT * FROM album_song_cache WHERE murl=:murl")
    List<AlbumSongCacheModel> getList(String murl);

    @Query("DELETE  FROM album_song_cache WHERE murl=:murl")
    void deleteCache(String murl);
}
