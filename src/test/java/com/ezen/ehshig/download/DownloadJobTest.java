/*
 * Runs end-to-end download tests against a local Backend that is started once for the class and
 * that the app points at. Each test builds a DownloadDriver, and the @After hook clears what it
 * left. The tests download songs through the song menu, then check the stored row and local copy
 * and the downloaded list. They also play a song from that list without fetching it again, delete
 * a song, download again from the history, and set a trimmed ringtone. The static helpers read app
 * state for the assertions, and DownloadDriver also uses names.
 */
package com.ezen.ehshig.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.graphics.PixelFormat;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.ezen.ehshig.dialog.SeekMusicSheet;
import com.ezen.ehshig.dialog.SongClickDialog;
import com.ezen.ehshig.model.song.SongClickModel;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import android.media.MediaDataSource;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.dialog.RxDialogSure;
import com.ezen.ehshig.livedata.play.PlayStateLiveData;
import com.ezen.ehshig.livedata.play.PlayingContextLiveData;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.activity.DownloadHistoryActivity;
import com.ezen.ehshig.start.StartDriver;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import backend.Backend;

/** The user downloads a song from its menu, finds it among the downloaded songs, plays it from there and deletes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts are measured as drawn
public class DownloadJobTest {
    private static Backend backend;

    @BeforeClass public static void startBackend() { backend = Backend.start().pointAppHere(); }

    @AfterClass public static void stopBackend() { backend.stop(); }

    private DownloadDriver d;

    /**
     * d stays null if the driver failed to build, so there is nothing to finish.
     */
    @After public void endService() { if (d != null) d.finish(); }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aGrantedSongIsFetchedAndListedAsDownloaded() {
        d = new DownloadDriver(backend);
        // The grant has to exist before the download is tapped for this song to be fetched.
        backend.grantDownload(d.user, "m3");
        Activity main = d.downloadFromMenu("Horse Song", "m3");
        assertTrue(backend.requests().contains("GET /media/song/m3.wav"));
        // the whole file is kept for offline play
        assertNotNull(DownloadLocator.downloadedUri(main, "m3", DownloadDriver.dao().getSong("m3").getKbps()));
        Activity downloads = d.openDownloads(main, "Horse Song");
        List<String> stored = new ArrayList<>();
        for (SongModel song : DownloadDriver.dao().getAllSync()) stored.add(song.getName());
        // The downloaded list shows the same names as the DAO, in the same order.
        assertEquals(stored, names(downloads));
        // the row's singer and song read apart; its more is finger-sized
        assertTrue(d.settleUntil(() -> downloads.findViewById(R.id.download_song_item_more) != null));
        d.driver.settle(300);
        // runTogether returns the texts it finds overlapping in the decor view. An empty list
        // means the singer and the song do not run together.
        assertEquals(List.of(), StartDriver.runTogether(downloads.getWindow().getDecorView()));
        assertTrue(StartDriver.fingerSized(downloads.findViewById(R.id.download_song_item_more)));
    }

    @Test
    public void deletingADownloadedSongRemovesItsRowAndFile() {
        d = new DownloadDriver(backend);
        Activity main = d.downloadFromMenu("Gobi Night", "m10");
        // The kbps is read before deleting, because after deletion the row that holds it is gone
        // and the cache key "m10-" plus kbps needs it.
        String kbps = DownloadDriver.dao().getSong("m10").getKbps();
        assertNotNull(DownloadLocator.downloadedUri(main, "m10", kbps));
        Activity downloads = d.openDownloads(main, "Gobi Night");
        // A long click on a downloaded row asks for confirmation in an RxDialogSure.
        d.downloadedRow(downloads, "m10").performLongClick();
        assertTrue(d.settleUntil(() -> ShadowDialog.getLatestDialog() instanceof RxDialogSure));
        // the prompt's words sit on its own panel, each answer a finger-sized tap target
        Dialog prompt = ShadowDialog.getLatestDialog();
        StartDriver.layOut(prompt);
        assertEquals(PixelFormat.OPAQUE, ((ViewGroup) prompt.findViewById(android.R.id.content)).getChildAt(0).getBackground().getOpacity());
        float dp = main.getResources().getDisplayMetrics().density;
        // Each answer must be at least 48 dp in both directions. At density 2 that is 96 px.
        for (int answer : new int[]{R.id.dialog_layout_yes, R.id.dialog_layout_no}) {
            assertTrue(prompt.findViewById(answer).getWidth() >= 48 * dp && prompt.findViewById(answer).getHeight() >= 48 * dp);
        }
        prompt.findViewById(R.id.dialog_layout_yes).performClick();
        // the download manager removes the stored bytes on its own thread
        assertTrue(d.settleUntil(() -> DownloadDriver.dao().getSong("m10") == null
                && DownloadLocator.downloadedUri(main, "m10", kbps) == null
                && EgshigDownloadManagerHolder.INSTANCE.cache(main).getCachedBytes("m10-" + kbps, 0, -1) == 0));
        assertFalse(names(downloads).contains("Gobi Night"));
    }

    @Test
    public void aDownloadedSongPlaysFromItsLocalCopy() {
        d = new DownloadDriver(backend);
        Activity main = d.downloadFromMenu("Mountain Echo", "m7");
        // The fetch count before playing is the baseline, so fetches made earlier do not affect
        // the check.
        int fetches = Collections.frequency(backend.requests(), "GET /media/song/m7.wav");
        Activity downloads = d.openDownloads(main, "Mountain Echo");
        // Robolectric's MediaPlayer plays what it is told of: here only a source read through the app's own data source
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource((MediaDataSource) null), new ShadowMediaPlayer.MediaInfo(3000, 0));
        d.downloadedRow(downloads, "m7").performClick();
        // Waits until the player state is playing and the playing song id is m7.
        assertTrue(d.settleUntil(() -> PlayStateLiveData.get().getValue() == PlayStateLiveData.PlayerState.playerPlaying
                && "m7".equals(PlayingContextLiveData.INSTANCE.getPlayingSongId())));
        // The count is unchanged, so playback read the local copy and did not fetch the file
        // again.
        assertEquals(fetches, Collections.frequency(backend.requests(), "GET /media/song/m7.wav"));
    }

    @Test
    public void aSongFromTheDownloadHistoryIsDownloadedAgain() throws Exception {
        d = new DownloadDriver(backend);
        // the user downloaded First Snow before, on another phone
        HttpURLConnection other = (HttpURLConnection) new URL(backend.baseUrl() + "/vip/download/grant").openConnection();
        other.setDoOutput(true);
        other.getOutputStream().write(("userid=" + d.user + "&token=" + d.token + "&songid=m13").getBytes(StandardCharsets.UTF_8));
        assertEquals(200, other.getResponseCode());
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // null means no song is awaited, because this user has nothing downloaded on this phone
        // yet.
        d.openDownloads(main, null).findViewById(R.id.download_song_history_btn).performClick();
        Activity history = d.follow(DownloadHistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.edit_song_listview);
        assertTrue(d.settleUntil(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()));
        // Selects m13's row by tapping its background, then taps the screen's download button.
        d.row(list, s -> "m13".equals(((SongModel) s).getId())).findViewById(R.id.edit_download_item_bg).performClick();
        history.findViewById(R.id.edit_song_download_btn).performClick();
        assertTrue(d.settleUntil(() -> DownloadDriver.dao().getSong("m13") != null));
        // The stored name comes from the backend, since the test itself never supplies it.
        assertEquals("First Snow", DownloadDriver.dao().getSong("m13").getName());
    }

    @Test
    @Config(shadows = WavExtractor.class)
    public void eachDownloadedSongIsSetAsRingtoneFromThePointChosenOnTheTrimSheet() throws Exception {
        d = new DownloadDriver(backend);
        // the user has let the app change system settings
        shadowOf(d.app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OP_WRITE_SETTINGS,
                Process.myUid(), d.app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Activity main = d.downloadFromMenu("Mountain Echo", "m7");
        d.downloadFromMenu("Gobi Night", "m10");
        Activity downloads = d.openDownloads(main, "Gobi Night");
        for (String[] pick : new String[][]{{"m7", "0.3"}, {"m10", "0.7"}}) {
            byte[] wav = fetch(backend.baseUrl() + "/media/song/" + pick[0] + ".wav"); // seed: 44-byte header, 16 bytes a millisecond
            // Length in ms. For example, a file of 44 + 16×3000 bytes gives 3000.
            int length = (wav.length - 44) / 16;
            // Robolectric's MediaPlayer plays what it is told of: here only a source read through the app's own data source
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource((MediaDataSource) null), new ShadowMediaPlayer.MediaInfo(length, 0));
            d.row(downloads.findViewById(R.id.download_song_listview), s -> pick[0].equals(((SongModel) s).getId()))
                    .findViewById(R.id.download_song_item_more).performClick();
            assertTrue(d.settleUntil(() -> ShadowDialog.getLatestDialog() instanceof SongClickDialog));
            // The menu entry with id 12 opens the trim sheet that the next wait looks for.
            d.row(ShadowDialog.getLatestDialog().findViewById(R.id.music_click_list_view), item -> ((SongClickModel) item).getId() == 12)
                    .findViewById(R.id.song_click_item_bg).performClick();
            SeekMusicSheet[] sheet = new SeekMusicSheet[1];
            // The one-element array carries the sheet out of the lambda. The wait ends only when
            // the sheet's view exists and its seek bar is enabled.
            assertTrue(d.settleUntil(() -> (sheet[0] = trimSheet(downloads)) != null
                    && sheet[0].requireView().findViewById(R.id.aplayer_seek_bar).isEnabled()));
            // the user taps the bar at a point of the song, then Done: the ringtone runs from there to the end
            SeekBar bar = sheet[0].requireView().findViewById(R.id.aplayer_seek_bar);
            View root = bar.getRootView();
            // An EXACTLY width gives the bar a full-screen width, so tapping at a fraction of it
            // lands inside the song.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // Touches down and up at 0.3 or 0.7 of the bar's width, halfway up its height.
                bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, bar.getWidth() * Float.parseFloat(pick[1]), bar.getHeight() / 2f, 0));
            }
            // The secondary progress holds the cut point in ms. It must fall strictly inside the
            // song.
            int cut = bar.getSecondaryProgress();
            assertTrue(cut > 0 && cut < length);
            // The ringtone before Done is kept, so the wait can tell that a new one was set.
            Uri before = RingtoneManager.getActualDefaultRingtoneUri(d.app, RingtoneManager.TYPE_RINGTONE);
            sheet[0].requireView().findViewById(R.id.apalyer_done_btn).performClick();
            Uri[] ringtone = new Uri[1];
            // the sheet closes once the ringtone is set, and with it the preview that loops from the cut
            assertTrue(d.settleUntil(() -> (ringtone[0] = RingtoneManager.getActualDefaultRingtoneUri(d.app, RingtoneManager.TYPE_RINGTONE)) != null
                    && !ringtone[0].equals(before) && trimSheet(downloads) == null));
            try (InputStream in = d.app.getContentResolver().openInputStream(ringtone[0])) {
                // The ringtone holds the data from the cut to the end. For example, a cut at 900
                // ms starts at byte 44 + 900×16 = 14444.
                assertArrayEquals(Arrays.copyOfRange(wav, 44 + cut * 16, wav.length), in.readAllBytes());
            }
        }
    }

    /**
     * Returns the first SeekMusicSheet that still has a view, or null once it has closed or if
     * there is none.
     */
    static SeekMusicSheet trimSheet(Activity activity) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof SeekMusicSheet && f.getView() != null) return (SeekMusicSheet) f;
        }
        return null;
    }

    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) { return in.readAllBytes(); }
    }

    /**
     * Reads the names in the adapter's data order. DownloadDriver uses it too, to wait for a song
     * to be listed.
     */
    static List<String> names(Activity downloads) {
        List<String> out = new ArrayList<>();
        RecyclerView list = downloads.findViewById(R.id.download_song_listview);
        for (Object song : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) out.add(((SongModel) song).getName());
        return out;
    }
}
