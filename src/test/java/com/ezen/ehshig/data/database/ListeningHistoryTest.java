/*
 * Covers two histories. The song test stores 505 entries, replays s0 the way PlayCommand does, and
 * trims with deleteMax; it then checks that the newest 500 remain with s0 on top, and that single
 * and full deletes update the observed count. The album test inserts an id a second time with a
 * later time and checks that this replaces the first row and moves it to the top, and that
 * deleteAlbum removes it.
 */
package com.ezen.ehshig.data.database;

import static com.ezen.ehshig.data.database.LiveWatch.io;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.ezen.ehshig.model.album.AlbumListingModel;
import com.ezen.ehshig.model.song.SongDataModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the user listened to: the song history (PlayCommand writes it, the history screen reads it) and the album history. */
@RunWith(RobolectricTestRunner.class)
public class ListeningHistoryTest {
    /**
     * One application context shared by both tests to open their databases.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Every entry shares the same murl; only the id tells entries apart.
     */
    private static SongDataModel song(String id) {
        SongDataModel m = new SongDataModel();
        m.setId(id);
        m.setMurl("listing");
        return m;
    }

    @Test
    public void replayedSongMovesToTopAndHistoryKeepsTheNewest500() {
        NewListingDatabase db = NewListingDatabase.getInstance(app);
        ListingSongDao dao = db.listingSongDao();
        io(() -> {
            db.clearAllTables();
            List<SongDataModel> played = new ArrayList<>();
            // 505 entries, s0 through s504, five more than the 500 the trim keeps.
            for (int i = 0; i < 505; i++) played.add(song("s" + i));
            dao.insertSong(played);
            // PlayCommand.addListingSong: delete the song's old entry, insert it anew, trim.
            dao.deleteSong("s0");
            dao.insertSong(song("s0"));
            // Before the trim the rows are s1..s504 followed by the reinserted s0, 505 in all;
            // deleteMax drops the five oldest, s1..s5.
            dao.deleteMax();
            return null;
        });
        LiveWatch<Integer> count = LiveWatch.of(dao.allCount());
        // getAll lists newest first, so the await returns only once the trim has landed and 500
        // rows are left.
        List<SongDataModel> all = LiveWatch.of(dao.getAll()).await(l -> l.size() == 500);
        assertEquals("s0", all.get(0).getId());
        assertEquals("s504", all.get(1).getId());
        // Trace: index 0 is s0, then s504 down to s6 fills indexes 1..499 (504 − 6 + 1 = 499
        // entries).
        assertEquals("s6", all.get(499).getId());
        count.await(n -> n == 500);

        // History screen: delete one entry, then clear all.
        io(() -> { dao.delete(all.get(1)); return null; });
        // Removing s504, the row at index 1, leaves 499 entries.
        count.await(n -> n == 499);
        // The no-argument delete clears the whole history.
        io(() -> { dao.delete(); return null; });
        count.await(n -> n == 0);
    }

    @Test
    public void albumHistoryReopenedAlbumMovesToTopAndDeleteRemovesIt() {
        AlbumListingDatabase db = AlbumListingDatabase.getInstance(app);
        AlbumListingDao dao = db.getAlbumListingDao();
        // The observer is attached before the io block so the final list is caught whenever Room
        // emits it.
        LiveWatch<List<AlbumListingModel>> albums = LiveWatch.of(dao.findAlbums());
        io(() -> {
            db.clearAllTables();
            dao.insertAlbum(album("a1", 1));
            dao.insertAlbum(album("a2", 2));
            // a1 is stored again with time 3. The expected list has two rows, with a1 before a2
            // (time 2), so the second a1 replaced the first and now sorts on top.
            dao.insertAlbum(album("a1", 3));
            return null;
        });
        // The full condition is checked because earlier emissions can show partial states, such as
        // one row or a1 not yet first.
        albums.await(l -> l.size() == 2 && "a1".equals(l.get(0).getId()) && "a2".equals(l.get(1).getId()));
        io(() -> { dao.deleteAlbum("a1"); return null; });
        albums.await(l -> l.size() == 1 && "a2".equals(l.get(0).getId()));
    }

    /**
     * Builds a history entry from an album id and its listing time.
     */
    private static AlbumListingModel album(String id, long time) {
        AlbumListingModel a = new AlbumListingModel();
        a.setId(id);
        a.setTime(time);
        return a;
    }
}
