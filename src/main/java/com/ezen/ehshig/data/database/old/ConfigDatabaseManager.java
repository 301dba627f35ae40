/*
 * Reads the stored id and uuid, kept in columns c and d, from configdb.db under EhshigApp.SDPATH.
 * getManager returns the shared instance. Each getUserData call opens the file through
 * ConfigDatabase, which creates and seeds the file if it is missing, then closes it before
 * returning.
 */
package com.ezen.ehshig.data.database.old;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ezen.ehshig.data.net.api.EhshigApp;

import java.util.HashMap;
import java.util.Map;

public class ConfigDatabaseManager {
    public static final String dbPath = EhshigApp.SDPATH + "configdb.db";

    private static final ConfigDatabaseManager databaseManager = new ConfigDatabaseManager();

    private ConfigDatabaseManager() {

    }

    public static ConfigDatabaseManager getManager() {
        if (databaseManager == null) {
            return new ConfigDatabaseManager();
        } else {
            return databaseManager;
        }
    }

    public Map<String, String> getUserData(Context context) {
        SQLiteDatabase db = new ConfigDatabase(context, dbPath).getReadableDatabase();
        Cursor cursor = db.query("config", new String[]{
                "c", "d"
        }, null, null, null, null, null);
        Map<String, String> map = new HashMap<String, String>();
        // Each row overwrites the same two keys, so with several rows the map keeps the last row's
        // values, and with no rows it stays empty. A freshly seeded file yields empty strings for
        // both keys.
        while (cursor.moveToNext()) {
            map.put("id", cursor.getString(cursor.getColumnIndex("c")));
            map.put("uuid", cursor.getString(cursor.getColumnIndex("d")));
        }
        cursor.close();
        db.close();
        return map;

    }

}
