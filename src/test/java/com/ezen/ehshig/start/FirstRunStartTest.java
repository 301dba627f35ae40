/*
 * Walks a first launch end to end under Robolectric against one local backend shared by the class.
 * reachHome sends the launcher intent, agrees in the consent dialog, picks the second language
 * entry, follows the started activities into MainActivity and waits until the home page lists
 * every title in SECTIONS. Each test then checks the home page at its screen size. It saves PNGs,
 * checks that sections are visible or whole, and checks that tapping a section's first item starts
 * an activity or asks the backend for a song list.
 */
package com.ezen.ehshig.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.FirstActivity;
import com.ezen.ehshig.dialog.ListDialog;
import com.ezen.ehshig.dialog.PrivateCnDialog;
import com.ezen.ehshig.fragment.HomeFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import backend.Backend;

/**
 * The program's start on a first run: the launcher opens the launch screen, the user agrees to the
 * privacy terms and picks a language, and the app lands on the main screen whose home page shows
 * the sections the server sends.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the PNGs get real pixels
public class FirstRunStartTest {

    /**
     * Its request log grows across both tests, so tapFirstItem counts only the requests made after
     * its own tap.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() {
        backend = Backend.start().pointAppHere();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void consentAndLanguageLeadToHomeWithServerSections() throws Exception {
        StartDriver driver = new StartDriver();
        FragmentActivity main = reachHome(driver);
        StartDriver.savePng(main, new File("target/png/home-320.png"));
        // on the smallest screen the first section is on screen and answers a tap without scrolling
        RecyclerView first = section(main, "Popular singers");
        // getGlobalVisibleRect is true when any part of the section is inside the window, so this
        // accepts a section that is partly clipped. assertWhole is the stricter check.
        assertTrue("the first section shows below the banner and the menu", first.getGlobalVisibleRect(new Rect()));
        tapFirstItem(main, driver, first);
        NestedScrollView scroll = main.findViewById(R.id.home_scroll);
        // The settle lets the scroll and the layout pass run before the PNG and the visibility
        // check read positions.
        scroll.fullScroll(View.FOCUS_DOWN);
        driver.settle(300);
        StartDriver.savePng(main, new File("target/png/home-320-end.png"));
        assertTrue("the last section scrolls into view", section(main, "Short videos").getGlobalVisibleRect(new Rect()));
    }

    /** On a phone the first section shows whole, and every section scrolls into view and answers a tap. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void phoneHomeShowsEachSectionWhole() throws Exception {
        StartDriver driver = new StartDriver();
        FragmentActivity main = reachHome(driver);
        StartDriver.savePng(main, new File("target/png/home-360.png"));
        RecyclerView first = section(main, "Popular singers");
        assertWhole(first);
        assertNamesShown(first);
        NestedScrollView scroll = main.findViewById(R.id.home_scroll);
        for (String title : SECTIONS) {
            RecyclerView row = section(main, title);
            // The section's offset is its list's top plus its own top in that list. For example, a
            // list at 800 px with the row at 40 px in it gives scrollTo(0, 840).
            scroll.scrollTo(0, ((View) row.getParent()).getTop() + row.getTop());
            driver.settle(300);
            // Spaces become dashes, so "Recommended songs" gives home-360-Recommended-songs.png.
            StartDriver.savePng(main, new File("target/png/home-360-" + title.replace(' ', '-') + ".png"));
            assertWhole(row);
            tapFirstItem(main, driver, row);
        }
    }

    private static final String[] SECTIONS = {"Popular singers", "Albums", "Recommended songs", "Videos", "Short videos"};

    private static void assertWhole(RecyclerView row) {
        Rect shown = new Rect();
        // Only the height is compared, so a section clipped on the side still passes.
        assertTrue("the section shows whole", row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
    }

    /** The section's title and its items' names show, none clipped. */
    private static void assertNamesShown(RecyclerView row) {
        Rect shown = new Rect();
        List<String> texts = new ArrayList<>();
        // Only the children the RecyclerView has laid out are read, so off-screen items add no
        // texts.
        for (int i = 0; i < row.getChildCount(); i++) {
            View label = row.getChildAt(i).findViewById(R.id.title_label);
            // A child whose title_label is missing, hidden or cut short vertically adds nothing.
            if (label != null && label.isShown() && label.getGlobalVisibleRect(shown) && shown.height() == label.getHeight()) {
                StartDriver.collectTexts(label, texts);
            }
        }
        // Three covers, for example, the title plus two item names.
        assertTrue("the section shows its title and names: " + texts, texts.size() >= 3);
    }

    /** A finger's tap on the centre of the row's first item (after its title) opens what the item names. */
    private static void tapFirstItem(FragmentActivity main, StartDriver driver, RecyclerView row) {
        // Child 0 is the section's title, so child 1 is the first item.
        View item = row.getChildAt(1);
        Rect shown = new Rect();
        // 48dp in pixels scales with density. At density 2, for example, the item must show at
        // least 96 px tall.
        assertTrue("the item has room for a finger", item.getGlobalVisibleRect(shown) && shown.height() >= 48 * main.getResources().getDisplayMetrics().density);
        // Drains start requests left from earlier steps so that a stale intent cannot satisfy the
        // check below.
        while (driver.nextStarted() != null) {
            // only what this tap opens counts
        }
        int before = backend.requests().size();
        StartDriver.touch(item);
        // Either signal counts: an activity start was queued, or a getSongForList request arrived
        // after the tap.
        assertTrue("a tap on the item opens it (a song plays its section's list)", driver.settleUntil(3000, () -> driver.nextStarted() != null
                || backend.requests().stream().skip(before).anyMatch(p -> p.contains("song/getSongForList"))));
    }

    private static RecyclerView section(FragmentActivity main, String title) {
        ViewGroup list = main.findViewById(R.id.home_list_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> texts = new ArrayList<>();
            StartDriver.collectTexts(list.getChildAt(i), texts);
            if (texts.contains(title)) {
                return (RecyclerView) list.getChildAt(i);
            }
        }
        // texts.contains matches whole strings, so a title only inside a longer text is not found.
        throw new AssertionError("no section " + title);
    }

    private FragmentActivity reachHome(StartDriver driver) throws Exception {
        Intent launcher = driver.launcherIntent();
        assertEquals(FirstActivity.class.getName(), launcher.getComponent().getClassName());
        Activity first = driver.launch(launcher);
        // The wait gives the launch screen time to show its consent dialog. showingDialog returns
        // null when none shows, and null fails the instanceof check.
        driver.settle(500);

        Dialog consent = StartDriver.showingDialog();
        assertTrue("the consent step shows first", consent instanceof PrivateCnDialog);
        consent.findViewById(R.id.tv_agree).performClick();
        driver.settle(500);

        Dialog language = StartDriver.showingDialog();
        assertTrue("a first run asks for the language", language instanceof ListDialog);
        RecyclerView choices = language.findViewById(R.id.list_dialog_list_view);
        assertEquals("the language list offers two entries", 2, choices.getAdapter().getItemCount());
        // on a panel, its title apart from both entries, each on screen and finger-sized
        StartDriver.layOut(language);
        // screenWidthDp in the file name keeps the two tests' language PNGs apart.
        StartDriver.savePng(first, new File("target/png/language-" + first.getResources().getConfiguration().screenWidthDp + ".png"));
        View window = language.getWindow().getDecorView();
        // A background on the content's first child is what marks the list as sitting on a panel.
        assertNotNull("a panel", ((ViewGroup) language.findViewById(android.R.id.content)).getChildAt(0).getBackground());
        // An empty list means no two texts in the dialog touch. On failure the assertion prints
        // the offending "A|B" pairs.
        assertEquals(List.of(), StartDriver.runTogether(window));
        // Likewise empty means every clickable control is at least 48dp and reachable. Failures
        // list "id WxHdp".
        assertEquals(List.of(), StartDriver.unreachable(window));
        for (int i = 0; i < 2; i++) {
            assertTrue("entry " + i + " shows", choices.findViewHolderForAdapterPosition(i) != null
                    && StartDriver.fingerSized(choices.findViewHolderForAdapterPosition(i).itemView));
        }
        StartDriver.touch(choices.findViewHolderForAdapterPosition(1).itemView); // a finger on "Chinese"
        driver.settle(500);
        // The stored value reads 0 when the key is absent, so 1 proves the choice wrote the
        // consent flag.
        assertTrue(RuntimeEnvironment.getApplication()
                .getSharedPreferences("ehshig", 0).getInt("private_v2", 0) == 1);

        // follow builds each activity the app asked for, in turn, settling 1000 ms after each, and
        // returns the last one.
        Activity shown = driver.follow(first, 1000);
        assertTrue("the launch screen opens the main screen, not " + shown, shown instanceof MainActivity);

        FragmentActivity main = (FragmentActivity) shown;
        assertEquals("the app starts in Chinese", "zh", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Two titles serve as the sign that loading finished. All of SECTIONS is then checked
        // once.
        assertTrue("the home page loads the server's sections", driver.settleUntil(15000, () -> {
            List<String> texts = homeTexts(main);
            return texts.contains("Popular singers") && texts.contains("Recommended songs");
        }));
        List<String> texts = homeTexts(main);
        for (String section : SECTIONS) {
            assertTrue("home shows section " + section + " in " + texts, texts.contains(section));
        }
        assertTrue("the menu shows its entries: " + texts, texts.contains(main.getString(R.string.action_ranking)));
        // The match ignores case and needs the path to end in /homelist.
        assertTrue("the home list came from the server: " + backend.requests(),
                backend.requests().stream().anyMatch(p -> p.toLowerCase().endsWith("/homelist")));
        assertTrue("the refresh spinner clears once the network list came", driver.settleUntil(3000,
                () -> !((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) main.findViewById(R.id.home_refresh)).isRefreshing()));
        return main;
    }

    private static List<String> homeTexts(FragmentActivity main) {
        List<String> out = new ArrayList<>();
        // Before the fragment tagged "0" exists or has a view, the list stays empty, so
        // settleUntil keeps polling.
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("0");
        if (home instanceof HomeFragment && home.getView() != null) {
            StartDriver.collectTexts(home.getView(), out);
        }
        return out;
    }
}
