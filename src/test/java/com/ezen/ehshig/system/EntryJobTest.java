/*
 * System tests for the ways the app is entered from outside: deep links, tapped push messages, web
 * links, the update offer and its download, headset buttons with media browser clients, the
 * start-up ad and song recognition. Each test first calls SystemBase.start to get a fresh process
 * and a StartDriver. Robolectric does not start the screens the app asks for, so a test pulls the
 * next matching intent with awaitStarted or awaitService, passing over the others, and builds or
 * launches that screen itself. The backend is shared by the class. Settings a test changes on it
 * are put back in finally blocks so later tests see the default.
 */
package com.ezen.ehshig.system;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.media.MediaBrowserServiceCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.base.util.*;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.*;
import com.ezen.ehshig.model.*;
import com.ezen.ehshig.livedata.play.PlayStateLiveData;
import com.ezen.ehshig.livedata.play.PlayStateLiveData.PlayerState;
import com.ezen.ehshig.livedata.play.PlayingContextLiveData;
import com.ezen.ehshig.repository.NotificationRepository;
import com.ezen.ehshig.service.*;
import com.ezen.ehshig.util.*;
import com.ezen.ehshig.viewmodel.InitViewModel;
import com.ezen.ehshig.start.StartDriver;
import com.ezen.ehshig.wxapi.WXEntryActivity;
import java.io.File;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Ways into the app from outside: deep links, messages, the app update, the start-up ad, song recognition, media buttons. */
@RunWith(RobolectricTestRunner.class)
public class EntryJobTest extends SystemBase {

    /**
     * A phone-sized screen, so the layout checks on the new songs list at the end measure real
     * sizes.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void deepLinksOpenTheirScreens() throws Exception {
        start(true);
        // For example, msglist=1 must open NotificationActivity with an integer extra "index"
        // equal to 1; rows with null only check which screen opens.
        Object[][] cases = { // the link's query, the screen it opens, what that screen is told
            {"aurl=a1", AlbumResumeActivity.class, "murl", "a1"}, {"surl=s1", SingerResumeActivity.class, "murl", "s1"},
            {"gurl=g1", AlbumGroupActivity.class, "aurl", "g1"}, {"videoid=v1", VideoPlayActivity.class, "videoid", "v1"},
            {"svid=sv1", ShortVideoPlayerActivity.class, "videoId", "sv1"}, {"userid=7", FriendActivity.class, "userid", "7"},
            {"search=Steppe", SearchSuggestionActivity.class, "defaultKeyword", "Steppe"},
            {"page=album", SearchClassActivity.class, "page", "album"}, {"vip=1", VipActivity.class, "type", "jump"},
            {"msglist=1", NotificationActivity.class, "index", 1}, {"collecting=video", CollectionActivity.class, "index", 1},
            {"goodcards=gift", CardListActivity.class, "index", 1}, {"listingalbum=1", ListingActivity.class, "index", 1},
            {"mvlist=1", VideoActivity.class, null, null}, {"goodmembers=1", MemberListActivity.class, null, null},
            {"newsong=1", NewSongActivity.class, null, null}, {"download=1", DownloadSongActivity.class, null, null},
        };
        // Built once and then reused, because later links reach the running MainActivity through
        // newIntent.
        ActivityController<MainActivity> main = null;
        Intent newSongs = null;
        for (Object[] c : cases) {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ehshig://open?" + c[0]));
            // The manifest decides which activity handles the ehshig scheme; its class is set on
            // the intent so the driver launches exactly that one.
            ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
            d.launch(link.setClassName(app, handler.activityInfo.name));
            // The link handler forwards to MainActivity, which in turn opens the target screen.
            Intent toMain = awaitStarted(MainActivity.class);
            if (main == null) {
                main = Robolectric.buildActivity(MainActivity.class, toMain).setup();
            } else {
                main.newIntent(toMain); // MainActivity is singleTask
            }
            // Null if the screen was not asked for within 10 s.
            Intent opened = awaitStarted((Class<?>) c[1]);
            assertNotNull(c[0] + " opens " + c[1], opened);
            if (c[2] != null) {
                // Compared with equals, so types matter: "userid" must be the string "7", while
                // "index" must be the Integer 1.
                assertEquals(String.valueOf(c[0]), c[3], opened.getExtras().get((String) c[2]));
            }
            // Kept so the new songs screen can be launched and laid out after all links are
            // checked.
            if (c[1] == NewSongActivity.class) newSongs = opened;
        }
        // the new songs: each row's song and singer shown and apart, its more and MV on screen, finger-sized
        Activity songs = d.launch(newSongs);
        RecyclerView rows = songs.findViewById(R.id.new_song_list_view);
        // Rows come from the backend, so this waits until more than two are shown.
        assertTrue(d.settleUntil(10000, () -> rows.getChildCount() > 2));
        d.settle(300);
        // Both checks return the offending views; an empty list passes.
        assertEquals(List.of(), StartDriver.runTogether(songs.getWindow().getDecorView()));
        assertEquals(List.of(), StartDriver.unreachable(songs.getWindow().getDecorView()));
    }

    @Test
    public void tappedPushNotificationOpensItsScreen() throws Exception {
        start(true);
        // The push payload is a JSON object with surl s1. It goes through FirstActivity and
        // MainActivity before reaching SingerResumeActivity with murl s1.
        d.launch(new Intent(app, MfrMessageActivity.class).putExtra("jump", "{\"surl\":\"s1\"}"));
        d.launch(awaitStarted(FirstActivity.class));
        Robolectric.buildActivity(MainActivity.class, awaitStarted(MainActivity.class)).setup();
        assertEquals("s1", awaitStarted(SingerResumeActivity.class).getStringExtra("murl"));
    }

    @Test
    public void aWebLinkWithItsOwnQueryOpensWithTheSignedInUserAddedToThatQuery() throws Exception {
        start(true);
        // signIn returns the user's id at index 0 and token at index 1.
        String[] user = d.signIn(backend, "Saraa");
        String page = "https://web.vendor.example/help/memberabout?lang=mn";
        // Encoded so the page's own query stays inside the url parameter instead of becoming part
        // of the link's query.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ehshig://open?url=" + Uri.encode(page)));
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        d.launch(link.setClassName(app, handler.activityInfo.name));
        Robolectric.buildActivity(MainActivity.class, awaitStarted(MainActivity.class)).setup();
        Intent web = awaitStarted(WebActivity.class);
        assertNotNull(web);
        String opened = web.getExtras().getString("url");
        // For example, lang=mn stays, then &userid=…&token=… follows. The trailing & means more
        // parameters come after, which this prefix check leaves open.
        assertTrue(opened, opened.startsWith(page + "&userid=" + user[0] + "&token=" + user[1] + "&"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void messagesListShowsTheInboxAndOpeningOneMarksItRead() throws Exception {
        start(true);
        String[] user = d.signIn(backend, "Nomin");
        // Title to text; two messages, so the unread count should reach 2.
        Map<String, String> inbox = Map.of("Concert tonight", "Doors open at seven", "New album out", "Listen to it first");
        inbox.forEach((title, text) -> backend.sendMessage(user[0], title, text));
        MainActivity main = home();
        // unread() is -1 until the notification model has loaded, so a count of 0 is not mistaken
        // for a loaded inbox.
        assertTrue(d.settleUntil(15000, () -> unread() == 2));
        main.findViewById(R.id.msg_btn).performClick();
        Activity notes = d.launch(awaitStarted(NotificationActivity.class));
        assertTrue(d.settleUntil(5000, () -> notes.findViewById(R.id.msg_list_list_view) != null));
        RecyclerView list = notes.findViewById(R.id.msg_list_list_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertTrue(d.settleUntil(10000, () -> adapter.getData().size() == 2));
        List<String> titles = new ArrayList<>();
        adapter.getData().forEach(m -> titles.add(((MsgModel) m).getMtitle()));
        // Compared as sets, because Map.of gives no order and the list's order comes from the
        // backend.
        assertEquals(inbox.keySet(), new HashSet<>(titles));
        assertEquals(List.of(), StartDriver.runTogether(notes.getWindow().getDecorView())); // each message's date apart from its title
        assertEquals(List.of(), StartDriver.unreachable(notes.getWindow().getDecorView())); // the tabs, each message
        // titles.get(0) is the first row's title, so its text can be looked up in inbox on the
        // opened screen.
        StartDriver.touch(list.findViewHolderForAdapterPosition(0).itemView);
        Activity message = d.launch(awaitStarted(MsgResumeActivity.class));
        assertTrue(d.settleUntil(10000, () -> StartDriver.texts(message).contains(inbox.get(titles.get(0)))));
        // Opening one message drops the unread count from 2 to 1.
        assertTrue(d.settleUntil(10000, () -> unread() == 1));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as drawn: the sizes of vertical texts
    public void updateIsOfferedOnlyForANewerVersion() {
        start(true);
        home();
        // The home page asks for the latest version. The extra settle lets the answer arrive, and
        // with no newer version no update dialog should appear.
        assertTrue(d.settleUntil(10000, () -> backend.requests().toString().contains("app/getVersion")));
        d.settle(500);
        assertNull(inDialog(R.id.update_layout_yes));
        // One above the installed version code, so the next start must offer an update.
        backend.setLatestAppVersion(AppUtils.getAppVersionCode() + 1, "Faster search");
        try {
            // A new MainActivity checks the version again.
            home();
            assertTrue(d.settleUntil(10000, () -> inDialog(R.id.update_layout_yes) != null));
            assertEquals("Faster search", text(inDialog(R.id.update_dialog_title)));
            // on a panel, the message apart from the buttons, Later and Update finger-sized; Later closes it
            android.app.Dialog offer = org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                    .filter(x -> x.isShowing() && x.findViewById(R.id.update_layout_no) != null).findFirst().get();
            StartDriver.layOut(offer);
            android.view.View window = offer.getWindow().getDecorView();
            // The content's first child has a background, so the offer is drawn on its own panel.
            assertNotNull(((android.view.ViewGroup) offer.findViewById(android.R.id.content)).getChildAt(0).getBackground());
            assertEquals(java.util.List.of(), StartDriver.runTogether(window));
            assertEquals(java.util.List.of(), StartDriver.unreachable(window));
            StartDriver.touch(offer.findViewById(R.id.update_layout_no));
            d.settle(300);
            assertFalse(offer.isShowing());
        } finally {
            // Puts the backend back to the installed version so later tests in this class get no
            // offer.
            backend.setLatestAppVersion(AppUtils.getAppVersionCode(), "");
        }
    }

    @Test
    public void acceptedUpdateIsDownloadedAndHandedToTheInstallerAndAVerifiedOneIsReused() throws Exception {
        start(true);
        backend.setLatestAppVersion(AppUtils.getAppVersionCode() + 1, "Faster search");
        try {
            MainActivity main = home();
            answer(R.id.update_layout_yes);
            // The model the offer was built from, which gives the expected download link and MD5.
            AppModel offered = new ViewModelProvider(main).get(InitViewModel.class).getAppModelLiveData().getValue();
            Intent download = awaitService(UpdateService.class);
            assertEquals(offered.getApplinkandroid(), download.getStringExtra("url"));
            // Robolectric does not run services on its own; the requested download is created and
            // started here.
            Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
            // The file is expected in the service's download folder, under the name taken from the
            // link.
            File apk = new File(UpdateService.downloadPath() + StringUtils.getFileName(offered.getApplinkandroid()));
            assertInstalls(apk);
            // MD5 strings may differ in case, so case is ignored.
            assertTrue(FileUtil.getFileMD5ToString(apk.getPath()).equalsIgnoreCase(offered.getMd5()));
            // the next start offers the verified package for install, and installs it without downloading again
            home();
            // A verified package already on disk changes the dialog title to the install string.
            assertTrue(d.settleUntil(10000, () -> app.getString(R.string.update_install).equals(text(inDialog(R.id.update_dialog_title)))));
            answer(R.id.update_layout_yes);
            assertInstalls(apk);
            // Null means no UpdateService start within 10 s, so nothing was downloaded again.
            assertNull(awaitService(UpdateService.class));
        } finally {
            backend.setLatestAppVersion(AppUtils.getAppVersionCode(), "");
        }
    }

    /**
     * Waits for the next started ACTION_VIEW intent and checks that it asks to install this exact
     * file through the app's FileProvider.
     */
    private void assertInstalls(File apk) {
        Intent install = await(d::nextStarted, i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertNotNull("the installer is started", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(FileProvider.getUriForFile(app, AppUtils.FILE_PROVIDER_AUTHORITY, apk), install.getData());
    }

    @Test
    public void headsetButtonsControlTheSongAndMediaBrowserClientsGetItsSession() throws Exception {
        start(true);
        d.signIn(backend, "Tuya");
        // Registers the sources m1 to m16 on the backend, each lasting 1,200,000 ms (20 minutes)
        // with no preparation delay.
        for (int i = 1; i <= 16; i++) { // Robolectric's MediaPlayer plays what it is told of
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.baseUrl() + "/media/song/m" + i + ".wav"),
                    new ShadowMediaPlayer.MediaInfo(1_200_000, 0));
        }
        DataModel radio = new DataModel();
        radio.setRadioid("r2");
        // A DataModel carrying radio id r2 makes MainActivity start PlayService, whose start
        // intent is picked up below.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("data", radio)).setup();
        ServiceController<PlayService> play = Robolectric.buildService(PlayService.class, awaitService(PlayService.class)).create();
        try {
            // Robolectric does not deliver the start command by itself; this one begins playback.
            play.startCommand(0, 1);
            assertTrue(d.settleUntil(15000, () -> playState() == PlayerState.playerPlaying));
            // Remembered so the skip to the next song can be checked against it.
            String first = PlayingContextLiveData.INSTANCE.getPlayingSongId();
            pressMediaButton(play.get(), KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
            assertTrue(d.settleUntil(3000, () -> playState() == PlayerState.playerPaused));
            pressMediaButton(play.get(), KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
            assertTrue(d.settleUntil(3000, () -> playState() == PlayerState.playerPlaying));
            pressMediaButton(play.get(), KeyEvent.KEYCODE_MEDIA_NEXT);
            assertTrue(d.settleUntil(15000, () -> playState() == PlayerState.playerPlaying
                    && !first.equals(PlayingContextLiveData.INSTANCE.getPlayingSongId())));
            // a media browser client (a car, a watch) binds to the service as Android binds it, and gets its session
            ComponentName service = new ComponentName(app, PlayService.class);
            // Makes bindService connect to the binder the service returns for the media browser
            // interface, as the system would.
            shadowOf(app).setComponentNameAndServiceForBindService(service,
                    play.get().onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE).setComponent(service)));
            // An array, so the callback can set a value the wait lambda reads.
            boolean[] connected = new boolean[1];
            MediaBrowserCompat browser = new MediaBrowserCompat(app, service, new MediaBrowserCompat.ConnectionCallback() {
                @Override public void onConnected() { connected[0] = true; }
            }, null);
            browser.connect();
            assertTrue(d.settleUntil(5000, () -> connected[0]));
            // The session field is private, so it is read reflectively; the client must hold that
            // session's token.
            assertEquals(((MediaSessionCompat) ReflectionHelpers.getField(play.get(), "session")).getSessionToken(), browser.getSessionToken());
        } finally {
            // Destroyed even when an assertion fails, so playback does not carry into other tests.
            play.destroy();
        }
    }

    /** A headset button press as Android delivers it: to the app's active media session, down then up. */
    private static void pressMediaButton(PlayService service, int keyCode) {
        // The framework MediaSession behind the compat session receives the button as the system
        // delivers it.
        MediaSession session = (MediaSession) ((MediaSessionCompat) ReflectionHelpers.getField(service, "session")).getMediaSession();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            Intent button = new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, keyCode));
            // Calls the session's binder callback directly, with the system UI package as the
            // caller, which is the path the system uses for headset keys.
            ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(session, "mCbStub"), "onMediaButton",
                    from(String.class, "com.android.systemui"), from(int.class, 1), from(int.class, 1000),
                    from(Intent.class, button), from(int.class, 0), from(ResultReceiver.class, null));
        }
    }

    private static PlayerState playState() {
        // Null before any play state has been posted.
        return PlayStateLiveData.get().getValue();
    }

    @Test
    public void startUpAdWithNoFillGoesOnToTheApp() {
        start(true);
        backend.setStartAdSlot("start-screen"); // the ad networks' stand-ins have no ad for it
        try {
            MainActivity main = home();
            // Done when the ad was requested and the ad manager no longer shows an ad.
            assertTrue(d.settleUntil(15000, () -> backend.requests().toString().contains("ad/getOpenScreenAd")
                    && !advertisment.AdManager.INSTANCE.getShowingAd()));
            // With no ad to show, the main screen stays on top.
            assertSame(main, ActivityUtils.getTopActivity());
        } finally {
            // Null restores the default start-up ad slot for later tests.
            backend.setStartAdSlot(null);
        }
    }

    @Test
    public void turningTheMainScreenAsksForNoSecondStartUpAd() {
        start(true);
        // The controller is kept so the activity can be recreated below.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(d.settleUntil(15000, () -> backend.requests().toString().contains("ad/getOpenScreenAd")
                && !advertisment.AdManager.INSTANCE.getShowingAd()));
        // Lets any late ad request arrive before the baseline count is taken.
        d.settle(1000);
        long asked = backend.requests().stream().filter(r -> r.contains("ad/getOpenScreenAd")).count();
        main.recreate(); // the phone turns: the app never left the screen
        d.settle(3000);
        // The recreation added no ad request.
        assertEquals(asked, backend.requests().stream().filter(r -> r.contains("ad/getOpenScreenAd")).count());
    }

    @Test
    public void songRecognitionEndsWithNoResult() throws Exception {
        start(true);
        d.signIn(backend, "Bat");
        // With a signed-in user, the recognition icon opens AcrActivity directly.
        home().findViewById(R.id.acr_icon).performClick();
        Activity acr = d.launch(awaitStarted(AcrActivity.class));
        String noResult = app.getString(R.string.search_empty_result);
        // On failure, the message lists the requests the app made.
        assertTrue(backend.requests().toString(), d.settleUntil(10000, () -> StartDriver.texts(acr).contains(noResult)));
    }

    @Test
    public void recognitionAsksASignedOutUserToSignInFirst() {
        start(true);
        home().findViewById(R.id.acr_icon).performClick();
        // Every screen asked for within 2 s, by class name.
        List<String> started = started(2000);
        // The sign-in screen is started in place of recognition.
        assertTrue(started.toString(), started.contains(WXEntryActivity.class.getName()));
        assertFalse(started.toString(), started.contains(AcrActivity.class.getName()));
    }

    /** MainActivity with its home page shown, and nothing it started on its own left waiting. */
    private MainActivity home() {
        // setup runs the activity through create, start and resume.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The recognition icon exists only once the home page is shown.
        assertTrue(d.settleUntil(10000, () -> main.findViewById(R.id.acr_icon) != null));
        // Drains the screens the app started by itself, so a later awaitStarted sees only what the
        // test's own actions start.
        started(0);
        return main;
    }

    private static int unread() {
        NotificationModel n = NotificationRepository.INSTANCE.getNotification().getValue();
        // -1 stands for a model not loaded yet, apart from a loaded inbox with no unread messages.
        return n == null ? -1 : n.getMsgcount();
    }
}
