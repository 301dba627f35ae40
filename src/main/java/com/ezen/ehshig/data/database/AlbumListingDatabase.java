/*
 * Room database for the AlbumListingModel table only, at schema version 1 and stored in
 * albumlisting.db, shared as a single lazily built instance. getInstance uses double-checked
 * locking on a volatile field: once the database exists, the first unsynchronised check skips the
 * lock, and the second check inside sLock stops two racing threads from both building it.
 */
package com.ezen.ehshig.data.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ezen.ehshig.model.album.AlbumListingModel;

@Database(entities = {AlbumListingModel.class}, version = 1, exportSchema = false)
public abstract class AlbumListingDatabase extends RoomDatabase {

    public abstract AlbumListingDao getAlbumListingDao();

    // volatile makes a fully built instance visible to threads that read the field without taking
    // sLock.
    private static volatile AlbumListingDatabase INSTANCE;

    private static final Object sLock = new Object();

    public static AlbumListingDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (sLock) {
                if (INSTANCE == null) {
                    // The application context is used so that the shared database never holds on
                    // to the Activity or Service that first asked for it.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                    AlbumListingDatabase.class, "albumlisting.db")
                            .build();
                }
                return INSTANCE;
            }
        }
        return INSTANCE;
    }

}
