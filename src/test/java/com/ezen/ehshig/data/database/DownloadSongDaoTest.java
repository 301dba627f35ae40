/*
 * Exercises the download DAO on the test thread, watching songCountLive and getAll through
 * LiveWatch. Three inserts must appear newest first, both in the observed list and in the counts.
 * The test then checks path updates and lookups by song id, and the three ways a row leaves: by a
 * list of ids, by the re-read row, and by song id. Each removal is confirmed through the observed
 * list or count.
 */
package com.ezen.ehshig.data.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ezen.ehshig.model.song.SongModel;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The downloaded-songs library: what a finished download adds, what the screens list and count, and the deletes. */
@RunWith(RobolectricTestRunner.class)
public class DownloadSongDaoTest {

    /**
     * The display name is derived from the id, so each song row differs only by id and path.
     */
    private static SongModel song(String id, String path) {
        SongModel s = new SongModel();
        s.setId(id);
        s.setName("name " + id);
        s.setPath(path);
        return s;
    }

    /**
     * Projects songs to their ids so list order can be compared with a plain Arrays.asList.
     */
    private static List<String> ids(List<SongModel> songs) {
        return songs.stream().map(SongModel::getId).collect(Collectors.toList());
    }

    @Test
    public void libraryListsNewestFirstAndDeletesBySongIdOrRow() {
        DownloadDatabase db = DownloadDatabase.getInstance(RuntimeEnvironment.getApplication());
        db.clearAllTables();
        DownloadSongDao dao = db.downloadSongDao();
        // Observers are attached before any insert so later emissions are caught; waiting for 0
        // confirms the clear took effect.
        LiveWatch<Integer> count = LiveWatch.of(dao.songCountLive());
        LiveWatch<List<SongModel>> list = LiveWatch.of(dao.getAll());
        count.await(n -> n == 0);

        // DownloadUtil treats a row id > 0 as stored.
        assertTrue(dao.insertSong(song("a", "/a.mp3")) > 0);
        dao.insertSong(song("b", "/b.mp3"));
        dao.insertSong(song("c", "/c.mp3"));
        count.await(n -> n == 3);
        // Inserted a, b, c, listed c, b, a: the last insert comes first.
        assertEquals(Arrays.asList("c", "b", "a"), ids(list.await(l -> l.size() == 3)));
        // songCount returns a Long, so the expected value is boxed as Long; an int literal would
        // box to Integer and not be equal.
        assertEquals(Long.valueOf(3), dao.songCount());
        // An unknown id yields null rather than an exception.
        assertNull(dao.getSong("missing"));

        // The new path must be visible through both getPath and the full row from getSong.
        dao.updatePath("c", "/moved/c.mp3");
        assertEquals("/moved/c.mp3", dao.getPath("c"));
        assertEquals("/moved/c.mp3", dao.getSong("c").getPath());

        // Edit screen: selected ids, unknown ones ignored.
        assertEquals(Arrays.asList("a"), ids(dao.getSongsForIds(Arrays.asList("a", "missing"))));
        // The unknown id in the list is passed along without failing the delete; only "a" exists
        // to be removed.
        dao.deleteByIds(Arrays.asList("a", "missing"));
        // Download screen deletes the re-read row; MediaDownloads deletes by song id.
        dao.delete(dao.getSong("b"));
        // After a goes by id and b goes as a row, only c is left.
        assertEquals(Arrays.asList("c"), ids(list.await(l -> l.size() == 1)));
        dao.deleteWithSongId("c");
        // Deleting by song id removes the last row, so the count returns to 0.
        count.await(n -> n == 0);
    }
}
