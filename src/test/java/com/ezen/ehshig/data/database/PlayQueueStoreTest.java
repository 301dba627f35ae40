/*
 * Runs one scenario inside a single io call. It saves four queue groups of three songs each, then
 * removes the oldest group and its songs as SongListManager does. It checks that
 * listingGroupCompat restores the group with the latest listing time, together with its songs in
 * saved order, and that a single song can be dropped. Refreshing a group's time changes which
 * group is restored. Finally it checks that the play index follows update-else-insert and keeps
 * one row.
 */
package com.ezen.ehshig.data.database;

import static com.ezen.ehshig.data.database.LiveWatch.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ezen.ehshig.model.song.ListingSongGroupModel;
import com.ezen.ehshig.model.song.PlayNumModel;
import com.ezen.ehshig.model.song.PlayingSongModel;
import com.ezen.ehshig.model.song.SongModel;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved play queue (SongListManager writes it, InitViewModel restores it at start): groups, their songs, the index. */
@RunWith(RobolectricTestRunner.class)
public class PlayQueueStoreTest {

    /**
     * songToData turns the given ids into queue rows tagged with the group id, keeping the order
     * the ids are passed in.
     */
    private static List<PlayingSongModel> songs(int group, String... ids) {
        return PlayingSongModel.songToData(Arrays.stream(ids).map(id -> {
            SongModel s = new SongModel();
            s.setId(id);
            return s;
        }).collect(Collectors.toList()), group);
    }

    /**
     * Projects queue rows to ids for order comparisons.
     */
    private static List<String> ids(List<PlayingSongModel> songs) {
        return songs.stream().map(PlayingSongModel::getId).collect(Collectors.toList());
    }

    @Test
    public void queueRestoresInSavedOrderOldestGroupGoesAndOneIndexRowIsKept() {
        AppDatabase db = AppDatabase.getInstance(RuntimeEnvironment.getApplication());
        ListingGroupDao groups = db.getListingGroupDao();
        PlayListDao queue = db.getPlayListDao();
        io(() -> {
            db.clearAllTables();
            // Nothing saved yet: a new group without id or data.
            ListingSongGroupModel none = ListingGroupDao.listingGroupCompat();
            assertNull(none.getId());
            assertNull(none.getData());

            // Sized 5 so that group g's row id sits at id[g] for g = 1..4.
            int[] id = new int[5];
            for (int g = 1; g <= 4; g++) {
                ListingSongGroupModel group = new ListingSongGroupModel();
                group.setData("g" + g);
                // Listing time equals g, so group 1 is the oldest and group 4 the newest.
                group.setListingTime((long) g);
                id[g] = (int) groups.insertOne(group);
                // The ids go in as c, a, b rather than sorted, so the later checks prove saved
                // order rather than alphabetical order.
                queue.insertSongs(songs(id[g], g + "c", g + "a", g + "b"));
            }
            // SongListManager keeps three groups: the oldest goes, with its songs.
            assertEquals(4, groups.count());
            // Group 1 has the smallest listing time, 1, so it is the oldest.
            assertEquals(id[1], groups.oldestGroupID());
            // Its songs are removed by group id in a call of their own; the empty getAll below
            // confirms that none remain.
            queue.deleteSongs(id[1]);
            groups.delete(id[1]);
            assertEquals(3, groups.count());
            assertTrue(queue.getAll(id[1]).isEmpty());

            // Groups 2, 3 and 4 remain, and group 4 has the largest time, so it is the one
            // restored.
            ListingSongGroupModel last = ListingGroupDao.listingGroupCompat();
            assertEquals("g4", last.getData());
            // The songs come back as 4c, 4a, 4b, the order they were inserted.
            assertEquals(Arrays.asList("4c", "4a", "4b"), ids(queue.getAll(last.getId())));
            // deleteSong is keyed by group and song id, so only 4a leaves group 4.
            queue.deleteSong(last.getId(), "4a");
            assertEquals(Arrays.asList("4c", "4b"), ids(queue.getAll(last.getId())));
            // Saving a group again refreshes its time, so it becomes the one restored.
            ListingSongGroupModel second = groups.groups().get(2);
            // A time of 10 is above every other group's time (at most 4), so g2 becomes the
            // newest.
            second.setListingTime(10L);
            groups.update(second);
            assertEquals("g2", ListingGroupDao.listingGroupCompat().getData());

            // The playing index: update, else insert; one row.
            assertEquals(0, db.getPlayNumDao().update(5));
            PlayNumModel index = new PlayNumModel();
            index.setNum(5);
            db.getPlayNumDao().insert(index);
            // With the row present, update changes it in place (1 row) rather than adding another.
            assertEquals(1, db.getPlayNumDao().update(6));
            assertEquals(1, db.getPlayNumDao().getAll().size());
            assertEquals(6, db.getPlayNumDao().getAll().get(0).getNum());
            return null;
        });
    }
}
