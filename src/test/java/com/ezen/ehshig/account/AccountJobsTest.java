/*
 * Robolectric tests that drive the account and settings screens against a local backend, which is
 * started once for the class and stopped after it. Each test starts past the consent through
 * StartDriver, marks the language as already chosen and empties the login database. Screens are
 * followed rather than launched: next() takes the next activity the app started, follow() checks
 * its class and builds it with that intent, and until() waits up to five seconds while the driver
 * runs pending work. signedIn() logs a user in through LoginViewModel with a code the backend
 * issues, so tests that need a user call it before they open any screen.
 */
package com.ezen.ehshig.account;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.base.util.LanguageUtil;
import com.ezen.base.util.SharedPreferenceUtil;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.*;
import com.ezen.ehshig.data.database.ConfigDao;
import com.ezen.ehshig.data.database.NewLoginDataBase;
import com.ezen.ehshig.livedata.font.FontLiveData;
import com.ezen.ehshig.model.ConfigModel;
import com.ezen.ehshig.model.FontModel;
import com.ezen.ehshig.start.StartDriver;
import com.ezen.ehshig.util.OnboardingPref;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.viewmodel.LoginViewModel;
import com.ezen.ehshig.wxapi.WXEntryActivity;
import in.aabhasjindal.otptextview.OtpTextView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import backend.Backend;

/** Sign-in, sign-out, onboarding and the settings screens, reached from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Shared by every test in the class; the tests only read its request log and ask it to issue
     * codes, end sessions or hand out SMS codes.
     */
    private static Backend backend;
    private Application app;
    /**
     * The test's driver; settle and settleUntil run the app's pending work, and each test gets a
     * new one in start().
     */
    private StartDriver d;
    private ConfigDao dao;

    @BeforeClass public static void startBackend() { backend = Backend.start().pointAppHere(); }

    @AfterClass public static void stopBackend() { backend.stop(); }

    @Before public void start() {
        d = StartDriver.afterConsent();
        app = RuntimeEnvironment.getApplication();
        SharedPreferenceUtil.put(app, "first_set_lang", 1); // chosen on an earlier start
        // The ConfigDao holds the signed-in user (getB the name, getC the id, getI the phone), so
        // deleting its row leaves every test signed out at its start.
        dao = NewLoginDataBase.getInstance(app).getConfigDao();
        dao.delete();
    }

    @After public void signOut() { dao.delete(); } // the login database outlives the test's Application

    @Test
    public void signInWithoutWechatUsesTheWebLoginAndLasts() throws Exception {
        shadowOf(app).checkActivities(true); // WeChat is not installed
        app.getApplicationInfo().dataDir = "/data/user/0/" + app.getPackageName(); // not a cloned-app container
        // setup() takes the main screen through its whole start, and fourth_layout is the Mine tab
        // that mine() also taps.
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        mc.get().findViewById(R.id.fourth_layout).performClick();
        // follow fails unless the tap on the Mine tab started WXEntryActivity next.
        ActivityController<WXEntryActivity> lc = follow(WXEntryActivity.class);
        ((CheckBox) lc.get().findViewById(R.id.checkbox)).setChecked(true);
        StartDriver.touch(lc.get().findViewById(R.id.login_wechat_txt)); // a finger on the words "Sign in with WeChat" signs in
        Intent web = next();
        assertEquals(FlutterBrowserActivity.class.getName(), web.getComponent().getClassName());
        // The route extra carries the login address percent-encoded, so the expected address is
        // encoded the same way with Uri.encode before the containment check.
        assertTrue(web.getStringExtra("route").contains(Uri.encode("http://d.app.example/login/applogin")));
        // the web login hands its code back through an app link; an unconfirmed code signs nobody in
        for (String code : new String[] {"wx-unconfirmed", backend.issueWechatCode("Saran")}) {
            // On each pass the login screen must still be open: on the first pass nothing has been
            // sent yet, and on the second this proves the unconfirmed code did not close it. The
            // link goes to the existing main screen as a new intent, and the login screen is
            // paused and resumed before the driver settles for one second.
            assertFalse(lc.get().isFinishing());
            mc.newIntent(openLink("ehshig://open?wxwebqrcodeLogin=" + code));
            lc.pause().resume();
            d.settle(1000);
        }
        // Only after the backend's issued code has been delivered does the login screen finish.
        assertTrue(until(lc.get()::isFinishing));
        // Hands the login screen's result code and data back to the main screen, as the system
        // would when the login activity closes.
        shadowOf(mc.get()).receiveResult(lc.getIntent(), shadowOf(lc.get()).getResultCode(), shadowOf(lc.get()).getResultIntent());
        ConfigModel user = dao.get();
        assertEquals("Saran", user.getB());
        assertTrue(until(() -> StartDriver.texts(mc.get()).contains("ID: " + user.getC())));
        // mine() builds a fresh main screen and opens Mine, so the ID still showing proves the
        // sign-in was stored, not only held by the first screen.
        MainActivity again = mine(); // the next start: still signed in
        assertTrue(until(() -> StartDriver.texts(again).contains("ID: " + user.getC())));
    }

    @Test
    public void theGenresScreenClosesOnlyWhenTheServerHasSavedThePicks() throws Exception {
        // false leaves onboarding undone for this user, so the main screen opens the genres screen
        // by itself.
        signedIn("Saikhan", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<OnboardingActivity> oc = follow(OnboardingActivity.class);
        pickAGenreAndTapDone(oc);
        // Asserted straight after the tap, with no settling, so the save request cannot have been
        // answered yet.
        assertFalse(oc.get().isFinishing()); // the picks are still on their way
        assertTrue(until(oc.get()::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(oc.get()).getResultCode());
    }

    @Test
    public void aNewUserPicksGenresOnTheFirstStart() throws Exception {
        // getC is the user id under which OnboardingPref records that the genres were picked.
        String id = signedIn("Oyun", false).getC();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<OnboardingActivity> oc = follow(OnboardingActivity.class);
        pickAGenreAndTapDone(oc);
        assertTrue(until(oc.get()::isFinishing)); // closed with its result once the server saved the picks
        assertTrue(backend.requests().contains("POST /vip/onboarding/save"));
        // The result goes back with no data; the main screen must record onboarding as done for
        // this user id from the result code alone.
        shadowOf(main).receiveResult(oc.getIntent(), shadowOf(oc.get()).getResultCode(), null);
        assertTrue(OnboardingPref.isDone(app, id));
    }

    @Test
    public void onboardingFinishedAfterTheMainScreenTurnedCountsForTheUser() throws Exception {
        String id = signedIn("Tuya", false).getC();
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<OnboardingActivity> oc = follow(OnboardingActivity.class);
        // After recreate, mc.get() is the new main screen instance, so the result below is
        // delivered to a screen that did not start the genres screen.
        mc.recreate(); // the phone turns while the genres are on screen
        pickAGenreAndTapDone(oc);
        assertTrue(until(oc.get()::isFinishing)); // closed with its result once the server saved the picks
        assertTrue(backend.requests().contains("POST /vip/onboarding/save"));
        shadowOf(mc.get()).receiveResult(oc.getIntent(), shadowOf(oc.get()).getResultCode(), null);
        assertTrue(OnboardingPref.isDone(app, id));
    }

    @Test
    public void signOutFromSettings() throws Exception {
        // true marks onboarding done for this user, so no genres screen is started on top of the
        // settings.
        signedIn("Nara", true);
        ConfigActivity config = settings();
        PageHudas label = config.findViewById(R.id.config_login_out_text);
        assertEquals(app.getString(R.string.login_out), text(label));
        // the rows that show a value say what it is, and are tall enough to tap
        int[][] rows = {{R.id.config_clear_cache, R.string.config_clear_cache},
                {R.id.config_personalized_recommend, R.string.personalized_recommend_setting},
                {R.id.config_recommend, R.string.song_click_config_recommend},
                {R.id.config_teenager, R.string.config_teenager_mode}, {R.id.config_update, R.string.config_check_update}};
        // Each row's first text must be its label and it must hold exactly two texts, the label
        // and its value; the height bound is 48 dp in pixels, for example 72 px at a density of
        // 1.5.
        for (int[] row : rows) {
            java.util.List<String> words = new java.util.ArrayList<>();
            StartDriver.collectTexts(config.findViewById(row[0]), words);
            assertEquals(app.getString(row[1]), words.get(0));
            assertEquals(words.toString(), 2, words.size());
            assertTrue(config.findViewById(row[0]).getHeight() >= 48 * app.getResources().getDisplayMetrics().density);
        }
        // The tap opens a confirmation dialog after a 300 ms settle; its title must sit wholly
        // above the row of answers.
        config.findViewById(R.id.config_login_out).performClick();
        d.settle(300);
        android.app.Dialog ask = StartDriver.showingDialog(); // the question above its answers, something between
        StartDriver.layOut(ask);
        // getLocationInWindow fills x then y, so index 1 is each view's top edge in the window.
        int[] question = new int[2], answers = new int[2];
        ask.findViewById(R.id.dialog_title).getLocationInWindow(question);
        ask.findViewById(R.id.dialog_layout).getLocationInWindow(answers);
        assertTrue(question[1] + ask.findViewById(R.id.dialog_title).getHeight() < answers[1]);
        confirm();
        // Signing out must empty the login database and switch the label to the log-in text, and
        // the backend must have received the sign-out request.
        assertTrue(until(() -> dao.get() == null));
        assertTrue(until(() -> app.getString(R.string.login_mn).equals(text(label))));
        assertTrue(backend.requests().contains("POST /user/Registered/loginout"));
    }

    @Test
    public void removingTheAccountDeletesItOnTheServerAndSignsOut() throws Exception {
        String id = signedIn("Gerel", true).getC();
        // The account row of the settings opens AccountConfigActivity, which holds the
        // remove-account row checked below.
        settings().findViewById(R.id.config_account).performClick();
        Activity account = follow(AccountConfigActivity.class).get();
        android.view.View row = account.findViewById(R.id.setting_remove_account);
        java.util.List<String> words = new java.util.ArrayList<>();
        StartDriver.collectTexts(row, words); // the row says what it does and is tall enough to tap
        assertEquals(java.util.List.of(app.getString(R.string.action_remove_account)), words);
        assertTrue(row.getHeight() >= 48 * app.getResources().getDisplayMetrics().density);
        row.performClick();
        // Each of the two confirmations is waited for with a 300 ms settle and then answered yes.
        for (int i = 0; i < 2; i++) { // asked twice
            d.settle(300);
            confirm();
        }
        assertTrue(until(() -> dao.get() == null && account.isFinishing()));
        // Signing in again with the same name must yield a different id, which shows the server
        // dropped the old account.
        assertNotEquals(id, signedIn("Gerel", true).getC()); // the same WeChat user comes back as a new account
    }

    @Test
    public void theChosenListeningQualityIsKeptOnTheServer() throws Exception {
        signedIn("Sarnai", true);
        ConfigActivity config = settings();
        // The expected value is the hq string with a "K" after it, as the settings row shows it.
        String chosen = app.getString(R.string.hq) + "K";
        // Waits until the server's stored quality has loaded (the value ends in K) and still
        // differs from the one to be chosen, so the change below is observable.
        assertTrue(until(() -> kbps(config).endsWith("K") && !kbps(config).equals(chosen)));
        config.findViewById(R.id.config_listing_kbps_btn).performClick();
        // pick(1) taps the second entry of the quality list dialog.
        pick(1);
        assertTrue(until(() -> kbps(config).equals(chosen)));
        // each quality stands in its own row, after the row's name
        assertEquals(java.util.List.of(app.getString(R.string.setting_listing_net), chosen), words(config.findViewById(R.id.config_listing_kbps_btn)));
        assertEquals(java.util.List.of(app.getString(R.string.action_download_quality), text(config.findViewById(R.id.config_download_kbps))),
                words(config.findViewById(R.id.config_download_kbps_btn)));
        // A newly built settings screen loads the value again, so finding the chosen quality there
        // shows it was kept rather than only shown.
        ConfigActivity reopened = Robolectric.buildActivity(ConfigActivity.class).setup().get();
        assertTrue(until(() -> kbps(reopened).equals(chosen)));
    }

    @Test
    public void aPrivacySwitchIsKeptOnTheServer() throws Exception {
        signedIn("Delger", true);
        settings().findViewById(R.id.config_privacy).performClick();
        Activity privacy = follow(PrivacyConfigActivity.class).get();
        PageHudas like = privacy.findViewById(R.id.like_option);
        // The like switch loads as open from the server before it is changed; pick(1) then chooses
        // the closed entry.
        assertTrue(until(() -> app.getString(R.string.setting_open).equals(text(like))));
        privacy.findViewById(R.id.like_container).performClick();
        pick(1);
        assertTrue(until(() -> app.getString(R.string.setting_closed).equals(text(like))));
        // each switch's value stands in its own row, and the rows read apart
        assertEquals(java.util.List.of(app.getString(R.string.liked_song), app.getString(R.string.setting_closed)), words(privacy.findViewById(R.id.like_container)));
        // runTogether returns the texts that read as one; an empty list means every row stays
        // apart.
        assertEquals(java.util.List.of(), StartDriver.runTogether(privacy.getWindow().getDecorView()));
    }

    @Test
    public void aSessionTheServerEndedSignsTheUserOut() throws Exception {
        // The session is ended on the server before any screen opens, so the first request from
        // Mine meets an ended session.
        backend.expireSession(signedIn("Tuya", true).getC());
        MainActivity main = mine();
        assertTrue(until(() -> dao.get() == null));
        assertFalse(String.join("|", StartDriver.texts(main)).contains("ID: "));
    }

    @Test
    public void bindingAPhoneNeedsTheSentSmsCode() throws Exception {
        signedIn("Bold", true);
        // The link names PhoneActivity; openLink returns the main screen's intent, and a main
        // screen built with it must start the phone screen next.
        Robolectric.buildActivity(MainActivity.class, openLink("ehshig://open?className=" + PhoneActivity.class.getName())).setup();
        Activity phone = follow(PhoneActivity.class).get();
        String number = "13800138000";
        EditText numberText = phone.findViewById(R.id.phone_number_text), codeText = phone.findViewById(R.id.phone_code_text);
        // each field says what it takes, the number first; the button that sends the code says so
        assertEquals(java.util.List.of(app.getString(R.string.action_phone_number), app.getString(R.string.store_sms_code_hint)),
                java.util.List.of(String.valueOf(numberText.getHint()), String.valueOf(codeText.getHint())));
        int[] numberAt = new int[2], codeAt = new int[2];
        numberText.getLocationInWindow(numberAt);
        codeText.getLocationInWindow(codeAt);
        // The number field must end at or above the top of the code field, so the number comes
        // first.
        assertTrue(numberAt[1] + numberText.getHeight() <= codeAt[1]);
        assertEquals(java.util.List.of(app.getString(R.string.action_get_code)), words(phone.findViewById(R.id.phone_code_btn)));
        numberText.setText(number);
        phone.findViewById(R.id.phone_code_btn).performClick();
        // Waits until the backend has issued a code for this number, then reads that code.
        assertTrue(until(() -> backend.issuedSmsCode(number) != null));
        String code = backend.issuedSmsCode(number);
        // The first code typed always differs from the issued one ("2222" when the issued code is
        // "1111", else "1111"); each pass checks the screen is open and the phone not yet saved,
        // so only the right code binds it.
        for (String typed : new String[] {code.equals("1111") ? "2222" : "1111", code}) {
            assertFalse(phone.isFinishing());
            assertNotEquals(number, dao.get().getI());
            codeText.setText(typed);
            phone.findViewById(R.id.phone_submit).performClick();
            d.settle(1000);
        }
        // After the right code the screen closes and the stored user carries the new number.
        assertTrue(until(phone::isFinishing));
        assertEquals(number, dao.get().getI());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the vertical texts measured as drawn
    public void teenagerPasswordIsSetThenOnlyTheRightOneEndsIt() throws Exception {
        // No user is signed in here; the teenager screen is reached from the settings alone.
        settings().findViewById(R.id.config_teenager).performClick();
        Activity page = follow(TeenagerActivity.class).get();
        android.view.View turnOn = page.findViewById(R.id.teenager_btn);
        assertEquals(java.util.List.of(app.getString(R.string.teenager_mode_on)), words(turnOn)); // the button says what it does
        assertEquals(java.util.List.of(), StartDriver.unreachable(page.getWindow().getDecorView())); // "Learn more" too
        turnOn.performClick();
        OtpTextView set = follow(TeenagerSetPasswordActivity.class).get().findViewById(R.id.otp_view);
        // restarts reports whether the step tried to end the process: the first entry only asks
        // for the password again, and the matching second entry restarts the app.
        assertFalse(restarts(() -> set.setOTP("2580")));
        assertTrue(restarts(() -> set.setOTP("2580"))); // typed again to confirm
        // The password is stored under KEY_TEENAGER_PASS; teenagerPass() reads it with an empty
        // default.
        assertFalse(teenagerPass().isEmpty());
        Activity teen = Robolectric.buildActivity(TeenagerActivity.class).setup().get();
        assertEquals(java.util.List.of(app.getString(R.string.teenager_mode_off)), words(teen.findViewById(R.id.teenager_btn)));
        teen.findViewById(R.id.teenager_btn).performClick();
        OtpTextView verify = follow(TeenagerVerifyPasswordActivity.class).get().findViewById(R.id.otp_view);
        // A wrong password neither restarts the app nor clears the stored password.
        assertFalse(restarts(() -> verify.setOTP("1234")));
        assertFalse(teenagerPass().isEmpty());
        assertTrue(restarts(() -> verify.setOTP("2580")));
        // The right password clears the stored value to empty, which ends the mode.
        assertEquals("", teenagerPass());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void personalInfoListOpensADetailThatScrollsToItsEndAndChangesItsTimeRange() throws Exception {
        settings().findViewById(R.id.config_personal_info).performClick();
        Activity list = follow(PersonalInfoListActivity.class).get();
        assertNotNull(((androidx.appcompat.widget.Toolbar) list.findViewById(R.id.toolbar)).getNavigationIcon()); // back shows an image
        assertEquals(java.util.List.of(), StartDriver.unreachable(list.getWindow().getDecorView())); // the rows are finger-sized
        StartDriver.touch(list.findViewById(R.id.item_device_info));
        Activity detail = follow(PersonalInfoDetailActivity.class).get();
        androidx.appcompat.widget.Toolbar bar = detail.findViewById(R.id.toolbar);
        // The toolbar's top at zero means it is the first thing on the detail screen.
        assertEquals(0, bar.getTop()); // the title bar with its back control at the top
        assertNotNull(bar.getNavigationIcon());
        StartDriver.usable(detail);
        android.view.ViewGroup content = detail.findViewById(R.id.ll_content); // its last lines scroll into view
        android.view.View last = content.getChildAt(content.getChildCount() - 1);
        // immediate is true, so the scrolling parent moves at once to bring the last child's whole
        // rectangle into view.
        last.requestRectangleOnScreen(new android.graphics.Rect(0, 0, last.getWidth(), last.getHeight()), true);
        d.settle(300);
        android.graphics.Rect seen = new android.graphics.Rect();
        // The last child counts as fully visible when its visible rectangle is as tall as the
        // view.
        assertTrue(last.getGlobalVisibleRect(seen) && seen.height() == last.getHeight());
        android.widget.TextView range = detail.findViewById(R.id.tv_time_range); // shows its value and opens its choice
        assertEquals("最近 7 天", range.getText().toString());
        StartDriver.touch(range);
        d.settle(300);
        java.util.ArrayList<android.view.View> month = new java.util.ArrayList<>();
        // Finds the month entry in the showing dialog by its text; the tap must update the range
        // label at once.
        StartDriver.showingDialog().getWindow().getDecorView().findViewsWithText(month, "最近一月", android.view.View.FIND_VIEWS_WITH_TEXT);
        month.get(0).performClick();
        assertEquals("最近一月", range.getText().toString());
    }

    @Test
    public void theChosenFontsAreStored() throws Exception {
        settings().findViewById(R.id.config_font).performClick();
        FontConfigActivity fonts = follow(FontConfigActivity.class).get();
        fonts.findViewById(R.id.config_font_app).performClick();
        BaseQuickAdapter<?, ?> list = fontList();
        // The font list's second entry; the click goes through the adapter's child-click listener
        // with no view, as a tap on that entry's control would.
        String chosen = ((FontModel) list.getData().get(1)).getPath();
        list.getOnItemChildClickListener().onItemChildClick(list, null, 1);
        confirm();
        assertEquals(chosen, SharedPreferenceUtil.getString(app, "app_font_path", ""));
        // Choosing the app font stores its path under app_font_path and then kills the app's
        // process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid())); // the app restarts with it
        fonts.findViewById(R.id.config_font_app).performClick();
        // Reopening the list marks the stored font as chosen with ischoose equal to 1.
        assertEquals(1, ((FontModel) fontList().getData().get(1)).getIschoose());
        // The app font dialog is cancelled so the lyrics font dialog can be the one showing.
        StartDriver.showingDialog().cancel();
        fonts.findViewById(R.id.config_font_lrc).performClick(); // the lyrics font applies at once
        list = fontList();
        String lyrics = ((FontModel) list.getData().get(3)).getPath();
        list.getOnItemChildClickListener().onItemChildClick(list, null, 3);
        // The lyrics font takes effect without a restart: FontLiveData holds the fourth entry's
        // path straight after the click.
        assertEquals(lyrics, FontLiveData.get(app).getValue());
    }

    @Test
    public void theChosenLanguageIsStored() throws Exception {
        ConfigActivity zh = switchLanguage(settings(), R.id.config_language_cn);
        // LanguageUtil reports 1 after Chinese is chosen and 0 after Mongolian.
        assertEquals(1, LanguageUtil.getLanguage(app));
        // in Chinese the settings offer no Mongolian font, and the app's own labels are Chinese
        assertFalse(zh.findViewById(R.id.config_font).isShown());
        assertTrue(until(() -> "登录".equals(text(zh.findViewById(R.id.config_login_out_text)))));
        ConfigActivity mn = switchLanguage(zh, R.id.config_language_mn);
        assertEquals(0, LanguageUtil.getLanguage(app));
        assertTrue(until(() -> "Log in".equals(text(mn.findViewById(R.id.config_login_out_text)))));
    }

    /** Picks a language from the settings screen; returns the settings screen of the restarted app. */
    private ConfigActivity switchLanguage(ConfigActivity config, int language) {
        // Opens the language screen, taps the chosen language and confirms; the app then ends its
        // process and starts FirstActivity.
        config.findViewById(R.id.config_language).performClick();
        follow(LanguageConfigActivity.class).get().findViewById(language).performClick();
        confirm();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(FirstActivity.class.getName(), next().getComponent().getClassName());
        // The settings screen is built again so the caller sees the labels in the new language.
        return Robolectric.buildActivity(ConfigActivity.class).setup().get();
    }

    private ConfigModel signedIn(String name, boolean onboarded) {
        // The backend issues a WeChat code for the name, and LoginViewModel exchanges it; the test
        // waits until the login database holds the user.
        new LoginViewModel(app).startLoad(backend.issueWechatCode(name), true);
        assertTrue(until(() -> dao.get() != null));
        if (onboarded) {
            // Marking onboarding done under the new user's id keeps the main screen from opening
            // the genres screen.
            OnboardingPref.setDone(app, dao.get().getC());
        }
        return dao.get();
    }

    private MainActivity mine() {
        // A new main screen each call, with the Mine tab tapped and one second settled so its user
        // state has loaded.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fourth_layout).performClick();
        d.settle(1000);
        return main;
    }

    private ConfigActivity settings() {
        MainActivity main = mine();
        // Empties the queue of started activities, so the next one followed is the one the
        // settings icon opens.
        while (shadowOf(app).getNextStartedActivity() != null) { } // the screens opened so far
        main.findViewById(R.id.user_activity_setting).performClick();
        // pick(0) chooses the menu's first entry, which must lead to ConfigActivity.
        pick(0);
        return follow(ConfigActivity.class).get();
    }

    /** Taps an entry of the list dialog on screen. */
    private static void pick(int index) {
        // Reaches the list inside the showing dialog and fires its adapter's child-click listener
        // at the index, as a tap on that entry would.
        RecyclerView list = StartDriver.showingDialog().findViewById(R.id.list_dialog_list_view);
        BaseQuickAdapter<?, ?> entries = (BaseQuickAdapter<?, ?>) list.getAdapter();
        entries.getOnItemChildClickListener().onItemChildClick(entries, list, index);
    }

    private static String kbps(Activity config) { return text(config.findViewById(R.id.config_listing_kbps)); }

    private static String text(android.view.View label) { return ((PageHudas) label).getText().toString(); }

    private static java.util.List<String> words(android.view.View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        StartDriver.collectTexts(view, out);
        return out;
    }

    /** On the genres screen: a finger on the first genre, then on done. */
    private void pickAGenreAndTapDone(ActivityController<OnboardingActivity> oc) {
        RecyclerView grid = oc.get().findViewById(R.id.genreGrid);
        d.settle(300);
        grid.getChildAt(0).performClick();
        oc.get().findViewById(R.id.doneButton).performClick();
    }

    /**
     * Returns whether the condition held within five seconds of the driver settling.
     */
    private boolean until(java.util.function.BooleanSupplier done) { return d.settleUntil(5000, done); }

    /**
     * Taps the yes answer of whichever dialog is showing; it fails if none is.
     */
    private static void confirm() { StartDriver.showingDialog().findViewById(R.id.dialog_layout_yes).performClick(); }

    private String teenagerPass() { return SharedPreferenceUtil.getString(app, "KEY_TEENAGER_PASS", ""); }

    /**
     * Settles 300 ms so the font dialog is up, then returns the adapter of its list.
     */
    private BaseQuickAdapter<?, ?> fontList() {
        d.settle(300);
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) StartDriver.showingDialog().findViewById(R.id.kbps_dialog_list_view)).getAdapter();
    }

    /** Opens an app link as a browser does; returns the main screen's intent it leads to. */
    private Intent openLink(String uri) throws Exception {
        // The intent matches what a browser sends, VIEW in the BROWSABLE category, and is resolved
        // through the package manager to the activity that handles the scheme before being
        // launched by explicit class.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE);
        android.content.pm.ActivityInfo target = app.getPackageManager().resolveActivity(link, 0).activityInfo;
        d.launch(link.setClassName(target.packageName, target.name));
        // The link activity must hand on to the main screen; the returned intent is the one the
        // main screen would receive.
        Intent toMain = next();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        return toMain;
    }

    private Intent next() {
        // Waits up to three seconds for any started activity, then takes it off the queue; it
        // returns null when none was started.
        d.settleUntil(3000, () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private <T extends Activity> ActivityController<T> follow(Class<T> cls) {
        Intent intent = next();
        // A null intent gives a null name, so the assertion fails with the expected class name
        // instead of a NullPointerException.
        assertEquals(cls.getName(), intent == null ? null : intent.getComponent().getClassName());
        // The activity is built with the intent the app sent, so its extras reach it as in the
        // app.
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Whether the step restarts the app, which ends its process (refused here). */
    private static boolean restarts(Runnable step) {
        // This manager allows every permission but refuses exit, so a System.exit call inside the
        // step throws SecurityException instead of ending the test run.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(java.security.Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit"); }
        });
        try {
            step.run();
            return false;
        } catch (SecurityException exit) {
            return true;
        } finally {
            // Removed in finally so later code runs without the manager whether the step returned
            // or threw.
            System.setSecurityManager(null);
        }
    }
}
