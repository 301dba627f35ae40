/*
 * Robolectric tests, on a 360 by 800 dp screen, of the Mongolian search keyboard, the search
 * screens, the help center with its feedback, and a song's guest book, run against a local backend
 * started once for the class. Each test first gets a StartDriver past the consent through start(),
 * directly or through openSearch or openGuestBook. Screens are reached by tapping and then
 * follow(), which settles, takes the next started intent, checks its class and builds that
 * activity. The fields screen and list hold the current screen and the guest book's list for the
 * helpers key, row, messages and texts. pick and layOut lay dialogs and lists out at 1000 by 800
 * px so their rows exist before they are tapped.
 */
package com.ezen.ehshig.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.base.util.LanguageUtil;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.*;
import com.ezen.ehshig.keyboard.SQLdem;
import com.ezen.ehshig.model.GuestBookModel;
import com.ezen.ehshig.model.GuestMultipleItem;
import com.ezen.ehshig.model.SearchSuggestItemModel;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.start.StartDriver;
import com.ezen.ehshig.viewmodel.BaseViewModel;
import com.ezen.ehshig.viewmodel.FeedbackListViewModel;
import com.ezen.ehshig.wxapi.WXEntryActivity;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import kotlin.Pair;
import net.studymongolian.mongollibrary.MongolEditText;
import net.studymongolian.mongollibrary.MongolTextView;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;
import backend.Backend;

/** The Mongolian keyboard, help (FAQ, feedback) and a song's guest book. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class CommunityJobsTest {
    /**
     * Shared by all tests; they read its request log and use it to create users, post messages and
     * answer feedback.
     */
    private static Backend backend;
    private StartDriver d;
    /**
     * Set by openSearch, openGuestBook or a test; key() searches this screen's keyboard.
     */
    private Activity screen;
    /**
     * Set only by openGuestBook; messages, texts and row read the guest book from it.
     */
    private RecyclerView list;

    @BeforeClass public static void startBackend() { backend = Backend.start().pointAppHere(); }

    @AfterClass public static void stopBackend() { backend.stop(); }

    @Test
    public void keysOfferTheWordListsWordsAndThePickedOneIsWrittenAndSuggested() throws Exception {
        openSearch();
        key("\u182a").performClick(); // b
        key("\u1820").performClick(); // a
        RecyclerView candidates = screen.findViewById(R.id.enter_list_view);
        List<String> words = new ArrayList<>(); // the shipped word list's words for "ba" (the starter list has one)
        // Reads the whole word asset as UTF-8 and keeps, in file order, the second tab-separated
        // field of every line that starts with "ba".
        for (String line : new String(RuntimeEnvironment.getApplication().getAssets().open(SQLdem.WORDS_ASSET).readAllBytes(),
                StandardCharsets.UTF_8).split("\n")) if (line.startsWith("ba")) words.add(line.split("\t")[1]);
        List<?> offered = data(candidates);
        assertEquals("\u182a\u1820", offered.get(0)); // the letters as typed first
        // After the typed letters the candidates must be exactly the asset's words for "ba", in
        // the same order.
        assertEquals(words, offered.subList(1, offered.size()));

        // Lets the candidate list lay out, so child 1 is the row of the first word-list word.
        d.settle(300);
        candidates.getChildAt(1).findViewById(R.id.enter_item_bg).performClick();
        // Picking a candidate writes the word followed by one space.
        assertEquals(words.get(0) + " ", ((MongolEditText) screen.findViewById(R.id.mongol_keyboard_txt)).getText().toString());
        RecyclerView suggestions = screen.findViewById(R.id.mongol_suggestion_list);
        assertTrue(d.settleUntil(5000, () -> suggestions.getChildCount() > 0));
        // Suggestion items are Pairs whose second element is a SearchSuggestItemModel; its text is
        // trimmed before comparing with the picked word.
        assertEquals(words.get(0), ((SearchSuggestItemModel) ((Pair<?, ?>) data(suggestions).get(0)).getSecond()).getText().trim());
    }

    @Test
    public void backspaceTakesBackThePendingKeyFirstThenTheWrittenText() throws Exception {
        openSearch();
        MongolEditText text = screen.findViewById(R.id.mongol_keyboard_txt);
        key("\u182a").performClick();
        key("\u1820").performClick();
        // Backspace with a key pending drops only that key: the candidates fall back to the first
        // letter and nothing has been written yet.
        key("\u232b").performClick();
        assertEquals("\u182a", data(screen.findViewById(R.id.enter_list_view)).get(0));
        assertEquals("", text.getText().toString());
        key("\u2423").performClick(); // space writes the first candidate
        assertEquals("\u182a ", text.getText().toString());
        // With nothing pending, backspace removes the written space and keeps the letter.
        key("\u232b").performClick();
        assertEquals("\u182a", text.getText().toString());
    }

    @Test
    public void inChineseTheHomeSearchOffersBothSearchScreensAndEachListsTheMatchingSongs() throws Exception {
        start();
        // The language is set before the home screen is built, and the finally block puts
        // Mongolian back so later tests start in it.
        LanguageUtil.setLanguage(RuntimeEnvironment.getApplication(), LanguageUtil.CHINESE);
        try {
            Activity main = home();
            screen = searchScreen(main, 1, CnSearchActivity.class); // Mongolian, Chinese
            EditText box = screen.findViewById(R.id.search_view);
            box.setText("之歌");
            // The editor's search action runs the search on the typed text.
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertEquals(List.of("m3", "m4"), songIds(screen.findViewById(R.id.list_view))); // 骏马之歌, 母亲之歌

            screen = searchScreen(main, 0, SearchActivity.class);
            KeyboardView keys = screen.findViewById(R.id.keyboard_view);
            // Keys are tapped in this order by their codes: the mode-change key, the letters w, i,
            // n, d, then the key coded as cancel, after which the results list must fill.
            for (int code : new int[] {Keyboard.KEYCODE_MODE_CHANGE, 'w', 'i', 'n', 'd', Keyboard.KEYCODE_CANCEL}) tap(keys, code);
            assertEquals(List.of("m1", "m15"), songIds(screen.findViewById(R.id.search_edit_return))); // Steppe Wind, Blue Steppe Wind
        } finally {
            LanguageUtil.setLanguage(RuntimeEnvironment.getApplication(), LanguageUtil.MONGOL);
        }
    }

    /**
     * Opens the home search button's menu, picks the given entry and checks that it leads to the
     * expected screen.
     */
    private Activity searchScreen(Activity main, int choice, Class<? extends Activity> expected) {
        main.findViewById(R.id.search_btn).performClick();
        d.settle(300);
        pick(choice);
        return follow(expected);
    }

    /** A finger's tap on the key with this code. */
    private static void tap(KeyboardView view, int code) {
        // The first key whose primary code matches is tapped at its centre; the padding is added
        // because key positions are relative to the keyboard's content, and the up event comes 50
        // ms after the down.
        for (Keyboard.Key k : view.getKeyboard().getKeys()) {
            if (k.codes[0] != code) continue;
            float x = view.getPaddingLeft() + k.x + k.width / 2f, y = view.getPaddingTop() + k.y + k.height / 2f;
            long t = SystemClock.uptimeMillis();
            view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
            return;
        }
        throw new AssertionError("no key " + code);
    }

    private List<String> songIds(RecyclerView results) {
        // Waits up to ten seconds for results, then lists each song's id in shown order.
        assertTrue(d.settleUntil(10000, () -> !data(results).isEmpty()));
        return data(results).stream().map(song -> ((SongModel) song).getId()).collect(Collectors.toList());
    }

    @Test
    public void theSearchPageOffersTheMoodsAfterTheCategoriesAndAMoodSearchesItsWord() throws Exception {
        openSearch();
        View chips = screen.findViewById(R.id.a_style_layout);
        List<String> offered = new ArrayList<>();
        // Collects the chip texts again on each pass, clearing first, until "Calm" is among them,
        // so the list holds one full snapshot.
        assertTrue(d.settleUntil(10000, () -> {
            offered.clear();
            StartDriver.collectTexts(chips, offered);
            return offered.contains("Calm");
        }));
        assertEquals(List.of("Folk", "Pop", "Rock", "Calm", "Bright"), offered);
        assertEquals(List.of(), StartDriver.unreachable(chips)); // each a finger's size
        assertEquals(List.of(), StartDriver.runTogether(chips)); // and apart
        // The chips share the parent of item_container; child 3 is the fourth chip.
        StartDriver.touch(((ViewGroup) chips.findViewById(R.id.item_container).getParent()).getChildAt(3)); // Calm
        d.settle(300);
        Intent results = d.nextStarted();
        assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
        // The results screen receives the keyword "Night", not the chip's label.
        assertEquals("Night", results.getStringExtra("keyword"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void faqShowsItsHotQuestionsAndEachCategoryOpensItsQuestionsAndAnAnswer() throws Exception {
        start();
        Activity center = openServiceCenter();
        ViewGroup categories = center.findViewById(R.id.faq_container);
        // Waits until both FAQ categories are shown.
        assertTrue(d.settleUntil(10000, () -> categories.getChildCount() == 2));
        // shown() joins every text with "|", so the containment checks the texts' order and that
        // they stand next to each other.
        assertTrue(shown(center).contains("Account|账号|Playback|播放|Hot questions|How do I sign in?|如何登录？|Why can a song not play?"));
        ((ViewGroup) center.findViewById(R.id.hot_container)).getChildAt(0).performClick();
        Activity answer = follow(FaqDetailActivity.class); // the question, then its answer, apart
        assertTrue(shown(answer).contains("How do I sign in?|如何登录？|Use your phone number and the SMS code."));
        assertEquals(List.of(), StartDriver.runTogether(answer.getWindow().getDecorView()));
        categories.getChildAt(1).performClick();
        // The second category holds one question, whose answer must open in the detail screen.
        ViewGroup questions = follow(FaqCategoryActivity.class).findViewById(R.id.question_container);
        assertEquals(1, questions.getChildCount());
        questions.getChildAt(0).performClick();
        assertTrue(shown(follow(FaqDetailActivity.class)).contains("Paid songs need a purchase or membership."));
    }

    /** Sending needs a category; once the service answers, the settings lead to the list at once. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void feedbackIsSentListedAndShowsTheServicesAnswer() throws Exception {
        start();
        // Feedback is sent under a signed-in user; the list and its replies belong to that user.
        d.signIn(backend, "Saran");
        Activity center = openServiceCenter();
        center.findViewById(R.id.entry_submit).performClick();
        Activity submit = follow(FeedbackSubmitActivity.class);
        // The send button stays disabled until the form has content.
        assertFalse(submit.findViewById(R.id.submit_btn).isEnabled());
        StartDriver.usable(submit); // the category row, picture and keyboard too
        for (int field : new int[] {R.id.content_edit, R.id.phone_edit}) {
            assertFalse(android.text.TextUtils.isEmpty(((EditText) submit.findViewById(field)).getHint())); // says what it takes
        }
        ((EditText) submit.findViewById(R.id.content_edit)).setText("The lyrics stop scrolling");
        submit.findViewById(R.id.submit_btn).performClick();
        d.settle(300);
        // Without a category the tap sends nothing; a dialog shows instead and is cancelled before
        // the category row is touched.
        assertFalse(backend.requests().contains("POST /user/feedback/add"));
        StartDriver.showingDialog().cancel(); // a finger chooses the category on its row
        StartDriver.touch(submit.findViewById(R.id.category_row));
        d.settle(300);
        ((AlertDialog) StartDriver.showingDialog()).getListView().performItemClick(null, 0, 0);
        assertTrue(((TextView) submit.findViewById(R.id.category_row)).getText().toString().contains("播放问题"));
        submit.findViewById(R.id.submit_btn).performClick();
        assertTrue(d.settleUntil(10000, submit::isFinishing));
        center.findViewById(R.id.entry_list).performClick();
        Activity sent = follow(FeedbackListActivity.class);
        assertTrue(d.settleUntil(10000, () -> shown(sent).contains("The lyrics stop scrolling")));

        // The service replies to the first feedback item, taking its id from the list screen's
        // view model.
        backend.replyToFeedback(new ViewModelProvider((FragmentActivity) sent).get(FeedbackListViewModel.class)
                .getList().getValue().get(0).getId(), "Fixed in the next version");
        // Counts the notification requests made so far, so a new one can be told apart once the
        // settings open.
        int asked = Collections.frequency(backend.requests(), "POST /user/feedback/notification");
        Activity config = openSettings(); // the settings ask whether an answer is unread
        assertTrue(d.settleUntil(10000, () -> Collections.frequency(backend.requests(), "POST /user/feedback/notification") > asked));
        // Extra settling so the notification answer is applied before the feedback row is tapped.
        d.settle(500);
        config.findViewById(R.id.config_opinion).performClick();
        Activity answered = follow(FeedbackListActivity.class);
        // The list shows the unread reply count and the service's reply after its prefix.
        assertTrue(d.settleUntil(10000, () -> shown(answered).contains("1 条新回复")));
        assertTrue(shown(answered).contains("客服:Fixed in the next version"));
        ((ViewGroup) answered.findViewById(R.id.list_container)).getChildAt(0).performClick();
        Activity thread = follow(FeedbackDetailActivity.class);
        // In the thread the user's text is followed by the service's label, and its reply stands
        // after that.
        assertTrue(d.settleUntil(10000, () -> shown(thread).contains("The lyrics stop scrolling|客服")));
        assertTrue(shown(thread).contains("|Fixed in the next version"));
        thread.findViewById(R.id.reply_btn).performClick(); // the user answers on the plain keyboard
        screen = thread;
        d.writeOnKeyboard(screen, "Thank you");
        // The user's reply must follow the service's reply, labelled as the user's own.
        assertTrue(d.settleUntil(10000, () -> shown(thread).contains("Fixed in the next version|我")));
        assertTrue(shown(thread).contains("|Thank you"));
    }

    @Test
    public void messageAndReplyAreListedNewestFirst() throws Exception {
        // Bold's "Beautiful song" is already on song m1 and Tuya is signed in.
        openGuestBook("m1");
        screen.findViewById(R.id.guest_book_add).performClick();
        d.writeOnKeyboard(screen, "My first message");
        // The newest message is listed first.
        assertTrue(d.settleUntil(10000, () -> texts().equals(List.of("My first message", "Beautiful song"))));
        // row(1) is Bold's message; tapping its text writes a reply to it.
        row(1).findViewById(R.id.guest_book_text_bg).performClick();
        d.writeOnKeyboard(screen, "Agreed");
        assertTrue(d.settleUntil(10000, () -> texts().size() == 3));
        assertEquals(List.of("Agreed", "My first message", "Beautiful song"), texts());
        // The reply is Tuya's and is addressed to Bold.
        assertEquals("Tuya", messages().get(0).getUsername());
        assertEquals("Bold", messages().get(0).getTousername());
        View reply = row(0); // the date and the like count have room beside the like button; the writer's name a colour
        assertTrue(reply.findViewById(R.id.guest_book_date_text).getWidth() > 0 && reply.findViewById(R.id.guest_book_like_num).getWidth() > 0);
        MongolTextView name = row(2).findViewById(R.id.guest_book_user_text); // "Bold", all of it his link
        TextPaint paint = new TextPaint(); // the view's paint as the text's line copies it for the span
        // The name's text paint is copied from the view's field by reflection, then the link span
        // draws into the copy; a non-zero alpha means the name shows in a visible colour.
        paint.set((TextPaint) ReflectionHelpers.getField(name, "mTextPaint"));
        ((Spanned) name.getText()).getSpans(0, 1, ClickableSpan.class)[0].updateDrawState(paint);
        assertTrue(Color.alpha(paint.getColor()) > 0);
        row(2).findViewById(R.id.guest_book_text_img_bg).performClick(); // Bold's picture opens his page
        Activity page = follow(FriendActivity.class);
        assertTrue(d.settleUntil(10000, () -> shown(page).contains("Bold")));
    }

    /** The long-press menu: the writer deletes a message, others report it; writing needs a sign-in. */
    @Test
    public void ownMessagesAreDeletedOthersReportedAndWritingNeedsASignIn() throws Exception {
        // bolds is the id of Bold's message, used below to read who reported it.
        String bolds = openGuestBook("m2");
        screen.findViewById(R.id.guest_book_add).performClick();
        d.writeOnKeyboard(screen, "Mine to remove");
        assertTrue(d.settleUntil(10000, () -> texts().size() == 2));
        row(0).findViewById(R.id.guest_book_text_bg).performLongClick();
        // On one's own message the menu offers copy then delete, so entry 1 deletes.
        pick(1); // copy, delete
        assertTrue(d.settleUntil(10000, () -> texts().equals(List.of("Beautiful song"))));
        row(0).findViewById(R.id.guest_book_text_bg).performLongClick();
        // On another's message entry 1 reports it and opens the report screen.
        pick(1); // copy, report
        Activity book = screen;
        screen = follow(ReportActivity.class);
        RecyclerView reasons = screen.findViewById(R.id.report_list_view);
        assertTrue(d.settleUntil(10000, () -> reasons.getChildCount() > 0));
        reasons.getChildAt(0).findViewById(R.id.report_item_bg).performClick();
        d.writeOnKeyboard(screen, "Not about the song");
        assertTrue(d.settleUntil(10000, screen::isFinishing));
        // The only reporter of Bold's message must be the signed-in user.
        assertEquals(List.of(BaseViewModel.getUserId()), backend.commentReporters(bolds));

        // After signing out, tapping add must open the login screen and send no new guest book
        // request.
        BaseViewModel.loginOut();
        d.settle(300);
        int sent = Collections.frequency(backend.requests(), "POST /user/guestbook/add");
        book.findViewById(R.id.guest_book_add).performClick();
        assertEquals(WXEntryActivity.class.getName(), d.nextStarted().getComponent().getClassName());
        d.settle(300);
        assertEquals(sent, Collections.frequency(backend.requests(), "POST /user/guestbook/add"));
    }

    /** A finger held on a message opens its menu; lifting it does not also open the writing screen. */
    @Test
    public void longPressOnAMessageOpensOnlyItsMenu() throws Exception {
        openGuestBook("m3");
        // Empties the started-activity queue so a null below means nothing new was opened.
        while (d.nextStarted() != null) { }
        View bg = row(0).findViewById(R.id.guest_book_text_bg);
        float x = bg.getWidth() / 2f, y = bg.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bg.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Runs the main looper past the long-press timeout plus 200 ms while the finger is down,
        // so the long press fires before the up event.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 200));
        bg.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        d.settle(300);
        assertTrue("menu", StartDriver.showingDialog() != null && StartDriver.showingDialog().findViewById(R.id.list_dialog_list_view) != null);
        // Lifting the finger must not have started the writing screen.
        assertEquals(null, d.nextStarted());
    }

    /** Past the consent. */
    private void start() {
        d = StartDriver.afterConsent();
    }

    private Activity home() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to 15 seconds for the home page to show its search button.
        assertTrue(d.settleUntil(15000, () -> main.findViewById(R.id.search_btn) != null));
        // Drops every screen started so far, so the next follow sees only what a later tap opens.
        while (d.nextStarted() != null) { }
        return main;
    }

    private <T extends Activity> T follow(Class<T> cls) {
        d.settle(300);
        Intent next = d.nextStarted();
        // Fails if the next started screen is not the expected class; it throws if nothing was
        // started.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    private void openSearch() throws Exception {
        start();
        home().findViewById(R.id.search_btn).performClick();
        screen = follow(SearchSuggestionActivity.class);
        d.settle(300);
    }

    private View key(String label) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT also matches texts that contain the label regardless of case, so
        // only an exact match is taken.
        screen.findViewById(R.id.mongol_keyboard_ime_container).findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) if (label.contentEquals(((TextView) v).getText())) return v;
        throw new AssertionError("no key " + label);
    }

    /** From the home page: the settings icon, then "settings" in its menu. */
    private Activity openSettings() {
        home().findViewById(R.id.setting_icon).performClick();
        pick(0);
        return follow(ConfigActivity.class);
    }

    private Activity openServiceCenter() {
        openSettings().findViewById(R.id.config_opinion).performClick();
        return follow(ServiceCenterActivity.class);
    }

    /** Bold writes on the song from his phone; Tuya opens its guest book as the player does. Returns Bold's message id. */
    private String openGuestBook(String songId) throws Exception {
        start();
        // createUser returns the user's id at index 0 and token at index 1.
        String[] bold = backend.createUser("Bold");
        String id;
        // Bold's message is posted straight to the backend over HTTP, and its id is read from the
        // JSON answer's "id" field.
        try (InputStream in = new URL(backend.baseUrl() + "/user/guestbook/add?userid=" + bold[0]
                + "&token=" + bold[1] + "&songid=" + songId + "&text=Beautiful%20song").openStream()) {
            id = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("id").getAsString();
        }
        d.signIn(backend, "Tuya");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GuestBookActivity.class).putExtra("songid", songId);
        // The guest book opens with the song id extra, as the player passes it.
        screen = Robolectric.buildActivity(GuestBookActivity.class, open).setup().get();
        list = screen.findViewById(R.id.guest_book_list_view);
        // Waits until Bold's message is listed before any test step taps the list.
        assertTrue(d.settleUntil(10000, () -> texts().contains("Beautiful song")));
        return id;
    }

    /** Picks an entry of the app's menu dialog, laid out as wide as a phone's dialog. */
    private void pick(int entry) {
        RecyclerView menu = StartDriver.showingDialog().findViewById(R.id.list_dialog_list_view);
        // Laid out before its rows are read, so the entry's child exists.
        layOut(menu);
        menu.getChildAt(entry).findViewById(R.id.list_dialog_item_bg).performClick();
        d.settle(300);
    }

    private List<GuestBookModel> messages() {
        // Rows without a guest book model, such as the song's row and section titles, are dropped,
        // so indexes count messages only.
        return data(list).stream().map(item -> ((GuestMultipleItem) item).getGuestBookModel()).filter(m -> m != null).collect(Collectors.toList());
    }

    private List<String> texts() {
        return messages().stream().map(GuestBookModel::getText).collect(Collectors.toList());
    }

    /** The shown row of the n-th message (after the song's row and section titles). */
    private View row(int message) {
        GuestBookModel m = messages().get(message);
        int position = -1;
        // Matches by identity and keeps the last match; scrolling and laying out make sure a view
        // holder exists at that position.
        for (int i = 0; i < data(list).size(); i++) if (((GuestMultipleItem) data(list).get(i)).getGuestBookModel() == m) position = i;
        list.scrollToPosition(position);
        layOut(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<?> data(RecyclerView view) {
        return ((BaseQuickAdapter<?, ?>) view.getAdapter()).getData();
    }

    /** Lays a list out at a phone's size, as a dialog's window or the screen would. */
    private static void layOut(View view) {
        // Exactly 1000 by 800 px, so every list is measured alike whatever the configured screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 800);
    }

    private static String shown(Activity a) {
        // Joins every shown text with "|", in the order StartDriver.texts returns them.
        return String.join("|", StartDriver.texts(a));
    }
}
