package com.ezen.ehshig.store;

import static com.ezen.ehshig.start.StartDriver.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.AlbumResumeActivity;
import com.ezen.ehshig.activity.CardActivity;
import com.ezen.ehshig.activity.ConfigActivity;
import com.ezen.ehshig.activity.DuuchinHomeActivity;
import com.ezen.ehshig.activity.VipActivity;
import com.ezen.ehshig.adapter.HomeRectangleImageAdapter;
import com.ezen.ehshig.dialog.MemberPaySheet;
import com.ezen.ehshig.service.PlayService;
import com.ezen.ehshig.start.StartDriver;
import com.ezen.ehshig.util.OnboardingPref;
import com.ezen.ehshig.view.singerpage.SongStripAdapter;
import java.time.Instant;
import java.time.ZoneOffset;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import backend.Backend;

/** Steps the store tests share: the Mine tab, the membership and cards pages, the creator section. */
final class StoreFlow {
    final StartDriver d = StartDriver.afterConsent();
    String[] user;
    Activity main;

    StoreFlow() { }

    /** A user who signed in on an earlier run (the session kept as the app's login keeps it). */
    StoreFlow(Backend backend, String name) {
        user = d.signIn(backend, name);
    }

    /** Starts the app and taps the Mine tab (once). */
    Activity mineTab() {
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            d.settle(1000);
            while (d.nextStarted() != null) { }
            main.findViewById(R.id.fourth_layout).performClick();
            assertTrue(d.settleUntil(10000, () -> main.findViewById(R.id.album_resume_album_imgbox) != null));
        }
        return main;
    }

    /** The Mine tab's membership banner, once the page lists the membership types. */
    VipActivity openVip() {
        mineTab().findViewById(R.id.album_resume_album_imgbox).performClick();
        VipActivity vip = follow(VipActivity.class);
        assertTrue(d.settleUntil(10000, () -> ((ViewGroup) vip.findViewById(R.id.vip_type_list)).getChildCount() > 1));
        return vip;
    }

    /** The membership page's "member card" row. */
    CardActivity openCards(VipActivity vip) {
        vip.findViewById(R.id.include_redeem_vip).performClick();
        return follow(CardActivity.class);
    }

    <T extends Activity> T follow(Class<T> cls) {
        assertTrue(cls.getName(), d.settleUntil(5000, () -> org.robolectric.Shadows.shadowOf(
                RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        Intent next = d.nextStarted();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** A finger's drag up the middle of the window, from three quarters down, by dy dp. */
    void dragUp(Activity screen, float dy) {
        android.view.View root = screen.getWindow().getDecorView();
        float x = root.getWidth() / 2f, y = root.getHeight() * 0.75f, step = dy * root.getResources().getDisplayMetrics().density / 10;
        long start = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? android.view.MotionEvent.ACTION_DOWN : i == 10 ? android.view.MotionEvent.ACTION_UP : android.view.MotionEvent.ACTION_MOVE;
            android.view.MotionEvent move = android.view.MotionEvent.obtain(start, start + 20L * i, action, x, y - step * i, 0);
            root.dispatchTouchEvent(move);
            move.recycle();
        }
        d.settle(1000); // and any fling that follows
    }

    static String memberDate(VipActivity vip) {
        return ((TextView) vip.findViewById(R.id.vip_member_date)).getText().toString();
    }

    /** The day (as the membership page shows it) the given seconds from now. */
    static String day(long secondsFromNow) {
        return Instant.now().plusSeconds(secondsFromNow).atZone(ZoneOffset.UTC).toLocalDate().toString();
    }

    /**
     * The home page's album (by position), then its song (by position), heard through the player
     * service; returns the membership sheet once the app shows it over the album page.
     */
    MemberPaySheet playForTheSheet(int album, int song) {
        OnboardingPref.setDone(RuntimeEnvironment.getApplication(), user[0]); // on that earlier run
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        d.settle(1000);
        while (d.nextStarted() != null) { }
        d.tapRow(home, HomeRectangleImageAdapter.class, album);
        AlbumResumeActivity page = follow(AlbumResumeActivity.class);
        d.tapRow(page, SongStripAdapter.class, song);
        player = d.startPlayService("list");
        assertTrue(d.settleUntil(15000, () -> page.getSupportFragmentManager().findFragmentByTag("MemberPaySheet") != null));
        return (MemberPaySheet) page.getSupportFragmentManager().findFragmentByTag("MemberPaySheet");
    }

    ServiceController<PlayService> player;

    /** Mine tab, its settings menu, "Settings", then "publish as a singer". */
    DuuchinHomeActivity openCreatorHome() {
        mineTab().findViewById(R.id.user_activity_setting).performClick();
        Dialog menu = StartDriver.showingDialog();
        StartDriver.layOut(menu);
        RecyclerView items = menu.findViewById(R.id.list_dialog_list_view);
        items.getChildAt(0).findViewById(R.id.list_dialog_item_bg).performClick();
        ConfigActivity config = follow(ConfigActivity.class);
        config.findViewById(R.id.config_publish_singer).performClick();
        return follow(DuuchinHomeActivity.class);
    }
}
