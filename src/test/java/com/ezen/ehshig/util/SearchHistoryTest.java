/*
 * Checks SearchHistory's shared instance through add, load and clear on the application context.
 * Eleven adds push it past its limit, and a padded repeat and a blank entry test how entries are
 * trimmed and ignored.
 */
package com.ezen.ehshig.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The search screen's history: newest first, one entry per keyword, at most ten, kept across reads. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void repeatedKeywordMovesToFrontAndOldestFallsOff() {
        for (int i = 1; i <= 11; i++) SearchHistory.INSTANCE.add(context, "song" + i);
        SearchHistory.INSTANCE.add(context, " song5 ");
        SearchHistory.INSTANCE.add(context, "   ");
        // Worked through: after song1 to song11, ten are kept newest first, so song1 drops out. "
        // song5 " is trimmed and moves song5 to the front without a second copy. The blank entry
        // is not added.
        assertEquals(Arrays.asList("song5", "song11", "song10", "song9", "song8", "song7", "song6", "song4",
                "song3", "song2"), SearchHistory.INSTANCE.load(context));

        SearchHistory.INSTANCE.clear(context);
        assertEquals(Collections.emptyList(), SearchHistory.INSTANCE.load(context));
    }
}
