/*
 * Room access to the album_listing table: insertAlbum replaces any row with the same primary key,
 * findAlbums gives a LiveData list ordered newest time first, and deleteAlbum removes rows by id.
 */
package com.ezen.ehshig.data.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ezen.ehshig.model.album.AlbumListingModel;

import java.util.List;

@Dao
public interface AlbumListingDao {
    // 添加专辑
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAlbum(AlbumListingModel album);

    // 查询所有专辑
    @Query("SELECT * FROM album_listing ORDER BY `time` DESC")
    LiveData<List<AlbumListingModel>> findAlbums();

    // 删除对应id
    @Query("DELETE FROM album_listing WHERE id = :id")
    void deleteAlbum(String id);
}
