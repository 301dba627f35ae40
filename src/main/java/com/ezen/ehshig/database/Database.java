/*
 * Opens the app's music database as an SQLiteOpenHelper at schema version 3. The database holds a
 * my_musics library table, a one-row setup table and a download_music table.
 */
package com.ezen.ehshig.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Database extends SQLiteOpenHelper {

	private static final int VERSION = 3;

	public Database(Context context, String name, SQLiteDatabase.CursorFactory factory,int version) {
		super(context, name, factory, version);
	}

	public Database(Context context, String name) {
		this(context, name, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table my_musics(id varchar(20),name varchar(255),path varchar(100),singer varchar(100),singer_id varchar(20)," +
				"singer_photo varchar(40),is_favorite_music int,big_img varchar(40))");
		db.execSQL("create table setup(name varchar(40),lrc_size varchar(20),is_show_singerphoto varchar(20))");
		// Seeds the single setup row, named a, which the settings update methods select with
		// name=?.
		db.execSQL("insert into setup values(?,?,?)", new String[] { "a", "1", "1" });
		db.execSQL("create table download_music(id varchar(20),name varchar(255),path varchar(100),singer varchar(100),singer_id varchar(20)," +
				"singer_photo varchar(40),download_num varchar(40),downloading varchar(40),big_img varchar(40))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Version 1 had no download_music table, so it is created here without big_img and gets
		// that column from the ALTER below.
		if (oldVersion == 1) {
			db.execSQL("create table download_music(id varchar(20),name varchar(255),path varchar(100),singer varchar(100),singer_id varchar(20),singer_photo varchar(40),download_num varchar(40),downloading varchar(40))");
		}
		// These ALTERs run for every old version and assume big_img is not yet present, which
		// holds for versions 1 and 2.
		String upgradeQuery = "ALTER TABLE my_musics ADD COLUMN big_img varchar(40)";
		db.execSQL(upgradeQuery);
		
		String upgradeQuery2 = "ALTER TABLE download_music ADD COLUMN big_img varchar(40)";
		db.execSQL(upgradeQuery2);

	}

}
