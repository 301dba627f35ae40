/*
 * SQLite helper at version 3 that creates three tables when the file is first created: my_musics
 * for local songs, setup for display settings, and download_music for download records. onUpgrade
 * has an empty body, so a file created at an earlier version keeps its old tables when opened at
 * version 3.
 */
package com.ezen.ehshig.data.database.old;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {

    private static final int VERSION = 3;

    public Database(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public Database(Context context, String name) {
        this(context, name, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqliteDatabase) {
        // is_favorite_music is the only int column; every other column is varchar text, including
        // ids.
        sqliteDatabase.execSQL("create table my_musics" +
                "(" +
                "id varchar(20)," +
                "name varchar(255)," +
                "path varchar(100)," +
                "singer varchar(100)," +
                "singer_id varchar(20)," +
                "singer_photo varchar(40)," +
                "is_favorite_music int," +
                "big_img varchar(40)" +
                ")");
        sqliteDatabase.execSQL("create table setup" +//设置存储
                "(" +
                "name varchar(40)," +//名字
                "lrc_size varchar(20)," +//歌词大小
                "is_show_singerphoto varchar(20)" +//是否显示歌手图片
                ")");

        // Seeds the single settings row with name "a", lyric size "1" and singer-photo flag "1",
        // all stored as text.
        sqliteDatabase.execSQL("insert into setup values(?,?,?)", new String[]{"a", "1", "1"});

        // Same columns as my_musics, except that is_favorite_music is replaced by the text columns
        // download_num and downloading.
        sqliteDatabase.execSQL("create table download_music" +
                "(" +
                "id varchar(20)," +
                "name varchar(255)," +
                "path varchar(100)," +
                "singer varchar(100)," +
                "singer_id varchar(20)," +
                "singer_photo varchar(40)," +
                "download_num varchar(40)," +
                "downloading varchar(40)," +
                "big_img varchar(40)" +
                ")");


    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

}
