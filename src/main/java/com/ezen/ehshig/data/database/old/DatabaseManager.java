/*
 * Reads songs from the my_musics table of ehshig.db under EhshigApp.SDPATH through the Database
 * helper and maps each row into a SongModel. getManager returns the shared instance.
 * getDownloadSongs opens, reads and closes the database on every call, so nothing stays open
 * between calls.
 */
package com.ezen.ehshig.data.database.old;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ezen.ehshig.data.net.api.EhshigApp;
import com.ezen.ehshig.model.song.SongModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DatabaseManager {

    public static final String dbPath = EhshigApp.SDPATH + "ehshig.db";

    private static final DatabaseManager databaseManager = new DatabaseManager();

    private DatabaseManager() {

    }

    public static String changeDownloadNum = "changeDownloadNum";

    public static DatabaseManager getManager() {
        if (databaseManager == null) {
            return new DatabaseManager();
        } else {
            return databaseManager;
        }
    }

    /**
     * 获取已下载到本地的歌曲
     */
    public List<SongModel> getDownloadSongs(Context context) {
        SQLiteDatabase db = new Database(context, dbPath).getReadableDatabase();
        // Only id, name, path and singer are read. The singer column is stored in the model's sn
        // field, and the other SongModel fields are left unset.
        Cursor cursor = db.query("my_musics", new String[]{
                "id", "name", "path", "singer"
        }, null, null, null, null, null);
        List<SongModel> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            SongModel songModel = new SongModel();
            String songid = cursor.getString(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            String path = cursor.getString(cursor.getColumnIndex("path"));
            String singer = cursor.getString(cursor.getColumnIndex("singer"));

            songModel.setId(songid);
            songModel.setName(name);
            songModel.setPath(path);
            songModel.setSn(singer);
            list.add(songModel);
        }
        cursor.close();
        db.close();
        // No ORDER BY is given, so the list follows the cursor's order, reversed: rows returned as
        // A, B, C come out as C, B, A. An empty table gives an empty list.
        Collections.reverse(list);
        return list;
    }


}
