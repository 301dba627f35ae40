/*
 * Room database in app.db holding the PlayingSongModel, ListingSongGroupModel and PlayNumModel
 * tables, each reached through its own DAO. getInstance builds it once per process with
 * double-checked locking. Main-thread queries are not enabled, so callers must run these DAOs off
 * the UI thread.
 */
package com.ezen.ehshig.data.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ezen.ehshig.model.song.ListingSongGroupModel;
import com.ezen.ehshig.model.song.PlayNumModel;
import com.ezen.ehshig.model.song.PlayingSongModel;

/**
 * The saved play list: its groups, their songs and the playing index. Schema version 1, no migrations.
 */
@Database(entities = {PlayingSongModel.class, ListingSongGroupModel.class, PlayNumModel.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract PlayListDao getPlayListDao();

    public abstract ListingGroupDao getListingGroupDao();

    public abstract PlayNumDao getPlayNumDao();

    // volatile, so a thread that sees it non-null also sees the fully built database.
    private static volatile AppDatabase INSTANCE;

    private static final Object sLock = new Object();

    public static AppDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (sLock) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                    AppDatabase.class, "app.db")
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
