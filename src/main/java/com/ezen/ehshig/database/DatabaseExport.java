package com.ezen.ehshig.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ezen.ehshig.keyboard.SQLdem;

/**
 * Helper for the exported keyboard word database: the same per-letter tables that SQLdem builds.
 */
public class DatabaseExport extends SQLiteOpenHelper {

	private static final int VERSION = 1;

	public DatabaseExport(Context context, String name) {
		super(context, name, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		SQLdem.createTables(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
