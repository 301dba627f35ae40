/*
 * The first test checks that after clearing and seeding, a day the seeder does not supply reads as
 * null. It then checks that storing the same date twice keeps only the later content. The second
 * test checks that adding a city with an existing id replaces it, seen through the observed
 * LiveData. The calendar DAO is called on the test thread, while the location DAO goes through
 * LiveWatch.io.
 */
package com.ezen.ehshig.data.database;

import static com.ezen.ehshig.data.database.LiveWatch.io;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.ezen.ehshig.model.CalendarModel;
import com.ezen.ehshig.model.LocationModel;
import com.ezen.ehshig.util.AlmanacSeeder;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stores the home widgets read: the almanac days (calendar widget) and the saved cities (weather widget). */
@RunWith(RobolectricTestRunner.class)
public class WidgetStoresTest {
    /**
     * Application context used to open both databases and to run the seeder.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Builds an almanac day: the date string and its content, stored as an opaque JSON string.
     */
    private static CalendarModel day(String date, String content) {
        CalendarModel m = new CalendarModel();
        m.setDate(date);
        m.setContent(content);
        return m;
    }

    @Test
    public void theShippedAlmanacSeedsNoDaySoNetDaysAreStoredAndReplacedByDate() {
        CalendarDatabase db = CalendarDatabase.getInstance(app);
        // Clearing before seeding means any row found later comes only from the seeder or from the
        // inserts below.
        db.clearAllTables();
        CalendarDao dao = db.calendarDao();
        AlmanacSeeder.INSTANCE.seedIfNeeded(app);
        assertNull(dao.findDate("2026-03-01")); // the widget asks the server for this day

        dao.insertAll(day("2026-03-01", "{\"week\":\"old\"}"));
        // A second day with the same date; the check below expects only this content to be kept.
        dao.insertAll(day("2026-03-01", "{\"week\":\"net\"}"));
        assertEquals("{\"week\":\"net\"}", dao.findDate("2026-03-01").getContent());
    }

    @Test
    public void savedCityIsReplacedByIdAndObserved() {
        LocationDatabase db = LocationDatabase.getInstance(app);
        LocationDao dao = db.getLocationDao();
        // Observes before the io block so the list after all three adds is caught.
        LiveWatch<List<LocationModel>> cities = LiveWatch.of(dao.getAll());
        io(() -> {
            db.clearAllTables();
            dao.addLocation(new LocationModel(7, "old"));
            dao.addLocation(new LocationModel(8, "other"));
            // City 7 is added again with a new name; the second row for 7 must replace the first,
            // leaving two cities.
            dao.addLocation(new LocationModel(7, "new"));
            return null;
        });
        // contains uses equals against a fresh LocationModel(7, "new"), so the await holds only
        // once the replacement is visible.
        List<LocationModel> list = cities.await(l -> l.size() == 2 && l.contains(new LocationModel(7, "new")));
        // Exactly one row has city id 7, so the repeated add did not leave a duplicate.
        assertEquals(1, list.stream().filter(c -> c.getCityId() == 7).count());
    }
}
