/*
 * Room database in new_listing_song.db holding SongDataModel rows, accessed through
 * listingSongDao. The singleton is built once per process from the application context.
 * Main-thread access is not enabled, so its queries run on background threads.
 */
package com.ezen.ehshig.data.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ezen.ehshig.model.song.SongDataModel;

/**
 * The listening history (song_data_list). Schema version 1, no migrations.
 */
@Database(entities = {SongDataModel.class}, version = 1, exportSchema = false)
public abstract class NewListingDatabase extends RoomDatabase {

    public abstract ListingSongDao listingSongDao();

    private static volatile NewListingDatabase INSTANCE;

    private static final Object sLock = new Object();

    // The first check avoids locking once the database is built; the second, under sLock, stops
    // two first callers from each building one.
    public static NewListingDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (sLock) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                    NewListingDatabase.class, "new_listing_song.db")
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
