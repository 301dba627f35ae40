/*
 * Declares the queries for the play_nums table: insert a model, read every row, and set num on all
 * rows.
 */
package com.ezen.ehshig.data.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ezen.ehshig.model.song.PlayNumModel;

import java.util.List;

@Dao
public interface PlayNumDao {

    @Insert
    long insert(PlayNumModel model);

    @Query("SELECT * FROM play_nums")
    List<PlayNumModel> getAll();

    @Query("UPDATE play_nums SET num=:num")
    int update(int num);
}
