package com.ezen.ehshig.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.FirstActivity;
import com.ezen.ehshig.dialog.ListDialog;
import com.ezen.ehshig.dialog.PrivateCnDialog;
import com.ezen.ehshig.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/**
 * The program's start on a first run: the launcher opens the launch screen, the user agrees to the
 * privacy terms and picks a language, and the app lands on the main screen whose home page shows
 * the sections the server sends.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstRunStartTest {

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
        Intent launcher = driver.launcherIntent();
        assertEquals(FirstActivity.class.getName(), launcher.getComponent().getClassName());
        Activity first = driver.launch(launcher);
        driver.settle(500);

        Dialog consent = StartDriver.showingDialog();
        assertTrue("the consent step shows first", consent instanceof PrivateCnDialog);
        consent.findViewById(R.id.tv_agree).performClick();
        driver.settle(500);

        Dialog language = StartDriver.showingDialog();
        assertTrue("a first run asks for the language", language instanceof ListDialog);
        RecyclerView choices = language.findViewById(R.id.list_dialog_list_view);
        BaseQuickAdapter<?, ?> entries = (BaseQuickAdapter<?, ?>) choices.getAdapter();
        assertEquals("the language list offers two entries", 2, entries.getItemCount());
        // a tap on the second entry (Chinese), as the row's click listener reports it
        entries.getOnItemChildClickListener().onItemChildClick(entries, choices, 1);
        driver.settle(500);
        assertTrue(RuntimeEnvironment.getApplication()
                .getSharedPreferences("ehshig", 0).getInt("private_v2", 0) == 1);

        Activity shown = driver.follow(first, 1000);
        assertTrue("the launch screen opens the main screen, not " + shown, shown instanceof MainActivity);

        FragmentActivity main = (FragmentActivity) shown;
        assertTrue("the home page loads the server's sections", driver.settleUntil(15000, () -> {
            List<String> texts = homeTexts(main);
            return texts.contains("Popular singers") && texts.contains("Recommended songs");
        }));
        List<String> texts = homeTexts(main);
        for (String section : new String[] {"Popular singers", "Albums", "Recommended songs", "Videos", "Short videos"}) {
            assertTrue("home shows section " + section + " in " + texts, texts.contains(section));
        }
        assertTrue("the menu row says what it is: " + texts, texts.contains(main.getString(R.string.home_menu)));
        assertTrue("the home list came from the server: " + backend.requests(),
                backend.requests().stream().anyMatch(p -> p.toLowerCase().endsWith("/homelist")));
    }

    private static List<String> homeTexts(FragmentActivity main) {
        List<String> out = new ArrayList<>();
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("0");
        if (home instanceof HomeFragment && home.getView() != null) {
            StartDriver.collectTexts(home.getView(), out);
        }
        return out;
    }
}
