/*
 * Room database in download_list.db storing SongModel rows behind downloadSongDao. One instance is
 * shared per process and created lazily under sLock. The second null check stops two racing first
 * callers from each building a database.
 */
package com.ezen.ehshig.data.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ezen.ehshig.model.song.SongModel;

/**
 * The downloaded songs (song_list). Some callers read it on the main thread. Schema version 1, no migrations.
 */
@Database(entities = {SongModel.class}, version = 1, exportSchema = false)
public abstract class DownloadDatabase extends RoomDatabase {

    public abstract DownloadSongDao downloadSongDao();

    private static volatile DownloadDatabase INSTANCE;

    private static final Object sLock = new Object();

    public static DownloadDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (sLock) {
                if (INSTANCE == null) {
                    // Main-thread queries are allowed here, unlike AppDatabase, so a slow query
                    // blocks the UI.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                    DownloadDatabase.class, "download_list.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
