/*
 * Provides one shared GuidePostDatabase per process. It is built on the first request from the
 * application context and is allowed to run queries on the main thread.
 */
package com.ezen.ehshig.data.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ezen.ehshig.data.net.api.EhshigApp;

public abstract class GuidePostDatabase extends RoomDatabase {

    /**
     * Created at most once; read and written only inside the sLock block below.
     */
    private static GuidePostDatabase INSTANCE;
    public static final String dbPath = EhshigApp.SDPATH + "guide_post.db";
    public abstract GuidePostDao guidePostDao();

    private static final Object sLock = new Object();

    public static GuidePostDatabase getInstance(Context context) {
        // The lock stops two threads that call at the same moment from each building a database.
        synchronized (sLock) {
            if (INSTANCE == null) {
                INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                GuidePostDatabase.class, "guide_post.db")
                        .allowMainThreadQueries()
                        .build();
            }
            return INSTANCE;
        }
    }
}
