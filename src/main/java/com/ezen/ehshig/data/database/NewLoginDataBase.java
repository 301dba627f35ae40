/*
 * Room database in new_user_login.db with ConfigModel rows reached through getConfigDao. A single
 * lazily built instance is shared by all callers and tied to the application context, so no
 * activity is retained.
 */
package com.ezen.ehshig.data.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ezen.ehshig.model.ConfigModel;

/**
 * The signed-in user's row. Many callers read it on the main thread. Schema version 1, no migrations.
 */
@Database(entities = {ConfigModel.class}, version = 1, exportSchema = false)
public abstract class NewLoginDataBase extends RoomDatabase {

    public abstract ConfigDao getConfigDao();

    private static volatile NewLoginDataBase INSTANCE;

    private static final Object sLock = new Object();

    public static NewLoginDataBase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (sLock) {
                if (INSTANCE == null) {
                    // allowMainThreadQueries is what lets those main-thread reads run without Room
                    // throwing.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                    NewLoginDataBase.class, "new_user_login.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
