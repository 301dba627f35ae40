/*
 * Tests the grant rule for paid songs against a Backend started once for the class. In the first
 * test a user without membership taps Download and declines the refusal prompt. The test then
 * checks that no grant request, queued status or stored row exists. In the second test the
 * service's start request is held back while the membership ends, then delivered, leaving a failed
 * status. The test follows that status into the downloading list and from its row to VipActivity
 * with the song id.
 */
package com.ezen.ehshig.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.DownloadingActivity;
import com.ezen.ehshig.activity.VipActivity;
import com.ezen.ehshig.dialog.RxDialogSure;
import com.ezen.ehshig.model.song.SongClickModel;
import com.ezen.ehshig.start.StartDriver;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import backend.Backend;

/** Paid songs download only with a grant: refused when planned, and when the grant is gone at fetch time. */
@RunWith(RobolectricTestRunner.class)
public class DownloadRuleTest {
    private static Backend backend;
    private DownloadDriver d;

    @BeforeClass public static void startBackend() { backend = Backend.start().pointAppHere(); }

    @AfterClass public static void stopBackend() { backend.stop(); }

    @After public void endService() { if (d != null) d.finish(); }

    @Test
    public void aPaidSongWithoutAGrantIsNotDownloaded() {
        d = new DownloadDriver(backend);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        d.openMenuOf(main, "Long Road");
        // The menu entry with item id 1 is Download.
        d.row(ShadowDialog.getLatestDialog().findViewById(R.id.music_click_list_view), item -> ((SongClickModel) item).getId() == 1)
                .findViewById(R.id.song_click_item_bg).performClick();
        // the plan refuses it and says why; the user declines joining
        assertTrue(d.settleUntil(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSure && ShadowDialog.getLatestDialog().isShowing()));
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(StartDriver.texts(main).contains("Paid songs need membership to download."));
        refusal.findViewById(R.id.dialog_layout_no).performClick();
        // The condition is always false, so this runs the app for 2 s and gives any late grant
        // request time to be recorded.
        d.settleUntil(() -> false, 2000);
        assertFalse(backend.requests().contains("POST /vip/download/grant"));
        assertNull(DownloadStatusStore.statusOf(main, "m5")); // nothing queued
        assertNull(DownloadDriver.dao().getSong("m5"));
    }

    @Test
    public void aGrantGoneAtFetchTimeLeavesTheSongFailedAndLeadsToMembership() {
        d = new DownloadDriver(backend);
        // Membership runs for one day from now, in seconds since the epoch.
        backend.setMemberUntil(d.user, System.currentTimeMillis() / 1000 + 86400);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Start requests are held back, so the membership can end after Download is planned but
        // before the service fetches.
        d.deliver = false;
        d.tapDownloadInMenuOf(main, "City Lights");
        // The service's start request is queued but not delivered while deliver is false.
        assertTrue(d.settleUntil(() -> shadowOf(d.app).peekNextStartedService() != null));
        backend.setMemberUntil(d.user, 0); // the membership ends before the service fetches the file
        d.deliver = true;
        // The service still posts a grant request, and the status for m9 ends up failed.
        assertTrue(d.settleUntil(() -> backend.requests().contains("POST /vip/download/grant")
                && DownloadStatusStore.statusOf(main, "m9") != null && DownloadStatusStore.statusOf(main, "m9").isFailed()));
        assertNull(DownloadDriver.dao().getSong("m9"));

        Activity downloads = d.openDownloads(main, null);
        assertTrue(d.settleUntil(() -> downloads.findViewById(R.id.download_song_downloading).isShown()));
        downloads.findViewById(R.id.download_song_downloading).performClick();
        Activity downloading = d.follow(DownloadingActivity.class);
        RecyclerView list = downloading.findViewById(R.id.downloading_song_listview);
        assertTrue(d.settleUntil(() -> DownloadStatusStore.statusOf(main, "m9").isFailed()
                && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().contains(DownloadStatusStore.statusOf(main, "m9"))));
        // The count label on the downloads screen matches the number of rows in the downloading
        // list.
        assertEquals(String.valueOf(((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size()),
                ((com.ezen.ehshig.view.PageMor) downloads.findViewById(R.id.download_song_dongloading_txt)).getText().toString());
        d.row(list, s -> "m9".equals(((DownloadStatus) s).getSongId())).findViewById(R.id.downloading_item_bg).performClick();
        // Tapping the failed row opens VipActivity, which receives the song id as the songid
        // extra.
        assertEquals("m9", d.follow(VipActivity.class).getIntent().getStringExtra("songid"));
    }
}
