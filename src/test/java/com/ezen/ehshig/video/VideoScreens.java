/*
 * Helpers for Robolectric tests of the video screens. They search view trees, lay out
 * RecyclerViews so rows exist, and read BaseQuickAdapter data. They also turn the shadow
 * application's activity-start intents into running activities, drive a song download through
 * search, song menu and dialog, and compute from the backend's seed catalogue the order of
 * short-video ids a test should expect. Each wait is a StartDriver.settleUntil call whose result
 * is asserted true. next and download take intents off the shadow application's started-activity
 * and started-service queues, so a later call never sees an intent an earlier one consumed.
 */
package com.ezen.ehshig.video;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.SearchResultActivity;
import com.ezen.ehshig.activity.SearchSuggestionActivity;
import com.ezen.ehshig.adapter.EgshigSectionModel;
import com.ezen.ehshig.data.database.DownloadDatabase;
import com.ezen.ehshig.dialog.AddAlbumDialig;
import com.ezen.ehshig.dialog.SongClickDialog;
import com.ezen.ehshig.download.EgshigDownloadService;
import com.ezen.ehshig.model.SearchModel;
import com.ezen.ehshig.model.ShortVideoModel;
import com.ezen.ehshig.model.song.SongClickModel;
import com.ezen.ehshig.start.StartDriver;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.studymongolian.mongollibrary.MongolEditText;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import backend.Backend;

/** Steps the video tests share: a signed-in user, finding views, following the screens the app starts. */
final class VideoScreens {
    private VideoScreens() {
    }

    /**
     * Depth-first, pre-order search: the root itself is tested first, then each child subtree in
     * index order, and the first match wins; returns null when nothing matches, and a root that is
     * not a ViewGroup is tested alone.
     */
    static <T extends View> T find(View root, Class<T> cls, Predicate<T> test) {
        if (cls.isInstance(root) && test.test(cls.cast(root))) {
            return cls.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), cls, test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The row showing the adapter's item at position, the list laid out at the given size. */
    static View row(RecyclerView list, int position, int width, int height) {
        // Measuring with EXACTLY specs and then laying out makes the RecyclerView create and bind
        // rows; without layout findViewHolderForAdapterPosition finds no holder. A position whose
        // row falls outside the given area still gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, width, height);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    static List<?> data(View list) {
        // Throws ClassCastException unless the view is a RecyclerView backed by a
        // BaseQuickAdapter. The data list has no header entries, so callers add
        // getHeaderLayoutCount to turn a data index into an adapter position.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData();
    }

    /** The ids of the short videos a list shows. */
    static List<String> ids(View list) {
        List<String> ids = new ArrayList<>();
        for (Object v : data(list)) {
            // Every item must be a ShortVideoModel, or the cast throws.
            ids.add(((ShortVideoModel) v).getVideoId());
        }
        return ids;
    }

    /** The next screen of that class the app asks for; others started on the way (onboarding) are passed over. */
    static Intent next(StartDriver d, Class<? extends Activity> expected) {
        // One-element array because the lambda can only capture an effectively final local.
        Intent[] found = new Intent[1];
        assertTrue("starts " + expected.getSimpleName(), d.settleUntil(15000, () -> {
            // Drains queued start intents until one matches: a non-matching intent resets found[0]
            // to null and the loop takes the next one. With [onboarding, expected] queued, the
            // first pass leaves null and the second stores the match; intents after the match stay
            // queued.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                found[0] = expected.getName().equals(i.getComponent().getClassName()) ? i : null;
            }
            return found[0] != null;
        }));
        return found[0];
    }

    static <A extends Activity> A follow(StartDriver d, Class<A> expected) {
        // setup() runs the activity through create, start and resume so its views exist.
        return Robolectric.buildActivity(expected, next(d, expected)).setup().get();
    }

    /**
     * From the home page the user searches the song, taps Download in its menu and declines adding it to an
     * album; the download service runs the requests as Android would deliver them, until the song is stored.
     */
    static void download(StartDriver d, Activity main, String name, String id) {
        main.findViewById(R.id.search_btn).performClick();
        ((MongolEditText) follow(d, SearchSuggestionActivity.class).findViewById(R.id.mongol_keyboard_txt)).setText(name + "\n");
        // The search text ends in a newline; the results screen must then be started, or follow
        // fails its assert.
        RecyclerView results = follow(d, SearchResultActivity.class).findViewById(R.id.search_result_list);
        assertTrue(d.settleUntil(10000, () -> !data(results).isEmpty()));
        int at = 0;
        // First section item that is a SearchModel titled name; if none exists the index runs past
        // the end and get throws.
        while (!(((EgshigSectionModel<?, ?, ?>) data(results).get(at)).getItem() instanceof SearchModel
                && name.equals(((SearchModel) ((EgshigSectionModel<?, ?, ?>) data(results).get(at)).getItem()).getTitle()))) {
            at++;
        }
        row(results, at + ((BaseQuickAdapter<?, ?>) results.getAdapter()).getHeaderLayoutCount(), 1080, 1920).findViewById(R.id.net_song_more).performClick();
        assertTrue(d.settleUntil(5000, () -> ShadowDialog.getLatestDialog() instanceof SongClickDialog));
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.music_click_list_view);
        int download = 0;
        // Scans for the menu entry whose id is 1.
        while (((SongClickModel) data(menu).get(download)).getId() != 1) {
            download++;
        }
        row(menu, download + ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getHeaderLayoutCount(), 1080, 1920).findViewById(R.id.song_click_item_bg).performClick();
        assertTrue(d.settleUntil(5000, () -> ShadowDialog.getLatestDialog() instanceof AddAlbumDialig));
        // Cancelling the album dialog declines adding the song to an album.
        ShadowDialog.getLatestDialog().cancel();
        // Holds at most one controller, so the service is created once and every later intent
        // reaches that same instance through onStartCommand with flags 0 and startId 1.
        List<ServiceController<? extends Service>> service = new ArrayList<>();
        assertTrue("downloaded", d.settleUntil(20000, () -> {
            // Started-service intents for other components are taken off the queue and ignored.
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if (i.getComponent().getClassName().equals(EgshigDownloadService.class.getName())) {
                    if (service.isEmpty()) {
                        service.add(Robolectric.buildService(EgshigDownloadService.class, i).create());
                    }
                    service.get(0).get().onStartCommand(i, 0, 1);
                }
            }
            // Finished once the download DAO returns a stored song for id.
            return DownloadDatabase.getInstance(RuntimeEnvironment.getApplication()).downloadSongDao().getSong(id) != null;
        }));
    }

    /** The catalogue the backend serves. */
    static JsonObject seed() throws Exception {
        // try-with-resources closes the stream; a missing resource gives a null stream and the
        // reader constructor throws.
        try (java.io.Reader r = new InputStreamReader(Backend.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    /** The backend's published short videos whose field (userid, songid; null: all) has the value, newest first. */
    static List<String> seedShortVideosNewestFirst(String field, String value) throws Exception {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray("shortVideos")) {
            JsonObject v = e.getAsJsonObject();
            // A video counts as published when statetext is absent or empty.
            boolean published = !v.has("statetext") || v.get("statetext").getAsString().isEmpty();
            // A null field keeps every published video; otherwise a video without that field is
            // dropped.
            if (published && (field == null || v.has(field) && value.equals(v.get(field).getAsString()))) {
                videos.add(v);
            }
        }
        // Descending string order on date, newest first only if dates sort as text, e.g.
        // "2021-03-01" after "2020-12-31"; the sort is stable, so equal dates keep seed order.
        videos.sort((a, b) -> b.get("date").getAsString().compareTo(a.get("date").getAsString()));
        List<String> ids = new ArrayList<>();
        videos.forEach(v -> ids.add(v.get("id").getAsString()));
        return ids;
    }
}
