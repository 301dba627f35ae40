package com.ezen.ehshig.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.CnKeyBoardActivity;
import com.ezen.ehshig.activity.MongolKeyBoardActivity;
import com.ezen.ehshig.data.database.NewLoginDataBase;
import com.ezen.ehshig.model.ConfigModel;
import com.ezen.ehshig.model.LoginUserModel;
import com.ezen.ehshig.service.PlayService;
import com.ezen.ehshig.view.PageText;
import com.ezen.ehshig.viewmodel.BaseViewModel;
import com.ezen.ehshig.viewmodel.LoginViewModel;

/**
 * Drives the app the way a launcher and a user would under Robolectric: starts the manifest's
 * launcher activity, follows each activity the app starts, lets the main looper and the app's
 * background work run, and reads what is on screen.
 */
public final class StartDriver {

    /** Every activity built so far, in the order the app started them. */
    public final List<Activity> activities = new ArrayList<>();

    private final Application app = RuntimeEnvironment.getApplication();

    public StartDriver() {
        forgetEarlierApplication();
        online();
        startProviders();
    }

    /**
     * AndroidX keeps one default view-model factory per JVM, made with the first test's
     * Application: dropped so this test's view models start screens on this Application.
     */
    private static void forgetEarlierApplication() {
        try {
            java.lang.reflect.Field cached = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class
                    .getDeclaredField("sInstance");
            cached.setAccessible(true);
            cached.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The device is online as a phone on a working network is: its default network is validated
     * (media3's downloads wait for that, and the app keeps one download manager per JVM).
     */
    private static void online() {
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication()
                .getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /**
     * The app as it starts after an earlier run where the user agreed to the privacy terms: the
     * consent stored and applied as FirstActivity does on "agree", the manifest's providers
     * started. Build MainActivity (or any screen) from here.
     */
    public static StartDriver afterConsent() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ehshig", 0).edit().putInt("private_v2", 1).commit();
        com.ezen.ehshig.HomeApplication.getInstance().initApplication();
        return new StartDriver();
    }

    /**
     * Signs a new backend user in through the app's own login completion (LoginViewModel), as a
     * finished sign-in does. Returns the backend's {id, token}.
     */
    public String[] signIn(Backend backend, String name) {
        String[] user = backend.createUser(name);
        LoginUserModel login = new LoginUserModel();
        login.setId(user[0]);
        login.setUuid(user[1]);
        login.setName(name);
        new LoginViewModel(app).loginComplate(login);
        if (!settleUntil(5000, () -> user[0].equals(BaseViewModel.getUserId()))) {
            throw new AssertionError("the app did not sign " + name + " in");
        }
        return user;
    }

    /**
     * A new backend user whose session the app kept from an earlier run: the one row of the
     * login database, as a sign-in stores it (name in b, user id in c, token in d). Returns {id, token}.
     */
    public static String[] keepSession(Backend backend, String name) {
        String[] user = backend.createUser(name);
        ConfigModel row = new ConfigModel();
        row.setB(name);
        row.setC(user[0]);
        row.setD(user[1]);
        NewLoginDataBase db = NewLoginDataBase.getInstance(RuntimeEnvironment.getApplication());
        db.getConfigDao().delete(); // one signed-in user at a time
        db.getConfigDao().insert(row);
        return user;
    }

    /**
     * Creates the content providers the manifest declares, as Android does when the app's process
     * starts (Robolectric leaves them to the test): androidx.startup's provider runs the
     * initializers named in its meta-data, WorkManager's among them.
     */
    private void startProviders() {
        try {
            android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(
                    app.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
            if (info.providers == null) {
                return;
            }
            for (android.content.pm.ProviderInfo provider : info.providers) {
                Class<? extends android.content.ContentProvider> cls = Class.forName(provider.name)
                        .asSubclass(android.content.ContentProvider.class);
                Robolectric.buildContentProvider(cls).create(provider);
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException("cannot start the manifest's providers", e);
        }
    }

    /** The intent a launcher sends: MAIN/LAUNCHER at the activity the manifest names for it. */
    public Intent launcherIntent() {
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(query, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest declares no MAIN/LAUNCHER activity");
        }
        ResolveInfo info = found.get(0);
        return new Intent(query).setComponent(
                new ComponentName(info.activityInfo.packageName, info.activityInfo.name))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    public Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        controller.setup();
        activities.add(controller.get());
        return controller.get();
    }

    /** On the app's keyboard screen (Mongolian or plain) the user writes text and sends it back to the screen. */
    public void writeOnKeyboard(Activity screen, String text) {
        settle(300);
        Intent toKeyboard = nextStarted();
        boolean mongol = toKeyboard.getComponent().getClassName().equals(MongolKeyBoardActivity.class.getName());
        Class<? extends Activity> cls = mongol ? MongolKeyBoardActivity.class : CnKeyBoardActivity.class;
        Activity keyboard = Robolectric.buildActivity(cls, toKeyboard).setup().get();
        if (mongol) {
            ((PageText) keyboard.findViewById(R.id.mongol_keyboard_txt)).setText(text);
            keyboard.findViewById(R.id.text_keyboard_submit).performClick();
        } else {
            ((EditText) keyboard.findViewById(R.id.activity_keyboard_txt)).setText(text);
            ((EditText) keyboard.findViewById(R.id.activity_keyboard_txt)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        }
        shadowOf(screen).receiveResult(toKeyboard, shadowOf(keyboard).getResultCode(), shadowOf(keyboard).getResultIntent());
        settle(300);
    }

    /** The next activity the app asked to start, or null. */
    public Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Builds every activity the app has asked for until it stops asking, letting the app run for
     * up to waitMs after each step. Returns the last activity built.
     */
    public Activity follow(Activity current, long waitMs) throws ClassNotFoundException {
        settle(waitMs);
        Intent next;
        while ((next = nextStarted()) != null) {
            if (next.getComponent() == null) {
                continue;
            }
            current = launch(next);
            settle(waitMs);
        }
        return current;
    }

    /**
     * Runs the main looper (and its delayed tasks, advancing the clock) while the app's
     * background work (network, database) finishes, for about ms milliseconds of real time.
     */
    public void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs until the condition holds or ms passes; returns whether it held. */
    public boolean settleUntil(long ms, java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            settle(200);
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return condition.getAsBoolean();
    }

    /** The dialog on top, if one is showing. */
    public static Dialog showingDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts the screen shows: the activity's views, then those of a dialog over it. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), out);
        Dialog dialog = showingDialog();
        if (dialog != null && dialog.getWindow() != null) {
            collectTexts(dialog.getWindow().getDecorView(), out);
        }
        return out;
    }

    /**
     * Text of every shown view under root, in drawing order: TextViews and any view with a
     * getText() (the app's vertical Mongolian text views).
     */
    public static void collectTexts(View root, List<String> out) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return;
        }
        CharSequence text = null;
        if (root instanceof TextView) {
            text = ((TextView) root).getText();
        } else {
            try {
                Method m = root.getClass().getMethod("getText");
                if (CharSequence.class.isAssignableFrom(m.getReturnType())) {
                    text = (CharSequence) m.invoke(root);
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // a view without readable text
            }
        }
        if (text != null && text.toString().trim().length() > 0) {
            out.add(text.toString().trim());
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Draws the activity's window and a dialog over it (dimmed behind, centred) into a PNG.
     * Needs native graphics (GraphicsMode NATIVE) for real pixels.
     */
    public static void savePng(Activity activity, File file) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth();
        int height = decor.getHeight();
        if (width <= 0 || height <= 0) {
            width = activity.getResources().getDisplayMetrics().widthPixels;
            height = activity.getResources().getDisplayMetrics().heightPixels;
            layout(decor, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = showingDialog();
        if (dialog != null && dialog.getWindow() != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            if (dialogDecor.getWidth() <= 0 || dialogDecor.getHeight() <= 0) {
                layout(dialogDecor, width, height);
            }
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate(Math.max(0, (width - dialogDecor.getWidth()) / 2f),
                    Math.max(0, (height - dialogDecor.getHeight()) / 2f));
            dialogDecor.draw(canvas);
            canvas.restore();
        }
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The view shows whole in its window. */
    public static boolean whole(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        return view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(shown)
                && shown.width() == view.getWidth() && shown.height() == view.getHeight();
    }

    /** The view shows on screen with room for a finger: 48dp each way. */
    public static boolean fingerSized(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        float dp = view.getResources().getDisplayMetrics().density;
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.width() >= 48 * dp && shown.height() >= 48 * dp;
    }

    /**
     * The controls under root that a finger can't use: each shown view with a click listener (or tab) that is under
     * 48dp either way, or shows less than that in the window with no scrolling parent to bring it in; "id WxHdp".
     */
    public static List<String> unreachable(View root) {
        List<String> out = new ArrayList<>();
        float dp = root.getResources().getDisplayMetrics().density;
        for (View view : shown(root, new ArrayList<>())) {
            if (!view.hasOnClickListeners() && !(view instanceof com.google.android.material.tabs.TabLayout.TabView)) continue;
            android.graphics.Rect seen = new android.graphics.Rect();
            boolean onScreen = view.getGlobalVisibleRect(seen) && seen.width() >= 48 * dp - 1 && seen.height() >= 48 * dp - 1;
            boolean scrolls = false;
            for (android.view.ViewParent p = view.getParent(); p instanceof View && !scrolls; p = p.getParent()) {
                scrolls = p instanceof androidx.core.view.ScrollingView || p instanceof android.widget.ScrollView
                        || p instanceof android.widget.HorizontalScrollView || p instanceof android.widget.AbsListView
                        || p.getClass().getName().contains("ViewPager");
            }
            if (view.getWidth() < 48 * dp - 1 || view.getHeight() < 48 * dp - 1 || !onScreen && !scrolls) {
                out.add(name(view) + " " + Math.round(view.getWidth() / dp) + "x" + Math.round(view.getHeight() / dp) + "dp");
            }
        }
        return out;
    }

    /** Each control of the page on screen (or scrolled to) with a finger's room, and its texts apart. */
    public static void usable(Activity page) {
        shadowOf(Looper.getMainLooper()).idle();
        org.junit.Assert.assertEquals(List.of(), StartDriver.unreachable(page.getWindow().getDecorView()));
        org.junit.Assert.assertEquals(List.of(), StartDriver.runTogether(page.getWindow().getDecorView()));
    }

    /** The views stand in this order down the page, each field saying what it takes. */
    public static void inOrder(Activity page, int... ids) {
        int above = -1;
        for (int id : ids) {
            View view = page.findViewById(id);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            String name = page.getResources().getResourceEntryName(id);
            org.junit.Assert.assertTrue(name + " comes next", at[1] > above);
            org.junit.Assert.assertTrue(name + " says what it takes", !(view instanceof EditText) || !android.text.TextUtils.isEmpty(((EditText) view).getHint()));
            above = at[1];
        }
    }

    /** Pairs "A|B" of shown texts under root whose text areas (each view's box less its padding) touch or overlap. */
    public static List<String> runTogether(View root) {
        List<View> texts = new ArrayList<>();
        List<android.graphics.Rect> areas = new ArrayList<>();
        for (View view : shown(root, new ArrayList<>())) {
            List<String> text = new ArrayList<>();
            if (view instanceof ViewGroup && !(view instanceof TextView)) continue;
            collectTexts(view, text);
            if (text.isEmpty()) continue;
            int[] at = new int[2];
            view.getLocationInWindow(at);
            texts.add(view);
            areas.add(new android.graphics.Rect(at[0] + view.getPaddingLeft(), at[1] + view.getPaddingTop(),
                    at[0] + view.getWidth() - view.getPaddingRight(), at[1] + view.getHeight() - view.getPaddingBottom()));
        }
        List<String> out = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            for (int j = i + 1; j < texts.size(); j++) {
                android.graphics.Rect a = areas.get(i), b = areas.get(j);
                if (a.left <= b.right && b.left <= a.right && a.top <= b.bottom && b.top <= a.bottom) {
                    out.add(name(texts.get(i)) + "|" + name(texts.get(j)));
                }
            }
        }
        return out;
    }

    /** The shown views under root, root first. */
    private static List<View> shown(View root, List<View> out) {
        if (root == null || !root.isShown()) return out;
        out.add(root);
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            shown(((ViewGroup) root).getChildAt(i), out);
        }
        return out;
    }

    /** The view's id name, or its class and text. */
    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noId) {
            List<String> text = new ArrayList<>();
            collectTexts(view, text);
            return view.getClass().getSimpleName() + text;
        }
    }

    /** A finger's touch (down, then up) through the window at the middle of the view's part on screen. */
    public static void touch(View view) {
        android.graphics.Rect shown = new android.graphics.Rect();
        view.getGlobalVisibleRect(shown);
        touchAt(view.getRootView(), shown.exactCenterX(), shown.exactCenterY());
    }

    /** A finger's touch (down, then up) through the window at that point of it. */
    public static void touchAt(View window, float x, float y) {
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent touch = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            window.dispatchTouchEvent(touch);
            touch.recycle();
        }
    }

    /** The main screen's Mine tab, once its entries are there: the tab's view. */
    public View openMine(androidx.fragment.app.FragmentActivity main) {
        main.findViewById(R.id.fourth_layout).performClick();
        org.junit.Assert.assertTrue(settleUntil(10000, () -> main.getSupportFragmentManager().findFragmentByTag("1") != null
                && main.getSupportFragmentManager().findFragmentByTag("1").getView().findViewById(R.id.like_option) != null));
        return main.getSupportFragmentManager().findFragmentByTag("1").getView();
    }

    /**
     * Taps the row at that position of the list (found by its adapter's class) in the activity's window,
     * scrolled into view with the window laid out at 1080x1920.
     */
    public void tapRow(Activity screen, Class<?> adapter, int position) {
        View root = screen.getWindow().getDecorView();
        RecyclerView[] rows = new RecyclerView[1];
        org.junit.Assert.assertTrue(settleUntil(15000, () -> (rows[0] = list(root, adapter)) != null));
        org.junit.Assert.assertTrue(settleUntil(10000, () -> {
            rows[0].scrollToPosition(position);
            root.measure(1080 | View.MeasureSpec.EXACTLY, 1920 | View.MeasureSpec.EXACTLY);
            root.layout(0, 0, 1080, 1920);
            return rows[0].findViewHolderForAdapterPosition(position) != null;
        }));
        rows[0].findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Waits for the app to start PlayService with extra; runs it with every start asked for, as Android would. */
    public ServiceController<PlayService> startPlayService(String extra) {
        List<Intent> started = new ArrayList<>();
        org.junit.Assert.assertTrue(settleUntil(10000, () -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) started.add(i);
            return started.stream().anyMatch(i -> i.hasExtra(extra));
        }));
        ServiceController<PlayService> service = Robolectric.buildService(PlayService.class).create();
        for (int n = 0; n < started.size(); n++) service.get().onStartCommand(started.get(n), 0, n + 1);
        return service;
    }

    /** The key of the app's keyboard (CustomImeContainer) that shows this letter or word. */
    public static View keyOn(ViewGroup keyboard, String letter) {
        for (int r = 0; r < keyboard.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) keyboard.getChildAt(r);
            for (int k = 0; k < row.getChildCount(); k++) {
                View key = row.getChildAt(k);
                if (key instanceof TextView && letter.contentEquals(((TextView) key).getText())) return key;
            }
        }
        throw new AssertionError("no key " + letter);
    }

    /** The first RecyclerView under root whose adapter is of the given class, or null. */
    public static RecyclerView list(View root, Class<?> adapter) {
        if (root instanceof RecyclerView && adapter.isInstance(((RecyclerView) root).getAdapter())) return (RecyclerView) root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            RecyclerView found = list(((ViewGroup) root).getChildAt(i), adapter);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Lays a dialog's window out in the screen, as the window manager would on a device: the screen's
     * width or height where the window asks to match it, at most that otherwise
     * (Robolectric leaves a dialog's list unmeasured until something asks).
     */
    public static void layOut(Dialog dialog) {
        View decor = dialog.getWindow().getDecorView();
        android.util.DisplayMetrics metrics = dialog.getContext().getResources().getDisplayMetrics();
        android.view.WindowManager.LayoutParams window = dialog.getWindow().getAttributes();
        int width = View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, window.width == -1 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
        int height = View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, window.height == -1 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST);
        decor.measure(width, height);
        decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
    }

    private static void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
