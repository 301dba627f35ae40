/*
 * Robolectric tests of playback against the stub Backend, which is started once per class. Native
 * graphics are used so that text measurement and pixel checks see real drawing. Most tests open
 * MainActivity and tap a home song, album or radio. They then pass the service starts the app
 * requested to PlayService, through app.startPlayService or direct onStartCommand calls, because
 * Robolectric only records started services. Playback is observed through the app's singleton
 * LiveData (PlayStateLiveData, PlayingContextLiveData, PlayLoopLiveData, PlayListModeLiveData) and
 * waited on with app.settleUntil. The fields screen, service and row carry the current activity,
 * the player service and the home song ids between a test's helpers, and stop() cleans up after
 * each test.
 */
package com.ezen.ehshig.play;

import static com.ezen.ehshig.start.StartDriver.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.AlbumResumeActivity;
import com.ezen.ehshig.activity.FontConfigActivity;
import com.ezen.ehshig.activity.PlayPagerActivity;
import com.ezen.ehshig.activity.SingerResumeActivity;
import com.ezen.ehshig.activity.TimeActivity;
import com.ezen.ehshig.adapter.HomeRectangleImageAdapter;
import com.ezen.ehshig.data.database.NewLoginDataBase;
import com.ezen.ehshig.databinding.LayoutPlayPageBinding;
import com.ezen.ehshig.dialog.SongClickDialog;
import com.ezen.ehshig.livedata.font.FontLiveData;
import com.ezen.ehshig.livedata.play.PlayLoopLiveData;
import com.ezen.ehshig.livedata.play.VipPlaySongLiveData;
import com.ezen.ehshig.livedata.play.PlayListModeLiveData;
import com.ezen.ehshig.livedata.play.PlayStateLiveData;
import com.ezen.ehshig.livedata.play.PlayStateLiveData.PlayerState;
import com.ezen.ehshig.livedata.play.PlayingContextLiveData;
import com.ezen.ehshig.manager.play.EPlayListMode;
import com.ezen.ehshig.model.DataModel;
import com.ezen.ehshig.model.FontModel;
import com.ezen.ehshig.model.home.HomeDataModel;
import com.ezen.ehshig.model.song.SongClickModel;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.service.PlayService;
import com.ezen.ehshig.sheet.ShareSheet;
import com.ezen.ehshig.start.StartDriver;
import com.ezen.ehshig.view.LrcMor;
import com.ezen.ehshig.view.PlayPageView;
import com.ezen.ehshig.view.singerpage.SongStripAdapter;
import com.ezen.ehshig.viewmodel.AlbumResumeViewModel;
import com.ezen.ehshig.viewmodel.SingerResumeViewModel;
import com.ezen.ehshig.view.home.new_.HomeAdapterSectionModel;
import com.ezen.ehshig.view.home.new_.HomeRecyclerView;
import com.ezen.ehshig.viewmodel.PlayTimerViewModel;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import net.studymongolian.mongollibrary.MongolTextView;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import backend.Backend;

/** Playback: home song taps, the playing page, lyrics, sleep timer, notification, radio, paid songs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts are measured as drawn
public class PlayJobTest {
    /**
     * Shared by every test in the class. It is started and stopped once by the class-level hooks
     * below, and its request log accumulates across tests.
     */
    static Backend backend;
    /**
     * Created anew for each test, because JUnit builds a fresh test instance per test method.
     */
    final StartDriver app = StartDriver.afterConsent();
    /**
     * The player service of the current test. It is null until a helper starts playback, and
     * stop() destroys it only when set.
     */
    ServiceController<PlayService> service;
    /**
     * The activity that follow() starts from and that page() and layOutAtScreenSize read. Helpers
     * reassign it as screens open.
     */
    Activity screen;
    /**
     * Song ids of the home page's recommended row, in order and without headers, filled by
     * tapHomeSong. Adapter position p maps to row.get(p - 1) because the header sits before the
     * songs.
     */
    final List<String> row = new ArrayList<>();

    @BeforeClass public static void startBackend() { backend = Backend.start().pointAppHere(); }

    @AfterClass public static void stopBackend() { backend.stop(); }

    /** Robolectric's MediaPlayer plays what it is told of: the backend's songs, 20 minutes each. */
    @Before public void describeMedia() {
        // Registers m1 through m16 so that ShadowMediaPlayer accepts their URLs. Each lasts
        // 1,200,000 ms, which is 20 minutes, with no preparation delay. This is why the duration
        // label reads 20:00 and why idling 1201 s passes a song's end.
        for (int i = 1; i <= 16; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.baseUrl() + "/media/song/m" + i + ".wav"),
                    new ShadowMediaPlayer.MediaInfo(1_200_000, 0));
        }
    }

    @After public void stop() {
        // Destroying the service ends its playback so that the next test starts its own.
        if (service != null) service.destroy();
        NewLoginDataBase.getInstance(getApplication()).getConfigDao().delete(); // outlives the test
    }

    /**
     * Tapping the third home song plays the backend's file for that id, with the whole recommended
     * row as the queue, and the playing page shows the song's name.
     */
    @Test
    public void tappingAHomeSongPlaysItAndThePlayingPageShowsIt() throws Exception {
        String id = tapHomeSong(3);
        SongModel playing = PlayingContextLiveData.INSTANCE.getPlayingSong();
        assertEquals(backend.baseUrl() + "/media/song/" + id + ".wav", playing.getPath());
        // The queue must equal the home row, ids in the same order, so the tap queues the whole
        // row rather than the single song.
        assertEquals(row, ctx().getPlayingList().stream().map(SongModel::getId).collect(java.util.stream.Collectors.toList()));
        assertTrue(StartDriver.texts(openPlayingPage()).contains(playing.getName()));
    }

    /**
     * Lyrics fetched for song m1 show line by line on the playing page, and at the screen's real
     * size no line wraps into a second column.
     */
    @Test
    public void thePlayingPageShowsTheBackendsLyricsOfThePlayingSong() throws Exception {
        tapHomeSong(1);
        openPlayingPage();
        List<String> lyrics = new ArrayList<>();
        // Lyrics render asynchronously, so each pass clears and collects the texts again. A
        // partial earlier pass therefore cannot leave stale lines behind.
        assertTrue(app.settleUntil(5000, () -> {
            lyrics.clear();
            StartDriver.collectTexts(page().getBinding().smallLrcView, lyrics);
            return !lyrics.isEmpty();
        }));
        // seed: song m1's lyrics
        assertEquals(List.of("Steppe Wind", "la la la", "the wind over the steppe", "la la la"), lyrics);
        // at the screen's size each line is one whole column
        ViewGroup lines = (ViewGroup) ((ViewGroup) page().getBinding().smallLrcView.getChildAt(0)).getChildAt(0);
        // Lays out at the display's size rather than layOut's fixed 1080x1920, so the line widths
        // reflect the configured screen.
        layOutAtScreenSize();
        for (int i = 0; i < lines.getChildCount(); i++) {
            MongolTextView line = (MongolTextView) lines.getChildAt(i);
            // A width below twice getLineWidth() means the text did not need a second column. A
            // zero height would mean the line was not laid out at all.
            assertTrue(line.getHeight() > 0 && line.getWidth() < 2 * line.getLineWidth());
        }
    }

    /**
     * On the playing page, play pauses and resumes, next and previous move through the home row,
     * and the ONE loop mode replays the same song when it ends.
     */
    @Test
    public void thePlayingPageControlsPauseResumeSkipAndRepeat() throws Exception {
        tapHomeSong(2);
        openPlayingPage();
        LayoutPlayPageBinding controls = page().getBinding();
        layOutAtScreenSize();
        // Every control must be finger-sized and show a drawable before any of them is tapped.
        showImages(controls.playButton, controls.nextButton, controls.previousButton, controls.loopButton,
                controls.downloadButton, controls.shareButton, controls.likeButton, controls.moreButton);
        // Records the play button's current drawable state so that the next assertion can see it
        // change once paused.
        Object pause = controls.playButton.getDrawable().getCurrent().getConstantState();
        page().getBinding().playButton.performClick();
        assertTrue(reaches(PlayerState.playerPaused, 3000));
        assertNotEquals(pause, controls.playButton.getDrawable().getCurrent().getConstantState()); // play
        page().getBinding().playButton.performClick();
        assertTrue(reaches(PlayerState.playerPlaying, 3000));
        // 20:00 comes from the 1,200,000 ms registered for each song in describeMedia.
        assertEquals("20:00", page().getBinding().seekBarDuration.getText().toString()); // the song's length
        // tapHomeSong(2) plays row.get(1). Next moves to row.get(2), and previous comes back to
        // row.get(1).
        page().getBinding().nextButton.performClick();
        assertTrue(playing(row.get(2)));
        page().getBinding().previousButton.performClick();
        assertTrue(playing(row.get(1)));
        // loop mode LOOP -> RANDOM -> ONE: at the song's end the same song is loaded and played again
        page().getBinding().loopButton.performClick();
        // Each click gets 300 ms to settle so the mode change has landed before the next click.
        app.settle(300);
        page().getBinding().loopButton.performClick();
        app.settle(300);
        // Records the queue index and the count of path requests before the song ends, so the
        // replay can be told apart from moving on.
        int index = ctx().getPlayingIndex();
        long loads = loads();
        // Idling the main looper for 1201 s passes the 1200 s song's end. In ONE mode the player
        // fetches the same song's source again, which adds exactly one to loads(), and the queue
        // index stays put.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1201));
        assertTrue(playing(row.get(1)));
        assertEquals(loads + 1, loads());
        assertEquals(index, ctx().getPlayingIndex());
    }

    /**
     * Signed in, the playing page's like button toggles the song in and out of the liked songs,
     * share yields the song's share URL, more opens the song menu, and the loop button cycles
     * through three distinct looks.
     */
    @Test
    public void thePlayingPageLikesSharesOpensTheSongMenuAndShowsTheLoopMode() throws Exception {
        signIn();
        String id = tapHomeSong(1);
        String name = PlayingContextLiveData.INSTANCE.getPlayingSong().getName();
        FragmentActivity main = (FragmentActivity) screen;
        openPlayingPage();
        LayoutPlayPageBinding controls = page().getBinding();
        // The like count comes from the backend, so the test waits for it to load as 0 before
        // liking.
        assertTrue(app.settleUntil(5000, () -> controls.likeCountLabel.getText().toString().equals("0")));
        controls.likeButton.performClick();
        assertTrue(app.settleUntil(5000, () -> controls.likeButton.isSelected() && controls.likeCountLabel.getText().toString().equals("1")));
        // likedSongs opens the Mine page from the main activity captured before the playing page
        // opened.
        assertEquals(List.of(id), likedSongs(main));
        controls.likeButton.performClick(); // unlikes
        assertTrue(app.settleUntil(5000, () -> !controls.likeButton.isSelected() && controls.likeCountLabel.getText().toString().equals("0")));

        controls.shareButton.performClick();
        View[] other = new View[1];
        // other[0] is filled inside the lambda once a ShareSheet fragment has a view containing
        // otherContainer, so it can be clicked after the wait.
        assertTrue(app.settleUntil(10000, () -> ((FragmentActivity) screen).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ShareSheet && f.getView() != null && (other[0] = f.getView().findViewById(R.id.otherContainer)) != null)));
        other[0].performClick();
        // otherContainer starts a chooser Intent. The Intent it wraps in EXTRA_INTENT carries the
        // share URL as EXTRA_TEXT.
        Intent chooser = shadowOf(getApplication()).getNextStartedActivity();
        assertEquals(backend.baseUrl() + "/share/song/" + id,
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        controls.moreButton.performClick();
        // The menu must be a SongClickDialog that names the playing song. This name was read
        // before the playing page opened.
        assertTrue(app.settleUntil(5000, () -> StartDriver.showingDialog() instanceof SongClickDialog && dialogTexts().contains(name)));
        StartDriver.showingDialog().dismiss();

        Set<Object> looks = new HashSet<>(); // LOOP, RANDOM, ONE each look their own
        // Each pass records the loop button's drawable state, then clicks and waits until
        // PlayLoopLiveData holds a different value. Three passes must yield three distinct states,
        // and the final state must be one already seen, so the cycle wraps.
        for (int i = 0; i < 3; i++) {
            looks.add(controls.loopButton.getDrawable().getConstantState());
            Object mode = PlayLoopLiveData.get().getValue();
            controls.loopButton.performClick();
            assertTrue(app.settleUntil(3000, () -> PlayLoopLiveData.get().getValue() != mode));
        }
        assertEquals(3, looks.size());
        assertTrue(looks.contains(controls.loopButton.getDrawable().getConstantState()));
    }

    /**
     * The lyrics size chosen from the size sheet applies at once and again when the page reopens,
     * and a lyrics font chosen in the settings applies at once.
     */
    @Test
    public void theLyricsTakeTheChosenSizeAndFont() throws Exception {
        tapHomeSong(1);
        Activity main = screen;
        openPlayingPage();
        // Records the size before any change, so the largest option can be shown to be bigger.
        float normal = lyricLine().getTextSize();
        TextView size = page().getBinding().fontSizeBtn;
        layOutAtScreenSize();
        // The size button must be a finger-sized target with a visible label.
        assertTrue(StartDriver.fingerSized(size) && !size.getText().toString().isEmpty());
        size.performClick();
        assertTrue(app.settleUntil(5000, () -> StartDriver.showingDialog() != null
                && StartDriver.showingDialog().findViewById(R.id.recyclerView) != null));
        // The sheet has its own window, so it is laid out at screen size separately from the page.
        layOutAtScreenSize(StartDriver.showingDialog().getWindow().getDecorView());
        RecyclerView sizes = StartDriver.showingDialog().findViewById(R.id.recyclerView);
        StartDriver.savePng(screen, new java.io.File("target/png/font-size-sheet-320.png"));
        // the five sizes side by side, each finger-sized, spread over the sheet's width
        List<String> labels = new ArrayList<>();
        // Each of the five options must be finger-sized. Their texts are collected in adapter
        // order so the labels can be checked as one ordered list.
        for (int i = 0; i < 5; i++) {
            View option = sizes.findViewHolderForAdapterPosition(i).itemView;
            assertTrue(StartDriver.fingerSized(option));
            StartDriver.collectTexts(option, labels);
        }
        assertEquals(List.of("Small", "Normal", "Large", "Larger", "Largest"), labels);
        View largest = sizes.findViewHolderForAdapterPosition(4).itemView;
        // The options must spread across the sheet. From the first option's left edge to the
        // fifth's right edge must exceed 80% of the list's parent width, for example more than 288
        // px of a 360 px parent.
        assertTrue(largest.getRight() - sizes.findViewHolderForAdapterPosition(0).itemView.getLeft() > 0.8 * ((View) sizes.getParent()).getWidth());
        largest.performClick();
        // Reads the size FontSizeDialog stored for the app, which the lyric line is then expected
        // to reach.
        float stored = com.ezen.ehshig.dialog.FontSizeDialog.getCurrentFontSize(getApplication());
        assertTrue(stored > normal);
        assertTrue(app.settleUntil(3000, () -> lyricLine().getTextSize() >= stored));
        // Finishing the page and opening it again from the main screen shows that the stored size
        // is read when the page is built.
        screen.finish(); // the page opens again with it
        screen = main;
        openPlayingPage();
        assertTrue(lyricLine().getTextSize() >= stored);
        layOutAtScreenSize();
        StartDriver.savePng(screen, new java.io.File("target/png/play-320.png"));

        // a lyrics font picked in the settings shows at once
        FontConfigActivity fonts = Robolectric.buildActivity(FontConfigActivity.class).setup().get();
        fonts.findViewById(R.id.config_font_lrc).performClick();
        app.settle(300);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) StartDriver.showingDialog().findViewById(R.id.kbps_dialog_list_view)).getAdapter();
        // Picks entry 1 unless it is already the lyrics font in FontLiveData, otherwise entry 2,
        // so the choice differs from the current font and the typeface must change.
        int pick = ((FontModel) list.getData().get(1)).getPath().equals(FontLiveData.get(getApplication()).getValue()) ? 2 : 1;
        String chosen = ((FontModel) list.getData().get(pick)).getPath();
        Object before = lyricLine().getTypeface();
        // Invokes the row's child-click listener directly with a null parent view, as pick() does
        // in the library tests.
        list.getOnItemChildClickListener().onItemChildClick(list, null, pick);
        app.settle(300);
        // LrcMor holds the chosen path statically, so it must equal the picked font's path right
        // away.
        assertEquals(chosen, LrcMor.getPath());
        assertNotEquals(before, lyricLine().getTypeface());
    }

    /**
     * Signed in, the follow button beside the playing song's singer follows that singer, and the
     * singer's first image opens the singer page for s1.
     */
    @Test
    public void theSongsSingerIsFollowedAndOpenedFromThePlayingPage() throws Exception {
        signIn();
        tapHomeSong(1); // seed: m1, sung by s1
        openPlayingPage();
        View follow = page().getBinding().singersView.findViewById(R.id.follow_button);
        assertTrue(app.settleUntil(5000, follow::isShown));
        layOutAtScreenSize();
        // The follow button must be finger-sized and show a drawable before it is tapped.
        assertTrue(StartDriver.fingerSized(follow) && ((ImageView) follow).getDrawable() != null);
        assertFalse(follow.isSelected());
        follow.performClick();
        assertTrue(app.settleUntil(5000, follow::isSelected));
        // Tapping the singer's first image opens SingerResumeActivity for that singer.
        page().getBinding().singersView.findViewById(R.id.singer_image_view_1).performClick();
        FragmentActivity singer = (FragmentActivity) follow(SingerResumeActivity.class);
        SingerResumeViewModel vm = new ViewModelProvider(singer).get(SingerResumeViewModel.class);
        assertTrue(app.settleUntil(10000, () -> vm.getSingerModel().getValue() != null));
        assertEquals(List.of("s1", "0"), List.of(vm.getSingerModel().getValue().getId(), vm.getSingerModel().getValue().getIsfavorite()));
    }

    /**
     * A trial song's page shows the membership prompt and a marker at the 30-second trial end.
     * Seeking past that point moves playback on to the next song.
     */
    @Test
    public void aTrialSongShowsItsRowAndMarkerAndStopsAtItsEnd() throws Exception {
        // The position poll is what ends a trial, so it is restarted before playing.
        restartPositionPoll();
        playFromHomeAlbum(3, 0); // seed: album a3, its song m6 heard as a 30-second trial, then m7
        // Either song may already be reported, because the trial can end as soon as the player
        // reports a position.
        assertTrue(app.settleUntil(15000, () -> VipPlaySongLiveData.INSTANCE.getValue() != null
                && List.of("m6", "m7").contains(VipPlaySongLiveData.INSTANCE.getValue().getId())));
        openPlayingPage();
        // what the trial song's page shows at a position report (Robolectric's player may report one past the trial at once)
        List<Object> shown = new ArrayList<>();
        ViewPager2 pages = screen.findViewById(R.id.viewPager);
        // Runs on every progress tick but records only once: while m6 plays and its end-of-trial
        // marker shows. It reads the page already laid out, because laying it out again could move
        // the marker.
        androidx.lifecycle.Observer<Integer> atTick = time -> { // the page as laid out, not laid out again
            RecyclerView.ViewHolder holder = ((RecyclerView) pages.getChildAt(0)).findViewHolderForAdapterPosition(pages.getCurrentItem());
            LayoutPlayPageBinding p = holder == null ? null : ((PlayPageView) holder.itemView).getBinding();
            if (p != null && shown.isEmpty() && "m6".equals(PlayingContextLiveData.INSTANCE.getPlayingSongId()) && p.endAuditionView.isShown()) {
                // The seek bar's usable track, which is its width minus the left and right
                // padding.
                int track = p.seekBar.getWidth() - p.seekBar.getPaddingLeft() - p.seekBar.getPaddingRight();
                shown.add(p.vipContainer.isShown() && StartDriver.fingerSized(p.vipContainer));
                shown.add(p.vipLabel.getText().toString());
                // The marker's distance from the point where 30,000 ms falls on the track. With a
                // 600 px track and a max of 1,200,000, that point lies 15 px in, and a rounded 0
                // means the marker sits exactly there.
                shown.add(Math.round(p.endAuditionView.getX() - p.seekBar.getX() - p.seekBar.getPaddingLeft() - track * 30_000f / p.seekBar.getMax()));
            }
        };
        com.ezen.ehshig.livedata.play.PlayProgressLiveData.INSTANCE.observeForever(atTick);
        // If the trial already ended and m7 plays, previous goes back to m6 so that the observer
        // can see its page.
        if (!"m6".equals(PlayingContextLiveData.INSTANCE.getPlayingSongId())) page().getBinding().previousButton.performClick();
        assertTrue(app.settleUntil(15000, () -> !shown.isEmpty()));
        // Removes the observer so it does not outlive the test on the singleton LiveData.
        com.ezen.ehshig.livedata.play.PlayProgressLiveData.INSTANCE.removeObserver(atTick);
        assertEquals(List.of(true, "Preview: 30s", 0), shown);
        // 31,000 ms lies past the 30,000 ms trial end, so the player must move on to m7.
        com.ezen.ehshig.viewmodel.play.LrcViewModel.staticSeekToPlay(31_000); // past the trial's end (the page itself refuses such a drag)
        assertTrue(playing("m7"));
    }

    /**
     * At a 360x640 dp phone screen, every playing-page control is finger-sized and shows its
     * image.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void thePlayingPagesControlsHaveRoomAtPhoneSize() throws Exception {
        tapHomeSong(1);
        openPlayingPage();
        LayoutPlayPageBinding c = page().getBinding();
        View follow = c.singersView.findViewById(R.id.follow_button);
        assertTrue(app.settleUntil(5000, follow::isShown));
        layOutAtScreenSize();
        StartDriver.savePng(screen, new java.io.File("target/png/play-360.png"));
        showImages(c.playButton, c.nextButton, c.previousButton, c.loopButton, c.downloadButton, c.shareButton, c.likeButton,
                c.moreButton, (ImageView) follow);
        assertTrue(StartDriver.fingerSized(c.fontSizeBtn));
    }

    /**
     * The player's position poll (PlayProgressLiveData, which also ends a trial) is started once a process, by
     * PlayCommand; Robolectric empties the main looper between tests of a class, so it is started again as in a new process.
     */
    static void restartPositionPoll() throws Exception {
        // Reads PlayCommand's private playManager field by reflection so the restarted poll is
        // given the same player instance.
        java.lang.reflect.Field player = com.ezen.ehshig.manager.play.PlayCommand.class.getDeclaredField("playManager");
        player.setAccessible(true);
        com.ezen.ehshig.livedata.play.PlayProgressLiveData.INSTANCE.start(
                (com.ezen.ehshig.manager.play.IControlPlay) player.get(com.ezen.ehshig.manager.play.PlayCommand.getInstance()));
    }

    /** The first line of the lyrics on screen, once they show. */
    MongolTextView lyricLine() {
        // Waits until the lyrics container holds at least one line. Its first child wraps a group
        // whose children are the lines.
        assertTrue(app.settleUntil(5000, () -> {
            ViewGroup lrc = page().getBinding().smallLrcView;
            return lrc.getChildCount() > 0 && ((ViewGroup) ((ViewGroup) lrc.getChildAt(0)).getChildAt(0)).getChildCount() > 0;
        }));
        return (MongolTextView) ((ViewGroup) ((ViewGroup) page().getBinding().smallLrcView.getChildAt(0)).getChildAt(0)).getChildAt(0);
    }

    /** Mine → Liked songs, from the main screen: the songs it lists. */
    List<String> likedSongs(FragmentActivity main) throws Exception {
        // Opens Mine, then the liked songs, from the main activity, and returns the ids once the
        // album's merged LiveData has a value.
        app.openMine(main).findViewById(R.id.like_option).performClick();
        FragmentActivity liked = (FragmentActivity) follow(AlbumResumeActivity.class);
        AlbumResumeViewModel vm = new ViewModelProvider(liked).get(AlbumResumeViewModel.class);
        assertTrue(app.settleUntil(10000, () -> vm.getLiveDataMerger().getValue() != null));
        return ids(vm.getLiveDataMerger().getValue());
    }

    /** Home → the albums row's album at that position → its song at index, played with the album as the queue. */
    void playFromHomeAlbum(int album, int index) throws Exception {
        // screen is set to the main activity so that follow() below takes the album page from it.
        Activity main = screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        app.tapRow(main, HomeRectangleImageAdapter.class, album);
        app.tapRow(follow(AlbumResumeActivity.class), SongStripAdapter.class, index);
        // Starts the player service for the requested start that carries the "list" extra, which
        // is the album queue.
        service = app.startPlayService("list");
        screen = main;
    }

    @Test
    public void theSleepTimerPausesPlaybackWhenItRunsOut() throws Exception {
        // The 10-minute choice starts a countdown on the timer screen. A 2-second timer set
        // through the screen's view model pauses playback once it runs out.
        tapHomeSong(3);
        openPlayingPage().findViewById(R.id.title_more).performClick();
        app.settle(500);
        // The title's more button opens a dialog whose rm_menu list holds the page's menu entries.
        RecyclerView menu = StartDriver.showingDialog().findViewById(R.id.rm_menu);
        layOut(menu);
        List<?> items = ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData();
        int timer = -1;
        // Looks up the adapter position of the entry whose SongClickModel id is 7, the entry that
        // opens TimeActivity.
        for (int i = 0; i < items.size(); i++) if (((SongClickModel) items.get(i)).getId() == 7) timer = i;
        menu.findViewHolderForAdapterPosition(timer).itemView.findViewById(R.id.holder_song_menu).performClick();
        Activity time = follow(TimeActivity.class);
        // the title names the screen and each row its choice
        assertEquals(time.getString(R.string.sett_timing), ((TextView) time.findViewById(R.id.title_name)).getText().toString());
        // Each pair holds a row's view id and the string it must show. Each row must show exactly
        // that one text.
        int[][] rows = {{R.id.timing_10, R.string.timer_10_minutes}, {R.id.timing_20, R.string.timer_20_minutes},
                {R.id.timing_30, R.string.timer_30_minutes}, {R.id.timing_60, R.string.timer_60_minutes}, {R.id.timing_false, R.string.setting_closed}};
        for (int[] r : rows) {
            List<String> words = new ArrayList<>();
            StartDriver.collectTexts(time.findViewById(r[0]), words);
            assertEquals(List.of(time.getString(r[1])), words);
        }
        time.findViewById(R.id.timing_10).performClick();
        app.settle(1500);
        assertEquals(View.VISIBLE, time.findViewById(R.id.timing_10_btn).getVisibility());
        // After 1.5 s of a 10-minute timer, the remaining time reads 09:5 plus one digit. It is
        // matched as a whole word anywhere in the screen's texts.
        assertTrue(StartDriver.texts(time).toString().matches(".*\\b09:5\\d\\b.*"));
        assertEquals(PlayerState.playerPlaying, state());
        // The countdown runs on the wall clock: a 2-second timer, set the way the screen sets it, ends it.
        new ViewModelProvider((TimeActivity) time).get(PlayTimerViewModel.class).setPauseTime(2);
        // The countdown runs on the wall clock, so a 6 s wait leaves room for the 2 s timer.
        assertTrue(reaches(PlayerState.playerPaused, 6000));
    }

    /**
     * The playing-list sheet lists the home row with only the playing song marked. Deleting the
     * fourth song removes it from both the player's queue and the sheet.
     */
    @Test
    public void thePlayingListSheetShowsTheQueueAndRemovesASong() throws Exception {
        tapHomeSong(2);
        openPlayingPage().findViewById(R.id.title_more).performClick();
        app.settle(500);
        Dialog sheet = StartDriver.showingDialog();
        RecyclerView list = sheet.findViewById(R.id.rv_song);
        BaseQuickAdapter<?, ?> songs = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The sheet fills asynchronously, so the test waits until its ids match the home row.
        assertTrue(app.settleUntil(5000, () -> ids(songs.getData()).equals(row)));
        // tapHomeSong(2) played row.get(1), so only index 1 may report getPlaying() as true.
        for (int i = 0; i < row.size(); i++) assertEquals(i == 1, ((SongModel) songs.getData().get(i)).getPlaying());
        // Adapter positions include the sheet's header rows, so the fourth song sits at the header
        // count plus 3.
        list.scrollToPosition(songs.getHeaderLayoutCount() + 3);
        layOut(list);
        list.findViewHolderForAdapterPosition(songs.getHeaderLayoutCount() + 3).itemView
                .findViewById(R.id.playing_list_item_delete).performClick();
        List<String> left = new ArrayList<>(row);
        // remove(int) drops the element at index 3, the fourth song, matching the row whose delete
        // button was tapped.
        left.remove(3);
        assertTrue(app.settleUntil(5000, () -> ids(ctx().getPlayingList()).equals(left)));
        assertEquals(left, ids(songs.getData()));
    }

    /**
     * Maps SongModel items to their ids, in order.
     */
    static List<String> ids(List<?> songs) {
        return songs.stream().map(s -> ((SongModel) s).getId()).collect(java.util.stream.Collectors.toList());
    }

    /**
     * The foreground notification's actions drive the player. Action 1 toggles play and pause, and
     * action 2 skips to the next queued song.
     */
    @Test
    public void theNotificationsButtonsReachThePlayer() throws Exception {
        tapHomeSong(1);
        notificationAction(1).send();   // pause
        assertTrue(reaches(PlayerState.playerPaused, 3000));
        notificationAction(1).send();   // play
        assertTrue(reaches(PlayerState.playerPlaying, 3000));
        notificationAction(2).send();   // next
        assertTrue(playing(row.get(1)));
    }

    /** Play pressed while a call holds the audio does not play over it; once the call ends, play plays. */
    @Test
    public void playWaitsWhileACallHoldsTheAudio() throws Exception {
        // Starts playing and then pauses, so the play tap below must ask for audio focus.
        tapHomeSong(1);
        notificationAction(1).send();   // pause
        assertTrue(reaches(PlayerState.playerPaused, 3000));
        org.robolectric.shadows.ShadowAudioManager audio = shadowOf((android.media.AudioManager)
                getApplication().getSystemService(android.content.Context.AUDIO_SERVICE));
        // The next audio-focus request is answered as failed, the way the platform answers while a
        // call holds the audio.
        audio.setNextFocusRequestResponse(android.media.AudioManager.AUDIOFOCUS_REQUEST_FAILED); // a call is ringing
        notificationAction(1).send();   // play
        app.settle(1000);
        // After a refused focus request the player stays paused instead of playing.
        assertEquals(PlayerState.playerPaused, state());
        audio.setNextFocusRequestResponse(android.media.AudioManager.AUDIOFOCUS_REQUEST_GRANTED); // the call has ended
        notificationAction(1).send();   // play
        assertTrue(reaches(PlayerState.playerPlaying, 3000));
    }

    /**
     * Not a member, opening paid song m3 shows a buy dialog with its name and price on an opaque
     * panel, leaves the player in sourceError, and never fetches the audio.
     */
    @Test
    public void withoutMembershipAPaidSongIsNotPlayedAndIsOfferedToBuy() throws Exception {
        openSong("m3"); // seed: "Horse Song", price 2
        assertTrue(app.settleUntil(15000, () -> dialogTexts().contains("Horse Song")));
        assertTrue(dialogTexts().contains("2"));
        // on the dialog's own panel
        assertEquals(PixelFormat.OPAQUE, StartDriver.showingDialog().getWindow().getDecorView().getBackground().getOpacity());
        assertEquals(PlayerState.sourceError, state());
        assertEquals("m3", PlayingContextLiveData.INSTANCE.getPlayingSongId());
        // The request log has no GET of m3's file, so the player never asked for the audio.
        assertFalse(backend.requests().contains("GET /media/song/m3.wav"));
    }

    @Test
    public void aMemberHearsThePaidSong() throws Exception {
        // Makes the signed-in user a member until one hour from now, in epoch seconds.
        backend.setMemberUntil(signIn(), System.currentTimeMillis() / 1000 + 3600);
        openSong("m3");
        assertTrue(playing("m3"));
    }

    /**
     * Radio r2 plays m8 first, and next moves to m13 with the play-list mode set to radiolist.
     */
    @Test
    public void aRadioPlaysItsSongsInTurn() throws Exception {
        playRadioR2();
        notificationAction(2).send();   // next
        assertTrue(playing("m13"));
        assertEquals(EPlayListMode.radiolist, PlayListModeLiveData.get().getValue());
    }

    /** On a radio the user removes the queued song and adds another to play next: the added song stays queued. */
    @Test
    public void aSongAddedToTheRadioWhileARemovedOneIsReplacedStays() throws Exception {
        playRadioR2();
        // The radio queue holds two songs before the edits, so the count of 3 below shows both
        // edits took effect.
        assertTrue(app.settleUntil(5000, () -> ctx().getPlayingList().size() == 2));
        SongModel added = new SongModel();
        added.setId("m1");
        // setPackage keeps both broadcasts inside the app. "num" 1 removes the queued song at
        // index 1, and "song" passes m1 to be added.
        getApplication().sendBroadcast(new Intent("NOTI_DELETE_PLAY").putExtra("num", 1).setPackage(getApplication().getPackageName()));
        getApplication().sendBroadcast(new Intent("NOTI_ADD_SONG").putExtra("song", (java.io.Serializable) added).setPackage(getApplication().getPackageName()));
        // The list returns to three songs, with m1 queued at index 1 right after the playing song,
        // so the added song is not overwritten by the replacement.
        assertTrue(app.settleUntil(5000, () -> ctx().getPlayingList().size() == 3));
        assertEquals("m1", ctx().getPlayingList().get(1).getId());
    }

    /**
     * Home → Radio plays a station; on a page with the mini player its Like looks unliked, a finger makes it look liked
     * (its drawn fill turns from the playing page's grey to its red), a second unliked again; liked again, Next to a
     * song not liked looks unliked; its word reads on its fill either way.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theMiniPlayersLikeShowsWhetherTheRadiosSongIsLiked() throws Exception {
        signIn();
        FragmentActivity main = (FragmentActivity) (screen = Robolectric.buildActivity(MainActivity.class).setup().get());
        View radio = main.findViewById(R.id.menu_radio);
        // Lays out on each pass until the radio tab becomes finger-sized, because the main
        // screen's bar may still be settling.
        assertTrue(app.settleUntil(10000, () -> { layOutAtScreenSize(); return StartDriver.fingerSized(radio); }));
        StartDriver.touch(radio);
        assertTrue(app.settleUntil(10000, () -> shadowOf(getApplication()).peekNextStartedActivity() != null));
        service = Robolectric.buildService(PlayService.class).create();
        // Passes every service start the app has queued to the same PlayService instance,
        // numbering none of them apart.
        Runnable starts = () -> { for (Intent i; (i = shadowOf(getApplication()).getNextStartedService()) != null; ) service.get().onStartCommand(i, 0, 1); };
        starts.run(); // the first station, unless this process plays one already
        assertTrue(app.settleUntil(10000, () -> PlayListModeLiveData.get().getValue() == EPlayListMode.radiolist));
        screen = follow(PlayPagerActivity.class); // the playing page opens its station chooser, once a process
        // If no dialog appears within 3 s, the chooser already opened in this process, and the
        // title's more button opens it.
        if (!app.settleUntil(3000, () -> StartDriver.showingDialog() != null)) StartDriver.touch(screen.findViewById(R.id.title_more));
        assertTrue(app.settleUntil(10000, () -> StartDriver.showingDialog() != null && ((RecyclerView) StartDriver.showingDialog()
                .findViewById(R.id.choose_radio_list_view)).getAdapter().getItemCount() > 1));
        StartDriver.layOut(StartDriver.showingDialog());
        RecyclerView stations = StartDriver.showingDialog().findViewById(R.id.choose_radio_list_view);
        List<?> listed = ((BaseQuickAdapter<?, ?>) stations.getAdapter()).getData();
        String playing = com.ezen.ehshig.manager.play.PlayCommand.getInstance().getCurrentRadioId();
        // Chooses the last station, or the one before it when the last is already playing. With
        // four stations, for example, at is 3, or 2 if station 3 plays.
        int last = listed.size() - 1; // seed: r3, none of whose songs the home page's song tests like; another if it plays
        int at = playing != null && playing.equals(((com.ezen.ehshig.model.RadioModel) listed.get(last)).getId()) ? last - 1 : last;
        String station = ((com.ezen.ehshig.model.RadioModel) listed.get(at)).getId();
        StartDriver.touch(stations.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.radio_item_bg));
        // starts.run runs inside the wait so that the service starts caused by picking the station
        // reach the player.
        assertTrue(app.settleUntil(15000, () -> { starts.run(); return station.equals(com.ezen.ehshig.manager.play.PlayCommand.getInstance()
                .getCurrentRadioId()) && state() == PlayerState.playerPlaying; }));
        screen = main; // the user goes back to the home page, then to a home album's page, with the mini player
        app.tapRow(main, HomeRectangleImageAdapter.class, 1);
        screen = follow(AlbumResumeActivity.class);
        android.widget.Button like = screen.findViewById(R.id.play_view_play_like);
        // On the album page the mini player's Like button must show while the station keeps
        // playing.
        assertTrue(app.settleUntil(10000, () -> { layOutAtScreenSize(); return like.isShown() && state() == PlayerState.playerPlaying; }));
        String png = "target/png/radio-like-" + screen.getResources().getConfiguration().screenWidthDp;
        // Draws the button alone into a bitmap and counts pixels by colour. The most frequent
        // colour is the fill, and on a tie the entry first in the TreeMap's key order wins. The
        // fill is returned as #AARRGGBB text.
        java.util.function.Supplier<String> fill = () -> { // the commonest colour of the button as drawn, and its word reads on it
            layOutAtScreenSize();
            android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(like.getWidth(), like.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            like.draw(new android.graphics.Canvas(shot));
            java.util.Map<Integer, Integer> seen = new java.util.TreeMap<>();
            for (int x = 0; x < shot.getWidth(); x++) for (int y = 0; y < shot.getHeight(); y++) seen.merge(shot.getPixel(x, y), 1, Integer::sum);
            int panel = java.util.Collections.max(seen.entrySet(), java.util.Map.Entry.comparingByValue()).getKey();
            float a = android.graphics.Color.luminance(panel), b = android.graphics.Color.luminance(like.getCurrentTextColor());
            // Contrast ratio between the lighter and darker luminance, each plus 0.05. Black on
            // white gives (1 + 0.05) / (0 + 0.05) = 21, and 3 is required.
            assertTrue(String.format("Like's word #%08X reads on #%08X", like.getCurrentTextColor(), panel), (Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05) >= 3);
            return String.format("#%08X", panel);
        };
        StartDriver.savePng(screen, new java.io.File(png + "-unliked.png"));
        String unliked = "#FFBDBDBD"; // the playing page's grey
        assertEquals("not liked, Like shows the playing page's grey", unliked, fill.get());
        StartDriver.touch(like);
        assertTrue(app.settleUntil(5000, like::isSelected));
        StartDriver.savePng(screen, new java.io.File(png + "-liked.png"));
        assertEquals("liked, Like shows the playing page's red", "#FFE53935", fill.get());
        StartDriver.touch(like);
        assertTrue(app.settleUntil(5000, () -> !like.isSelected()));
        assertEquals("a second finger shows it unliked again", unliked, fill.get());
        StartDriver.touch(like);
        assertTrue(app.settleUntil(5000, like::isSelected));
        // Captures the liked song's id so the wait below can see the station move on to another
        // song.
        String liked = PlayingContextLiveData.INSTANCE.getPlayingSongId();
        StartDriver.touch(screen.findViewById(R.id.play_view_next_btn));
        assertTrue(app.settleUntil(15000, () -> !liked.equals(PlayingContextLiveData.INSTANCE.getPlayingSongId()) && !like.isSelected()));
        StartDriver.savePng(screen, new java.io.File(png + "-next.png"));
        assertEquals("the next song, not liked, shows unliked", unliked, fill.get());
    }

    String signIn() {
        // keepSession returns the user's id and token, and only the id, element 0, is kept.
        String user = StartDriver.keepSession(backend, "Listener")[0];
        // Marks onboarding as done for this user, so no onboarding screen appears over the tested
        // screens.
        com.ezen.ehshig.util.OnboardingPref.setDone(getApplication(), user); // through onboarding on this device
        return user;
    }

    void openSong(String id) {
        // Sends the song id as if the app were opened to play it. "song_insert_play" names the
        // service start to run.
        DataModel data = new DataModel();
        data.setSongid(id);
        open(data, "song_insert_play");
    }

    /** Signed in, the radio r2 (seed: m8, m13, m14, m16) plays its first song. */
    void playRadioR2() throws Exception {
        signIn();
        DataModel data = new DataModel();
        data.setRadioid("r2");
        open(data, "radioid");
        assertTrue(playing("m8"));
    }

    /** The app is opened with something to play (as a notification or shared link opens it). */
    void open(DataModel data, String serviceExtra) {
        // MainActivity receives the DataModel under the "data" extra. The service start carrying
        // the given extra is then passed to PlayService.
        Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("data", data)).setup();
        service = app.startPlayService(serviceExtra);
    }

    /**
     * Returns an empty list when no dialog is showing.
     */
    static List<String> dialogTexts() {
        Dialog dialog = StartDriver.showingDialog();
        List<String> out = new ArrayList<>();
        if (dialog != null) StartDriver.collectTexts(dialog.getWindow().getDecorView(), out);
        return out;
    }

    /** Taps the song at position (after the header) in the home page's song row; returns its id. */
    String tapHomeSong(int position) {
        // Each call opens a new main activity and appends to row. A test therefore calls this
        // once, or row would hold the home songs twice.
        screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeRecyclerView[] songs = new HomeRecyclerView[1];
        assertTrue(app.settleUntil(15000, () -> (songs[0] = songRow(screen.getWindow().getDecorView())) != null));
        for (Object o : ((BaseQuickAdapter<?, ?>) songs[0].getAdapter()).getData()) {
            HomeAdapterSectionModel item = (HomeAdapterSectionModel) o;
            // Header items are skipped. Each song's id comes from its jump map's "songid" entry.
            if (!item.isHeader) row.add(((HomeDataModel) item.t).getJump().get("songid"));
        }
        // Lays out the window so that view holders exist for the tapped position.
        layOut(screen.getWindow().getDecorView());
        app.settle(200);
        songs[0].findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.root_item_view).performClick();
        service = app.startPlayService("list");
        // position - 1 because row excludes the header that precedes the songs. For example,
        // position 3 gives row.get(2).
        String id = row.get(position - 1);
        assertTrue(playing(id));
        return id;
    }

    boolean playing(String id) {
        // Both conditions must hold together: playing, and the playing context's song is the
        // expected one. Either alone could be left over from a previous song.
        return app.settleUntil(15000, () -> state() == PlayerState.playerPlaying
                && id.equals(PlayingContextLiveData.INSTANCE.getPlayingSongId()));
    }

    static PlayerState state() { return PlayStateLiveData.get().getValue(); }

    boolean reaches(PlayerState s, int ms) { return app.settleUntil(ms, () -> state() == s); }

    static com.ezen.ehshig.model.PlayingContext ctx() { return PlayingContextLiveData.INSTANCE.getValue(); }

    Activity openPlayingPage() throws Exception {
        // tab_control opens the playing page from the mini player.
        screen.findViewById(R.id.tab_control).performClick();
        return screen = follow(PlayPagerActivity.class);
    }

    Activity follow(Class<? extends Activity> expected) throws Exception {
        assertTrue(app.settleUntil(5000, () -> shadowOf(getApplication()).peekNextStartedActivity() != null));
        // app.follow builds the started activity from screen, with 300 ms to settle. The class
        // check then proves it was the expected one.
        Activity next = app.follow(screen, 300);
        assertEquals(expected, next.getClass());
        layOut(next.getWindow().getDecorView());
        app.settle(300);
        return next;
    }

    /** The pager's page now showing. */
    PlayPageView page() {
        // Lays the window out first so the ViewPager2 has bound the current page's view holder.
        layOut(screen.getWindow().getDecorView());
        ViewPager2 pages = screen.findViewById(R.id.viewPager);
        RecyclerView rv = (RecyclerView) pages.getChildAt(0);
        // ViewPager2's first child is its internal RecyclerView, and getCurrentItem is the adapter
        // position of the page showing.
        return (PlayPageView) rv.findViewHolderForAdapterPosition(pages.getCurrentItem()).itemView;
    }

    android.app.PendingIntent notificationAction(int i) {
        // Waits first so the foreground notification is rebuilt for the latest player state before
        // an action is read.
        app.settle(300);
        // Reads from the last foreground notification PlayService posted, so the action indices
        // follow that notification's layout.
        return shadowOf(service.get()).getLastForegroundNotification().actions[i].actionIntent;
    }

    /** How often the player asked the backend for a song's source. */
    static long loads() { return backend.requests().stream().filter("POST /vip/songpath/getPath"::equals).count(); }

    static HomeRecyclerView songRow(View v) {
        List<String> t = new ArrayList<>();
        // Texts are collected only from HomeRecyclerView instances. The first one in depth-first
        // order that shows "Recommended songs" is the song row.
        if (v instanceof HomeRecyclerView) StartDriver.collectTexts(v, t);
        if (t.contains("Recommended songs")) return (HomeRecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            HomeRecyclerView r = songRow(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }

    /** Each control is on screen, a finger-sized tap target (48dp) showing an image. */
    static void showImages(ImageView... controls) {
        for (ImageView control : controls) {
            assertTrue(StartDriver.fingerSized(control) && control.getDrawable() != null);
        }
    }

    void layOutAtScreenSize() { layOutAtScreenSize(screen.getWindow().getDecorView()); }

    /** Lays the window (an activity's or a sheet's) out at the display's size, as the window manager does. */
    static void layOutAtScreenSize(View v) {
        android.util.DisplayMetrics m = v.getResources().getDisplayMetrics();
        // OR-ing a size with EXACTLY forms a valid measure spec, because the pixel size fits in
        // the spec's low bits.
        v.measure(m.widthPixels | View.MeasureSpec.EXACTLY, m.heightPixels | View.MeasureSpec.EXACTLY);
        v.layout(0, 0, m.widthPixels, m.heightPixels);
    }

    static void layOut(View v) {
        // A fixed 1080x1920 layout, independent of the configured display. Use layOutAtScreenSize
        // where real sizes matter.
        v.measure(1080 | View.MeasureSpec.EXACTLY, 1920 | View.MeasureSpec.EXACTLY);
        v.layout(0, 0, 1080, 1920);
    }
}
