/*
 * Holds one process-wide Room database built on first use, stored as a file named "userlogindb.db"
 * in an "ehshig" folder on external storage, and exposes its ConfigDao; main-thread queries are
 * allowed.
 */
package com.ezen.ehshig.data.database;

import android.content.Context;
import android.os.Environment;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.io.File;

public abstract class ConfigDatabase extends RoomDatabase {
    private static final Object sLock = new Object();
    private static ConfigDatabase INSTANCE;

    public static ConfigDatabase getInstance(Context context) {
        // The lock makes the null check and build run as one step, so concurrent first callers
        // share a single instance.
        synchronized (sLock) {
            if (INSTANCE == null) {
                String dbName = "userlogindb.db";
                String dbPath=Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator
                        + "ehshig" +File.separator;
                INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                        ConfigDatabase.class, dbPath +dbName).allowMainThreadQueries().build();
            }
            return INSTANCE;
        }
    }

    //所有的Dao对应的对象必须声明这里面
    public abstract ConfigDao getConfigDao();
}
