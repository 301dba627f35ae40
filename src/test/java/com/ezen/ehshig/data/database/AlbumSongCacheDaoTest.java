/*
 * Checks that the album song-id cache holds at most one row per album url: a second insert for a
 * stored url fails with SQLiteConstraintException, while deleting first and then inserting
 * replaces the row and leaves other albums alone. Every DAO call runs through LiveWatch.io on a
 * worker thread, so a database failure reaches the test as an AssertionError whose cause is the
 * original exception.
 */
package com.ezen.ehshig.data.database;

import static com.ezen.ehshig.data.database.LiveWatch.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteConstraintException;

import com.ezen.ehshig.model.album.AlbumSongCacheModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The album page's cache of song ids, one row per album url (AlbumResumeViewModel deletes, then inserts). */
@RunWith(RobolectricTestRunner.class)
public class AlbumSongCacheDaoTest {

    /**
     * Builds one cache row: the album url plus its song ids as a single comma-separated string.
     */
    private static AlbumSongCacheModel cache(String murl, String ids) {
        AlbumSongCacheModel m = new AlbumSongCacheModel();
        m.setMurl(murl);
        m.setIds(ids);
        return m;
    }

    @Test
    public void secondInsertForAnAlbumAbortsUnlessTheOldRowIsDeleted() {
        CacheDatabase db = CacheDatabase.getInstance(RuntimeEnvironment.getApplication());
        CacheAlbumSongDao dao = db.getSongDao();
        io(() -> {
            // Clearing inside the same io call as the inserts means album/1 and album/2 are the
            // only rows before the duplicate insert is tried.
            db.clearAllTables();
            dao.insert(cache("album/1", "1,2"));
            dao.insert(cache("album/2", "3,4"));
            return null;
        });
        Throwable error = null;
        try {
            io(() -> { dao.insert(cache("album/1", "9,9")); return null; });
        } catch (AssertionError e) {
            // io rethrows the worker's exception wrapped in an AssertionError, so the cause is the
            // database exception itself.
            error = e.getCause();
        }
        // If the insert does not throw, error stays null, instanceof is false and the message
        // shows "null".
        assertTrue("second row for the same album: " + error, error instanceof SQLiteConstraintException);
        List<AlbumSongCacheModel> rows = io(() -> {
            dao.deleteCache("album/1");
            dao.insert(cache("album/1", "5,6"));
            return dao.getList("album/1");
        });
        assertEquals(1, rows.size());
        assertEquals("5,6", rows.get(0).getIds());
        // The delete and reinsert for album/1 must not touch album/2, which still holds "3,4".
        assertEquals("3,4", io(() -> dao.getList("album/2")).get(0).getIds());
    }
}
