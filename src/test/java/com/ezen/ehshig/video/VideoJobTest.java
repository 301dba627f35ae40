package com.ezen.ehshig.video;

import static com.ezen.ehshig.video.VideoScreens.data;
import static com.ezen.ehshig.video.VideoScreens.find;
import static com.ezen.ehshig.video.VideoScreens.follow;
import static com.ezen.ehshig.video.VideoScreens.ids;
import static com.ezen.ehshig.video.VideoScreens.row;
import static com.ezen.ehshig.video.VideoScreens.seed;
import static com.ezen.ehshig.video.VideoScreens.seedShortVideosNewestFirst;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.source.VidSts;
import com.ezen.base.util.SharedPreferenceUtil;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.*;
import com.ezen.ehshig.adapter.HomeBigRectangleImageAdapter;
import com.ezen.ehshig.adapter.HomeShortVideoAdapter;
import com.ezen.ehshig.fragment.UserShortVideoPreviewFragment;
import com.ezen.ehshig.model.ShortVideoCommentModel;
import com.ezen.ehshig.model.ShortVideoModel;
import com.ezen.ehshig.model.VideoModel;
import com.ezen.ehshig.sheet.ShortVideoCommentSheet;
import com.ezen.ehshig.start.StartDriver;
import com.ezen.ehshig.view.PageText;
import com.ezen.ehshig.view.home.new_.HomeAdapterSectionModel;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import backend.Backend;

/** Videos from the home page: the short-video feed (likes, comments, publisher's and song's videos) and music videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobTest {
    private static final int W = 1080;
    private static final int H = 1920;
    private static Backend backend;
    private StartDriver d;

    @BeforeClass public static void startBackend() { backend = Backend.start().pointAppHere(); }

    @AfterClass public static void stopBackend() { backend.stop(); }

    /** The home page's row shown by that adapter; the user signs in first unless null. */
    private RecyclerView homeRow(String user, Class<?> rowAdapter) throws Exception {
        d = StartDriver.afterConsent();
        if (user != null) {
            StartDriver.keepSession(backend, user);
        }
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView[] row = new RecyclerView[1];
        assertTrue(d.settleUntil(15000, () -> (row[0] = find(main.getWindow().getDecorView(),
                RecyclerView.class, r -> rowAdapter.isInstance(r.getAdapter()))) != null));
        return row[0];
    }

    /** Signed in, the user taps the video's card in the home page's short-video row. */
    private ShortVideoPlayerActivity openFeed(String user, String videoId) throws Exception {
        RecyclerView cards = homeRow(user, HomeShortVideoAdapter.class);
        for (int i = 0; i < data(cards).size(); i++) {
            HomeAdapterSectionModel card = (HomeAdapterSectionModel) data(cards).get(i);
            if (!card.isHeader && videoId.equals(card.t.getId())) {
                row(cards, i, 5000, 800).performClick();
            }
        }
        ShortVideoPlayerActivity feed = follow(d, ShortVideoPlayerActivity.class);
        assertTrue("feed loads: " + backend.requests(), d.settleUntil(15000, () -> !ids(list(feed)).isEmpty()));
        return feed;
    }

    private static RecyclerView list(FragmentActivity a) {
        return a.findViewById(R.id.recyclerView);
    }

    private static ShortVideoModel first(FragmentActivity feed) {
        return (ShortVideoModel) data(list(feed)).get(0);
    }

    /** The first video's button (likeButton, commentButton, userButton, musicLabel). */
    private static void tap(FragmentActivity feed, int button) {
        row(list(feed), 0, W, H).findViewById(button).performClick();
    }

    private <F extends Fragment> F sheet(FragmentActivity a, Class<F> cls) {
        d.settle(300);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == cls) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static View grid(Fragment f) {
        return f.requireView().findViewById(R.id.recyclerView);
    }

    @Test
    public void homeCardOpensTheFeedAtThatVideoThenTheRestNewestFirst() throws Exception {
        ShortVideoPlayerActivity feed = openFeed("Feed viewer", "sv3");
        List<String> expected = seedShortVideosNewestFirst(null, null);
        expected.remove("sv3");
        expected.add(0, "sv3");
        // the user swipes on to the end; each page loads as its last video shows
        assertTrue(d.settleUntil(20000, () -> {
            list(feed).scrollToPosition(data(list(feed)).size() - 1);
            row(list(feed), data(list(feed)).size() - 1, W, H);
            return ids(list(feed)).size() >= expected.size();
        }));
        assertEquals(expected, ids(list(feed)));
    }

    @Test
    public void likedVideoShowsOnTheUsersLikedTab() throws Exception {
        ShortVideoPlayerActivity feed = openFeed("Liker", "sv4");
        tap(feed, R.id.likeButton);
        assertTrue(d.settleUntil(10000, () -> first(feed).isLike() == 1));
        // the user's own video page is reached by a className jump, here in a link into the app
        SharedPreferenceUtil.put(RuntimeEnvironment.getApplication(), "first_set_lang", 1);
        Robolectric.buildActivity(FirstActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("ehshig://open?className=" + PersonalShortVideoInfoActivity.class.getName()))).setup();
        follow(d, MainActivity.class);
        PersonalShortVideoInfoActivity page = follow(d, PersonalShortVideoInfoActivity.class);
        page.findViewById(R.id.song).performClick(); // the "Liked videos" tab
        d.settle(300);
        Fragment liked = page.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(d.settleUntil(10000, () -> !ids(grid(liked)).isEmpty()));
        assertEquals(List.of("sv4"), ids(grid(liked)));
        row((RecyclerView) grid(liked), 0, W, H).performClick();
        assertEquals(List.of("sv4"), ids(list(follow(d, LikeShortVideoActivity.class))));
    }

    /** The user opens the video's comments, taps to write, types the text and sends it. */
    private ShortVideoCommentSheet writeComment(ShortVideoPlayerActivity feed, String text) {
        tap(feed, R.id.commentButton);
        ShortVideoCommentSheet comments = sheet(feed, ShortVideoCommentSheet.class);
        comments.requireView().findViewById(R.id.commentButton).performClick();
        Intent toKeyboard = VideoScreens.next(d, MongolKeyBoardActivity.class);
        MongolKeyBoardActivity keyboard = Robolectric.buildActivity(MongolKeyBoardActivity.class, toKeyboard).setup().get();
        ((PageText) keyboard.findViewById(R.id.mongol_keyboard_txt)).setText(text);
        keyboard.findViewById(R.id.text_keyboard_submit).performClick();
        shadowOf(feed).receiveResult(toKeyboard, shadowOf(keyboard).getResultCode(), shadowOf(keyboard).getResultIntent());
        assertTrue(d.settleUntil(10000, () -> !data(grid(comments)).isEmpty()));
        return comments;
    }

    @Test
    public void commentWrittenOnAVideoShowsInItsComments() throws Exception {
        ShortVideoCommentSheet sheet = writeComment(openFeed("Commenter", "sv6"), "What a sunset");
        assertEquals("sv6", ((ShortVideoCommentModel) data(grid(sheet)).get(0)).getVideoId());
        List<String> texts = new ArrayList<>();
        StartDriver.collectTexts(row((RecyclerView) grid(sheet), 0, W, H), texts);
        assertTrue(texts.toString(), texts.containsAll(List.of("What a sunset", "Commenter")));
    }

    @Test
    public void publisherButtonShowsThePublishersVideosNewestFirst() throws Exception {
        ShortVideoPlayerActivity feed = openFeed("Visitor", "sv3");
        String publisher = first(feed).getUserId();
        tap(feed, R.id.userButton);
        UserShortVideoPreviewFragment videos = sheet(feed, UserShortVideoPreviewFragment.class);
        assertTrue(d.settleUntil(10000, () -> !ids(grid(videos)).isEmpty()));
        List<String> expected = seedShortVideosNewestFirst("userid", publisher);
        assertEquals(expected, ids(grid(videos)));
        row((RecyclerView) grid(videos), 1, W, H).performClick();
        assertEquals(expected, ids(list(follow(d, UserShortVideoActivity.class))));
    }

    @Test
    public void musicLabelShowsTheSongsVideosAndATapPlaysThem() throws Exception {
        ShortVideoPlayerActivity feed = openFeed("Listener", "sv4");
        List<String> expected = seedShortVideosNewestFirst("songid", first(feed).getSongId());
        tap(feed, R.id.musicLabel);
        MusicShortVideoPreviewActivity preview = follow(d, MusicShortVideoPreviewActivity.class);
        Fragment songVideos = preview.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        assertTrue(d.settleUntil(10000, () -> !ids(grid(songVideos)).isEmpty()));
        assertEquals(expected, ids(grid(songVideos)));
        row((RecyclerView) grid(songVideos), 1, W, H).performClick();
        assertEquals(expected, ids(list(follow(d, MusicShortVideoActivity.class))));
    }

    @Test
    public void videoSectionOpensTheMusicVideosAndTheTappedOnePlays() throws Exception {
        row(homeRow(null, HomeBigRectangleImageAdapter.class), 0, 5000, 800).findViewById(R.id.home_header).performClick();
        RecyclerView list = follow(d, VideoActivity.class).findViewById(R.id.video_list_view);
        assertTrue(d.settleUntil(15000, () -> !data(list).isEmpty()));
        List<String> shown = new ArrayList<>();
        List<String> served = new ArrayList<>();
        data(list).forEach(v -> shown.add(((VideoModel) v).getAlivideoid()));
        seed().getAsJsonArray("videos").forEach(v -> served.add(v.getAsJsonObject().get("id").getAsString()));
        assertEquals(served, shown);

        row(list, 1, W, H).findViewById(R.id.video_item_bg).performClick();
        AliyunVodPlayerView player = follow(d, VideoPlayActivity.class).findViewById(R.id.video_view);
        Field source = AliyunVodPlayerView.class.getDeclaredField("vidSts");
        source.setAccessible(true);
        assertTrue(d.settleUntil(15000, () -> {
            try {
                return source.get(player) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        assertEquals(served.get(1), ((VidSts) source.get(player)).getVid());
    }

    // ---- rules the jobs rest on

    @Test
    public void secondLikeTapTakesTheLikeBackAtTheBackend() throws Exception {
        ShortVideoPlayerActivity feed = openFeed("Undecided", "sv7");
        int before = first(feed).getLikeCount();
        tap(feed, R.id.likeButton);
        assertTrue(d.settleUntil(10000, () -> first(feed).isLike() == 1));
        tap(feed, R.id.likeButton);
        d.settle(500);
        int loads = Collections.frequency(backend.requests(), "POST /user/shortv/getList");
        feed.onRefresh(); // the user pulls the list down and gets the backend's state
        assertTrue(d.settleUntil(10000, () -> Collections.frequency(backend.requests(), "POST /user/shortv/getList") > loads));
        d.settle(300);
        assertEquals(List.of(0, before), List.of(first(feed).isLike(), first(feed).getLikeCount()));
    }

    @Test
    public void writerOfACommentCanRemoveIt() throws Exception {
        ShortVideoPlayerActivity feed = openFeed("Regretful", "sv3");
        ShortVideoCommentSheet sheet = writeComment(feed, "Too hasty");
        row((RecyclerView) grid(sheet), 0, W, H).findViewById(R.id.guest_book_text_bg).performLongClick();
        d.settle(300);
        RecyclerView options = StartDriver.showingDialog().findViewById(R.id.list_dialog_list_view);
        assertEquals(List.of(feed.getString(R.string.guest_book_delete)), data(options));
        row(options, 0, W, 300).findViewById(R.id.list_dialog_item_bg).performClick();
        assertTrue(d.settleUntil(10000, () -> data(grid(sheet)).isEmpty()));
        sheet.dismiss();
        // the backend no longer has it: the comments, opened again, show only the next one
        assertEquals(1, data(grid(writeComment(feed, "Second thoughts"))).size());
    }
}
