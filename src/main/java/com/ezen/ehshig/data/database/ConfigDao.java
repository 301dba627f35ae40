package com.ezen.ehshig.data.database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ezen.ehshig.model.ConfigModel;

import java.util.List;

/**
 * The signed-in user's config row. getAll is observed; the other reads block the caller.
 */
@Dao
public interface ConfigDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(ConfigModel configModel);

    /**
     * Returns the number of rows changed, 0 when no row has the model's c.
     */
    @Update
    int update(ConfigModel configModel);

    @Query("SELECT * FROM config")
    LiveData<List<ConfigModel>> getAll();

    @Query("SELECT * FROM config")
    List<ConfigModel> getAllData();

    /**
     * The first row, or null on an empty table.
     */
    @Query("SELECT * FROM config")
    ConfigModel get();

    @Query("UPDATE config SET e=:icon")
    int updateIcon(String icon);

    @Query("UPDATE config SET h=:bg")
    int updateBg(String bg);

    @Query("UPDATE config SET b=:name")
    int updateName(String name);

    @Query("UPDATE config SET g=:homedown")
    int updateHomedown(String homedown);

    @Query("UPDATE config SET i=:pn")
    int updatePn(String pn);

    @Query("DELETE from config")
    int delete();
}
