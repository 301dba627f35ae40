/*
 * Writes a SQLite file in an older layout where DatabaseManager looks for it, then calls the
 * manager's read and write methods on it and checks what comes back. This runs the upgrade path
 * from versions 1 and 2 through the manager's public calls. oldFile has to run before each batch
 * of manager calls. Its second call deletes and rewrites the file, so the version 2 half works on
 * a new file and not on what the version 1 half left.
 */
package com.ezen.ehshig.database;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.ui.net.music.DownloadNetMusicData;
import com.ezen.ehshig.ui.net.music.NetMusicData;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The old song store (Database, version 3) opened through DatabaseManager over a file left by version 1 or 2:
 * rows are kept and the tables and columns added by the upgrade work.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyDatabaseUpgradeTest {
    /**
     * my_musics as versions 1 and 2 created it: seven columns and no big photo column. The
     * assertions expect rows from this table to read back an empty big photo.
     */
    private static final String MY_MUSICS_V1 = "create table my_musics(id varchar(20),name varchar(255),path varchar(100),"
            + "singer varchar(100),singer_id varchar(20),singer_photo varchar(40),is_favorite_music int)";
    private static final String SETUP = "create table setup(name varchar(40),lrc_size varchar(20),is_show_singerphoto varchar(20))";
    /**
     * download_music as version 2 had it, with eight columns and no big photo column. A version 1
     * file does not have this table at all.
     */
    private static final String DOWNLOAD_V2 = "create table download_music(id varchar(20),name varchar(255),path varchar(100),"
            + "singer varchar(100),singer_id varchar(20),singer_photo varchar(40),download_num varchar(40),downloading varchar(40))";

    private final Context app = RuntimeEnvironment.getApplication();
    private final DatabaseManager manager = DatabaseManager.getManager();

    /** A database file as an older app version left it, where DatabaseManager opens it. */
    private static void oldFile(int version, String... sql) {
        // The path has to be the one DatabaseManager opens. The old file is deleted first so that
        // no tables from an earlier call survive into the new layout.
        File file = new File(EhshigApp.SDPATH + "ehshig.db");
        file.getParentFile().mkdirs();
        file.delete();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        for (String s : sql) db.execSQL(s);
        // Stamps the file's user_version so that it reads as a file left by that older version
        // when the version 3 store opens it.
        db.setVersion(version);
        db.close();
    }

    /**
     * Builds a song with singer id s1 and the name "name " plus its id. Only the id, the url and
     * the big image differ between calls.
     */
    private static NetMusicData net(String id, String url, String bigImage) {
        return new NetMusicData(id, url, "s1", "singer", "name " + id, null, "photo", bigImage);
    }

    @Test
    public void versions1And2UpgradeKeepingRowsAndAddingImageColumnsAndDownloads() {
        // Version 1: no download_music, no big_img.
        oldFile(1, MY_MUSICS_V1, SETUP, "insert into setup values('a','2','1')",
                "insert into my_musics values('m1','old','/duu/old','singer','s1','photo',1)");
        NetMusicData kept = manager.getSongs(app).get(0);
        // "m1||1" is the id, an empty big photo and favorite flag 1. It shows that the old row
        // survived and that the added column reads empty for it.
        assertEquals("m1||1", kept.getId() + "|" + kept.getBigPhotos() + "|" + kept.getIsFavorite());
        assertEquals("2", manager.getLrcSize(app));
        // This insert needs the download_music table that the upgrade adds to a version 1 file.
        // The space in the url comes back as %20, so the stored url is encoded.
        manager.insertDownloadSong(app, net("d1", "http://host/a b.mp3", "big1"), 0);
        DownloadNetMusicData added = manager.getDownloadSongs(app).get(0);
        assertEquals("d1|http://host/a%20b.mp3|big1", added.getId() + "|" + added.getMusicUrl() + "|" + added.getBigPhotos());

        // Version 2: download_music without big_img.
        oldFile(2, MY_MUSICS_V1, SETUP, DOWNLOAD_V2, "insert into setup values('a','1','1')",
                "insert into my_musics values('m1','old','/duu/old','singer','s1','photo',0)",
                "insert into download_music values('d0','old','/p','singer','s1','photo','3',null)");
        DownloadNetMusicData old = manager.getDownloadSongs(app).get(0);
        // "d0|3|null" shows that the old row keeps download_num 3 and that the added big photo
        // column reads null for it.
        assertEquals("d0|3|null", old.getId() + "|" + old.getDownloadNum() + "|" + old.getBigPhotos());
        // Downloading the same song again replaces its row.
        manager.insertDownloadSong(app, net("d0", "http://host/d0.mp3", "big0"), 0);
        List<DownloadNetMusicData> downloads = manager.getDownloadSongs(app);
        // The count stays at 1 after inserting d0 again, and the big photo is now big0. The row
        // was replaced, not duplicated.
        assertEquals(1, downloads.size());
        assertEquals("big0", downloads.get(0).getBigPhotos());
        manager.insertSong(app, net("m2", "http://host/new.mp3", "big2"));
        List<NetMusicData> songs = manager.getSongs(app);
        // The expected string lists m2 with big2 before m1, whose big photo is empty. The newly
        // inserted song comes first in getSongs.
        assertEquals("m2|big2 m1|", songs.get(0).getId() + "|" + songs.get(0).getBigPhotos() + " "
                + songs.get(1).getId() + "|" + songs.get(1).getBigPhotos());
    }
}
