/*
 * Room database in calendar.db with one table of CalendarModel rows read through calendarDao.
 * getInstance builds a single instance on the first call, using the application context so that
 * holding it does not keep an activity alive.
 */
package com.ezen.ehshig.data.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ezen.ehshig.model.CalendarModel;

/**
 * Almanac days by date. The calendar widget reads it on the main thread. Schema version 1, no migrations.
 */
@Database(entities = {CalendarModel.class}, version = 1, exportSchema = false)
public abstract class CalendarDatabase extends RoomDatabase {

    public abstract CalendarDao calendarDao();

    private static volatile CalendarDatabase INSTANCE;

    private static final Object sLock = new Object();

    public static CalendarDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (sLock) {
                if (INSTANCE == null) {
                    // allowMainThreadQueries lets the widget's synchronous reads run on the UI
                    // thread without Room throwing.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                                    CalendarDatabase.class, "calendar.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
