/*
 * Robolectric tests that walk the app from the Mine tab against one local backend, started once
 * for the whole class and shared by every test. Each test builds a StoreFlow, either signed in as
 * a named user or as nobody, and seeds the backend directly (membership dates, codes, cards,
 * purchases). It then taps through screens, using StoreFlow.follow to build each activity the app
 * asked to start. The checks cover what the screens show (texts, colours, finger-sized controls)
 * and the requests the backend recorded. The creator tests first act as another phone through
 * plain HTTP calls in author, then sign in through the app's own screens.
 */
package com.ezen.ehshig.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.CardListActivity;
import com.ezen.ehshig.activity.DuuchinHomeActivity;
import com.ezen.ehshig.activity.DuuchinIncomeActivity;
import com.ezen.ehshig.activity.DuuchinLoginActivity;
import com.ezen.ehshig.activity.DuuchinMySongsActivity;
import com.ezen.ehshig.activity.DuuchinOnboardingActivity;
import com.ezen.ehshig.activity.DuuchinProfileActivity;
import com.ezen.ehshig.activity.GoodsActivity;
import com.ezen.ehshig.activity.RedemptionActivity;
import com.ezen.ehshig.activity.UserGoodsActivity;
import com.ezen.ehshig.activity.VipActivity;
import com.ezen.ehshig.dialog.MemberPaySheet;
import com.ezen.ehshig.model.DidPayCardModel;
import com.ezen.ehshig.model.PaymentContext;
import com.ezen.ehshig.model.DuuchinSongModel;
import com.ezen.ehshig.model.UserGoodsModel;
import com.ezen.ehshig.start.StartDriver;
import com.ezen.ehshig.util.DuuchinSession;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import backend.Backend;

/** From the Mine tab: membership, redemption codes, gift cards, purchases and the creator section. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the membership sheet's picture (one sandbox for the class: the app's native libraries load once)
public class StoreJobTest {
    private static Backend backend;

    /**
     * Unlike the start command, starts unconditionally before the first test and points the app at
     * the loopback backend.
     */
    @BeforeClass public static void startBackend() { backend = Backend.start().pointAppHere(); }

    @AfterClass public static void stopBackend() { backend.stop(); }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void vipPageShowsTheMembershipTypesAndTheUsersMembership() {
        StoreFlow f = new StoreFlow(backend, "Saraa");
        VipActivity vip = f.openVip();
        // one row under the hint for each membership type the backend sells (vt1, vt2)
        assertEquals(2, ((LinearLayout) vip.findViewById(R.id.vip_type_list)).getChildCount() - 1);
        // The user has no membership yet, so the date line is empty.
        assertEquals("", StoreFlow.memberDate(vip));

        // Seconds since the epoch plus 40 days: 40 × 86400 = 3,456,000 seconds ahead, matching the
        // offset StoreFlow.day is later given.
        long until = System.currentTimeMillis() / 1000 + 40 * 86400L;
        backend.setMemberUntil(f.user[0], until);
        // The page is closed and opened again from the same cached Mine tab, so it loads the
        // membership the backend now holds.
        vip.finish();
        VipActivity again = f.openVip();
        // Waits until the page shows the UTC date 40 days ahead, as StoreFlow.day formats it (an
        // ISO yyyy-mm-dd date).
        assertTrue(f.d.settleUntil(5000, () -> StoreFlow.memberDate(again).equals(StoreFlow.day(40 * 86400L))));
        // StartDriver.unreachable over the whole window must return an empty list.
        assertEquals(List.of(), StartDriver.unreachable(again.getWindow().getDecorView()));
        StartDriver.touch(again.findViewById(R.id.vip_history_down)); // the membership's row: finger-sized, apart from the header
        Activity history = f.follow(com.ezen.ehshig.activity.MemberListActivity.class);
        assertTrue(f.d.settleUntil(5000, () -> StartDriver.texts(history).contains("Membership")));
        // The history page must pass StartDriver.usable once it shows the "Membership" text.
        StartDriver.usable(history);
        // a finger brings each plan on screen, and a touch on one orders it
        f.dragUp(again, 400);
        android.view.ViewGroup plans = again.findViewById(R.id.vip_type_list);
        // Starts at 1 because child 0 of the list is the hint row, not a plan.
        for (int i = 1; i < plans.getChildCount(); i++) {
            android.graphics.Rect seen = new android.graphics.Rect();
            // Fully visible: the visible rectangle exists and its height equals the row's own
            // height, so a row clipped by the window edge fails.
            assertTrue(plans.getChildAt(i).getGlobalVisibleRect(seen) && seen.height() == plans.getChildAt(i).getHeight());
        }
        // With the hint at index 0, child 2 is the second plan, which the next lines expect to be
        // vt2.
        StartDriver.touch(plans.getChildAt(2));
        assertTrue(f.d.settleUntil(8000, () -> backend.requests().contains("POST /vip/buy/ordermember")));
        assertEquals("vt2", PaymentContext.INSTANCE.getVipTypeId());
    }

    /** A non-member plays album a3's song m6 (a 30-second trial); the app offers membership in its sheet. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aTrialOffersTheMembershipPlansAtTheirPricesAndBuysTheChosenOne() throws Exception {
        // Registers the song's URL with the shadow media player, with a 1,200,000 ms duration and
        // no preparation delay, so the player service can prepare that source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.baseUrl() + "/media/song/m6.wav"),
                new ShadowMediaPlayer.MediaInfo(1_200_000, 0));
        StoreFlow f = new StoreFlow(backend, "Oyun");
        // Album at position 3 on the home page and its first song; the sheet is returned once the
        // album page shows it.
        MemberPaySheet sheet = f.playForTheSheet(3, 0);
        RecyclerView plans = sheet.requireView().findViewById(R.id.product_container);
        TextView buy = sheet.requireView().findViewById(R.id.ib_buy);
        // Waits until the sheet's plan list has an adapter with exactly two plans.
        assertTrue(f.d.settleUntil(10000, () -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 2));
        // Lays out the sheet's dialog so its cards have sizes before the picture is saved and
        // shade reads pixels.
        StartDriver.layOut(sheet.requireDialog());
        StartDriver.savePng(sheet.requireActivity(), new java.io.File("target/png/member-sheet-360.png"));
        List<String> shown = new ArrayList<>(); // each plan's price, and any price struck through
        for (int i = 0; i < plans.getChildCount(); i++) {
            StartDriver.collectTexts(plans.getChildAt(i).findViewById(R.id.tv_cost), shown);
            StartDriver.collectTexts(plans.getChildAt(i).findViewById(R.id.tv_price), shown);
        }
        // The exact texts across both cards, in card order: one price each and nothing else.
        assertEquals(List.of("¥15", "¥150"), shown);
        // The buy button starts on the first plan's price.
        assertEquals("¥15", buy.getText().toString());
        // a button and two plan cards with a finger's room; the chosen (first) card looks unlike the other
        assertTrue(StartDriver.fingerSized(buy) && StartDriver.fingerSized(plans.getChildAt(0)) && StartDriver.fingerSized(plans.getChildAt(1)));
        // Each card's background colour, read from a pixel near its top edge.
        int chosen = shade(plans.getChildAt(0)), other = shade(plans.getChildAt(1));
        assertNotEquals(chosen, other);
        plans.getChildAt(1).performClick();
        // Tapping the second card moves the button to that plan's price.
        assertEquals("¥150", buy.getText().toString());
        StartDriver.layOut(sheet.requireDialog()); // the marking moves to the 12-month card
        // After the new layout the colours have swapped: the first card now shows the unchosen
        // shade and the second the chosen one.
        assertEquals(List.of(other, chosen), List.of(shade(plans.getChildAt(0)), shade(plans.getChildAt(1))));
        ((CheckBox) sheet.requireView().findViewById(R.id.cb_user_agreement)).setChecked(true);
        buy.performClick();
        // Waits for the WeChat pay request; the order request must also have been sent.
        assertTrue(f.d.settleUntil(8000, () -> backend.requests().contains("POST /vip/buy/paywechat")));
        assertTrue(backend.requests().contains("POST /vip/buy/ordermember"));
        // the purchase the app ordered (and reports when WeChat answers): the 12-month plan at its price
        assertEquals(List.of("vt2", 150.0), List.of(PaymentContext.INSTANCE.getVipTypeId(), PaymentContext.INSTANCE.getPrice()));
        // Tears down the player service that playForTheSheet started.
        f.player.destroy();
    }

    /** The colour a card shows just inside its top edge, over its middle (its background, not its texts). */
    private static int shade(View card) {
        // Draws the card into a bitmap of its own size; the card must be laid out, since
        // Bitmap.createBitmap rejects a zero width or height.
        Bitmap drawn = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(drawn));
        // Middle column, two pixels down: for a card 300 pixels wide that is pixel (150, 2),
        // inside the background and above the texts.
        return drawn.getPixel(card.getWidth() / 2, 2);
    }

    @Test
    public void redeemingACodeMakesTheUserAMemberForItsDays() {
        StoreFlow f = new StoreFlow(backend, "Bold");
        // A 30-day code, checked below as a date 30 × 86400 = 2,592,000 seconds from now.
        backend.addRedemptionCode("GIFT-30", 30);
        VipActivity vip = f.openVip();
        // Opens redemption from the cards page reached through the membership page, which stays
        // open.
        f.openCards(vip).findViewById(R.id.redemption).performClick();
        RedemptionActivity redeem = f.follow(RedemptionActivity.class);
        ((EditText) redeem.findViewById(R.id.code_edit_text)).setText("GIFT-30");
        redeem.findViewById(R.id.submit_button).performClick();
        // the membership page, still open underneath, reloads the user's state
        assertTrue(backend.requests().toString(),
                f.d.settleUntil(8000, () -> StoreFlow.memberDate(vip).equals(StoreFlow.day(30 * 86400L))));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void giftCardsListShowsTheUsersCards() {
        StoreFlow f = new StoreFlow(backend, "Tuya");
        // c2 is granted (the "bought" card, tab 0) and c1 is given (the "received" card, tab 1).
        backend.grantCard(f.user[0], "c2");
        backend.giveCard(f.user[0], "c1");
        VipActivity vip = f.openVip();
        Activity cards = f.openCards(vip); // the cards on sale: each control finger-sized, each text apart
        // The cards-on-sale page counts as loaded once its buy text is non-empty.
        assertTrue(f.d.settleUntil(5000, () -> ((TextView) cards.findViewById(R.id.ib_buy_text)).length() > 0));
        StartDriver.usable(cards);
        StartDriver.touch(cards.findViewById(R.id.card_list));
        CardListActivity list = f.follow(CardListActivity.class);
        LinearLayout tabs = list.findViewById(R.id.tab_layout);
        f.d.settle(500);
        assertTabs(tabs, 0);
        // Each tab's list lives in a fragment tagged with the tab's index as a string.
        assertEquals("the bought card", List.of("c2"), shownCards(list, "0", f));
        StartDriver.touch(tabs.getChildAt(1));
        f.d.settle(500);
        assertTabs(tabs, 1); // then the cards given to the user are listed
        assertEquals("the received card", List.of("c1"), shownCards(list, "1", f));
    }

    /** The ids of the cards the tab's list shows, once it loaded; its first picture is its card's. */
    private static List<String> shownCards(CardListActivity list, String tab, StoreFlow f) {
        // Finds the tab's fragment by its tag; it must already have created its view.
        RecyclerView cards = list.getSupportFragmentManager().findFragmentByTag(tab).getView().findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) cards.getAdapter();
        // Waits until the list's data has loaded.
        assertTrue(f.d.settleUntil(8000, () -> !adapter.getData().isEmpty()));
        List<String> ids = new ArrayList<>();
        for (Object card : adapter.getData()) {
            ids.add(((DidPayCardModel) card).getId());
        }
        // Only the first card's picture is checked: its URL must end in /img/card_<its id>.png.
        assertTrue(((DidPayCardModel) adapter.getData().get(0)).getImg().endsWith("/img/card_" + ids.get(0) + ".png"));
        return ids;
    }

    /** The two tabs: finger-sized and apart; only the chosen one shows its bar, and its label takes the bar's colour. */
    private static void assertTabs(LinearLayout tabs, int chosen) {
        View mine = tabs.getChildAt(0), gifts = tabs.getChildAt(1);
        // Both tabs finger-sized, and the second starts strictly right of the first's right edge,
        // leaving at least one pixel between them.
        assertTrue(StartDriver.fingerSized(mine) && StartDriver.fingerSized(gifts) && gifts.getLeft() > mine.getRight());
        for (int i = 0; i < 2; i++) {
            View bar = tabs.getChildAt(i).findViewById(R.id.selector);
            int label = ((com.ezen.ehshig.view.PageHudas) tabs.getChildAt(i).findViewById(R.id.title_label)).getTextColor();
            int mark = ((android.graphics.drawable.ColorDrawable) bar.getBackground()).getColor();
            // A tab counts as showing its bar when the bar is shown and at least 3 dp tall; at
            // density 2 that is 6 pixels.
            assertEquals("tab " + i, i == chosen, bar.isShown() && bar.getHeight() >= 3 * tabs.getResources().getDisplayMetrics().density);
            // Only the chosen tab's label colour equals its bar's background colour.
            assertEquals("tab " + i, i == chosen, label == mark);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void purchasesListShowsTheBoughtSongsAndAlbums() {
        StoreFlow f = new StoreFlow(backend, "Gerel");
        backend.grantSong(f.user[0], "m3");
        backend.grantAlbum(f.user[0], "a2");
        // Opens the purchases page from the Mine tab's buy option.
        f.mineTab().findViewById(R.id.buy_option).performClick();
        GoodsActivity page = f.follow(GoodsActivity.class);
        View songs = page.findViewById(R.id.goods_song); // a row with its name and count, a finger's room
        List<String> row = new ArrayList<>();
        StartDriver.collectTexts(songs, row);
        // The songs row's texts: its caption from the string resource, then the count.
        assertEquals(List.of(page.getString(R.string.store_purchased_songs), "2"), row);
        assertEquals(List.of(), StartDriver.unreachable(page.getWindow().getDecorView()));
        StartDriver.touch(songs);
        UserGoodsActivity bought = f.follow(UserGoodsActivity.class);
        RecyclerView list = bought.findViewById(R.id.user_goods_list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(f.d.settleUntil(8000, () -> !adapter.getData().isEmpty()));
        // A short settle after the data arrives, so the rows have been laid out before their texts
        // are compared.
        f.d.settle(300);
        // StartDriver.runTogether over the window must return an empty list.
        assertEquals(List.of(), StartDriver.runTogether(bought.getWindow().getDecorView())); // a song's singer apart from its name
        List<String> names = new ArrayList<>();
        for (Object goods : adapter.getData()) {
            names.add(((UserGoodsModel) goods).getName());
        }
        // Names in the adapter's order, one per granted item.
        assertEquals(List.of("Horse Song", "Long Songs"), names);
    }

    /** The creator joined and sent two songs from another phone, then signs in here and opens My songs. */
    @Test
    public void theCreatorsSongsAreListedUnderTheirStatusTabs() throws Exception {
        String phone = "13900002222";
        // Joining from another phone: request a code, then verify it with the code the backend
        // issued, which returns the authorid and token.
        author("onboarding/sendOtp", "phone=" + phone);
        JsonObject joined = author("onboarding/verifyOtp", "phone=" + phone + "&otp_code=" + backend.issuedSmsCode(phone));
        String auth = "authorid=" + joined.get("authorid").getAsString() + "&token=" + joined.get("token").getAsString();
        // Confirms the account with a second code, again read from the backend.
        author("accountConfirm/sendSms", auth);
        author("accountConfirm/verify", auth + "&sms_code=" + backend.issuedSmsCode(phone));
        // The answer carries temporary storage credentials, the bucket and the creator's folder.
        JsonObject ram = author("ram/getToken", auth);
        String source = ram.get("folder").getAsString() + "/song.wav";
        // Uploads three bytes through the OSS client, with the backend as its endpoint, under the
        // creator's folder.
        new OSSClient(RuntimeEnvironment.getApplication(), backend.baseUrl(), new OSSStsTokenCredentialProvider(
                ram.get("accessKeyId").getAsString(), ram.get("accessKeySecret").getAsString(), ram.get("securityToken").getAsString()))
                .putObject(new PutObjectRequest(ram.get("bucketname").getAsString(), source, new byte[] {1, 2, 3}));
        // The same upload is submitted twice under two names; query values are URL-encoded by hand
        // (%20 for spaces).
        author("upload/submit", auth + "&source=" + source + "&name=Steppe%20Dawn");
        author("upload/submit", auth + "&source=" + source + "&name=Night%20Road");

        // No app user is signed in for the creator flow.
        StoreFlow f = new StoreFlow();
        DuuchinHomeActivity home = f.openCreatorHome();
        DuuchinLoginActivity login = f.follow(DuuchinLoginActivity.class);
        ((EditText) login.findViewById(R.id.duuchin_phone_text)).setText(phone);
        // Remembers the current code, so the wait below sees a new one issued by the app's code
        // button.
        String used = backend.issuedSmsCode(phone);
        login.findViewById(R.id.duuchin_code_btn).performClick();
        assertTrue(f.d.settleUntil(5000, () -> !used.equals(backend.issuedSmsCode(phone))));
        ((EditText) login.findViewById(R.id.duuchin_code_text)).setText(backend.issuedSmsCode(phone));
        ((CheckBox) login.findViewById(R.id.duuchin_agree_check)).setChecked(true);
        login.findViewById(R.id.duuchin_login_btn).performClick();
        // The login screen finishing marks a successful sign-in.
        assertTrue(f.d.settleUntil(5000, login::isFinishing));

        home.findViewById(R.id.card_mysongs).performClick();
        DuuchinMySongsActivity songs = f.follow(DuuchinMySongsActivity.class);
        LinearLayout tabs = songs.findViewById(R.id.tab_container);
        assertTrue(f.d.settleUntil(5000, () -> tabs.getChildCount() > 0));
        List<String> shown = new ArrayList<>();
        StartDriver.collectTexts(tabs, shown);
        // Tab captions with counts: all songs 2, awaiting signing 2.
        assertEquals(List.of("全部 2", "待签约 2"), shown); // both sent, awaiting signing
        StartDriver.usable(songs); // each tab a finger's room
        tabs.getChildAt(1).performClick(); // that status: both are listed, under its highlighted tab
        // The tapped tab turns colorPrimary once selected; the first tab then shows colorGrayDark.
        assertTrue(f.d.settleUntil(5000, () -> ((TextView) tabs.getChildAt(1)).getCurrentTextColor()
                == songs.getColor(R.color.colorPrimary)));
        assertEquals(2, listed(songs).size());
        assertEquals(songs.getColor(R.color.colorGrayDark), ((TextView) tabs.getChildAt(0)).getCurrentTextColor());
    }

    private static List<?> listed(Activity songs) {
        // The song list's adapter data, the rows the current tab lists.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) songs.findViewById(R.id.song_list)).getAdapter()).getData();
    }

    /** A creator's request from another phone: the answer's fields. */
    private static JsonObject author(String path, String query) throws Exception {
        // A plain GET to /author/<path>?<query>; the query is sent as given, so callers must
        // encode it.
        try (InputStream in = new URL(backend.baseUrl() + "/author/" + path + "?" + query).openStream()) {
            JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // A non-"0" errorCode fails with the whole answer as the message.
            assertEquals(answer.toString(), "0", answer.get("errorCode").getAsString());
            return answer;
        }
    }

    @Test
    public void aSingerRegistersAsCreatorAndSavesTheProfile() {
        StoreFlow f = new StoreFlow();
        DuuchinHomeActivity home = f.openCreatorHome();
        StartDriver.usable(home);
        DuuchinLoginActivity login = f.follow(DuuchinLoginActivity.class);
        StartDriver.usable(login); // the phone, its code, then log in; sign-up below
        // StartDriver.inOrder checks these ids on the login screen in the order given.
        StartDriver.inOrder(login, R.id.duuchin_phone_text, R.id.duuchin_code_text, R.id.duuchin_login_btn, R.id.onboarding_entry_btn);
        login.findViewById(R.id.onboarding_entry_btn).performClick();
        DuuchinOnboardingActivity join = f.follow(DuuchinOnboardingActivity.class);
        StartDriver.usable(join);
        StartDriver.inOrder(join, R.id.onboarding_phone_text, R.id.onboarding_code_text, R.id.onboarding_exit_btn);
        ((EditText) join.findViewById(R.id.onboarding_phone_text)).setText("13900001111");
        join.findViewById(R.id.onboarding_send_btn).performClick();
        // Waits until the backend has issued a code for the number typed above.
        assertTrue(f.d.settleUntil(5000, () -> backend.issuedSmsCode("13900001111") != null));
        ((EditText) join.findViewById(R.id.onboarding_code_text)).setText(backend.issuedSmsCode("13900001111"));
        ((CheckBox) join.findViewById(R.id.agreement_check)).setChecked(true);
        join.findViewById(R.id.onboarding_next_btn).performClick();
        assertTrue(f.d.settleUntil(5000, join::isFinishing));
        // Joining finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(join).getResultCode());
        // Robolectric does not pass a finished activity's result back to its starter, so the
        // result is handed to the login screen here; login then finishes itself.
        shadowOf(login).receiveResult(join.getIntent(), Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        // The creator session now counts as signed in.
        assertTrue(DuuchinSession.isLoggedIn());

        home.findViewById(R.id.card_profile).performClick();
        DuuchinProfileActivity profile = f.follow(DuuchinProfileActivity.class);
        // Gives the profile page a second to load before its texts are read.
        f.d.settle(1000);
        StartDriver.usable(profile); // the picture (a "+" until one is chosen) and its button once; each row captioned, Save last
        // The full text order on the empty profile: picture placeholder, its button, then each
        // caption with its prompt, and Save last.
        assertEquals(List.of("+", "Change profile picture", "Stage name", "Tap to add", "Introduction", "Tap to add",
                "Introduction in Chinese", "Save"), StartDriver.texts(profile));
        ((EditText) profile.findViewById(R.id.bio_cn_text)).setText("Singer from the steppe");
        profile.findViewById(R.id.save_btn).performClick();
        // Saving closes the page; reopening it checks the backend stored the Chinese introduction.
        assertTrue(f.d.settleUntil(5000, profile::isFinishing));
        home.findViewById(R.id.card_profile).performClick();
        DuuchinProfileActivity again = f.follow(DuuchinProfileActivity.class);
        assertTrue(f.d.settleUntil(5000, () -> "Singer from the steppe".equals(
                ((EditText) again.findViewById(R.id.bio_cn_text)).getText().toString())));
    }

    /** A creator signed in on an earlier run opens Income: each total under its caption, and words where nothing is yet. */
    @Test
    public void theCreatorsIncomeShowsEachTotalWithItsCaption() throws Exception {
        StoreFlow f = new StoreFlow(); // the creator joined from another phone
        author("onboarding/sendOtp", "phone=13900003131");
        JsonObject joined = author("onboarding/verifyOtp", "phone=13900003131&otp_code=" + backend.issuedSmsCode("13900003131"));
        // Stores the joined creator's authorid, token and phone as the app's session, as a sign-in
        // on an earlier run would, with the two other fields empty.
        DuuchinSession.save(joined.get("authorid").getAsString(), joined.get("token").getAsString(), "", "", "13900003131");
        f.openCreatorHome().findViewById(R.id.card_income).performClick();
        DuuchinIncomeActivity income = f.follow(DuuchinIncomeActivity.class);
        // Waits for the first total to load before checking every text.
        assertTrue(f.d.settleUntil(5000, () -> StartDriver.texts(income).contains("0.00")));
        StartDriver.usable(income);
        // Each total follows its caption, and the empty sections show their "no income" wording.
        assertEquals(List.of("Total income (yuan)", "0.00", "Paid", "0.00", "Not paid yet", "0.00",
                "Income by month", "No income by month yet", "Top 10 songs", "No song has earned yet"), StartDriver.texts(income));
    }
}
