package com.ezen.ehshig.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.AlbumGroupActivity;
import com.ezen.ehshig.activity.AlbumResumeActivity;
import com.ezen.ehshig.activity.CollectionActivity;
import com.ezen.ehshig.activity.ListingActivity;
import com.ezen.ehshig.activity.MoreSelectAlbumActivity;
import com.ezen.ehshig.activity.PlayPagerActivity;
import com.ezen.ehshig.activity.SingerResumeActivity;
import com.ezen.ehshig.adapter.AlbumGridAdapter;
import com.ezen.ehshig.adapter.HomeRectangleImageAdapter;
import com.ezen.ehshig.adapter.HomeTopImageViewAdapter;
import com.ezen.ehshig.adapter.MineAdapter;
import com.ezen.ehshig.livedata.play.PlayingContextLiveData;
import com.ezen.ehshig.model.album.AlbumModel;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongClickModel;
import com.ezen.ehshig.service.PlayService;
import com.ezen.ehshig.sheet.ShareSheet;
import com.ezen.ehshig.start.StartDriver;
import com.ezen.ehshig.view.singerpage.SongColumnView;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.view.singerpage.SongStripAdapter;
import com.ezen.ehshig.viewmodel.PlayingListViewModel;
import com.ezen.ehshig.viewmodel.SingerResumeViewModel;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import net.studymongolian.mongollibrary.MongolEditText;
import net.studymongolian.mongollibrary.MongolTextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The user's library: albums and singers opened from home, likes, own albums, history, followed singers. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // names are read as drawn
public class LibraryJobTest extends LibraryScreens {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void anAlbumOpenedFromHomeListsTheAlbumsSongs() throws Exception {
        FragmentActivity main = home(false);
        tapHome(main, HomeRectangleImageAdapter.class);
        Activity album = follow(AlbumResumeActivity.class);
        assertEquals(seed("albums", "id", "a1", "songs"), songsOf(album));
        StartDriver.savePng(album, png("album"));
        Field title = AlbumResumeActivity.class.getDeclaredField("titleLabel"); // the vertical title at the hero's foot
        title.setAccessible(true);
        String shown = ((MongolTextView) title.get(album)).getText().toString();
        String singer = seed("singers", "id", seed("albums", "id", "a1", "singerid").get(0), "name").get(0);
        assertTrue(shown + " names the singer, not an id", shown.contains(singer) && !shown.matches("(?s).*\\bs\\d+\\b.*"));
    }

    @Test
    public void theRankMenuShowsTheRankingGroupWithItsAlbums() throws Exception {
        FragmentActivity main = home(false);
        homeView(main).findViewById(R.id.menu_rank).performClick();
        Activity rank = follow(AlbumGroupActivity.class);
        String aurl = rank.getIntent().getStringExtra("aurl");
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list(rank.getWindow().getDecorView(), AlbumGridAdapter.class).getAdapter();
        assertTrue(driver.settleUntil(10000, () -> !rows.getData().isEmpty()));
        String group = aurl.substring(aurl.lastIndexOf('/') + 1);
        assertEquals(seed("albumGroups", "id", group, "albums"),
                rows.getData().stream().map(a -> ((AlbumModel) a).getId()).collect(java.util.stream.Collectors.toList()));
        assertEquals(seed("albumGroups", "id", group, "name"),
                List.of(((PageHudas) rank.findViewById(R.id.album_group_txt)).getText().toString()));
        assertTrue("the group's picture shows", driver.settleUntil(10000,
                () -> ((ImageView) rank.findViewById(R.id.album_group_img)).getDrawable() != null));
    }

    /** Where the view lies in its window. */
    private static Rect bounds(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSingerOpenedFromHomeListsTheSingersSongsAndPlaysThemAsItsQueue() throws Exception {
        FragmentActivity main = home(false);
        tapHome(main, HomeTopImageViewAdapter.class);
        FragmentActivity singer = follow(SingerResumeActivity.class);
        SingerResumeViewModel vm = new ViewModelProvider(singer).get(SingerResumeViewModel.class);
        assertTrue(driver.settleUntil(15000, () -> vm.getLiveDataMerger().getValue() != null));
        List<String> songs = ids(vm.getLiveDataMerger().getValue());
        assertEquals(new TreeSet<>(seed("songs", "singerid", "s1", "id")), new TreeSet<>(songs));
        StartDriver.savePng(singer, png("singer"));
        assertReadable("the singer's name", (MongolTextView) ((ViewGroup) singer.findViewById(R.id.singer_float_layer)).getChildAt(0));

        RecyclerView strip = list(singer.getWindow().getDecorView(), SongStripAdapter.class);
        assertTrue(driver.settleUntil(5000, () -> strip.findViewHolderForAdapterPosition(1) != null));
        ((SongColumnView) strip.findViewHolderForAdapterPosition(1).itemView).getMoreButton().performClick();
        assertTrue("the song's menu", ((BaseQuickAdapter<?, ?>) dialogList(R.id.music_click_list_view).getAdapter()).getData()
                .stream().anyMatch(m -> ((SongClickModel) m).getId() == 3)); // add to album
        StartDriver.layOut(StartDriver.showingDialog());
        StartDriver.savePng(singer, png("singer-song-menu"));
        Rect by = bounds(StartDriver.showingDialog().findViewById(R.id.song_click_header_singer));
        Rect name = bounds(StartDriver.showingDialog().findViewById(R.id.song_click_header_song));
        by.inset(-1, -1); // bounds that meet or overlap intersect once grown by a pixel
        assertTrue("a gap between the singer " + by + " and the song " + name, !by.isEmpty() && !name.isEmpty() && !Rect.intersects(by, name));
        StartDriver.showingDialog().dismiss();
        ServiceController<PlayService> service = play(strip, 1);
        try {
            assertTrue(driver.settleUntil(10000, () -> songs.get(1).equals(PlayingContextLiveData.INSTANCE.getPlayingSongId())));
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // a screen the player opened: the user goes back to the main screen
            }
            main.findViewById(R.id.tab_control).performClick();
            FragmentActivity player = follow(PlayPagerActivity.class);
            player.findViewById(R.id.title_more).performClick();
            assertTrue(driver.settleUntil(10000, () -> player.getSupportFragmentManager().findFragmentByTag("playingListSheet") != null
                    && StartDriver.showingDialog() != null && StartDriver.showingDialog().findViewById(R.id.rv_song) != null));
            BaseQuickAdapter<?, ?> queue = (BaseQuickAdapter<?, ?>) ((RecyclerView) StartDriver.showingDialog().findViewById(R.id.rv_song)).getAdapter();
            assertTrue("the playing list shows the singer's songs", driver.settleUntil(10000, () -> ids(queue.getData()).equals(songs)));
            RecyclerView.ViewHolder other = ((RecyclerView) StartDriver.showingDialog().findViewById(R.id.rv_song))
                    .findViewHolderForAdapterPosition(queue.getHeaderLayoutCount()); // the first song; the second plays
            StartDriver.savePng(player, png("playing-list"));
            assertReadable("another song's title", other.itemView.findViewById(R.id.playing_list_item_txt));
            PlaySongData now = PlaySongData.fromGroupData(new ViewModelProvider(player.getSupportFragmentManager().findFragmentByTag("playingListSheet"))
                    .get(PlayingListViewModel.class).getGroupSongs().getValue().get(0).getFirst().getData());
            assertEquals("filed under the singer", List.of(PlaySongData.PlayForm.SINGER, "s1"), List.of(now.getType(), now.getSingerId()));
        } finally {
            stopPlaying(service);
        }
    }

    @Test
    public void aSongLikedFromAnAlbumIsInTheLikedSongs() throws Exception {
        FragmentActivity main = home(true);
        String liked = likeFromHomeAlbum(main, 1);
        View mine = driver.openMine(main);
        roomy(mine, R.id.buy_option);
        roomy(mine, R.id.download_option);
        roomy(mine, R.id.like_option).performClick();
        assertEquals(List.of(liked), songsOf(follow(AlbumResumeActivity.class)));
    }

    @Test
    public void songsAddedToANewOwnAlbumAreItsSongs() throws Exception {
        FragmentActivity main = home(true);
        View mine = driver.openMine(main);
        roomy(mine, R.id.add_album).performClick(); // a new user has no albums yet
        pick(dialogList(R.id.list_dialog_list_view), entry -> true); // "new album"
        Intent keyboard = next(); // the app's keyboard screen asks for the name
        Activity kb = Robolectric.buildActivity(Class.forName(keyboard.getComponent().getClassName())
                .asSubclass(Activity.class), keyboard).setup().get();
        ((MongolEditText) kb.findViewById(R.id.mongol_keyboard_txt)).setText("Road trip");
        kb.findViewById(R.id.text_keyboard_submit).performClick();
        shadowOf(main).receiveResult(keyboard, shadowOf(kb).getResultCode(), shadowOf(kb).getResultIntent());
        RecyclerView albums = list(mine, MineAdapter.class);
        assertTrue("the new album is listed", driver.settleUntil(10000, () -> ((BaseQuickAdapter<?, ?>) albums.getAdapter())
                .getData().stream().anyMatch(a -> "Road trip".equals(((AlbumModel) a).getName()))));
        albums.scrollToPosition(1);
        assertTrue("its name shows", driver.settleUntil(5000, () -> albums.findViewHolderForAdapterPosition(1) != null
                && albums.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title_label).getWidth() > 0));

        main.findViewById(R.id.first_layout).performClick();
        tapHome(main, HomeRectangleImageAdapter.class);
        Activity album = follow(AlbumResumeActivity.class);
        List<String> songs = songsOf(album);
        find(album.getWindow().getDecorView(), v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == R.drawable.album_song_select).performClick();
        Activity select = follow(MoreSelectAlbumActivity.class);
        RecyclerView rows = select.findViewById(R.id.edit_song_listview);
        pick(rows, s -> true);
        pick(rows, s -> ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().indexOf(s) == 2);
        select.findViewById(R.id.edit_song_favorites_btn).performClick();
        pick(dialogList(R.id.add_album_list_view), a -> "Road trip".equals(((AlbumModel) a).getName()));

        main.findViewById(R.id.fourth_layout).performClick();
        pick(albums, a -> "Road trip".equals(((AlbumModel) a).getName()));
        assertEquals(Set.of(songs.get(0), songs.get(2)), new TreeSet<>(songsOf(follow(AlbumResumeActivity.class))));
    }

    @Test
    public void aPlayedSongIsInTheListeningHistory() throws Exception {
        FragmentActivity main = home(false);
        tapHome(main, HomeRectangleImageAdapter.class);
        Activity album = follow(AlbumResumeActivity.class);
        String played = songsOf(album).get(2);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.baseUrl() + "/media/song/" + played + ".wav"),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        ServiceController<PlayService> service = play(list(album.getWindow().getDecorView(), SongStripAdapter.class), 2);
        try {
            assertTrue(driver.settleUntil(10000, () -> played.equals(PlayingContextLiveData.INSTANCE.getPlayingSongId())));
            while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
                // a screen the player opened: the user goes back to the main screen
            }
            roomy(driver.openMine(main), R.id.listen_option).performClick();
            Activity history = follow(ListingActivity.class);
            assertTrue(driver.settleUntil(5000, () -> history.findViewById(R.id.listing_song_listview) != null));
            BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) history.findViewById(R.id.listing_song_listview)).getAdapter();
            assertTrue("history loads", driver.settleUntil(10000, () -> !rows.getData().isEmpty()));
            assertEquals(List.of(played), ids(rows.getData()));
        } finally {
            stopPlaying(service);
        }
    }

    @Test
    public void sharingASongToOtherAppsHandsTheChooserItsAddress() throws Exception {
        FragmentActivity main = home(false);
        tapHome(main, HomeRectangleImageAdapter.class);
        FragmentActivity album = follow(AlbumResumeActivity.class);
        String song = songsOf(album).get(0);
        RecyclerView strip = list(album.getWindow().getDecorView(), SongStripAdapter.class);
        assertTrue(driver.settleUntil(5000, () -> strip.findViewHolderForAdapterPosition(0) != null));
        ((SongColumnView) strip.findViewHolderForAdapterPosition(0).itemView).getMoreButton().performClick();
        pick(dialogList(R.id.music_click_list_view), m -> ((SongClickModel) m).getId() == 2); // share
        View[] other = new View[1];
        assertTrue(driver.settleUntil(10000, () -> album.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ShareSheet && f.getView() != null && (other[0] = f.getView().findViewById(R.id.otherContainer)) != null)));
        other[0].performClick(); // the share sheet's "other"
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(backend.baseUrl() + "/share/song/" + song,
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aFollowedSingerIsInTheCollection() throws Exception {
        FragmentActivity main = home(true);
        String singer = followFirstHomeSinger(main);
        roomy(driver.openMine(main), R.id.favorite_option).performClick();
        assertEquals(List.of(singer), collectedSingers(follow(CollectionActivity.class)));
    }
}
