/*
 * SQLite helper that creates one table, my_musics, holding song metadata such as id, name, path,
 * singer and a favourite flag. The upgrade hook is empty, so raising the version leaves the
 * existing table as it is.
 */
package com.ezen.ehshig.keyboard;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class ImeDatabase extends SQLiteOpenHelper {
	//数据库版本
	private static final int VERSION = 1;

	public ImeDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}
	public ImeDatabase(Context context, String name) {
		// Opens the named database at VERSION with the default cursor factory.
		this(context, name, null, VERSION);
	}
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; every column is text except
        // is_favorite_music.
        db.execSQL("create table my_musics(id varchar(20),name varchar(255),path varchar(100),singer varchar(100),singer_id varchar(20),singer_photo varchar(40),is_favorite_music int,big_img varchar(40))");  
    }
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}




}
