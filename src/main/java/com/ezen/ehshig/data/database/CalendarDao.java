/*
 * Room access to the CalendarModel table: findDate returns the row whose me column equals name, or
 * null if there is none, and insertAll writes any number of rows, replacing those that share a
 * primary key.
 */
package com.ezen.ehshig.data.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ezen.ehshig.model.CalendarModel;

@Dao
public interface CalendarDao {

    @Query("SELECT * FROM CalendarModel WHERE me=:name ")
    CalendarModel findDate(String name);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(CalendarModel... days);

}
