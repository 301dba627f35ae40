/*
 * Room database at version 1, stored in cachedb.db, that holds both the AlbumModel and
 * AlbumSongCacheModel tables but exposes only the song-cache DAO. getInstance takes sLock on every
 * call, so the non-volatile INSTANCE field is only read and written under that lock, and the
 * database is built just once on first use.
 */
package com.ezen.ehshig.data.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ezen.ehshig.model.album.AlbumModel;
import com.ezen.ehshig.model.album.AlbumSongCacheModel;

@Database(entities = {AlbumModel.class, AlbumSongCacheModel.class}, version = 1, exportSchema = false)
public abstract class CacheDatabase extends RoomDatabase {
    public abstract CacheAlbumSongDao getSongDao();


    private static CacheDatabase INSTANCE;
    private static final Object sLock = new Object();

    public static CacheDatabase getInstance(Context context) {
        synchronized (sLock) {
            if (INSTANCE == null) {
                // The application context keeps the shared database from holding on to a
                // short-lived caller.
                INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                CacheDatabase.class, "cachedb.db")
                        .build();
            }
            return INSTANCE;
        }
    }
}
