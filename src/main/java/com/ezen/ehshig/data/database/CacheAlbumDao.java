/*
 * Declares access to cache_album: insert replaces rows whose key already exists, deleteCache
 * empties the table, and getList returns the rows whose isf equals the argument.
 */
package com.ezen.ehshig.data.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ezen.ehshig.model.album.AlbumModel;

import java.util.List;

@Dao
public interface CacheAlbumDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(final List<AlbumModel> modelList);

    @Query("DELETE FROM cache_album")
    void deleteCache();

    @Query("SELECT * FROM cache_album WHERE isf=:isf")
    List<AlbumModel> getList(final String isf);
}
