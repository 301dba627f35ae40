/*
 * Lazily builds one shared ListingSongDataBase, guarded by sLock so concurrent first calls cannot
 * build two instances. Callers reach song storage through listingSongDao().
 */
package com.ezen.ehshig.data.database;

import android.content.Context;
import android.os.Environment;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.io.File;

public abstract class ListingSongDataBase extends RoomDatabase {
    private static final Object sLock = new Object();
    private static ListingSongDataBase INSTANCE;

    public abstract ListingSongDao listingSongDao();

    public static ListingSongDataBase getInstance(Context context) {
        synchronized (sLock) {
            if (INSTANCE == null) {
                // The file is placed in an ehshig folder on external storage as an absolute path,
                // so Room opens it there, not in app-private storage. The application context
                // avoids keeping an Activity alive.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separator + "ehshig" + File.separator;
                INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                        ListingSongDataBase.class, path + "listing_song.db")
                        .build();
            }
            return INSTANCE;
        }
    }
}
