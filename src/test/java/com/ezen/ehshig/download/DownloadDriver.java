/*
 * Drives the app under Robolectric as a signed-in user. It builds activities and taps through
 * search, the song menu and the download screens. It also hands started-service intents to the
 * download and play services, because Robolectric only queues them. Every wait goes through
 * settleUntil, which wraps StartDriver's settle loop. The services map keeps one controller per
 * service class, so later start requests reach the same instance, and startId grows with each
 * delivery. finish must run after each test to remove downloads, stored rows, the sign-in config
 * and the services.
 */
package com.ezen.ehshig.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.DownloadSongActivity;
import com.ezen.ehshig.activity.SearchResultActivity;
import com.ezen.ehshig.activity.SearchSuggestionActivity;
import com.ezen.ehshig.adapter.EgshigSectionModel;
import com.ezen.ehshig.data.database.DownloadDatabase;
import com.ezen.ehshig.data.database.DownloadSongDao;
import com.ezen.ehshig.data.database.NewLoginDataBase;
import com.ezen.ehshig.dialog.AddAlbumDialig;
import com.ezen.ehshig.dialog.SongClickDialog;
import com.ezen.ehshig.model.SearchModel;
import com.ezen.ehshig.model.song.SongClickModel;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.service.PlayService;
import com.ezen.ehshig.start.StartDriver;
import com.ezen.ehshig.util.OnboardingPref;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import net.studymongolian.mongollibrary.MongolEditText;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import backend.Backend;

/** Drives the download jobs: a signed-in user, the song menu, the download and play services. */
final class DownloadDriver {
    final Application app = RuntimeEnvironment.getApplication();
    final StartDriver driver;
    final String user;
    final String token;
    /** While false, the download service's start requests wait (Android has not delivered them yet). */
    boolean deliver = true;
    /**
     * Keyed by service class name. A controller is created on that class's first start request and
     * reused afterwards, and finish destroys each one.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Incremented before each onStartCommand, so the ids run 1, 2, 3 and so on and never repeat
     * within one driver.
     */
    private int startId;
    private final Backend backend;

    DownloadDriver(Backend backend) {
        this.backend = backend;
        driver = StartDriver.afterConsent();
        // signed in as a new user, stored as the app's sign-in stores it
        String[] account = StartDriver.keepSession(backend, "Listener");
        // keepSession returns the user id and the token in that order. DownloadJobTest uses the
        // token to post a grant as another phone would.
        user = account[0];
        token = account[1];
        OnboardingPref.setDone(app, user); // the user has been through onboarding on this device
    }

    /** Signed out, downloads removed and services ended: none of it outlives the test in this JVM. */
    void finish() {
        // peek returns null when no download manager was created during the test. In that case the
        // wait below is satisfied at once.
        DownloadManager manager = EgshigDownloadManagerHolder.peek();
        if (manager != null) manager.removeAllDownloads();
        // Waits up to 5 s for the removals before deleting the rows. The result is ignored, so a
        // slow removal does not fail the teardown.
        settleUntil(() -> manager == null || manager.getCurrentDownloads().isEmpty(), 5000);
        dao().delete(dao().getAllSync());
        NewLoginDataBase.getInstance(app).getConfigDao().delete();
        for (ServiceController<? extends Service> service : services.values()) service.destroy();
    }

    /**
     * Looks the DAO up again on every call through the database singleton. It is static so that
     * tests can query stored songs without a driver.
     */
    static DownloadSongDao dao() {
        return DownloadDatabase.getInstance(RuntimeEnvironment.getApplication()).downloadSongDao();
    }

    /** Search for the song, open its menu (the "more" button of its row), tap Download, decline adding it to an album. */
    void tapDownloadInMenuOf(Activity main, String song) {
        openMenuOf(main, song);
        // Picks the menu row whose item id is 1, the Download entry, and taps its background view.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.music_click_list_view), item -> ((SongClickModel) item).getId() == 1)
                .findViewById(R.id.song_click_item_bg).performClick();
        // After Download the app offers to add the song to an album. Cancelling the dialog
        // declines that offer.
        assertTrue(settleUntil(() -> ShadowDialog.getLatestDialog() instanceof AddAlbumDialig));
        ShadowDialog.getLatestDialog().cancel();
    }

    void openMenuOf(Activity main, String song) {
        // Waits for the home page to inflate its search button before tapping it.
        assertTrue(settleUntil(() -> main.findViewById(R.id.search_btn) != null));
        main.findViewById(R.id.search_btn).performClick();
        Activity search = follow(SearchSuggestionActivity.class);
        ((MongolEditText) search.findViewById(R.id.mongol_keyboard_txt)).setText(song + "\n");
        Activity result = follow(SearchResultActivity.class);
        RecyclerView list = result.findViewById(R.id.search_result_list);
        assertTrue(settleUntil(() -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()));
        // Matches only section rows whose item is a SearchModel of type 1 with the exact title.
        // Header rows and other result types are skipped.
        row(list, r -> ((EgshigSectionModel<?, ?, ?>) r).getItem() instanceof SearchModel
                && ((SearchModel) ((EgshigSectionModel<?, ?, ?>) r).getItem()).getType() == 1 // a song
                && song.equals(((SearchModel) ((EgshigSectionModel<?, ?, ?>) r).getItem()).getTitle()))
                .findViewById(R.id.net_song_more).performClick();
        assertTrue(settleUntil(() -> ShadowDialog.getLatestDialog() instanceof SongClickDialog));
        // The condition is always false, so this just runs the app for 300 ms to let the dialog
        // finish showing.
        settleUntil(() -> false, 300);
    }

    /** From the home page: the song's menu, Download; returns the home page once the song is stored. */
    Activity downloadFromMenu(String name, String id) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tapDownloadInMenuOf(main, name);
        // The failure message carries the backend's request log. The song counts as stored once
        // the DAO returns its row.
        assertTrue("stored: " + backend.requests(), settleUntil(() -> dao().getSong(id) != null));
        return main;
    }

    /** Mine tab, then its Downloads entry; waits for the song (if named) to be listed. */
    Activity openDownloads(Activity main, String name) {
        main.findViewById(R.id.fourth_layout).performClick();
        assertTrue(settleUntil(() -> main.findViewById(R.id.download_option) != null));
        main.findViewById(R.id.download_option).performClick();
        Activity downloads = follow(DownloadSongActivity.class);
        // When name is null the check short-circuits and nothing is awaited.
        assertTrue(name == null || settleUntil(() -> DownloadJobTest.names(downloads).contains(name)));
        return downloads;
    }

    View downloadedRow(Activity downloads, String id) {
        return row(downloads.findViewById(R.id.download_song_listview), s -> id.equals(((SongModel) s).getId()))
                .findViewById(R.id.download_song_item_bg);
    }

    /** The shown row of the list whose item matches. */
    View row(RecyclerView list, Predicate<Object> match) {
        // Walks the adapter's data in order up to the first item that matches. The assertion fails
        // if nothing matches.
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        int index = 0;
        while (index < adapter.getData().size() && !match.test(adapter.getData().get(index))) index++;
        assertTrue("item in list", index < adapter.getData().size());
        // Header views shift adapter positions. For example, a match at data index 2 with one
        // header is at position 3.
        int position = index + adapter.getHeaderLayoutCount();
        list.scrollToPosition(position);
        View root = list.getRootView();
        // Scrolls to the position, then measures and lays out the window at up to 1080×1920 px.
        // This creates a view holder for that position, so findViewHolderForAdapterPosition can
        // return it.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    Activity follow(Class<? extends Activity> expected) {
        settleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Takes the started intent off the queue and checks that it targets the expected activity.
        // The activity is then built from that same intent so it sees its extras.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * Waits up to 20 s by default.
     */
    boolean settleUntil(BooleanSupplier condition) { return settleUntil(condition, 20000); }

    /** Runs the app, delivering the download service's start requests as Android would, until the condition holds. */
    boolean settleUntil(BooleanSupplier condition, long ms) {
        return driver.settleUntil(ms, () -> {
            Intent intent;
            // Drains queued start requests only while deliver is true. Otherwise they stay queued,
            // where a test can still see them with peekNextStartedService.
            while (deliver && (intent = shadowOf(app).peekNextStartedService()) != null) {
                shadowOf(app).getNextStartedService();
                String cls = intent.getComponent().getClassName();
                // Start requests for any other service are taken off the queue and dropped.
                if (!cls.equals(EgshigDownloadService.class.getName()) && !cls.equals(PlayService.class.getName())) continue;
                Intent first = intent;
                // The first intent for a class builds and creates that service. Each later intent
                // goes only to onStartCommand on the same instance, with flags 0 and the next
                // start id.
                ServiceController<? extends Service> service = services.computeIfAbsent(cls, c -> c.equals(PlayService.class.getName())
                        ? Robolectric.buildService(PlayService.class, first).create()
                        : Robolectric.buildService(EgshigDownloadService.class, first).create());
                service.get().onStartCommand(intent, 0, ++startId);
            }
            // The condition is checked once per pass, after the pending start requests have been
            // handled.
            return condition.getAsBoolean();
        });
    }
}
