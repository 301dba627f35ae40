/*
 * Room DAO over the PlayingSongModel table song_data_list, where groupid ties each row to a
 * listing group.
 */
package com.ezen.ehshig.data.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ezen.ehshig.model.song.PlayingSongModel;

import java.util.List;

/**
 * The songs of each saved play list group, kept in insertion order.
 */
@Dao
public interface PlayListDao {

    @Insert
    void insertSongs(List<PlayingSongModel> models);

    /**
     * An unknown groupID yields an empty list.
     */
    @Query("SELECT * FROM song_data_list WHERE groupid = :groupID ORDER BY ids ASC")
    List<PlayingSongModel> getAll(int groupID);

    @Query("DELETE FROM song_data_list WHERE groupid =:groupID")
    void deleteSongs(int groupID);

    /**
     * Removes that song only from the given group; rows with the same id in other groups stay.
     */
    @Query("DELETE FROM song_data_list WHERE groupid =:groupID AND id =:id")
    void deleteSong(int groupID, String id);
}
