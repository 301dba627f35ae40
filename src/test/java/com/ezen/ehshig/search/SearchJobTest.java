package com.ezen.ehshig.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.SearchResultActivity;
import com.ezen.ehshig.activity.SearchSuggestionActivity;
import com.ezen.ehshig.adapter.EgshigSectionModel;
import com.ezen.ehshig.model.SearchModel;
import com.ezen.ehshig.start.StartDriver;

import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import net.studymongolian.mongollibrary.MongolEditText;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import backend.Backend;

/** The user opens search from the home page, types a song name and sees the matching songs. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest {
    private static Backend backend;

    @BeforeClass public static void startBackend() { backend = Backend.start().pointAppHere(); }

    @AfterClass public static void stopBackend() { backend.stop(); }

    @Test
    public void searchingASongNameShowsOnlyTheMatchingSongs() throws Exception {
        StartDriver.afterConsent();
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(settleUntil(() -> main.findViewById(R.id.search_btn) != null));
        main.findViewById(R.id.search_btn).performClick();
        Activity search = follow(SearchSuggestionActivity.class);
        // the user types the name and presses Enter on the app's keyboard
        ((MongolEditText) search.findViewById(R.id.mongol_keyboard_txt)).setText("Steppe Wind\n");
        Activity result = follow(SearchResultActivity.class);
        RecyclerView list = result.findViewById(R.id.search_result_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        Set<String> songs = new TreeSet<>();
        assertTrue("results load: " + backend.requests(), settleUntil(() -> !adapter.getData().isEmpty()));
        for (Object row : adapter.getData()) {
            Object item = ((EgshigSectionModel<?, ?, ?>) row).getItem();
            if (item instanceof SearchModel && ((SearchModel) item).getType() == 1) {
                songs.add(((SearchModel) item).getTitle());
            }
        }
        assertEquals(new TreeSet<>(Set.of("Blue Steppe Wind", "Steppe Wind")), songs);
    }

    private static Activity follow(Class<? extends Activity> expected) {
        settleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private static boolean settleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(50); } catch (InterruptedException e) { return false; }
        }
        return condition.getAsBoolean();
    }
}
