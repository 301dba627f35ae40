/*
 * Opens an SQLite file with one config table of six varchar(40) columns. When the file is first
 * created, it is seeded with a single row of empty strings, so a new file holds exactly one row.
 * The default version is 1, and onUpgrade does nothing, so a higher version leaves schema and data
 * as they are.
 */
package com.ezen.ehshig.data.database.old;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ConfigDatabase extends SQLiteOpenHelper {
    private static final int VERSION = 1;

    public ConfigDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public ConfigDatabase(Context context, String name) {
        this(context, name, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqliteDatabase) {
        sqliteDatabase.execSQL("create table config" +
                "(" +
                "a varchar(40)," +
                "b varchar(40)," +
                "c varchar(40)," +//id
                "d varchar(40)," +//uuid
                "e varchar(40)," +
                "f varchar(40)" +
                ")");

        // The seed row lets readers such as getUserData find a row immediately; each column starts
        // as an empty string rather than null.
        sqliteDatabase.execSQL("insert into config values(?,?,?,?,?,?)", new String[]{"", "", "", "", "", ""});

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

}
