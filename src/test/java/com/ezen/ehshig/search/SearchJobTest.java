/*
 * Drives the app's search flows end to end under Robolectric against one local backend shared by
 * the whole class. The flows start at the home page and go through the suggestion and result
 * pages, or through the Mongolian and Chinese search pages in the Chinese-language app. Activities
 * are never launched by the system: a click only queues an Intent, and follow takes the next
 * started Intent, checks its class and sets up a fresh activity from it. settleUntil pumps the
 * main looper in 100 ms steps for up to 15 seconds so backend replies land before assertions.
 * Layout checks assert geometry and save PNG snapshots under target/png, and the three page
 * helpers that switch to Chinese restore Mongolian in a finally block.
 */
package com.ezen.ehshig.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.ezen.ehshig.start.StartDriver.whole;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.base.util.LanguageUtil;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.AlbumResumeActivity;
import com.ezen.ehshig.activity.CnSearchActivity;
import com.ezen.ehshig.activity.PlayPagerActivity;
import com.ezen.ehshig.activity.SearchActivity;
import com.ezen.ehshig.activity.SearchResultActivity;
import com.ezen.ehshig.activity.SearchSuggestionActivity;
import com.ezen.ehshig.adapter.EgshigSectionModel;
import com.ezen.ehshig.adapter.NetSingerAdapter;
import com.ezen.ehshig.model.SearchModel;
import com.ezen.ehshig.start.StartDriver;
import com.ezen.ehshig.viewmodel.SearchResultViewModel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import net.studymongolian.mongollibrary.MongolEditText;
import net.studymongolian.mongollibrary.MongolTextView;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import backend.Backend;

/** The user opens search from the home page, types a song name, a lyric line or an album name and sees what matches under each tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // labels are measured as drawn
public class SearchJobTest {
    /**
     * Static, so every test in the class shares it; search() puts its request log into failure
     * messages.
     */
    private static Backend backend;

    /**
     * pointAppHere is called on the freshly started backend once, before any test, and its result
     * is the instance kept for the class.
     */
    @BeforeClass public static void startBackend() { backend = Backend.start().pointAppHere(); }

    @AfterClass public static void stopBackend() { backend.stop(); }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void searchingASongNameShowsOnlyTheMatchingSongs() throws Exception {
        Activity result = search("Steppe Wind");
        // Both sides become TreeSets, so the check ignores the order and duplicates of the song
        // rows (type 1) that titles pulls from the adapter data.
        assertEquals(new TreeSet<>(Set.of("Blue Steppe Wind", "Steppe Wind")), new TreeSet<>(titles(result, 1)));
        // the first screen shows results beside the tab column and the section title
        assertTrue(settleUntil(() -> ((RecyclerView) result.findViewById(R.id.search_result_list)).getChildCount() > 2));
        StartDriver.savePng(result, new File("target/png/search-tabs-360.png"));
        // On arrival tab 0 is the selected one; after tab(result, 1) the mark must have moved to
        // the songs tab.
        assertTabs(result, 0);
        tab(result, 1);
        StartDriver.savePng(result, new File("target/png/search-tabs-360-songs.png"));
        assertTabs(result, 1);
    }

    /** Each of the five tabs has a finger's room apart from the others, its label clear of the next; only the selected one is marked. */
    private static void assertTabs(Activity result, int selected) {
        ViewGroup tabs = result.findViewById(R.id.ll_title);
        // Converts the dp rules below to pixels; at density 2.0 labels need 16 px between them and
        // the selected bar 6 px of height.
        float dp = result.getResources().getDisplayMetrics().density;
        assertEquals(5, tabs.getChildCount());
        // The previous tab's visible box and its label's word box; both are null for tab 0, so the
        // ordering checks pass trivially there.
        android.graphics.Rect last = null, lastLabel = null;
        for (int i = 0; i < 5; i++) {
            View tab = tabs.getChildAt(i);
            MongolTextView label = tab.findViewById(R.id.title_label);
            View mark = tab.findViewById(R.id.selector);
            android.graphics.Rect shown = new android.graphics.Rect(), text = new android.graphics.Rect();
            // getGlobalVisibleRect returns false when the tab is fully clipped, so a tab pushed
            // off screen fails here.
            assertTrue("tab " + i + " has room", StartDriver.fingerSized(tab) && tab.getGlobalVisibleRect(shown));
            label.getGlobalVisibleRect(text);
            // Trimming the label's top and bottom padding measures the gap between the words
            // themselves, not between padded boxes.
            text.set(text.left, text.top + label.getPaddingTop(), text.right, text.bottom - label.getPaddingBottom()); // the words
            // The tabs stack vertically: each one's top may not lie above the previous tab's
            // bottom.
            assertTrue("tab " + i + " apart", last == null || shown.top >= last.bottom);
            assertTrue("label " + i + " clear of the last", lastLabel == null || text.top - lastLabel.bottom >= 8 * dp);
            last = shown;
            lastLabel = text;
            // The bar colour if the bar shows a ColorDrawable, otherwise 0, whose saturation of 0
            // makes the selected-tab check below fail.
            int marked = mark.isShown() && mark.getBackground() instanceof ColorDrawable ? ((ColorDrawable) mark.getBackground()).getColor() : 0;
            // the selected tab's mark is a bar of a strong colour and its label takes that colour; the others show neither
            assertEquals("tab " + i + " marked", i == selected, mark.isShown());
            float[] hsv = new float[3];
            // hsv[1] is saturation from 0 to 1; above 0.5 means a strong colour rather than a
            // grey.
            Color.colorToHSV(marked, hsv);
            if (i == selected) {
                assertTrue(mark.getHeight() >= 3 * dp && hsv[1] > 0.5f && label.getTextColor() == marked);
            } else {
                // Unselected labels are compared with the selected tab's bar colour, so that bar's
                // background must be a ColorDrawable or the cast throws.
                assertTrue(label.getTextColor() != ((ColorDrawable) tabs.getChildAt(selected).findViewById(R.id.selector).getBackground()).getColor());
            }
        }
    }

    @Test
    public void aLyricLineFindsItsSongsUnderLyrics() throws Exception {
        String line = "the wind over the steppe";
        Activity result = search(line);
        tab(result, 3);
        List<String> songs = new ArrayList<>();
        // The expected list comes from the backend's seed: each song whose lrc text contains the
        // line, in seed order, so the lyrics tab must keep that order.
        for (JsonElement e : seed().getAsJsonArray("songs")) {
            if (e.getAsJsonObject().get("lrc").getAsString().contains(line)) {
                songs.add(e.getAsJsonObject().get("name").getAsString());
            }
        }
        assertEquals(songs, titles(result, 3));
    }

    @Test
    public void anAlbumNameShowsUnderAlbumsAndOpensTheAlbum() throws Exception {
        Activity result = search("Wind of the Steppe");
        tab(result, 4);
        assertEquals(List.of("Wind of the Steppe"), titles(result, 4));
        RecyclerView list = result.findViewById(R.id.search_result_list);
        // The list is scrolled, measured at 1080x1920 and laid out by hand so a view holder exists
        // at position 2; without layout findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // the rows: the tabs, "Albums", the album
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.net_song_item_bg).performClick();
        // follow fails unless the click started AlbumResumeActivity; the murl extra is also the
        // failure message below.
        String murl = follow(AlbumResumeActivity.class).getIntent().getStringExtra("murl");
        assertTrue(murl, murl.endsWith("/a1"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void onAPhoneTheSuggestionsShowAboveTheTypedTextAndATapPlaysTheSong() throws Exception {
        StartDriver.afterConsent();
        home().findViewById(R.id.search_btn).performClick();
        Activity search = follow(SearchSuggestionActivity.class);
        View text = search.findViewById(R.id.mongol_keyboard_txt);
        ((MongolEditText) text).setText("Gobi\n"); // a search, which the page keeps in its history
        // Consumes the result page's Intent, so later follows and started-activity checks see only
        // what comes after.
        follow(SearchResultActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Runs after the looper is idled so the history row for the search is in place; an empty
        // list means nothing in it is unreachable.
        assertEquals(List.of(), StartDriver.unreachable(search.findViewById(R.id.history_style_layout))); // the word and its delete
        ((MongolEditText) text).setText("Steppe");
        RecyclerView list = search.findViewById(R.id.mongol_suggestion_list);
        assertTrue(settleUntil(() -> list.getChildCount() > 0));
        // each suggestion's singer apart from its song, the typed word apart from them all
        List<String> together = StartDriver.runTogether(search.getWindow().getDecorView());
        // Only pairs whose two sides are both suggestion views or the typed text are kept; a pair
        // naming any other view is dropped before the check.
        together.removeIf(pair -> !pair.matches("(suggestion_\\w+|mongol_keyboard_txt)\\|(suggestion_\\w+|mongol_keyboard_txt)"));
        assertEquals(List.of(), together);
        // a whole row has room between the bar and the typed text, which sits above the keyboard
        View row = list.getChildAt(0);
        assertTrue(row.getHeight() + " in " + list.getHeight(), row.getHeight() <= list.getHeight());
        // top gives window-relative y, so this requires list bottom ≤ text top and text bottom ≤
        // keyboard container top.
        assertTrue(top(list) + list.getHeight() <= top(text)
                && top(text) + text.getHeight() <= top(search.findViewById(R.id.mongol_keyboard_ime_container)));
        StartDriver.touch(row); // a finger's tap on the row
        follow(PlayPagerActivity.class);
    }

    @Test
    public void aSearchLinksWordIsSearchedOnceThoughThePhoneTurns() {
        StartDriver.afterConsent();
        // An Intent carrying defaultKeyword, as a link would send; setup runs the activity up to
        // resume, which searches at once.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), SearchSuggestionActivity.class).putExtra("defaultKeyword", "Steppe");
        org.robolectric.android.controller.ActivityController<SearchSuggestionActivity> search =
                Robolectric.buildActivity(SearchSuggestionActivity.class, link).setup();
        follow(SearchResultActivity.class);
        // recreate rebuilds the activity as a rotation does; the next check requires it not to
        // start a second search.
        search.recreate(); // the phone turns while the results show
        shadowOf(Looper.getMainLooper()).idle();
        // Null means no activity was started after the one follow consumed above.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aWordNothingMatchesSaysNothingWasFound() {
        StartDriver.afterConsent();
        // In Chinese the search button opens a chooser; entry 1 leads to CnSearchActivity.
        LanguageUtil.setLanguage(RuntimeEnvironment.getApplication(), LanguageUtil.CHINESE);
        EditText box = chooseSearch(1, CnSearchActivity.class).findViewById(R.id.search_view); // Chinese search
        box.setText("xyzzy");
        // Passes the search action as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // toast() gathers the texts of the latest toast, so this requires a toast showing exactly
        // that one text.
        assertTrue(settleUntil(() -> List.of("没有找到相关内容").equals(toast())));
    }

    @Test
    public void aWordNothingMatchesShowsTheEmptyPictureInTheMongolianSearch() {
        Activity result = typed("\u1830", "\u1820", "\u2423"); // s a: no name has it
        // The empty view may not exist until the reply arrives, so its lookup waits.
        assertTrue(settleUntil(() -> result.findViewById(R.id.empty_image_view) != null));
        ImageView empty = result.findViewById(R.id.empty_image_view);
        android.graphics.Rect shown = new android.graphics.Rect();
        // A shown height at least the drawable's intrinsic height means the picture is not cut off
        // vertically.
        assertTrue(empty.isShown() && empty.getGlobalVisibleRect(shown) && empty.getDrawable() != null
                && shown.height() >= empty.getDrawable().getIntrinsicHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aWordOnTheLatinKeysShowsItsSongsAndSingersBetweenTheTabsAndTheKeys() throws Exception {
        // With the 360 dp qualifier; the next test runs the same flow on Robolectric's default
        // screen, and only the PNG prefix differs.
        latinKeySearch("target/png/latin-search-360");
    }

    @Test
    public void aWordOnTheLatinKeysShowsItsSongsAndSingersOnASmallScreen() throws Exception {
        latinKeySearch("target/png/latin-search-320");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theMongolianKeysCandidatesCoverTheRowsAndResultsTheyLieOn() throws Exception {
        candidatesOverThePage("target/png/candidates-360");
    }

    @Test
    public void theMongolianKeysCandidatesCoverWhatTheyLieOnOnASmallScreen() throws Exception {
        candidatesOverThePage("target/png/candidates-320");
    }

    /**
     * In the Chinese app, home, search, "Mongolian search": the candidates of a word typed on the Mongolian keys hide the
     * identify-a-song row they lie on, and later the lyrics results, and a finger on one puts it in the word.
     */
    private static void candidatesOverThePage(String png) throws Exception {
        StartDriver.afterConsent();
        LanguageUtil.setLanguage(RuntimeEnvironment.getApplication(), LanguageUtil.CHINESE);
        try {
            // Entry 0 of the chooser opens SearchActivity.
            Activity search = chooseSearch(0, SearchActivity.class); // Mongolian search
            KeyboardView keys = search.findViewById(R.id.keyboard_view);
            RecyclerView results = search.findViewById(R.id.search_edit_return), candidates = search.findViewById(R.id.enter_list_view);
            MongolEditText word = search.findViewById(R.id.search_edit_txt);
            // press taps each key through the window as touch events, not through the keyboard's
            // listener.
            press(keys, 'g', 'o', 'b', 'i');
            assertTrue(settleUntil(() -> candidates.isShown() && candidates.getChildCount() > 0));
            StartDriver.savePng(search, new File(png + "-rows.png"));
            // Taken while the candidates lie over the page's rows; the same check runs again later
            // over lyrics results.
            assertCovers(search, candidates);
            // a finger on the strip beside the typed letters reaches no row hidden under it
            android.graphics.Rect letters = new android.graphics.Rect();
            search.findViewById(R.id.enter_list_key_txt).getGlobalVisibleRect(letters);
            // A tap 10 px right of the typed letters, on the strip; starting no activity shows the
            // strip takes the touch instead of a row beneath it.
            StartDriver.touchAt(search.getWindow().getDecorView(), letters.right + 10, letters.exactCenterY());
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(search).getNextStartedActivity());
            View first = candidates.getChildAt(0);
            String candidate = ((MongolTextView) first.findViewById(R.id.enter_item_txt)).getText().toString();
            StartDriver.touch(first);
            shadowOf(Looper.getMainLooper()).idle();
            // trim lets the check ignore any spaces the page adds around the chosen candidate.
            assertEquals(candidate, word.getText().toString().trim());
            // lyrics, a word that finds two songs, then two more letters on the Mongolian keys
            press(keys, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE,
                    Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_MODE_CHANGE, 'n', 'i', 'g', 'h', 't');
            // Selects the lyrics tab before searching; KEYCODE_CANCEL acts as the search key on
            // these keys.
            StartDriver.touch(search.findViewById(R.id.search_lrc_title));
            press(keys, Keyboard.KEYCODE_CANCEL);
            // More than one child means the lyrics search returned rows for the candidates to
            // cover.
            assertTrue(settleUntil(() -> results.getChildCount() > 1));
            // KEYCODE_MODE_CHANGE switches the layout before two more letters bring up candidates
            // over the results.
            press(keys, Keyboard.KEYCODE_MODE_CHANGE, 'g', 'o');
            assertTrue(settleUntil(() -> candidates.isShown() && candidates.getChildCount() > 0));
            StartDriver.savePng(search, new File(png + "-results.png"));
            assertCovers(search, candidates);
        } finally {
            // Runs even when an assertion above fails, so the language is always put back to
            // Mongolian.
            LanguageUtil.setLanguage(RuntimeEnvironment.getApplication(), LanguageUtil.MONGOL);
        }
    }

    /** The strip and its first candidate show whole, and the strip looks the same whatever lies under it. */
    private static void assertCovers(Activity page, RecyclerView candidates) {
        // The strip is the candidates' parent; the strip's own parent holds the rows or results
        // the strip lies over.
        View strip = (View) candidates.getParent(), decor = page.getWindow().getDecorView();
        ViewGroup under = (ViewGroup) strip.getParent();
        assertTrue(whole(strip) && whole(candidates.getChildAt(0)));
        android.graphics.Rect area = new android.graphics.Rect();
        strip.getGlobalVisibleRect(area);
        // Two pixel snapshots of the strip's area: pass 0 as the page shows it, pass 1 with
        // everything beside the strip made invisible.
        int[][] seen = new int[2][area.width() * area.height()];
        int[] shown = new int[under.getChildCount()];
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < under.getChildCount(); i++) {
                View child = under.getChildAt(i);
                // Visibilities are recorded only in pass 0, before any change, so the loop after
                // both passes can restore them.
                if (pass == 0) shown[i] = child.getVisibility();
                // In pass 0 each sibling gets its own recorded visibility back, so the first
                // snapshot is the unchanged page.
                if (child != strip) child.setVisibility(pass == 0 ? shown[i] : View.INVISIBLE); // the rows or results under it
            }
            android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            decor.draw(new android.graphics.Canvas(drawn));
            // With stride area.width() this copies just the strip's rectangle out of the whole
            // drawn window into a packed array.
            drawn.getPixels(seen[pass], 0, area.width(), area.left, area.top, area.width(), area.height());
        }
        for (int i = 0; i < under.getChildCount(); i++) under.getChildAt(i).setVisibility(shown[i]);
        // Equal arrays mean nothing beneath shows through the strip; one differing pixel fails.
        assertTrue("the strip mixes with what lies under it", java.util.Arrays.equals(seen[0], seen[1]));
    }

    /**
     * In the Chinese app, home, search, "Mongolian search": a word typed on the page's Latin keys shows its songs,
     * a finger on one plays it, the singer tab shows a word's singers, and clearing the word brings back the page's rows.
     */
    private static void latinKeySearch(String png) throws Exception {
        StartDriver.afterConsent();
        LanguageUtil.setLanguage(RuntimeEnvironment.getApplication(), LanguageUtil.CHINESE);
        try {
            Activity search = chooseSearch(0, SearchActivity.class); // Mongolian search
            KeyboardView keys = search.findViewById(R.id.keyboard_view);
            RecyclerView results = search.findViewById(R.id.search_edit_return);
            // KEYCODE_MODE_CHANGE brings up the Latin letters and KEYCODE_CANCEL submits "wind".
            press(keys, Keyboard.KEYCODE_MODE_CHANGE, 'w', 'i', 'n', 'd', Keyboard.KEYCODE_CANCEL); // the Latin letters, then search
            assertTrue(settleUntil(() -> results.getChildCount() > 0));
            StartDriver.savePng(search, new File(png + "-songs.png"));
            StartDriver.usable(search); // its controls finger-sized, its texts apart
            // the typed word, the tabs, the results and the keys, each whole in the window
            assertEquals("wind", ((MongolEditText) search.findViewById(R.id.search_edit_txt)).getText().toString());
            // Each view must lie wholly inside the window; the resource entry name identifies the
            // failing one.
            for (int id : new int[] {R.id.search_edit_txt, R.id.search_singer_title, R.id.search_song_title, R.id.search_lrc_title,
                    R.id.search_edit_return, R.id.keyboard_view}) {
                assertTrue(search.getResources().getResourceEntryName(id), whole(search.findViewById(id)));
            }
            View row = results.getChildAt(0);
            List<String> texts = new ArrayList<>();
            StartDriver.collectTexts(row, texts);
            // The first row must carry both the song name and its singer and show whole before it
            // is tapped.
            assertTrue(texts.toString(), texts.contains("Steppe Wind") && texts.contains("Altan Urag") && whole(row));
            StartDriver.touch(row);
            follow(PlayPagerActivity.class);
            StartDriver.touch(search.findViewById(R.id.search_singer_title));
            // Four deletes clear "wind" so "band" is typed into an empty word on the singer tab.
            press(keys, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE,
                    'b', 'a', 'n', 'd', Keyboard.KEYCODE_CANCEL);
            // Waiting for the adapter type keeps leftover song rows from passing as singer
            // results.
            assertTrue(settleUntil(() -> results.getAdapter() instanceof NetSingerAdapter && results.getChildCount() > 0));
            StartDriver.savePng(search, new File(png + "-singers.png"));
            texts.clear();
            StartDriver.collectTexts(results, texts);
            assertTrue(texts.toString(), texts.contains("杭盖乐队") && whole(results.getChildAt(0)));
            // Four deletes empty the word; with it empty the page must show its own rows again,
            // checked through the two buttons.
            press(keys, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE, Keyboard.KEYCODE_DELETE);
            assertTrue(settleUntil(() -> search.findViewById(R.id.search_acr_btn).isShown()));
            StartDriver.savePng(search, new File(png + "-cleared.png"));
            assertTrue(whole(search.findViewById(R.id.search_acr_btn)) && whole(search.findViewById(R.id.search_aei_btn)));
        } finally {
            LanguageUtil.setLanguage(RuntimeEnvironment.getApplication(), LanguageUtil.MONGOL);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void lettersChosenOnFingerSizedKeysFindTheSongsNamedWithThem() throws Exception {
        letterSearch("target/png/letter-search-360");
    }

    @Test
    public void lettersChosenOnFingerSizedKeysFindTheSongsOnASmallScreen() throws Exception {
        letterSearch("target/png/letter-search-320");
    }

    /**
     * In the Chinese app, home, search, "Mongolian search", "search by letter": each key finger-sized with its letter apart;
     * a finger on o, w and Search shows "o w" apart from the keys, then lists the songs whose names hold "ow".
     */
    private static void letterSearch(String png) throws Exception {
        StartDriver.afterConsent();
        LanguageUtil.setLanguage(RuntimeEnvironment.getApplication(), LanguageUtil.CHINESE);
        try {
            Activity search = chooseSearch(0, SearchActivity.class); // Mongolian search
            // Waits for no dialog, so the one checked next is the letter dialog and not the
            // chooser that led here.
            assertTrue(settleUntil(() -> StartDriver.showingDialog() == null));
            StartDriver.touch(search.findViewById(R.id.search_aei_btn));
            assertTrue(settleUntil(() -> StartDriver.showingDialog() != null));
            android.app.Dialog letters = StartDriver.showingDialog();
            // The dialog's views are laid out before the taps and again after them, so positions
            // and the chosen letters' text are current.
            StartDriver.layOut(letters);
            StartDriver.touch(letters.findViewById(R.id.key_search_song_o));
            StartDriver.touch(letters.findViewById(R.id.key_search_song_w));
            shadowOf(Looper.getMainLooper()).idle();
            StartDriver.layOut(letters);
            StartDriver.savePng(search, new File(png + "-keys.png"));
            View keys = letters.getWindow().getDecorView();
            assertEquals(List.of(), StartDriver.unreachable(keys)); // every letter, Delete and Search
            assertEquals(List.of(), StartDriver.runTogether(keys)); // letters, words and the chosen letters apart
            MongolTextView chosen = letters.findViewById(R.id.key_search_txt_input); // shown whole, above the keys
            // Each chosen letter shows followed by a space, so o then w gives "o w ", and the text
            // must end above the first letter row.
            assertTrue(chosen.getText().toString(), "o w ".contentEquals(chosen.getText()) && whole(chosen)
                    && top(chosen) + chosen.getHeight() <= top(letters.findViewById(R.id.key_search_song_a)));
            StartDriver.touch(letters.findViewById(R.id.key_search_song_search));
            RecyclerView results = search.findViewById(R.id.search_edit_return);
            // The dialog closing and rows arriving together show the Search key both dismissed it
            // and ran the search.
            assertTrue(settleUntil(() -> StartDriver.showingDialog() == null && results.getChildCount() > 0));
            StartDriver.savePng(search, new File(png + "-songs.png"));
            List<String> texts = new ArrayList<>();
            // Reads names from the adapter's data rather than the views, so rows off screen count
            // too.
            for (Object song : ((BaseQuickAdapter<?, ?>) results.getAdapter()).getData()) texts.add(((com.ezen.ehshig.model.song.SongModel) song).getName());
            // The TreeSet sorts and drops duplicates; each expected name holds "ow": Snow, Flow,
            // Flower.
            assertEquals(List.of("First Snow", "River Flow", "Spring Flower"), new ArrayList<>(new TreeSet<>(texts)));
        } finally {
            LanguageUtil.setLanguage(RuntimeEnvironment.getApplication(), LanguageUtil.MONGOL);
        }
    }

    /** A finger's taps, through the window, on the keys with these codes. */
    private static void press(KeyboardView keys, int... codes) {
        // The keyboard's window position, added to each key's own offset so the tap lands where a
        // finger would.
        int[] at = new int[2];
        keys.getLocationInWindow(at);
        for (int code : codes) {
            // The first key whose primary code matches; get() throws if no key on the layout shown
            // has that code.
            Keyboard.Key key = keys.getKeyboard().getKeys().stream().filter(k -> k.codes[0] == code).findFirst().get();
            // The key's centre in window coordinates; a key at x 40, width 80, on a keyboard at 0
            // with no padding gives x 80.
            float x = at[0] + keys.getPaddingLeft() + key.x + key.width / 2f, y = at[1] + keys.getPaddingTop() + key.y + key.height / 2f;
            long t = SystemClock.uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // Down at t and up at t + 50 at the same point, dispatched from the root view so
                // the touch passes through the view tree.
                MotionEvent touch = MotionEvent.obtain(t, action == MotionEvent.ACTION_UP ? t + 50 : t, action, x, y, 0);
                keys.getRootView().dispatchTouchEvent(touch);
                // Returns the event to the MotionEvent pool once dispatched.
                touch.recycle();
            }
        }
    }

    /** From the home page the user opens search and picks that entry of its chooser (0 Mongolian, 1 Chinese): the page it opens. */
    private static Activity chooseSearch(int entry, Class<? extends Activity> page) {
        home().findViewById(R.id.search_btn).performClick();
        // The chooser is a dialog that shows after the click, so its list is looked up only once
        // it exists.
        assertTrue(settleUntil(() -> StartDriver.showingDialog() != null));
        RecyclerView choices = StartDriver.showingDialog().findViewById(R.id.list_dialog_list_view);
        BaseQuickAdapter<?, ?> entries = (BaseQuickAdapter<?, ?>) choices.getAdapter();
        // Calls the adapter's item-child click listener with the entry's position directly instead
        // of tapping a view.
        entries.getOnItemChildClickListener().onItemChildClick(entries, choices, entry);
        return follow(page);
    }

    /** From the home page the user opens search, types the text and presses Enter on the app's keyboard. */
    private static Activity results(String text) {
        StartDriver.afterConsent();
        home().findViewById(R.id.search_btn).performClick();
        Activity search = follow(SearchSuggestionActivity.class);
        ((MongolEditText) search.findViewById(R.id.mongol_keyboard_txt)).setText(text + "\n");
        return follow(SearchResultActivity.class);
    }

    /** From the home page the user opens search, types on the app's keys and presses New line, which is Enter there. */
    private static Activity typed(String... keys) {
        StartDriver.afterConsent();
        home().findViewById(R.id.search_btn).performClick();
        Activity search = follow(SearchSuggestionActivity.class);
        ViewGroup keyboard = search.findViewById(R.id.mongol_keyboard_ime_container);
        // The keys are added to the container later, so clicks wait until it has children.
        assertTrue(settleUntil(() -> keyboard.getChildCount() > 0));
        for (String key : keys) StartDriver.keyOn(keyboard, key).performClick();
        // The New line key is found by its string resource label, so its label stays in step with
        // the app's language.
        StartDriver.keyOn(keyboard, search.getString(R.string.lyrics_key_new_line)).performClick();
        return follow(SearchResultActivity.class);
    }

    /** Search results for the text, once they load. */
    private static Activity search(String text) {
        Activity result = results(text);
        // The failure message lists the backend's requests, showing what the app asked for when
        // results never came.
        assertTrue("results load: " + backend.requests(), settleUntil(() -> !adapter(result).getData().isEmpty()));
        return result;
    }

    /** The user taps the result tab (0 all, 1 songs, 2 singers, 3 lyrics, 4 albums) and its results show. */
    private static void tab(Activity result, int index) {
        // The title row may not exist yet, so the tab click waits for it.
        assertTrue(settleUntil(() -> result.findViewById(R.id.ll_title) != null));
        ((ViewGroup) result.findViewById(R.id.ll_title)).getChildAt(index).performClick();
        // ViewModelProvider returns the activity's existing view model; a loading value of FALSE
        // means the tab's results arrived, while null still counts as loading.
        SearchResultViewModel vm = new ViewModelProvider((FragmentActivity) result).get(SearchResultViewModel.class);
        assertTrue(settleUntil(() -> Boolean.FALSE.equals(vm.getLoadingModel().getValue())));
    }

    private static FragmentActivity home() {
        // Each call builds a fresh MainActivity; the wait covers the search button appearing after
        // setup.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(settleUntil(() -> main.findViewById(R.id.search_btn) != null));
        return main;
    }

    /** The texts of the last toast shown. */
    private static List<String> toast() {
        List<String> out = new ArrayList<>();
        // getLatestToast is null when no toast has shown, leaving the list empty.
        if (ShadowToast.getLatestToast() != null) {
            StartDriver.collectTexts(ShadowToast.getLatestToast().getView(), out);
        }
        return out;
    }

    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    private static BaseQuickAdapter<?, ?> adapter(Activity result) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) result.findViewById(R.id.search_result_list)).getAdapter();
    }

    /** The titles of the results of that type shown. */
    private static List<String> titles(Activity result, int type) {
        List<String> out = new ArrayList<>();
        for (Object row : adapter(result).getData()) {
            // Each adapter row is a section model; only items that are SearchModels of the asked
            // type are kept, so other rows are skipped.
            Object item = ((EgshigSectionModel<?, ?, ?>) row).getItem();
            if (item instanceof SearchModel && ((SearchModel) item).getType() == type) {
                out.add(((SearchModel) item).getTitle());
            }
        }
        return out;
    }

    private static JsonObject seed() throws Exception {
        // The seed is read from the classpath beside the Backend class; try-with-resources closes
        // the reader.
        try (Reader r = new InputStreamReader(Backend.class.getResourceAsStream("/backend/seed.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    private static Activity follow(Class<? extends Activity> expected) {
        // The result is ignored: if nothing starts within 15 s, next is null and the lookup below
        // throws, failing the test.
        settleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // setup takes the new activity through create, start and resume with the Intent the app
        // sent.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static boolean settleUntil(BooleanSupplier condition) {
        // A real-time deadline of 15 seconds, not the shadow clock's.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // idleFor moves the looper clock 100 ms and runs what falls due; the real 50 ms sleep
            // gives other threads, such as network replies, time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // An interrupted wait gives up and reports the condition as unmet.
            try { Thread.sleep(50); } catch (InterruptedException e) { return false; }
        }
        // One last check, so a condition that became true just at the deadline still counts.
        return condition.getAsBoolean();
    }
}
