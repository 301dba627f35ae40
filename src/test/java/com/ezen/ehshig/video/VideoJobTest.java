/*
 * Drives the home page's video features end to end against a shared local backend. These are the
 * short-video feed with its likes, comments, publisher page and song page, then the music videos,
 * and then the path from the gallery picker through the editor to publishing. homeRow starts
 * MainActivity with a fresh driver and finds a home row by its adapter type; openFeed and
 * musicVideos build on it to reach their screens. VideoScreens helpers read adapter data and ids,
 * lay out rows and follow activity starts. Expected orders come from the backend's seed, so the
 * assertions follow the served data. The fields d and main are set by homeRow, so every test
 * reaches it first except the rotation test, which sets d itself.
 */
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
import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.source.VidSts;
import com.ezen.base.util.SharedPreferenceUtil;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.*;
import com.ezen.ehshig.adapter.HomeBigRectangleImageAdapter;
import com.ezen.ehshig.adapter.HomeShortVideoAdapter;
import com.ezen.ehshig.dialog.SeekMusicSheet;
import com.ezen.ehshig.fragment.UserShortVideoPreviewFragment;
import com.ezen.ehshig.model.ShortVideoCommentModel;
import com.ezen.ehshig.model.ShortVideoModel;
import com.ezen.ehshig.model.VideoModel;
import com.ezen.ehshig.sheet.ShortVideoCommentSheet;
import com.ezen.ehshig.start.StartDriver;
import com.ezen.gallery.sheet.VolumeSheet;
import com.ezen.ehshig.view.PageText;
import com.ezen.ehshig.view.home.new_.HomeAdapterSectionModel;
import com.ezen.gallery.activity.MediaProviderActivity;
import com.ezen.gallery.activity.PublishActivity;
import com.ezen.gallery.activity.VideoEditActivity;
import com.ezen.gallery.bean.InternalMedia;
import com.google.android.material.tabs.TabLayout;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import com.ezen.ehshig.viewmodel.VideoViewModel;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import backend.Backend;

/** Videos from the home page: the short-video feed (likes, comments, publisher's and song's videos) and music videos. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes, as a phone lays out the gallery picker's rows
public class VideoJobTest {
    /**
     * The width and height given to VideoScreens.row when a full-screen feed or grid row is laid
     * out.
     */
    private static final int W = 1080;
    private static final int H = 1920;
    private static Backend backend;
    /**
     * Replaced by homeRow, or in the rotation test directly, so that each test starts with a new
     * driver.
     */
    private StartDriver d;
    /**
     * The home activity from the latest homeRow; the gallery test downloads its song through it.
     */
    private FragmentActivity main;

    @BeforeClass public static void startBackend() { backend = Backend.start().pointAppHere(); }

    @AfterClass public static void stopBackend() { backend.stop(); }

    /** The home page's row shown by that adapter; the user signs in first unless null. */
    private RecyclerView homeRow(String user, Class<?> rowAdapter) throws Exception {
        // A new driver for each home start, already past consent.
        d = StartDriver.afterConsent();
        if (user != null) {
            // With no user the home page loads signed out.
            StartDriver.keepSession(backend, user);
        }
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView[] row = new RecyclerView[1];
        // The home rows load after setup, so the decor view is searched on every poll until some
        // RecyclerView has an adapter of the given type; the one-element array carries the match
        // out of the lambda.
        assertTrue(d.settleUntil(15000, () -> (row[0] = find(main.getWindow().getDecorView(),
                RecyclerView.class, r -> rowAdapter.isInstance(r.getAdapter()))) != null));
        return row[0];
    }

    /** Signed in, the user taps the video's card in the home page's short-video row. */
    private ShortVideoPlayerActivity openFeed(String user, String videoId) throws Exception {
        RecyclerView cards = homeRow(user, HomeShortVideoAdapter.class);
        // Every card is checked; headers carry no video and are skipped. If no card has the id,
        // nothing is tapped and the follow below fails.
        for (int i = 0; i < data(cards).size(); i++) {
            HomeAdapterSectionModel card = (HomeAdapterSectionModel) data(cards).get(i);
            if (!card.isHeader && videoId.equals(card.t.getId())) {
                // The card is laid out at 5000 × 800, wide enough to hold the horizontal row.
                row(cards, i, 5000, 800).performClick();
            }
        }
        ShortVideoPlayerActivity feed = follow(d, ShortVideoPlayerActivity.class);
        // On a timeout the message lists the backend's requests, which shows whether the feed was
        // ever fetched.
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

    /**
     * Waits 300 ms so that pending fragment transactions are committed, then matches the exact
     * class, not subclasses. It throws an AssertionError naming the class when nothing matches.
     */
    private <F extends Fragment> F sheet(FragmentActivity a, Class<F> cls) {
        d.settle(300);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == cls) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Returned as a View, for the helpers in VideoScreens that read the list.
     */
    private static View grid(Fragment f) {
        return f.requireView().findViewById(R.id.recyclerView);
    }

    @Test
    public void homeCardOpensTheFeedAtThatVideoThenTheRestNewestFirst() throws Exception {
        ShortVideoPlayerActivity feed = openFeed("Feed viewer", "sv3");
        // Every seeded short video, newest first, with sv3 moved to the front; for a seed of sv5,
        // sv4, sv3, sv2, sv1 this gives sv3, sv5, sv4, sv2, sv1.
        List<String> expected = seedShortVideosNewestFirst(null, null);
        expected.remove("sv3");
        expected.add(0, "sv3");
        // the user swipes on to the end; each page loads as its last video shows
        assertTrue(d.settleUntil(20000, () -> {
            // Scrolling to the last item and laying out its row is what triggers loading the next
            // page; the loop ends once the count reaches the full list.
            list(feed).scrollToPosition(data(list(feed)).size() - 1);
            row(list(feed), data(list(feed)).size() - 1, W, H);
            return ids(list(feed)).size() >= expected.size();
        }));
        // Checks the order as well as the set, including that sv3 is not repeated further down.
        assertEquals(expected, ids(list(feed)));
    }

    @Test
    public void likedVideoShowsOnTheUsersLikedTab() throws Exception {
        ShortVideoPlayerActivity feed = openFeed("Liker", "sv4");
        tap(feed, R.id.likeButton);
        // isLike is an int flag; 1 means the backend accepted the like.
        assertTrue(d.settleUntil(10000, () -> first(feed).isLike() == 1));
        // the user's own video page is reached by a className jump, here in a link into the app
        SharedPreferenceUtil.put(RuntimeEnvironment.getApplication(), "first_set_lang", 1);
        Robolectric.buildActivity(FirstActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("ehshig://open?className=" + PersonalShortVideoInfoActivity.class.getName()))).setup();
        // MainActivity starts first, and the named page is started after it.
        follow(d, MainActivity.class);
        PersonalShortVideoInfoActivity page = follow(d, PersonalShortVideoInfoActivity.class);
        page.findViewById(R.id.song).performClick(); // the "Liked videos" tab
        d.settle(300);
        // The liked tab's fragment carries the tag "1".
        Fragment liked = page.getSupportFragmentManager().findFragmentByTag("1");
        assertTrue(d.settleUntil(10000, () -> !ids(grid(liked)).isEmpty()));
        assertEquals(List.of("sv4"), ids(grid(liked)));
        row((RecyclerView) grid(liked), 0, W, H).performClick();
        // Tapping the liked video opens a player whose list holds only that video.
        assertEquals(List.of("sv4"), ids(list(follow(d, LikeShortVideoActivity.class))));
    }

    /** The user opens the video's comments, taps to write, types the text and sends it. */
    private ShortVideoCommentSheet writeComment(ShortVideoPlayerActivity feed, String text) {
        tap(feed, R.id.commentButton);
        // The sheet is a fragment on the feed, found by its exact class.
        ShortVideoCommentSheet comments = sheet(feed, ShortVideoCommentSheet.class);
        comments.requireView().findViewById(R.id.commentButton).performClick();
        // Tapping the write button starts the keyboard screen, which typeOnKeyboard answers.
        typeOnKeyboard(feed, text);
        // An empty list before sending means the first item can only be the comment just posted.
        assertTrue(d.settleUntil(10000, () -> !data(grid(comments)).isEmpty()));
        return comments;
    }

    /** On the keyboard screen that the activity opened, the user types the text and sends it. */
    private void typeOnKeyboard(FragmentActivity from, String text) {
        // The keyboard activity is built from the intent the caller started, so its result can go
        // back against that same request.
        Intent toKeyboard = VideoScreens.next(d, MongolKeyBoardActivity.class);
        MongolKeyBoardActivity keyboard = Robolectric.buildActivity(MongolKeyBoardActivity.class, toKeyboard).setup().get();
        ((PageText) keyboard.findViewById(R.id.mongol_keyboard_txt)).setText(text);
        keyboard.findViewById(R.id.text_keyboard_submit).performClick();
        shadowOf(from).receiveResult(toKeyboard, shadowOf(keyboard).getResultCode(), shadowOf(keyboard).getResultIntent());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void commentWrittenOnAVideoShowsInItsComments() throws Exception {
        ShortVideoPlayerActivity feed = openFeed("Commenter", "sv6");
        ShortVideoCommentSheet sheet = writeComment(feed, "What a sunset");
        // The newest comment belongs to the video it was written on.
        assertEquals("sv6", ((ShortVideoCommentModel) data(grid(sheet)).get(0)).getVideoId());
        d.settle(500);
        // as the sheet shows: the first comment's words and its writer whole on screen, close and send finger-sized
        View top = ((RecyclerView) grid(sheet)).getLayoutManager().findViewByPosition(0);
        for (View shown : new View[] {top.findViewById(R.id.guest_book_text_text), top.findViewById(R.id.guest_book_user_text)}) {
            android.graphics.Rect seen = new android.graphics.Rect();
            // A visible rect as tall as the view means that it is not clipped.
            assertTrue("the comment on screen", shown.getGlobalVisibleRect(seen) && seen.height() == shown.getHeight());
        }
        View close = sheet.requireView().findViewById(R.id.closeButton);
        // Both close and write must be large enough for a finger.
        assertTrue(StartDriver.fingerSized(close) && StartDriver.fingerSized(sheet.requireView().findViewById(R.id.commentButton)));
        List<String> texts = new ArrayList<>();
        // Collects every text under the first row at the full-screen size, so both the words and
        // the writer's name can be checked.
        StartDriver.collectTexts(row((RecyclerView) grid(sheet), 0, W, H), texts);
        assertTrue(texts.toString(), texts.containsAll(List.of("What a sunset", "Commenter")));
        close.performClick();
        // The sheet counts as closed once its fragment is no longer added.
        assertTrue("closed", d.settleUntil(3000, () -> !sheet.isAdded()));
    }

    @Test
    public void publisherButtonShowsThePublishersVideosNewestFirst() throws Exception {
        ShortVideoPlayerActivity feed = openFeed("Visitor", "sv3");
        // The publisher of the video the feed opened at.
        String publisher = first(feed).getUserId();
        tap(feed, R.id.userButton);
        UserShortVideoPreviewFragment videos = sheet(feed, UserShortVideoPreviewFragment.class);
        assertTrue(d.settleUntil(10000, () -> !ids(grid(videos)).isEmpty()));
        // The seeded videos whose "userid" is this publisher, newest first.
        List<String> expected = seedShortVideosNewestFirst("userid", publisher);
        assertEquals(expected, ids(grid(videos)));
        // Tapping the second video opens a player holding the publisher's whole list in the same
        // order, not just the tapped one.
        row((RecyclerView) grid(videos), 1, W, H).performClick();
        assertEquals(expected, ids(list(follow(d, UserShortVideoActivity.class))));
    }

    @Test
    public void musicLabelShowsTheSongsVideosAndATapPlaysThem() throws Exception {
        ShortVideoPlayerActivity feed = openFeed("Listener", "sv4");
        // The seeded videos that carry the first video's song id, newest first.
        List<String> expected = seedShortVideosNewestFirst("songid", first(feed).getSongId());
        tap(feed, R.id.musicLabel);
        MusicShortVideoPreviewActivity preview = follow(d, MusicShortVideoPreviewActivity.class);
        // The song's videos live in the fragment inside the preview's frame layout.
        Fragment songVideos = preview.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        assertTrue(d.settleUntil(10000, () -> !ids(grid(songVideos)).isEmpty()));
        assertEquals(expected, ids(grid(songVideos)));
        row((RecyclerView) grid(songVideos), 1, W, H).performClick();
        assertEquals(expected, ids(list(follow(d, MusicShortVideoActivity.class))));
    }

    @Test
    public void videoSectionOpensTheMusicVideosAndTheTappedOnePlays() throws Exception {
        // Signed out: the music-video list is open to anyone.
        RecyclerView list = musicVideos(null);
        List<String> shown = new ArrayList<>();
        List<String> served = new ArrayList<>();
        data(list).forEach(v -> shown.add(((VideoModel) v).getAlivideoid()));
        // The order shown must equal the order of the seed's "videos" array.
        seed().getAsJsonArray("videos").forEach(v -> served.add(v.getAsJsonObject().get("id").getAsString()));
        assertEquals(served, shown);

        // The second video is tapped so that the check below cannot pass by defaulting to the
        // first.
        row(list, 1, W, H).findViewById(R.id.video_item_bg).performClick();
        AliyunVodPlayerView player = follow(d, VideoPlayActivity.class).findViewById(R.id.video_view);
        // The player view keeps its source in a private field, so it is read by reflection; the
        // wait ends once a source has been set.
        Field source = AliyunVodPlayerView.class.getDeclaredField("vidSts");
        source.setAccessible(true);
        assertTrue(d.settleUntil(15000, () -> {
            try {
                return source.get(player) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        // The player was given the id of the tapped video.
        assertEquals(served.get(1), ((VidSts) source.get(player)).getVid());
    }

    /** The user taps the home page's music-video section (signed in unless user is null): its list, loaded. */
    private RecyclerView musicVideos(String user) throws Exception {
        // The header of the first big-rectangle row opens the music-video section.
        row(homeRow(user, HomeBigRectangleImageAdapter.class), 0, 5000, 800).findViewById(R.id.home_header).performClick();
        RecyclerView list = follow(d, VideoActivity.class).findViewById(R.id.video_list_view);
        assertTrue(d.settleUntil(15000, () -> !data(list).isEmpty()));
        return list;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void collectingAMusicVideoAndTakingItBackShowsOnItsButton() throws Exception {
        row(musicVideos("Collector"), 0, W, H).findViewById(R.id.video_item_bg).performClick();
        VideoPlayActivity play = follow(d, VideoPlayActivity.class);
        VideoViewModel vm = new ViewModelProvider(play).get(VideoViewModel.class);
        // Collecting needs the play data loaded, shown here by the token list being set.
        assertTrue(d.settleUntil(15000, () -> vm.getPlayTokenList().getValue() != null));
        View button = play.findViewById(R.id.video_collect);
        StartDriver.usable(play); // collect and share
        // Two rounds, collect and then take back; each touch opens a confirmation dialog, and
        // after yes the button's selected state must match that round.
        for (boolean collected : new boolean[] {true, false}) {
            StartDriver.touch(button);
            d.settle(100);
            StartDriver.showingDialog().findViewById(R.id.dialog_layout_yes).performClick();
            assertTrue("collected: " + collected, d.settleUntil(10000, () -> button.isSelected() == collected));
        }
    }

    /** A file in the phone's gallery as a camera leaves it: bytes written, then the scanner's columns. */
    private static void addToGallery(Uri table, String name, String mime, byte[] bytes, int width, int height, Integer ms) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");
        values.put(MediaStore.MediaColumns.BUCKET_ID, 1);
        Uri uri = resolver.insert(table, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            out.write(bytes);
        }
        values.clear();
        values.put(MediaStore.MediaColumns.SIZE, bytes.length);
        values.put(MediaStore.MediaColumns.WIDTH, width);
        values.put(MediaStore.MediaColumns.HEIGHT, height);
        values.put(MediaStore.MediaColumns.DURATION, ms);
        resolver.update(uri, values, null, null);
    }

    /** The bytes of the video the app saved into the gallery (outside the camera's folder), or null. */
    private static byte[] savedVideo() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri videos = MediaStore.Video.Media.getContentUri("external");
        // Only finished MP4 rows (is_pending 0) outside DCIM/Camera count, so the video inserted
        // by addToGallery never matches.
        try (Cursor c = resolver.query(videos, new String[] {"_id"},
                "mime_type = 'video/mp4' AND is_pending = 0 AND relative_path <> 'DCIM/Camera'", null, null)) {
            // No matching row yet means nothing has been saved.
            if (!c.moveToFirst()) {
                return null;
            }
            try (InputStream in = resolver.openInputStream(ContentUris.withAppendedId(videos, c.getLong(0)))) {
                return in.readAllBytes();
            }
        } catch (IOException e) {
            // Wrapped unchecked so that the method can be polled from a settleUntil lambda.
            throw new UncheckedIOException(e);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void videoMadeWithTheSongIsSavedToTheGalleryAndPublishedNextInTheFeed() throws Exception {
        // the phone's gallery holds a picture and a video; Robolectric's retriever knows the video by its bytes
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        // A solid 320 × 240 picture, saved into the gallery as a PNG with those dimensions.
        picture.eraseColor(Color.rgb(250, 160, 40));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        addToGallery(MediaStore.Images.Media.getContentUri("external"), "sunset.png", "image/png", png.toByteArray(), 320, 240, null);
        // 6000 bytes of a repeating pattern, so the byte hash used as a key below belongs to this
        // file.
        byte[] video = new byte[6000];
        for (int i = 0; i < video.length; i++) {
            video[i] = (byte) (i * 31);
        }
        addToGallery(MediaStore.Video.Media.getContentUri("external"), "river.mp4", "video/mp4", video, 720, 1280, 4000);
        // File-descriptor data sources are keyed by the hash of the bytes they read, so the
        // metadata registered below is found for this video whatever path the app opens it by.
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            try {
                return "bytes " + Arrays.hashCode(new FileInputStream(fd).readAllBytes());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        // The same key the transform produces for the video's bytes, with width, height and
        // duration to match the gallery row.
        String key = "bytes " + Arrays.hashCode(video);
        ShadowMediaMetadataRetriever.addMetadata(key, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "720");
        ShadowMediaMetadataRetriever.addMetadata(key, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1280");
        ShadowMediaMetadataRetriever.addMetadata(key, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        // Granted up front so that the picker and the editor can go on without permission dialogs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);

        // the user has downloaded a song; in the feed, the plus button, the gallery tab, the video and the picture
        ShortVideoPlayerActivity feed = openFeed("Maker", "sv4");
        // Downloads the song through the home page, so that the editor's music list has exactly
        // one entry.
        VideoScreens.download(d, main, "Mountain Echo", "m7");
        feed.findViewById(R.id.plusButton).performClick();
        MediaProviderActivity picker = follow(d, MediaProviderActivity.class);
        ((TabLayout) picker.findViewById(R.id.tabLayout)).getTabAt(0).select();
        // Measured and laid out by hand at the display size on each poll, until the gallery grid
        // shows both items.
        View screen = picker.getWindow().getDecorView();
        int w = picker.getResources().getDisplayMetrics().widthPixels, h = picker.getResources().getDisplayMetrics().heightPixels;
        RecyclerView[] grid = new RecyclerView[1];
        assertTrue(d.settleUntil(10000, () -> {
            screen.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, w, h);
            grid[0] = picker.findViewById(R.id.mediaRecyclerView);
            return grid[0] != null && grid[0].getAdapter() != null && grid[0].getChildCount() == 2;
        }));
        for (int[] size : new int[][] {{320, 470}, {w, h}}) { // Robolectric's default screen (mdpi too), then the phone's
            screen.measure(View.MeasureSpec.makeMeasureSpec(size[0], View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(size[1], View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, size[0], size[1]);
            // The grid must be at least as tall as one of its rows.
            assertTrue("a row of clips has room at " + size[1] + "px", grid[0].getHeight() >= grid[0].getChildAt(0).getHeight());
        }
        // a picture's length: each tap on "Picture duration" offers the next one, round to the first again
        List<String> offered = new ArrayList<>();
        android.widget.TextView length = picker.findViewById(R.id.imageDurationLabel);
        // Taps go on until a value repeats, which leaves each option the label cycles through in
        // the list once, in order.
        while (!offered.contains(length.getText().toString())) {
            offered.add(length.getText().toString());
            picker.findViewById(R.id.imageDurationContainer).performClick();
            d.settle(100);
        }
        StartDriver.savePng(picker, new java.io.File("target/png/gallery-picker-" + w + ".png"));
        String hint = ((net.studymongolian.mongollibrary.MongolTextView) picker.findViewById(R.id.imageDurationWarningLabel)).getText().toString();
        java.util.regex.Matcher named = java.util.regex.Pattern.compile("\\d+").matcher(hint);
        // Every number in the warning must match an offered length with an "s" added.
        while (named.find()) { // the hint names no length the picker doesn't give a picture
            assertTrue(hint + " vs " + offered, offered.contains(named.group() + "s"));
        }
        // The video is ticked first, then the picture; each one's grid position is looked up from
        // the adapter's current list by MIME type.
        for (String mime : List.of("video/mp4", "image/png")) { // ticked in the grid as the phone's screen lays it out
            List<InternalMedia> media = ((ListAdapter<InternalMedia, ?>) grid[0].getAdapter()).getCurrentList();
            // With two items, whichever is not at position 0 is at position 1.
            View clip = grid[0].findViewHolderForAdapterPosition(media.get(0).getMineType().equals(mime) ? 0 : 1).itemView;
            clip.findViewById(R.id.checkbox).performClick();
            d.settle(200);
        }
        android.widget.Button next = picker.findViewById(R.id.goToNextButton); // the word "Next" and the arrow, a finger's size
        // Next must be enabled, finger-sized, and carry exactly one replacement span beside its
        // text.
        assertTrue(next.isEnabled() && StartDriver.fingerSized(next)
                && ((android.text.Spanned) next.getText()).getSpans(0, next.length(), android.text.style.ReplacementSpan.class).length == 1);
        assertTrue(next.getText().toString().contains(picker.getString(R.string.action_next)));
        next.performClick();
        VideoEditActivity edit = follow(d, VideoEditActivity.class);
        edit.findViewById(R.id.volumeButton).performClick(); // no music yet: only the video's own sound's slider, named
        VolumeSheet volume = sheet(edit, VolumeSheet.class);
        assertEquals(List.of(edit.getString(R.string.volume_video)), namedSliders(volume.requireView()));
        volume.dismiss();

        // the editor's music button lists the downloaded songs; the song, its trim sheet (playing the local copy), Done
        edit.findViewById(R.id.musicButton).performClick();
        // Taken from the queue and built with the same intent, so the song list's result can go
        // back to the editor.
        Intent toSongs = VideoScreens.next(d, MusicProviderActivity.class);
        MusicProviderActivity songs = Robolectric.buildActivity(MusicProviderActivity.class, toSongs).setup().get();
        RecyclerView list = songs.findViewById(R.id.recycler_view);
        // Exactly one song, the one downloaded earlier.
        assertTrue(d.settleUntil(10000, () -> data(list).size() == 1));
        // Registers a 3-second length for the MediaDataSource source, so the trim sheet's player
        // can prepare and its seek bar becomes enabled.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource((MediaDataSource) null), new ShadowMediaPlayer.MediaInfo(3000, 0));
        row(list, 0, W, 600).findViewById(R.id.download_song_item_bg).performClick();
        SeekMusicSheet[] trim = new SeekMusicSheet[1];
        // The trim sheet is found among the song list's fragments, and the wait also covers its
        // seek bar becoming enabled.
        assertTrue(d.settleUntil(10000, () -> (trim[0] = (SeekMusicSheet) songs.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SeekMusicSheet).findFirst().orElse(null)) != null
                && trim[0].requireView().findViewById(R.id.aplayer_seek_bar).isEnabled()));
        trim[0].requireView().findViewById(R.id.apalyer_done_btn).performClick();
        // Done closes the song list with its result set, and that result goes back to the editor
        // below.
        assertTrue(songs.isFinishing());
        shadowOf(edit).receiveResult(toSongs, shadowOf(songs).getResultCode(), shadowOf(songs).getResultIntent());
        edit.findViewById(R.id.volumeButton).performClick(); // with the music: each slider named; moving each sets its weight
        VolumeSheet mix = sheet(edit, VolumeSheet.class);
        assertEquals(List.of(edit.getString(R.string.volume_music), edit.getString(R.string.volume_video)), namedSliders(mix.requireView()));
        StartDriver.touch(mix.requireView().findViewById(R.id.musicSeekbar));
        StartDriver.touch(mix.requireView().findViewById(R.id.videoSeekbar));
        // Touching each slider at its centre sets both weights to 50.
        assertEquals(List.of(50, 50), List.of(edit.getMusicWeight(), edit.getVideoWeight()));
        mix.dismiss();
        edit.findViewById(R.id.goToNextButton).performClick();
        PublishActivity publish = follow(d, PublishActivity.class);
        // Every control on the publish page can be reached.
        assertEquals(List.of(), StartDriver.unreachable(publish.getWindow().getDecorView())); // the caption entry, more
        StartDriver.touch(publish.findViewById(R.id.contentLabel));
        // Tapping the caption opens the keyboard screen, which returns the caption text.
        typeOnKeyboard(publish, "Our evening by the river");

        // Save: the composed video (the stand-in composer's first clip as it is) goes into the gallery
        publish.findViewById(R.id.saveContainer).performClick();
        // Waits for a finished video to appear in the gallery and for Publish to be enabled again.
        assertTrue(d.settleUntil(10000, () -> savedVideo() != null && publish.findViewById(R.id.publishContainer).isEnabled()));
        // The saved gallery video has exactly the bytes of the gallery clip.
        assertTrue(Arrays.equals(video, savedVideo()));

        // Publish: back in the feed, pulled down, the new video with the picked song follows the one it was opened at
        publish.findViewById(R.id.publishContainer).performClick();
        VideoScreens.next(d, ShortVideoPlayerActivity.class);
        // Refreshing pulls the list from the backend again, so the new video shows up.
        feed.onRefresh();
        // The new video sits right after the one the feed was opened at, found by its caption.
        assertTrue(d.settleUntil(10000, () -> data(list(feed)).size() > 1
                && "Our evening by the river".equals(((ShortVideoModel) data(list(feed)).get(1)).getText())));
        ShortVideoModel made = (ShortVideoModel) data(list(feed)).get(1);
        assertEquals("m7", made.getSongId());
        List<String> expected = seedShortVideosNewestFirst(null, null);
        expected.remove("sv4");
        expected.addAll(0, List.of("sv4", made.getVideoId()));
        List<String> shown = ids(list(feed));
        // Only the loaded prefix is compared, since the feed may not have loaded every page yet.
        assertEquals(expected.subList(0, shown.size()), shown);
    }

    @Test
    public void editorTurnedSidewaysGoesOnToPublishTheSameVideo() throws Exception {
        // This test sets the driver itself and never opens the home page.
        d = StartDriver.afterConsent();
        // the user picked a picture and is in the editor with it
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "sunset.png");
        try (OutputStream out = new java.io.FileOutputStream(picture)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent toEditor = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class)
                .putExtra("medias", new com.ezen.gallery.bean.Media[] {new com.ezen.gallery.bean.Media("image/png", picture.getPath(), 3000, 320, 240)});
        org.robolectric.android.controller.ActivityController<VideoEditActivity> editor =
                Robolectric.buildActivity(VideoEditActivity.class, toEditor).setup();
        editor.get().findViewById(R.id.goToNextButton).performClick();
        // The project path the editor hands to publishing before the turn.
        String project = VideoScreens.next(d, PublishActivity.class).getStringExtra("configPath");
        // Recreating the activity, as a configuration change does, must keep the same project.
        editor.recreate(); // the phone is turned
        editor.get().findViewById(R.id.goToNextButton).performClick();
        assertEquals(project, VideoScreens.next(d, PublishActivity.class).getStringExtra("configPath"));
    }

    /** The video service refuses the file (it is down): the video is not published and no "Published" shows. */
    @Test
    public void videoWhoseFileTheVideoServiceRefusesIsNotPublished() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShortVideoPlayerActivity feed = openFeed("Unlucky maker", "sv4");
        feed.findViewById(R.id.plusButton).performClick();
        follow(d, MediaProviderActivity.class);
        // the user picked a picture; in the editor, Next
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "dusk.png");
        try (OutputStream out = new java.io.FileOutputStream(picture)) {
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent toEditor = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class)
                .putExtra("medias", new com.ezen.gallery.bean.Media[] {new com.ezen.gallery.bean.Media("image/png", picture.getPath(), 3000, 320, 240)});
        Robolectric.buildActivity(VideoEditActivity.class, toEditor).setup().get().findViewById(R.id.goToNextButton).performClick();
        PublishActivity publish = follow(d, PublishActivity.class);
        // Counts before publishing, so that only requests caused by this tap are compared.
        int puts = (int) backend.requests().stream().filter(p -> p.startsWith("PUT /vod/upload/")).count();
        int published = Collections.frequency(backend.requests(), "POST /user/shortv/publish");
        // Reset in finally, so later tests can upload even if the wait below fails.
        backend.setVideoUploadsRefused(true);
        try {
            publish.findViewById(R.id.publishContainer).performClick();
            // Waits for a new upload attempt and for Publish to be enabled again after the
            // failure.
            assertTrue(d.settleUntil(15000, () -> backend.requests().stream().filter(p -> p.startsWith("PUT /vod/upload/")).count() > puts
                    && publish.findViewById(R.id.publishContainer).isEnabled()));
            d.settle(500);
        } finally {
            backend.setVideoUploadsRefused(false);
        }
        // No new publish call was made after the upload was refused.
        assertEquals(published, Collections.frequency(backend.requests(), "POST /user/shortv/publish"));
        List<String> toasts = new ArrayList<>();
        for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Texts are taken from each shown toast's view, so a success toast would be seen.
            StartDriver.collectTexts(t.getView(), toasts);
        }
        assertTrue(toasts.toString(), !toasts.contains(publish.getString(R.string.gallery_publish_success)));
    }

    /** The word in each shown volume slider's container ("?" for a slider outside it or too small for a finger). */
    private static List<String> namedSliders(View sheet) {
        List<String> out = new ArrayList<>();
        for (int[] slider : new int[][] {{R.id.musicSeekbar, R.id.musicContainer}, {R.id.videoSeekbar, R.id.videoContainer}}) {
            View bar = sheet.findViewById(slider[0]);
            if (!bar.isShown()) continue;
            List<String> words = new ArrayList<>();
            StartDriver.collectTexts(sheet.findViewById(slider[1]), words);
            out.add(bar.getParent() == sheet.findViewById(slider[1]) && StartDriver.fingerSized(bar) ? String.join(" ", words) : "?");
        }
        return out;
    }

    // ---- rules the jobs rest on

    @Test
    public void secondLikeTapTakesTheLikeBackAtTheBackend() throws Exception {
        ShortVideoPlayerActivity feed = openFeed("Undecided", "sv7");
        // The count before the like is the value it must return to.
        int before = first(feed).getLikeCount();
        tap(feed, R.id.likeButton);
        assertTrue(d.settleUntil(10000, () -> first(feed).isLike() == 1));
        tap(feed, R.id.likeButton);
        d.settle(500);
        // The number of list loads so far, so that the wait below sees the refresh's own request.
        int loads = Collections.frequency(backend.requests(), "POST /user/shortv/getList");
        feed.onRefresh(); // the user pulls the list down and gets the backend's state
        assertTrue(d.settleUntil(10000, () -> Collections.frequency(backend.requests(), "POST /user/shortv/getList") > loads));
        d.settle(300);
        // After the like and then the unlike, the backend's state shows the video as not liked,
        // with its original count.
        assertEquals(List.of(0, before), List.of(first(feed).isLike(), first(feed).getLikeCount()));
    }

    /** A finger held on a comment opens its menu; lifting it does not also open the writing screen. */
    @Test
    public void longPressOnACommentOpensOnlyItsMenu() throws Exception {
        ShortVideoPlayerActivity feed = openFeed("Presser", "sv7");
        ShortVideoCommentSheet sheet = writeComment(feed, "Hold on");
        // Empties the queued starts, so the check at the end sees only a start caused by the
        // press.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        View bg = row((RecyclerView) grid(sheet), 0, W, H).findViewById(R.id.guest_book_text_bg);
        // The press is made at the centre of the comment's background.
        float x = bg.getWidth() / 2f, y = bg.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        bg.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The main looper is run past the long-press timeout, plus 200 ms, before the finger is
        // lifted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 200));
        // Lifting at the same point; a tap handler firing on this up event would start the writing
        // screen.
        bg.dispatchTouchEvent(android.view.MotionEvent.obtain(t, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, x, y, 0));
        d.settle(300);
        assertTrue("menu", StartDriver.showingDialog() != null && StartDriver.showingDialog().findViewById(R.id.list_dialog_list_view) != null);
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void writerOfACommentCanRemoveIt() throws Exception {
        ShortVideoPlayerActivity feed = openFeed("Regretful", "sv3");
        ShortVideoCommentSheet sheet = writeComment(feed, "Too hasty");
        // A long press on one's own comment opens its menu.
        row((RecyclerView) grid(sheet), 0, W, H).findViewById(R.id.guest_book_text_bg).performLongClick();
        d.settle(300);
        RecyclerView options = StartDriver.showingDialog().findViewById(R.id.list_dialog_list_view);
        // The writer is offered exactly one option, delete.
        assertEquals(List.of(feed.getString(R.string.guest_book_delete)), data(options));
        row(options, 0, W, 300).findViewById(R.id.list_dialog_item_bg).performClick();
        // The list becomes empty once the backend confirms the removal.
        assertTrue(d.settleUntil(10000, () -> data(grid(sheet)).isEmpty()));
        sheet.dismiss();
        // the backend no longer has it: the comments, opened again, show only the next one
        assertEquals(1, data(grid(writeComment(feed, "Second thoughts"))).size());
    }
}
