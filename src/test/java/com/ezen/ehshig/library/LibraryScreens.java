package com.ezen.ehshig.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.AlbumResumeActivity;
import com.ezen.ehshig.activity.SingerResumeActivity;
import com.ezen.ehshig.adapter.HomeRectangleImageAdapter;
import com.ezen.ehshig.adapter.HomeTopImageViewAdapter;
import com.ezen.ehshig.adapter.NetSingerAdapter;
import com.ezen.ehshig.model.singer.NetSingerModel;
import com.ezen.ehshig.viewmodel.CollectionViewModel;
import com.ezen.ehshig.viewmodel.SingerResumeViewModel;
import com.ezen.ehshig.data.database.NewListingDatabase;
import com.ezen.ehshig.data.database.NewLoginDataBase;
import com.ezen.ehshig.service.PlayService;
import org.robolectric.android.controller.ServiceController;
import com.ezen.ehshig.model.album.AlbumModel;
import com.ezen.ehshig.model.song.SongClickModel;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.start.StartDriver;
import com.ezen.ehshig.view.singerpage.SongColumnView;
import com.ezen.ehshig.view.singerpage.SongStripAdapter;
import com.ezen.ehshig.viewmodel.AlbumResumeViewModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import net.studymongolian.mongollibrary.MongolTextView;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import backend.Backend;

/** Drives the library screens the way the user reaches them: home page, Mine page, song menus. */
abstract class LibraryScreens {
    static Backend backend;
    StartDriver driver;
    String[] user; // id, token of the signed-in user

    @BeforeClass public static void startBackend() { backend = Backend.start().pointAppHere(); }

    @AfterClass public static void stopBackend() { backend.stop(); }

    /** Signs out (after the app's background work that rewrites the user's row). */
    @After public void signOut() {
        if (driver != null) {
            driver.settle(500);
        }
        NewLoginDataBase.getInstance(RuntimeEnvironment.getApplication()).getConfigDao().delete();
    }

    /** The main screen once the home page shows the server's sections (signed in as the app stores it). */
    FragmentActivity home(boolean signedIn) throws Exception {
        NewLoginDataBase.getInstance(RuntimeEnvironment.getApplication()).getConfigDao().delete();
        if (signedIn) {
            user = StartDriver.keepSession(backend, "Tester");
        }
        driver = StartDriver.afterConsent();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(driver.settleUntil(15000, () -> list(homeView(main), HomeRectangleImageAdapter.class) != null));
        return main;
    }

    static View homeView(FragmentActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("0");
        return f == null ? null : f.getView();
    }

    /** Taps the first item of the home section shown by that adapter (the home page reloads on resume). */
    void tapHome(FragmentActivity main, Class<?> adapter) {
        tapHome(main, adapter, 1);
    }

    /** Taps the row at that adapter position of the home section shown by that adapter. */
    void tapHome(FragmentActivity main, Class<?> adapter, int position) {
        assertTrue(driver.settleUntil(10000, () -> {
            RecyclerView list = list(homeView(main), adapter);
            list.scrollToPosition(position);
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
            if (row == null || list.hasPendingAdapterUpdates()) {
                return false;
            }
            row.itemView.performClick();
            return true;
        }));
    }

    /** A control of the Mine page, once it shows with room for a finger (48dp each way) on screen, swiped to if need be. */
    View roomy(View mine, int id) {
        View control = mine.findViewById(id);
        assertTrue(control.getResources().getResourceEntryName(id) + " shows with room", driver.settleUntil(10000, () -> {
            control.requestRectangleOnScreen(new android.graphics.Rect(0, 0, control.getWidth(), control.getHeight()));
            return StartDriver.fingerSized(control);
        }));
        return control;
    }

    /** Taps the song strip's row at that position and runs the player service the app asks Android to start. */
    ServiceController<PlayService> play(RecyclerView strip, int position) {
        assertTrue(driver.settleUntil(5000, () -> strip.findViewHolderForAdapterPosition(position) != null));
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        List<Intent> started = new ArrayList<>(); // every start the app asked for, up to the one with the list to play
        assertTrue(driver.settleUntil(10000, () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) started.add(i);
            return started.stream().anyMatch(i -> i.hasExtra("list"));
        }));
        ServiceController<PlayService> service = Robolectric.buildService(PlayService.class).create();
        for (int n = 0; n < started.size(); n++) service.get().onStartCommand(started.get(n), 0, n + 1);
        return service;
    }

    /** Stops the player and clears the listening history it kept (the database outlives the test). */
    static void stopPlaying(ServiceController<PlayService> service) throws InterruptedException {
        service.destroy();
        Thread clear = new Thread(() -> NewListingDatabase.getInstance(RuntimeEnvironment.getApplication()).listingSongDao().delete());
        clear.start();
        clear.join();
    }

    Intent next() {
        assertTrue(driver.settleUntil(10000, () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    <T extends Activity> T follow(Class<T> expected) {
        Intent next = next();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    List<String> songsOf(Activity album) {
        AlbumResumeViewModel vm = new ViewModelProvider((FragmentActivity) album).get(AlbumResumeViewModel.class);
        assertTrue("album loads: " + backend.requests(), driver.settleUntil(15000, () -> vm.getLiveDataMerger().getValue() != null));
        return ids(vm.getLiveDataMerger().getValue());
    }

    Activity albumPage;

    /** Opens the first home album (albumPage) and adds its song at that index to the liked songs from the song's menu. */
    String likeFromHomeAlbum(FragmentActivity main, int index) {
        String song = songMenuOnHomeAlbum(main, index, 3); // add to album
        pick(dialogList(R.id.add_album_list_view), a -> "1".equals(((AlbumModel) a).getType())); // liked songs
        return song;
    }

    /** Opens the first home album (albumPage) and picks the entry with that id in the menu of its song at that index; the song's id. */
    String songMenuOnHomeAlbum(FragmentActivity main, int index, int entry) {
        tapHome(main, HomeRectangleImageAdapter.class);
        Activity album = albumPage = follow(AlbumResumeActivity.class);
        String song = songsOf(album).get(index);
        RecyclerView strip = list(album.getWindow().getDecorView(), SongStripAdapter.class);
        assertTrue(driver.settleUntil(5000, () -> strip.findViewHolderForAdapterPosition(index) != null));
        ((SongColumnView) strip.findViewHolderForAdapterPosition(index).itemView).getMoreButton().performClick();
        pick(dialogList(R.id.music_click_list_view), m -> ((SongClickModel) m).getId() == entry);
        return song;
    }

    /** Puts the first home album's first song in a new own album named on the app's keys ("sar", space); the album's name. */
    String newAlbumFromHomeAlbum(FragmentActivity main) throws Exception {
        songMenuOnHomeAlbum(main, 0, 3); // add to album
        pick(dialogList(R.id.add_album_list_view), a -> "1".equals(((AlbumModel) a).getId())); // the chooser's new album
        Intent toKeys = next();
        Activity kb = Robolectric.buildActivity(Class.forName(toKeys.getComponent().getClassName()).asSubclass(Activity.class), toKeys).setup().get();
        ViewGroup keys = kb.findViewById(R.id.mongol_keyboard_ime_container);
        for (String key : new String[] {"\u1830", "\u1820", "\u1837", "\u2423"}) {
            driver.settle(300);
            StartDriver.touch(StartDriver.keyOn(keys, key));
        }
        driver.settle(300);
        String name = ((net.studymongolian.mongollibrary.MongolEditText) kb.findViewById(R.id.mongol_keyboard_txt)).getText().toString().trim();
        StartDriver.touch(kb.findViewById(R.id.text_keyboard_submit)); // ✓
        assertTrue("✓ takes the name", driver.settleUntil(3000, kb::isFinishing));
        shadowOf(albumPage).receiveResult(toKeys, shadowOf(kb).getResultCode(), shadowOf(kb).getResultIntent());
        assertTrue("the album is made", driver.settleUntil(10000, () -> backend.requests().stream().anyMatch(r -> r.contains("addAlbumAddSong"))));
        driver.settle(500);
        return name;
    }

    /** The image view on the page that shows that drawable (the album page's icon buttons). */
    View icon(Activity page, int drawable) {
        return find(page.getWindow().getDecorView(), v -> v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null
                && shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId() == drawable);
    }

    /** From the album page's select page: all its songs, added to the album the chooser's row matches. */
    void addFromSelectPage(Activity album, Predicate<Object> into) {
        icon(album, R.drawable.album_song_select).performClick();
        Activity select = follow(com.ezen.ehshig.activity.MoreSelectAlbumActivity.class);
        RecyclerView rows = select.findViewById(R.id.edit_song_listview);
        assertTrue(driver.settleUntil(10000, () -> rows.getAdapter().getItemCount() > 0));
        select.findViewById(R.id.edit_song_all_btn).performClick();
        select.findViewById(R.id.edit_song_favorites_btn).performClick();
        pick(dialogList(R.id.add_album_list_view), into);
        select.finish();
    }

    /**
     * On an album page after a song played: the mini player within the 60dp under the songs, its controls finger-sized;
     * a finger on the 2nd and 3rd songs' more opens their menu; a finger on one of them (not the playing one) plays it.
     */
    void songsUnderTheMiniPlayer(Activity page, ServiceController<PlayService> service, String screen) throws Exception {
        List<String> songs = songsOf(page);
        View bar = page.findViewById(R.id.play_view);
        assertTrue("the mini player shows", driver.settleUntil(10000, bar::isShown));
        driver.settle(300);
        StartDriver.savePng(page, png(screen));
        float dp = page.getResources().getDisplayMetrics().density;
        assertTrue(screen + ": the mini player fits in 60dp: " + bar.getHeight() / dp, bar.getHeight() <= 60 * dp);
        assertEquals(List.of(), StartDriver.unreachable(bar));
        RecyclerView strip = list(page.getWindow().getDecorView(), SongStripAdapter.class);
        for (int at = 1; at <= 2; at++) {
            int n = at;
            assertTrue(driver.settleUntil(5000, () -> strip.findViewHolderForAdapterPosition(n) != null));
            StartDriver.touch(((SongColumnView) strip.findViewHolderForAdapterPosition(at).itemView).getMoreButton());
            assertTrue(screen + ": song " + at + "'s menu", driver.settleUntil(5000, () -> StartDriver.showingDialog() != null
                    && StartDriver.showingDialog().findViewById(R.id.music_click_list_view) != null));
            StartDriver.showingDialog().dismiss();
            driver.settle(300);
        }
        int at = songs.get(1).equals(com.ezen.ehshig.livedata.play.PlayingContextLiveData.INSTANCE.getPlayingSongId()) ? 2 : 1;
        StartDriver.touch(strip.findViewHolderForAdapterPosition(at).itemView);
        List<Intent> started = new ArrayList<>();
        assertTrue(screen + ": a finger on a song plays it", driver.settleUntil(10000, () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) started.add(i);
            return started.stream().anyMatch(i -> i.hasExtra("list"));
        }));
        for (Intent i : started) service.get().onStartCommand(i, 0, 1);
        assertTrue(driver.settleUntil(10000, () -> songs.get(at).equals(com.ezen.ehshig.livedata.play.PlayingContextLiveData.INSTANCE.getPlayingSongId())));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // a screen the player opened: the user goes back
        }
    }

    /** The list of the dialog on top, once it has rows. */
    RecyclerView dialogList(int id) {
        assertTrue(driver.settleUntil(10000, () -> StartDriver.showingDialog() != null
                && StartDriver.showingDialog().findViewById(id) != null
                && ((RecyclerView) StartDriver.showingDialog().findViewById(id)).getAdapter().getItemCount() > 0));
        return StartDriver.showingDialog().findViewById(id);
    }

    /** Taps the first row matching the condition, as the row's click reports it. */
    void pick(RecyclerView list, Predicate<Object> row) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(driver.settleUntil(10000, () -> adapter.getData().stream().anyMatch(row)));
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (row.test(adapter.getData().get(i))) {
                adapter.getOnItemChildClickListener().onItemChildClick(adapter, list, i);
                driver.settle(500);
                return;
            }
        }
    }

    static RecyclerView list(View root, Class<?> adapter) {
        return (RecyclerView) find(root, v -> v instanceof RecyclerView && adapter.isInstance(((RecyclerView) v).getAdapter()));
    }

    static View find(View v, Predicate<View> test) {
        if (v == null || test.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** From the backend's seed: the "take" values of the "table" rows whose "key" is value. */
    static List<String> seed(String table, String key, String value, String take) throws Exception {
        List<String> out = new ArrayList<>();
        try (InputStreamReader r = new InputStreamReader(
                new java.io.FileInputStream("stubs/backend/backend/seed.json"), StandardCharsets.UTF_8)) {
            for (JsonElement e : JsonParser.parseReader(r).getAsJsonObject().getAsJsonArray(table)) {
                if (value.equals(e.getAsJsonObject().get(key).getAsString())) {
                    JsonElement t = e.getAsJsonObject().get(take);
                    for (JsonElement x : t.isJsonArray() ? t.getAsJsonArray() : List.of(t)) {
                        out.add(x.getAsString());
                    }
                }
            }
        }
        return out;
    }

    static List<String> ids(List<?> songs) {
        List<String> out = new ArrayList<>();
        for (Object s : songs) {
            out.add(((SongModel) s).getId());
        }
        return out;
    }

    Activity singerPage;

    /** Opens the first home singer and taps its follow button, confirming; returns its id (the page: singerPage). */
    String followFirstHomeSinger(FragmentActivity main) {
        tapHome(main, HomeTopImageViewAdapter.class);
        Activity page = singerPage = follow(SingerResumeActivity.class);
        SingerResumeViewModel vm = new ViewModelProvider((FragmentActivity) page).get(SingerResumeViewModel.class);
        assertTrue(driver.settleUntil(10000, () -> vm.getSingerModel().getValue() != null));
        page.findViewById(R.id.follow_button).performClick();
        StartDriver.showingDialog().findViewById(R.id.dialog_layout_yes).performClick();
        assertTrue("the page shows it followed", driver.settleUntil(10000, () -> page.findViewById(R.id.follow_button).isSelected()));
        return vm.getSingerModel().getValue().getId();
    }

    /**
     * The label as its window draws it (native graphics): its text colour shows on an opaque panel, the commonest
     * colour of its area, at least 3:1 apart in contrast.
     */
    static void assertReadable(String what, MongolTextView label) {
        View root = label.getRootView();
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        int[] at = new int[2];
        label.getLocationInWindow(at);
        Map<Integer, Integer> seen = new TreeMap<>();
        for (int x = Math.max(0, at[0]); x < Math.min(shot.getWidth(), at[0] + label.getWidth()); x++) {
            for (int y = Math.max(0, at[1]); y < Math.min(shot.getHeight(), at[1] + label.getHeight()); y++) {
                seen.merge(shot.getPixel(x, y), 1, Integer::sum);
            }
        }
        int text = label.getTextColor();
        int panel = Collections.max(seen.entrySet(), Map.Entry.comparingByValue()).getKey();
        double contrast = (Math.max(Color.luminance(text), Color.luminance(panel)) + 0.05)
                / (Math.min(Color.luminance(text), Color.luminance(panel)) + 0.05);
        assertTrue(what + " is drawn in its colour", seen.containsKey(text));
        assertTrue(what + String.format(" reads on its panel (#%08X on #%08X)", text, panel), Color.alpha(panel) == 255 && contrast >= 3);
    }

    /** Where a screen's PNG goes, named by the screen and its width. */
    static java.io.File png(String screen) {
        return new java.io.File("target/png/" + screen + "-"
                + RuntimeEnvironment.getApplication().getResources().getConfiguration().screenWidthDp + ".png");
    }

    List<String> collectedSingers(Activity collection) {
        assertTrue(driver.settleUntil(5000, () -> list(collection.getWindow().getDecorView(), NetSingerAdapter.class) != null));
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list(collection.getWindow().getDecorView(), NetSingerAdapter.class).getAdapter();
        CollectionViewModel vm = new ViewModelProvider((FragmentActivity) collection).get(CollectionViewModel.class);
        assertTrue(driver.settleUntil(10000, () -> vm.getCollectList().getValue() != null));
        driver.settle(200);
        return rows.getData().stream().map(s -> ((NetSingerModel) s).getId()).collect(java.util.stream.Collectors.toList());
    }
}
