/*
 * Room database in location.db with LocationModel rows behind getLocationDao. getInstance returns
 * one shared instance built lazily with double-checked locking on sLock. Main-thread queries are
 * not enabled, so reads must run off the UI thread.
 */
package com.ezen.ehshig.data.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ezen.ehshig.model.LocationModel;

/**
 * The weather cities the user picked before. Schema version 1, no migrations.
 */
@Database(entities = {LocationModel.class}, version = 1, exportSchema = false)
public abstract class LocationDatabase extends RoomDatabase {

    public abstract LocationDao getLocationDao();

    // volatile makes the finished instance visible to threads that skip the lock.
    private static volatile LocationDatabase INSTANCE;

    private static final Object sLock = new Object();

    public static LocationDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (sLock) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                    LocationDatabase.class, "location.db")
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
