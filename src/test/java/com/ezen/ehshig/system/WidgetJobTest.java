package com.ezen.ehshig.system;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.*;
import android.content.*;
import android.util.AttributeSet;
import android.view.*;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;
import com.ezen.base.util.SharedPreferenceUtil;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.FirstActivity;
import com.ezen.ehshig.adapter.WeatherLocationAdapter;
import com.ezen.ehshig.start.StartDriver;
import com.ezen.ehshig.widget.*;
import com.ezen.ehshig.work.WidgetWork;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Widgets placed on the home screen draw the app's calendar and a chosen city's weather. */
@RunWith(RobolectricTestRunner.class)
public class WidgetJobTest extends SystemBase {
    /** The app's own views as the widgets inflate them (they are then drawn into the widget's bitmap). */
    private final List<View> inflated = new CopyOnWriteArrayList<>();
    private boolean watching;

    @Test
    public void placedCalendarWidgetShowsTheBackendsDay() {
        place(true, new CalendarWidget(), 11);
        showsTheBackendsDay();
        // the clock is set to the day before or after (the device's zone moved): the next update shows that day
        TimeZone zone = TimeZone.getDefault();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"));
            if (today.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()))) TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
            place(true, new CalendarWidget(), 11);
            showsTheBackendsDay();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** The widget shows the day the backend gives for the clock's date (seed: its texts repeat by the day of the year, weekly). */
    private void showsTheBackendsDay() {
        Date now = new Date();
        String date = new SimpleDateFormat("yyyy-MM-dd").format(now);
        Calendar c = Calendar.getInstance();
        c.setTime(now);
        int n = c.get(Calendar.DAY_OF_YEAR) % 7 + 1;
        int[] views = {R.id.day_view, R.id.animal_day_view, R.id.warning_view, R.id.week_view};
        String[] texts = {date.substring(8), "Good day " + n, "Day " + n + " of the white month",
                new SimpleDateFormat("EEE", Locale.ENGLISH).format(now)};
        // the worker fills the views one after another: wait for the last of them
        d.settleUntil(30000, () -> java.util.stream.IntStream.range(0, views.length).allMatch(i -> texts[i].equals(shown(views[i]))));
        for (int i = 0; i < views.length; i++) {
            assertEquals(texts[i], shown(views[i]));
        }
    }

    @Test
    public void weatherWidgetShowsTheCityTheUserPicks() throws Exception {
        place(true, new WeatherSmallWidget(), 12);
        assertTrue(d.settleUntil(30000, () -> widget(12) != null && app.getString(R.string.select_city).equals(shown(R.id.widget_warning_text))));
        // the user taps the widget, which asks for a city
        widget(12).findViewById(R.id.image_view).performClick();
        assertEquals(FirstActivity.class, d.launch(d.nextStarted()).getClass());
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class, d.nextStarted()).setup().get();
        answer(R.id.dialog_layout_no); // no location: the user picks from the list
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("weatherSettingFragment");
        RecyclerView list = sheet.requireView().findViewById(R.id.recycler_view);
        WeatherLocationAdapter cities = (WeatherLocationAdapter) list.getAdapter();
        assertTrue(d.settleUntil(10000, () -> cities.getData().size() > 1));
        int pick = cities.getData().size() - 1;
        String city = cities.getData().get(pick).getName();
        StartDriver.layOut(sheet.requireDialog());
        for (int part : new int[] {R.id.close_button, R.id.chinese_search_btn, R.id.candidate_container}) { // the typed word and the cities
            assertEquals(List.of(), StartDriver.unreachable(sheet.requireView().findViewById(part)));
        }
        View keys = sheet.requireView().findViewById(R.id.mongol_keyboard_ime_container);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue("the keyboard shows whole", keys.getGlobalVisibleRect(shown) && shown.height() == keys.getHeight() && keys.getHeight() > 0);
        StartDriver.touch(list.findViewHolderForAdapterPosition(pick).itemView);
        answer(R.id.dialog_layout_yes);
        assertTrue(backend.requests().toString(), d.settleUntil(30000, () -> city.equals(shown(R.id.city_label))));
    }

    @Test
    public void widgetsDrawAndFetchNothingBeforeThePrivacyTermsAreAgreed() throws Exception {
        place(false, new CalendarWidget(), 21);
        place(false, new WeatherSmallWidget(), 22);
        d.settle(2000);
        assertNull(widget(21));
        assertNull(widget(22));
        assertTrue(WorkManager.getInstance(app).getWorkInfosByTag(WidgetWork.class.getName()).get().isEmpty());
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork("weather_22").get().isEmpty());
    }

    @Test
    public void weatherTheBackendCannotGiveOffersARetry() {
        start(true);
        SharedPreferenceUtil.put(app, "weather_city_23", 9999); // a city the backend does not know
        place(true, new WeatherSmallWidget(), 23);
        assertTrue(d.settleUntil(30000, () -> widget(23) != null && notRunning("weather_23")
                && app.getString(R.string.load_failed_click_retry).equals(shown(R.id.widget_warning_text))));
        widget(23).findViewById(R.id.image_view).performClick();
        assertEquals("?refreshWidget=23", d.nextStarted().getStringExtra("widget_jump"));
    }

    @Test
    public void tappingTheMediumCalendarWidgetsSongOpensTheApp() throws Exception {
        place(true, new MediumCalendarWidget(), 24);
        // the user taps the widget once it shows the day's song, which it links by its media address (no query)
        Intent[] tap = new Intent[1];
        assertTrue(d.settleUntil(30000, () -> {
            if (widget(24) == null) return false;
            widget(24).findViewById(R.id.image_view).performClick();
            tap[0] = d.nextStarted();
            return tap[0] != null && tap[0].hasExtra("widget_jump");
        }));
        assertTrue(tap[0].getStringExtra("widget_jump"), tap[0].getStringExtra("widget_jump").endsWith(".wav"));
        d.launch(tap[0]);
        assertNotNull(awaitStarted(MainActivity.class));
    }

    /** Places a widget as a launcher does (starting the app's process first if needed): Android sends it an update. */
    private void place(boolean agreed, AppWidgetProvider provider, int id) {
        if (d == null) {
            start(agreed);
        }
        if (!watching) {
            watching = true;
            LayoutInflater.from(app).setFactory2(new LayoutInflater.Factory2() {
                @Override public View onCreateView(View parent, String name, Context c, AttributeSet attrs) {
                    return onCreateView(name, c, attrs);
                }

                @Override public View onCreateView(String name, Context c, AttributeSet attrs) {
                    try {
                        if (!name.startsWith("com.ezen.")) {
                            return null; // a framework view: inflated as usual
                        }
                        View v = (View) Class.forName(name).getConstructor(Context.class, AttributeSet.class).newInstance(c, attrs);
                        inflated.add(v);
                        return v;
                    } catch (ReflectiveOperationException e) {
                        return null;
                    }
                }
            });
        }
        AppWidgetProviderInfo info = new AppWidgetProviderInfo();
        info.provider = new ComponentName(app, provider.getClass());
        shadowOf(AppWidgetManager.getInstance(app)).addBoundWidget(id, info);
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
    }

    /** The unique work is not running (its last run has put its views on the widget). */
    private boolean notRunning(String work) {
        try {
            return WorkManager.getInstance(app).getWorkInfosForUniqueWork(work).get().stream()
                    .noneMatch(w -> w.getState() == androidx.work.WorkInfo.State.RUNNING);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private View widget(int id) {
        return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
    }

    /** The text last drawn in the widget view with this id, or null. */
    private String shown(int viewId) {
        for (int i = inflated.size() - 1; i >= 0; i--) {
            if (inflated.get(i).getId() == viewId) {
                return text(inflated.get(i));
            }
        }
        return null;
    }
}
