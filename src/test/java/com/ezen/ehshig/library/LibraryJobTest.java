/*
 * Drives the app's library screens as a user would, on a Robolectric device. Each test starts from
 * the main screen with home(...), taps through, and takes each newly started screen with
 * follow(...). It waits with driver.settleUntil for data to load, then compares what a list holds
 * with the seeded backend rows read by seed(table, keyColumn, key, column). Layout checks rely on
 * StartDriver helpers such as fingerSized, whole, unreachable and usable, and screens are saved as
 * PNGs. Tests that start PlayService stop it in a finally block, so the service is stopped even
 * when an assertion fails.
 */
package com.ezen.ehshig.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ezen.ehshig.start.StartDriver.whole;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.AlbumEditActivity;
import com.ezen.ehshig.activity.AlbumGroupActivity;
import com.ezen.ehshig.activity.AlbumResumeActivity;
import com.ezen.ehshig.activity.CollectionActivity;
import com.ezen.ehshig.activity.ListingActivity;
import com.ezen.ehshig.activity.AlbumSongOrderActivity;
import com.ezen.ehshig.activity.MoreSelectAlbumActivity;
import com.ezen.ehshig.activity.NetSingerListActivity;
import com.ezen.ehshig.activity.PlayPagerActivity;
import com.ezen.ehshig.activity.SingerResumeActivity;
import com.ezen.ehshig.adapter.AlbumGridAdapter;
import com.ezen.ehshig.adapter.HomeRectangleImageAdapter;
import com.ezen.ehshig.adapter.HomeTopImageViewAdapter;
import com.ezen.ehshig.adapter.MineAdapter;
import com.ezen.ehshig.livedata.play.PlayingContextLiveData;
import com.ezen.ehshig.model.album.AlbumModel;
import com.ezen.ehshig.model.singer.NetSingerModel;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongClickModel;
import com.ezen.ehshig.service.PlayService;
import com.ezen.ehshig.sheet.ShareSheet;
import com.ezen.ehshig.start.StartDriver;
import com.ezen.ehshig.view.singerpage.SongColumnView;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.singerpage.SongStripAdapter;
import com.ezen.ehshig.viewmodel.PlayingListViewModel;
import com.ezen.ehshig.viewmodel.SingerResumeViewModel;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import net.studymongolian.mongollibrary.MongolEditText;
import net.studymongolian.mongollibrary.MongolTextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The user's library: albums and singers opened from home, likes, own albums, history, followed singers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // names are read as drawn
public class LibraryJobTest extends LibraryScreens {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anAlbumOpenedFromHomeListsTheAlbumsSongs() throws Exception {
        FragmentActivity main = home(false);
        tapHome(main, HomeRectangleImageAdapter.class);
        Activity album = follow(AlbumResumeActivity.class);
        // The album page must list album a1's seeded songs in their seeded order, because
        // List.equals compares order.
        assertEquals(seed("albums", "id", "a1", "songs"), songsOf(album));
        StartDriver.savePng(album, png("album"));
        // Reflection reaches the private field. If it is renamed, getDeclaredField throws and the
        // test fails.
        Field title = AlbumResumeActivity.class.getDeclaredField("titleLabel"); // the vertical title at the hero's foot
        title.setAccessible(true);
        String shown = ((MongolTextView) title.get(album)).getText().toString();
        // Looks up album a1's singer id, then that singer's name, in the seed data.
        String singer = seed("singers", "id", seed("albums", "id", "a1", "singerid").get(0), "name").get(0);
        // "(?s)" lets the dot cross line breaks. The pattern fails the title if it holds a whole
        // word such as s1, the form the seeded singer ids take.
        assertTrue(shown + " names the singer, not an id", shown.contains(singer) && !shown.matches("(?s).*\\bs\\d+\\b.*"));
    }

    @Test
    public void theRankMenuShowsTheRankingGroupWithItsAlbums() throws Exception {
        FragmentActivity main = home(false);
        homeView(main).findViewById(R.id.menu_rank).performClick();
        Activity rank = follow(AlbumGroupActivity.class);
        // The intent's aurl ends in the group id: for an aurl ending "/groups/g2" the group is
        // "g2". Without a slash, lastIndexOf gives -1 and the whole string is used.
        String aurl = rank.getIntent().getStringExtra("aurl");
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list(rank.getWindow().getDecorView(), AlbumGridAdapter.class).getAdapter();
        // The grid fills after the screen opens, so the test waits up to ten seconds for data.
        assertTrue(driver.settleUntil(10000, () -> !rows.getData().isEmpty()));
        String group = aurl.substring(aurl.lastIndexOf('/') + 1);
        assertEquals(seed("albumGroups", "id", group, "albums"),
                rows.getData().stream().map(a -> ((AlbumModel) a).getId()).collect(java.util.stream.Collectors.toList()));
        assertEquals(seed("albumGroups", "id", group, "name"),
                List.of(((PageHudas) rank.findViewById(R.id.album_group_txt)).getText().toString()));
        // The group picture arrives later than the text, so the test waits until the ImageView
        // holds a drawable.
        assertTrue("the group's picture shows", driver.settleUntil(10000,
                () -> ((ImageView) rank.findViewById(R.id.album_group_img)).getDrawable() != null));
    }

    /** Where the view lies in its window. */
    private static Rect bounds(View v) {
        // getLocationInWindow fills the view's top-left as [x, y]. A view at (10, 20) sized 100x40
        // gives Rect(10, 20, 110, 60). Rects from different windows cannot be compared this way.
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSingerOpenedFromHomeListsTheSingersSongsAndPlaysThemAsItsQueue() throws Exception {
        FragmentActivity main = home(false);
        tapHome(main, HomeTopImageViewAdapter.class);
        FragmentActivity singer = follow(SingerResumeActivity.class);
        SingerResumeViewModel vm = new ViewModelProvider(singer).get(SingerResumeViewModel.class);
        // The merged live data is null until the singer's songs arrive, so the test waits for a
        // value.
        assertTrue(driver.settleUntil(15000, () -> vm.getLiveDataMerger().getValue() != null));
        List<String> songs = ids(vm.getLiveDataMerger().getValue());
        // Both sides are made into TreeSets, so order and duplicates are ignored and only the set
        // of s1's song ids must match.
        assertEquals(new TreeSet<>(seed("songs", "singerid", "s1", "id")), new TreeSet<>(songs));
        StartDriver.savePng(singer, png("singer"));
        assertReadable("the singer's name", (MongolTextView) ((ViewGroup) singer.findViewById(R.id.singer_float_layer)).getChildAt(0));

        RecyclerView strip = list(singer.getWindow().getDecorView(), SongStripAdapter.class);
        // findViewHolderForAdapterPosition stays null until the second row is bound and laid out.
        assertTrue(driver.settleUntil(5000, () -> strip.findViewHolderForAdapterPosition(1) != null));
        ((SongColumnView) strip.findViewHolderForAdapterPosition(1).itemView).getMoreButton().performClick();
        // The more button opens a dialog whose menu list must contain the entry with id 3.
        assertTrue("the song's menu", ((BaseQuickAdapter<?, ?>) dialogList(R.id.music_click_list_view).getAdapter()).getData()
                .stream().anyMatch(m -> ((SongClickModel) m).getId() == 3)); // add to album
        // The dialog is laid out by hand, so its views have sizes before the screenshot and the
        // bounds checks.
        StartDriver.layOut(StartDriver.showingDialog());
        StartDriver.savePng(singer, png("singer-song-menu"));
        Rect by = bounds(StartDriver.showingDialog().findViewById(R.id.song_click_header_singer));
        Rect name = bounds(StartDriver.showingDialog().findViewById(R.id.song_click_header_song));
        by.inset(-1, -1); // bounds that meet or overlap intersect once grown by a pixel
        // With the singer's bounds grown by one pixel, a singer right edge of 100 against a song
        // left edge of 100 intersects and fails. A left edge of 101 passes. The isEmpty checks
        // stop zero-sized views from passing trivially.
        assertTrue("a gap between the singer " + by + " and the song " + name, !by.isEmpty() && !name.isEmpty() && !Rect.intersects(by, name));
        StartDriver.showingDialog().dismiss();
        // Plays strip position 1. The returned controller is stopped in the finally block.
        ServiceController<PlayService> service = play(strip, 1);
        try {
            // Strip position 1 must play songs.get(1), the second song in the view model's list.
            assertTrue(driver.settleUntil(10000, () -> songs.get(1).equals(PlayingContextLiveData.INSTANCE.getPlayingSongId())));
            // Each call pops one recorded start intent. Draining them all means the next started
            // screen is the one opened by the tap below.
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // a screen the player opened: the user goes back to the main screen
            }
            // The main screen's tab_control opens the player.
            main.findViewById(R.id.tab_control).performClick();
            FragmentActivity player = follow(PlayPagerActivity.class);
            player.findViewById(R.id.title_more).performClick();
            // The sheet is shown through a fragment tagged playingListSheet. The test waits for
            // the fragment, its dialog and that dialog's rv_song list.
            assertTrue(driver.settleUntil(10000, () -> player.getSupportFragmentManager().findFragmentByTag("playingListSheet") != null
                    && StartDriver.showingDialog() != null && StartDriver.showingDialog().findViewById(R.id.rv_song) != null));
            BaseQuickAdapter<?, ?> queue = (BaseQuickAdapter<?, ?>) ((RecyclerView) StartDriver.showingDialog().findViewById(R.id.rv_song)).getAdapter();
            // The queue's ids must equal the singer's songs in the same order, so the whole singer
            // list became the queue.
            assertTrue("the playing list shows the singer's songs", driver.settleUntil(10000, () -> ids(queue.getData()).equals(songs)));
            RecyclerView.ViewHolder other = ((RecyclerView) StartDriver.showingDialog().findViewById(R.id.rv_song))
                    .findViewHolderForAdapterPosition(queue.getHeaderLayoutCount()); // the first song; the second plays
            StartDriver.savePng(player, png("playing-list"));
            assertReadable("another song's title", other.itemView.findViewById(R.id.playing_list_item_txt));
            // Reads the first item of the first group in the playing list and converts it to
            // PlaySongData.
            PlaySongData now = PlaySongData.fromGroupData(new ViewModelProvider(player.getSupportFragmentManager().findFragmentByTag("playingListSheet"))
                    .get(PlayingListViewModel.class).getGroupSongs().getValue().get(0).getFirst().getData());
            // List.of rejects nulls, so a null type or singer id fails here with a
            // NullPointerException.
            assertEquals("filed under the singer", List.of(PlaySongData.PlayForm.SINGER, "s1"), List.of(now.getType(), now.getSingerId()));
        } finally {
            stopPlaying(service);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSongLikedFromAnAlbumIsInTheLikedSongs() throws Exception {
        FragmentActivity main = home(true);
        // Likes a song from the first home album and returns its id.
        String liked = likeFromHomeAlbum(main, 1);
        View mine = driver.openMine(main);
        roomy(mine, R.id.buy_option);
        roomy(mine, R.id.download_option);
        roomy(mine, R.id.like_option).performClick();
        Activity own = follow(AlbumResumeActivity.class);
        // The liked songs page must list exactly that one song.
        assertEquals(List.of(liked), songsOf(own));
        // back, share, select, search and edit on screen, finger-sized; a finger on edit opens the album's edit page
        for (int icon : new int[] {R.drawable.ic_sp_back, R.drawable.ic_sp_share, R.drawable.album_song_select, R.drawable.ic_sp_search, R.drawable.ic_sp_edit}) {
            View button = icon(own, icon);
            // The icon's resource entry name is the failure message, which names the icon that
            // failed.
            assertTrue(own.getResources().getResourceEntryName(icon), driver.settleUntil(5000, () -> StartDriver.fingerSized(button)));
            if (icon == R.drawable.ic_sp_edit) StartDriver.touch(button);
        }
        Activity edit = follow(AlbumEditActivity.class);
        View name = edit.findViewById(R.id.album_edit_title);
        // The name must be non-empty, have height, and lie wholly inside its row button's bounds.
        assertTrue("the name stands in its row", driver.settleUntil(5000, () -> ((PageMor) name).getText().length() > 0
                && bounds(edit.findViewById(R.id.album_edit_name_btn)).contains(bounds(name)) && name.getHeight() > 0));
        StartDriver.touch(edit.findViewById(R.id.album_edit_song_order));
        Activity order = follow(AlbumSongOrderActivity.class);
        RecyclerView drag = order.findViewById(R.id.order_song_list_view);
        // Waits for at least one drag row, then checks that the first one is finger-sized.
        assertTrue("a song's drag row is finger-sized", driver.settleUntil(5000, () -> drag.getChildCount() > 0 && StartDriver.fingerSized(drag.getChildAt(0))));
        // its select page: a finger on the song's row picks it, and Delete takes it out of the album (the page closes, empty)
        StartDriver.touch(icon(own, R.drawable.album_song_select));
        Activity picker = follow(MoreSelectAlbumActivity.class);
        RecyclerView picks = picker.findViewById(R.id.edit_song_listview);
        // The liked songs hold the single song liked above, so exactly one row is expected.
        assertTrue(driver.settleUntil(10000, () -> picks.getChildCount() == 1));
        driver.settle(300);
        // An empty list means no view on the select page failed the reach check.
        assertEquals(List.of(), StartDriver.unreachable(picker.getWindow().getDecorView()));
        StartDriver.touch(picks.getChildAt(0));
        StartDriver.touch(picker.findViewById(R.id.edit_song_delete_btn));
        driver.settle(300);
        // The delete asks for confirmation in a dialog; its yes button confirms.
        StartDriver.touch(StartDriver.showingDialog().findViewById(R.id.dialog_layout_yes));
        // The select page finishing is the sign that its last song was taken out.
        assertTrue("the liked song is taken out", driver.settleUntil(10000, picker::isFinishing));
    }

    @Test
    public void songsAddedToANewOwnAlbumAreItsSongs() throws Exception {
        FragmentActivity main = home(true);
        View mine = driver.openMine(main);
        roomy(mine, R.id.add_album).performClick(); // a new user has no albums yet
        pick(dialogList(R.id.list_dialog_list_view), entry -> true); // "new album"
        Intent keyboard = next(); // the app's keyboard screen asks for the name
        // The keyboard screen's class is known only from the intent, so it is loaded by name.
        // setup() takes it through create, start and resume.
        Activity kb = Robolectric.buildActivity(Class.forName(keyboard.getComponent().getClassName())
                .asSubclass(Activity.class), keyboard).setup().get();
        View submit = kb.findViewById(R.id.text_keyboard_submit);
        // The submit button is checked for size before it is touched.
        assertTrue("✓ on screen", StartDriver.fingerSized(submit));
        StartDriver.touch(submit);
        // Submitting with nothing typed must show a toast containing the show_short text.
        assertTrue("too short", driver.settleUntil(3000, () -> toast().contains(kb.getString(R.string.show_short))));
        ViewGroup keys = kb.findViewById(R.id.mongol_keyboard_ime_container);
        for (String key : new String[] {"\u1830", "\u1820", "\u1837"}) StartDriver.touch(StartDriver.keyOn(keys, key)); // s a r
        RecyclerView candidates = kb.findViewById(R.id.enter_list_view);
        driver.settle(300);
        StartDriver.savePng(kb, png("keyboard-candidates"));
        Rect candidate = new Rect();
        // The first candidate must be wholly shown, and its bottom must sit at or above the top of
        // the keys.
        assertTrue("the candidates show, above the keys", candidates.getChildCount() > 0 && whole(candidates.getChildAt(0))
                && candidates.getChildAt(0).getGlobalVisibleRect(candidate) && candidate.bottom <= bounds(keys).top);
        StartDriver.touch(StartDriver.keyOn(keys, "\u2423")); // space takes the first
        driver.settle(300);
        MongolEditText typed = kb.findViewById(R.id.mongol_keyboard_txt);
        // The name is trimmed, and the album names are trimmed before comparing as well.
        String name = typed.getText().toString().trim();
        assertTrue("the typed name shows", !name.isEmpty() && whole(typed));
        // Matches an album row by its trimmed name. It is used to find the new album in Mine, in
        // the add dialog and when opening it.
        java.util.function.Predicate<Object> named = a -> name.equals(((AlbumModel) a).getName().trim());
        StartDriver.touch(submit);
        assertTrue(driver.settleUntil(3000, kb::isFinishing));
        // Robolectric does not return a started activity's result by itself, so the keyboard's
        // result code and intent are handed to the main screen here.
        shadowOf(main).receiveResult(keyboard, shadowOf(kb).getResultCode(), shadowOf(kb).getResultIntent());
        RecyclerView albums = list(mine, MineAdapter.class);
        assertTrue("the new album is listed", driver.settleUntil(10000, () -> ((BaseQuickAdapter<?, ?>) albums.getAdapter())
                .getData().stream().anyMatch(named)));
        // Scrolling brings position 1 into view so its holder is bound. A title width above zero
        // shows the title has been laid out.
        albums.scrollToPosition(1);
        assertTrue("its name shows", driver.settleUntil(5000, () -> albums.findViewHolderForAdapterPosition(1) != null
                && albums.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title_label).getWidth() > 0));

        // first_layout returns to the home tab before a home album is opened.
        main.findViewById(R.id.first_layout).performClick();
        tapHome(main, HomeRectangleImageAdapter.class);
        Activity album = follow(AlbumResumeActivity.class);
        List<String> songs = songsOf(album);
        icon(album, R.drawable.album_song_select).performClick();
        Activity select = follow(MoreSelectAlbumActivity.class);
        RecyclerView rows = select.findViewById(R.id.edit_song_listview);
        // pick takes the first row its predicate accepts. Accepting every row picks song 0, and
        // the next call picks the song at data index 2.
        pick(rows, s -> true);
        pick(rows, s -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().indexOf(s) == 2);
        // The favorites button opens the album dialog, where the new album is picked as the
        // destination.
        select.findViewById(R.id.edit_song_favorites_btn).performClick();
        pick(dialogList(R.id.add_album_list_view), named);

        // fourth_layout returns to Mine, where the new album is opened.
        main.findViewById(R.id.fourth_layout).performClick();
        pick(albums, named);
        // Compared as sets, so the order the album lists them in does not matter.
        assertEquals(Set.of(songs.get(0), songs.get(2)), new TreeSet<>(songsOf(follow(AlbumResumeActivity.class))));
    }

    /** An own album's type, from its edit page: none ticked at first; a finger on Folk ticks it and the type row names it; a second takes it off. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anOwnAlbumsTypeIsSetAndTakenOffOnItsEditPage() throws Exception {
        FragmentActivity main = home(true);
        // Builds a new own album from the home album and returns its name.
        String name = newAlbumFromHomeAlbum(main);
        pick(list(driver.openMine(main), MineAdapter.class), a -> name.equals(((AlbumModel) a).getName().trim()));
        Activity own = follow(AlbumResumeActivity.class);
        songsOf(own);
        View editIcon = icon(own, R.drawable.ic_sp_edit);
        assertTrue(driver.settleUntil(5000, () -> StartDriver.fingerSized(editIcon)));
        StartDriver.touch(editIcon);
        Activity edit = follow(AlbumEditActivity.class);
        PageMor type = edit.findViewById(R.id.album_edit_class);
        assertTrue(driver.settleUntil(5000, () -> ((PageMor) edit.findViewById(R.id.album_edit_title)).getText().length() > 0));
        // Folk is the name of seeded tag t1.
        String folk = seed("tags", "id", "t1", "name").get(0);
        // The first pass expects nothing ticked and a touch that ticks Folk. The second pass
        // expects Folk ticked and a touch that unticks it. The dialog is reopened on each pass.
        for (boolean adding : new boolean[] {true, false}) {
            StartDriver.touch(edit.findViewById(R.id.album_edit_class_btn));
            RecyclerView tags = dialogList(R.id.song_class_list_view);
            // Lays the dialog out before reading, then collects the names of the rows whose tick
            // image is visible.
            java.util.function.Supplier<List<String>> ticked = () -> {
                StartDriver.layOut(StartDriver.showingDialog());
                List<String> out = new java.util.ArrayList<>();
                for (int i = 0; i < tags.getChildCount(); i++) {
                    View row = tags.getChildAt(i);
                    if (row.findViewById(R.id.song_class_item_img).getVisibility() == View.VISIBLE) out.add(((PageMor) row.findViewById(R.id.song_class_item_name)).getText().toString());
                }
                return out;
            };
            assertTrue("the album's type: " + ticked.get(), driver.settleUntil(5000, () -> ticked.get().equals(adding ? List.of() : List.of(folk))));
            StartDriver.savePng(edit, png(adding ? "album-type" : "album-type-folk"));
            // The row whose background view holds the name Folk is the touch target.
            View folkRow = find(tags, v -> v.getId() == R.id.song_class_item_bg && folk.contentEquals(((PageMor) v.findViewById(R.id.song_class_item_name)).getText()));
            assertTrue(StartDriver.fingerSized(folkRow));
            StartDriver.touch(folkRow);
            assertTrue("a finger on Folk " + (adding ? "ticks" : "unticks") + " it: " + ticked.get(),
                    driver.settleUntil(5000, () -> ticked.get().equals(adding ? List.of(folk) : List.of())));
            StartDriver.showingDialog().cancel();
            // A null text counts as empty. After untick the row must read blank, and after tick it
            // must read Folk.
            assertTrue("the type row: " + type.getText(), driver.settleUntil(5000, () -> (adding ? folk : "").contentEquals(type.getText() == null ? "" : type.getText().toString().trim())));
        }
    }

    /** Search inside the liked songs: the keys, a typed word and the songs it matches on screen; a finger on a song plays it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSongFoundInsideTheLikedSongsPlays() throws Exception {
        FragmentActivity main = home(true);
        String liked = likeFromHomeAlbum(main, 1);
        View mine = driver.openMine(main);
        if (StartDriver.showingDialog() != null) StartDriver.showingDialog().findViewById(R.id.dialog_layout_no).performClick(); // not now
        roomy(mine, R.id.like_option).performClick();
        Activity album = follow(AlbumResumeActivity.class);
        assertEquals(List.of(liked), songsOf(album));
        driver.settle(300);
        icon(album, R.drawable.ic_sp_search).performClick();
        Activity search = follow(com.ezen.ehshig.activity.AlbumSongSearchActivity.class);
        ViewGroup keys = search.findViewById(R.id.mongol_keyboard_ime_container);
        RecyclerView results = search.findViewById(R.id.album_search_results);
        // Waits until the keys are built and the results list shows rows before anything is typed.
        assertTrue(driver.settleUntil(5000, () -> keys.getChildCount() > 0 && results.getChildCount() > 0));
        assertTrue("the keyboard shows", whole(keys));
        for (String key : new String[] {"\u1830", "\u1820", "\u1837", "\u2423"}) StartDriver.touch(StartDriver.keyOn(keys, key)); // s a r: no song's name
        driver.settle(300);
        StartDriver.savePng(search, png("album-search-typed"));
        MongolEditText typed = search.findViewById(R.id.album_search_input);
        assertTrue("the typed word shows", typed.getText().toString().trim().length() > 0 && whole(typed));
        // The adapter count, not the child count, shows that no song matches.
        assertEquals("no song matches it", 0, results.getAdapter().getItemCount());
        // Presses backspace until the input is empty. The limit of ten presses keeps the loop
        // finite if it never empties.
        for (int n = 0; n < 10 && typed.getText().length() > 0; n++) {
            StartDriver.touch(StartDriver.keyOn(keys, "\u232b"));
            driver.settle(100);
        }
        for (String key : new String[] {"\u182c", "\u1825", "\u182c", "\u1821", "\u2423"}) StartDriver.touch(StartDriver.keyOn(keys, key)); // h o h e: the liked song's first word, as the keys' word list writes it
        // The adapter must hold exactly one match at once, and its row is then awaited on screen.
        assertTrue("the song matches " + typed.getText(), results.getAdapter().getItemCount() == 1 && whole(typed)
                && driver.settleUntil(3000, () -> results.getChildCount() == 1));
        assertTrue("the song shows with room", StartDriver.fingerSized(results.getChildAt(0)));
        StartDriver.touch(results.getChildAt(0));
        // The touch only records a service start, so the test starts PlayService itself with
        // "list".
        ServiceController<PlayService> service = driver.startPlayService("list");
        try {
            assertTrue(driver.settleUntil(10000, () -> liked.equals(PlayingContextLiveData.INSTANCE.getPlayingSongId())));
        } finally {
            stopPlaying(service);
        }
    }

    /**
     * After a song plays, the mini player keeps to the 60dp the album page leaves under its songs: on a public album, an
     * own album and the liked songs a finger on the 2nd and 3rd songs' more opens their menu, and a finger on a song plays it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theMiniPlayerLeavesAnAlbumsSongsToTheFinger() throws Exception {
        FragmentActivity main = home(true);
        String name = newAlbumFromHomeAlbum(main); // the home album's first song in a new own album
        Activity album = albumPage;
        java.util.function.Predicate<Object> own = a -> name.equals(((AlbumModel) a).getName().trim());
        // Adds songs from the album's select page first to the own album, then to the liked songs,
        // so all three pages have songs when visited.
        addFromSelectPage(album, own);
        addFromSelectPage(album, a -> "1".equals(((AlbumModel) a).getType())); // liked songs
        // Plays strip position 0 of the album page.
        ServiceController<PlayService> service = play(list(album.getWindow().getDecorView(), SongStripAdapter.class), 0);
        try {
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // a screen the player opened: the user goes back to the album
            }
            // Each page in turn is checked with the mini player showing, and each gets its own
            // screenshot name.
            songsUnderTheMiniPlayer(album, service, "album-playing");
            View mine = driver.openMine(main);
            if (StartDriver.showingDialog() != null) StartDriver.showingDialog().findViewById(R.id.dialog_layout_no).performClick(); // not now
            pick(list(mine, MineAdapter.class), own);
            songsUnderTheMiniPlayer(follow(AlbumResumeActivity.class), service, "own-album-playing");
            roomy(driver.openMine(main), R.id.like_option).performClick();
            songsUnderTheMiniPlayer(follow(AlbumResumeActivity.class), service, "liked-playing");
        } finally {
            stopPlaying(service);
        }
    }

    /** The texts of the last toast shown. */
    private static List<String> toast() {
        // The list is empty when no toast has been shown.
        List<String> out = new java.util.ArrayList<>();
        if (org.robolectric.shadows.ShadowToast.getLatestToast() != null) {
            StartDriver.collectTexts(org.robolectric.shadows.ShadowToast.getLatestToast().getView(), out);
        }
        return out;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aPlayedSongIsInTheListeningHistory() throws Exception {
        FragmentActivity main = home(false);
        tapHome(main, HomeRectangleImageAdapter.class);
        Activity album = follow(AlbumResumeActivity.class);
        // The third song of the album is the one played and later looked for.
        String played = songsOf(album).get(2);
        // Registers the song's address with Robolectric's media player as a 60-second track that
        // is ready with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.baseUrl() + "/media/song/" + played + ".wav"),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        // Strip position 2 is the third song, the one registered above.
        ServiceController<PlayService> service = play(list(album.getWindow().getDecorView(), SongStripAdapter.class), 2);
        try {
            assertTrue(driver.settleUntil(10000, () -> played.equals(PlayingContextLiveData.INSTANCE.getPlayingSongId())));
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // a screen the player opened: the user goes back to the main screen
            }
            roomy(driver.openMine(main), R.id.listen_option).performClick();
            Activity history = follow(ListingActivity.class);
            assertTrue(driver.settleUntil(5000, () -> history.findViewById(R.id.listing_song_listview) != null));
            BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) history.findViewById(R.id.listing_song_listview)).getAdapter();
            assertTrue("history loads", driver.settleUntil(10000, () -> !rows.getData().isEmpty()));
            // The history must hold exactly the played song.
            assertEquals(List.of(played), ids(rows.getData()));
            // the tabs, the row and its more finger-sized
            driver.settle(300);
            assertEquals(List.of(), StartDriver.unreachable(history.getWindow().getDecorView()));
        } finally {
            stopPlaying(service);
        }
    }

    @Test
    public void sharingASongToOtherAppsHandsTheChooserItsAddress() throws Exception {
        FragmentActivity main = home(false);
        // Opens the song menu on the home album and returns the song's id.
        String song = songMenuOnHomeAlbum(main, 0, 2); // share
        FragmentActivity album = (FragmentActivity) albumPage;
        // A lambda can only capture effectively final locals, so a one-slot array carries the
        // found view out of it.
        View[] other = new View[1];
        assertTrue(driver.settleUntil(10000, () -> album.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ShareSheet && f.getView() != null && (other[0] = f.getView().findViewById(R.id.otherContainer)) != null)));
        other[0].performClick(); // the share sheet's "other"
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real intent in EXTRA_INTENT, whose text must be the backend's
        // share address for the song.
        assertEquals(backend.baseUrl() + "/share/song/" + song,
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFollowedSingerIsInTheCollection() throws Exception {
        FragmentActivity main = home(true);
        // Follows the first singer on home and returns its id.
        String singer = followFirstHomeSinger(main);
        roomy(driver.openMine(main), R.id.favorite_option).performClick();
        Activity collection = follow(CollectionActivity.class);
        // The collection must list exactly the followed singer.
        assertEquals(List.of(singer), collectedSingers(collection));
        // the tabs and the singer finger-sized; its song count apart from its name
        StartDriver.usable(collection);
    }

    @Test
    public void aSongPutInANewAlbumAndACollectedAlbumShowUnderTheirTitlesOnMine() throws Exception {
        FragmentActivity main = home(true);
        String name = newAlbumFromHomeAlbum(main);
        Activity album = albumPage;
        String song = songsOf(album).get(0);
        // The pill is found by its class's simple name, so the class never needs importing here.
        find(album.getWindow().getDecorView(), v -> v.getClass().getSimpleName().equals("PlaylistFavPill")).performClick(); // collect it

        // Mine: a finger on a section's title brings its first album on screen just past the titles, that title marked
        View mine = driver.openMine(main);
        RecyclerView albums = list(mine, MineAdapter.class);
        List<?> rows = ((BaseQuickAdapter<?, ?>) albums.getAdapter()).getData();
        // Mine must show two album rows: the new own album and the collected one.
        assertTrue("the new album and the collected one", driver.settleUntil(10000, () -> rows.size() == 2));
        // Data row 0 is the new own album.
        assertEquals(name, ((AlbumModel) rows.get(0)).getName().trim());
        driver.settle(500);
        for (String title : new String[] {"Collected albums", "My albums"}) {
            StartDriver.touch(titled(mine, title));
            driver.settle(1500);
            // Layout positions count the header row, so data row 0 (the new album) is at position
            // 1 and the collected album at position 2.
            View first = albums.getLayoutManager().findViewByPosition(title.startsWith("My") ? 1 : 2);
            // The title's parent being selected is what marks the active section.
            assertTrue(title + " marked", ((View) titled(mine, title).getParent()).isSelected());
            // After a touch and a settle, the section's first album must sit just past the pinned
            // titles.
            assertTrue(title + ": its first album on screen past the titles", justPast(first, mine.findViewById(R.id.album_title_place_holder), albums));
        }
        albums.scrollToPosition(0); // back at the start, the header's entries clear of the titles
        driver.settle(500);
        // Scrolled back to the start, the buy entry's left edge must be at or right of the titles'
        // right edge.
        assertTrue("clear of the titles", bounds(mine.findViewById(R.id.buy_option)).left >= bounds(mine.findViewById(R.id.album_title_place_holder)).right);

        // the user's own page: "Edit profile" set apart from the name; "Albums" shows the albums
        StartDriver.touch(mine.findViewById(R.id.bg_image_view));
        Activity page = follow(com.ezen.ehshig.activity.FriendActivity.class);
        View pageRoot = page.getWindow().getDecorView();
        assertTrue(driver.settleUntil(10000, () -> titled(pageRoot, "Albums") != null));
        Rect edit = bounds(page.findViewById(R.id.edit_resume));
        // The same one-pixel growth as above turns touching bounds into a failure.
        edit.inset(-1, -1);
        assertTrue("a gap between Edit profile and the name", !Rect.intersects(edit, bounds(page.findViewById(R.id.name_label))));
        StartDriver.touch(titled(pageRoot, "Albums"));
        driver.settle(1500);
        RecyclerView own = list(pageRoot, MineAdapter.class);
        // Position 1 is again the first album, past the header row.
        assertTrue("Albums shows them", justPast(own.getLayoutManager().findViewByPosition(1), page.findViewById(R.id.album_title_place_holder), own));

        StartDriver.touch(main.findViewById(R.id.fourth_layout));
        pick(albums, a -> name.equals(((AlbumModel) a).getName().trim()));
        assertEquals(List.of(song), songsOf(follow(AlbumResumeActivity.class)));
    }

    /** The album title under root that shows this text. */
    private static View titled(View root, String text) {
        // Returns what find gives for a title_label view whose text equals the given text.
        return find(root, v -> v.getId() == R.id.title_label && text.contentEquals(((MongolTextView) v).getText()));
    }

    /** The album is on screen past the pinned titles: just past them, or as near as the list's end lets it. */
    private static boolean justPast(View album, View titles, RecyclerView list) {
        Rect shown = new Rect();
        Rect bar = bounds(titles);
        float dp = list.getResources().getDisplayMetrics().density;
        // The album must be visible, unclipped in width and start at or right of the titles. With
        // density 2 and the titles ending at 100, a left edge from 100 to 108 passes. A left edge
        // of 120 passes only when the list cannot scroll further right.
        return album != null && album.getGlobalVisibleRect(shown) && shown.width() == album.getWidth() && shown.left >= bar.right
                && (shown.left <= bar.right + 4 * dp || !list.canScrollHorizontally(1));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void eachSectionOfTheSingersListShowsItsSingers() throws Exception {
        FragmentActivity main = home(false);
        homeView(main).findViewById(R.id.menu_singer).performClick();
        Activity singers = follow(NetSingerListActivity.class);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) singers.findViewById(R.id.net_singer_list_view)).getAdapter();
        // The singers list must load all six seeded singers.
        assertTrue(driver.settleUntil(10000, () -> rows.getData().size() == 6));
        driver.settle(300);
        StartDriver.usable(singers);
        // Each section gives its label and then the sex codes it covers: Male is 1, Female is 2,
        // and All is both.
        for (String[] section : new String[][] {{"Male", "1"}, {"Female", "2"}, {"All", "1", "2"}}) {
            // The label's grandparent is the section button that takes the touch.
            View button = (View) find(singers.findViewById(R.id.singer_list_section_layout), v -> v instanceof PageMor
                    && section[0].contentEquals(((PageMor) v).getText())).getParent().getParent();
            assertTrue(section[0], StartDriver.fingerSized(button));
            StartDriver.touch(button);
            Set<String> shown = new TreeSet<>();
            // Collects the ids of the seeded singers of every sex code the section covers.
            for (int sex = 1; sex < section.length; sex++) shown.addAll(seed("singers", "sex", section[sex], "id"));
            // The listed singer ids must equal that set once the section's load settles.
            assertTrue(section[0], driver.settleUntil(10000, () -> shown.equals(rows.getData().stream()
                    .map(x -> ((NetSingerModel) x).getId()).collect(java.util.stream.Collectors.toCollection(TreeSet::new)))));
        }
    }
}
