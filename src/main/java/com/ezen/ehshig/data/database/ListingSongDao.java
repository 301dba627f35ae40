/*
 * Room DAO over song_data_list, where ids orders the rows: getAll sorts by ids descending and
 * deleteMax trims from the low end. getAll and allCount are LiveData that Room refreshes after
 * writes to the table.
 */
package com.ezen.ehshig.data.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.ezen.ehshig.model.song.SongDataModel;

import java.util.List;

/**
 * The songs the user listened to, newest first. deleteMax keeps the newest 500.
 */
@Dao
public interface ListingSongDao {

    @Insert
    Long insertSong(SongDataModel songModels);

    @Insert
    void insertSong(List<SongDataModel> songModels);

    @Delete
    void delete(SongDataModel songModel);

    /**
     * Keeps the 500 rows with the highest ids. With 503 rows, the subquery skips 500 and deletes
     * the remaining 3; with 500 or fewer, nothing is removed.
     */
    @Query("DELETE from song_data_list where (select count(ids) from song_data_list )> 500 and ids in (select ids from song_data_list order by ids desc limit (select count(ids) from song_data_list) offset 500 )")
    void deleteMax();

    @Query("DELETE  FROM song_data_list")
    void delete();

    @Query("DELETE FROM song_data_list WHERE id=:ids")
    void deleteSong(String ids);

    @Query("SELECT * FROM song_data_list ORDER BY ids DESC")
    LiveData<List<SongDataModel>> getAll();

    @Query("SELECT * FROM song_data_list")
    List<SongDataModel> getList();

    @Query("SELECT COUNT(*) FROM song_data_list")
    LiveData<Integer> allCount();
}
