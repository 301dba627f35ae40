/*
 * Robolectric tests of the library's rules: following a singer, keeping or removing collected
 * items, deleting songs from the user's own album, and buying a song. Each test starts from
 * home(true) in LibraryScreens, which signs in through StartDriver.keepSession against the stub
 * backend and waits for the home page. It then walks the screens a user taps through with the
 * inherited helpers (followFirstHomeSinger, likeFromHomeAlbum, follow, songsOf, list, pick).
 * follow builds each new activity from the Intent the previous screen started, so every step needs
 * the one before it to have launched its activity. Some checks skip the UI and post to the backend
 * over HTTP with the id and token held in user.
 */
package com.ezen.ehshig.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.AlbumBuyActivity;
import com.ezen.ehshig.activity.AlbumResumeActivity;
import com.ezen.ehshig.activity.CollectionActivity;
import com.ezen.ehshig.activity.MoreSelectAlbumActivity;
import com.ezen.ehshig.adapter.HomeRectangleImageAdapter;
import com.ezen.ehshig.dialog.RxDialogSure;
import com.ezen.ehshig.view.singerpage.SongColumnView;
import com.ezen.ehshig.view.singerpage.SongStripAdapter;
import com.ezen.ehshig.viewmodel.AlbumBuyViewModel;
import com.google.gson.JsonParser;
import java.net.HttpURLConnection;
import java.net.URL;
import androidx.lifecycle.ViewModelProvider;
import com.ezen.ehshig.start.StartDriver;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the library rests on: following toggles, only the user's own albums can be edited. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest extends LibraryScreens {

    /**
     * After following, a second tap on the follow button is confirmed with the dialog's yes. The
     * button must lose its selected state, and the Mine page's favourites must then list no
     * singers.
     */
    @Test
    public void tappingFollowAgainUnfollowsAndTheCollectionIsEmpty() throws Exception {
        FragmentActivity main = home(true);
        followFirstHomeSinger(main);
        // The button is already selected here, so this tap asks to unfollow. showingDialog returns
        // that confirmation dialog.
        singerPage.findViewById(R.id.follow_button).performClick();
        StartDriver.showingDialog().findViewById(R.id.dialog_layout_yes).performClick();
        // Unfollowing reaches the backend asynchronously, so the test waits up to 10 s for the
        // button to clear rather than checking at once.
        assertTrue(driver.settleUntil(10000, () -> !singerPage.findViewById(R.id.follow_button).isSelected()));
        driver.openMine(main).findViewById(R.id.favorite_option).performClick();
        assertEquals(List.of(), collectedSingers(follow(CollectionActivity.class)));
    }

    /**
     * A singer and a video are both collected. Removing the singer is declined so it stays, and a
     * long press on the collected video must then ask specifically about removing the video.
     */
    @Test
    public void takingAVideoOutOfTheCollectionAsksAboutTheVideoAfterASingerWasKept() throws Exception {
        FragmentActivity main = home(true);
        String singer = followFirstHomeSinger(main);
        // Adds video v1 to the collection directly on the backend as a form-encoded POST, using
        // the signed-in user's id and token. The 200 response confirms it before the UI is opened.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/user/collect/addVideo").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("userid=" + user[0] + "&token=" + user[1] + "&videoid=v1").getBytes("UTF-8"));
        assertEquals(200, c.getResponseCode());
        driver.openMine(main).findViewById(R.id.favorite_option).performClick();
        Activity collection = follow(CollectionActivity.class);
        assertEquals(List.of(singer), collectedSingers(collection));
        View root = collection.getWindow().getDecorView();
        // A long press on the first singer row opens an RxDialogSure confirmation. The no button
        // below leaves the singer collected.
        list(root, com.ezen.ehshig.adapter.NetSingerAdapter.class).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.net_singer_item_bg).performLongClick();
        assertTrue(driver.settleUntil(5000, () -> StartDriver.showingDialog() instanceof RxDialogSure));
        StartDriver.showingDialog().findViewById(R.id.dialog_layout_no).performClick(); // the singer stays
        driver.settle(300);
        // Switches the collection page to its video tab. Its list is built only then, hence the
        // wait that follows.
        collection.findViewById(R.id.video).performClick();
        // A one-element array lets the lambda passed to settleUntil store the list it found for
        // use after the wait.
        RecyclerView[] videos = new RecyclerView[1];
        assertTrue(driver.settleUntil(10000, () -> (videos[0] = list(root, com.ezen.ehshig.adapter.VideoListAdapter.class)) != null
                && videos[0].findViewHolderForAdapterPosition(0) != null));
        videos[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.video_item_bg).performLongClick();
        assertTrue(driver.settleUntil(5000, () -> StartDriver.showingDialog() instanceof RxDialogSure));
        // Comparing the title with the sure_remove_collect_video string shows that the prompt is
        // about the video, not the singer.
        assertEquals(collection.getString(R.string.sure_remove_collect_video),
                ((RxDialogSure) StartDriver.showingDialog()).getTitleView().getText().toString());
    }

    /**
     * Likes two songs from the first home album. Its select page must hide delete, because that
     * album is not the user's. On the liked-songs album the delete button shows, and deleting one
     * selected song must leave the other.
     */
    @Test
    public void onlyTheUsersOwnAlbumOffersDeleteAndDeletingKeepsTheOtherSongs() throws Exception {
        FragmentActivity main = home(true);
        String first = likeFromHomeAlbum(main, 0);
        String second = likeFromHomeAlbum(main, 1);
        Activity publicSelect = openSelect(albumPage);
        // albumPage was set by likeFromHomeAlbum to the home album's page, which the user does not
        // own.
        assertEquals("another's album: no delete", View.GONE, publicSelect.findViewById(R.id.edit_song_delete_btn).getVisibility());

        driver.openMine(main).findViewById(R.id.like_option).performClick();
        Activity liked = follow(AlbumResumeActivity.class);
        // The liked songs list the latest like first, so the second song is on top.
        assertEquals(List.of(second, first), songsOf(liked));
        Activity select = openSelect(liked);
        RecyclerView rows = select.findViewById(R.id.edit_song_listview);
        // pick taps only the first row that matches, so s -> true selects just the top row, the
        // second song. After deleting it, only the first song remains, as the final assertion
        // checks.
        pick(rows, s -> true);
        assertTrue("own album: delete", select.findViewById(R.id.edit_song_delete_btn).isShown());
        select.findViewById(R.id.edit_song_delete_btn).performClick();
        StartDriver.showingDialog().findViewById(R.id.dialog_layout_yes).performClick();
        // Gives the delete request time to finish before the liked list is reopened.
        driver.settle(1000);
        driver.openMine(main).findViewById(R.id.like_option).performClick();
        assertEquals(List.of(first), songsOf(follow(AlbumResumeActivity.class)));
    }

    /**
     * A song the seed sells only with its album is ordered from its buy page. The order and
     * payment requests reach the backend, but with no payment completed the song's path is still
     * refused.
     */
    @Test
    public void buyingASongSoldWithItsAlbumOrdersItButLeavesItUnpaid() throws Exception {
        FragmentActivity main = home(true);
        // seed reads the backend's seed file and returns the ids of songs whose vip field is "2".
        // The first of these is used.
        String sold = seed("songs", "vip", "2", "id").get(0); // sold with its album only
        // The home album row's entry at adapter position 4 must contain that song. If it does not,
        // indexOf gives -1 and the wait for its row never succeeds.
        tapHome(main, HomeRectangleImageAdapter.class, 4);
        Activity album = follow(AlbumResumeActivity.class);
        int i = songsOf(album).indexOf(sold);
        RecyclerView strip = list(album.getWindow().getDecorView(), SongStripAdapter.class);
        assertTrue(driver.settleUntil(5000, () -> strip.findViewHolderForAdapterPosition(i) != null));
        ((SongColumnView) strip.findViewHolderForAdapterPosition(i).itemView).getMoreButton().performClick();
        assertTrue(driver.settleUntil(5000, () -> StartDriver.showingDialog() != null));
        View header = StartDriver.showingDialog().findViewById(R.id.song_click_header_song);
        // The title view may not carry the click listener itself, so the loop climbs through
        // parents until it reaches one that does.
        while (!header.hasOnClickListeners()) {
            header = (View) header.getParent();
        }
        header.performClick(); // the song's name: its buy page
        FragmentActivity buy = follow(AlbumBuyActivity.class);
        // The buy page's data loads through AlbumBuyViewModel. The pay button is tapped only once
        // its resume model has a value.
        AlbumBuyViewModel vm = new ViewModelProvider(buy).get(AlbumBuyViewModel.class);
        assertTrue(driver.settleUntil(10000, () -> vm.getResumeModel().getValue() != null));
        buy.findViewById(R.id.album_buy_pay_btn).performClick();
        // The pay dialog is built after a request, so the test waits until a dialog that contains
        // the buy button is showing.
        assertTrue(driver.settleUntil(10000, () -> StartDriver.showingDialog() != null
                && StartDriver.showingDialog().findViewById(R.id.bay_dialog_bay_btn) != null));
        StartDriver.showingDialog().findViewById(R.id.bay_dialog_bay_btn).performClick();
        // Paying first posts an order and then asks for a payment. The test waits for the payment
        // request and then checks that the order request came too.
        assertTrue(driver.settleUntil(10000, () -> backend.requests().contains("POST /vip/buy/paywechat")));
        assertTrue(backend.requests().contains("POST /vip/buy/ordersong"));
        // no WeChat here: the order is never paid and the song is still refused
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + "/vip/songpath/getPath").openConnection();
        // Posts the same user's credentials with the bought song's id. The backend answers
        // errorCode "7" because the order was never paid.
        c.setDoOutput(true);
        c.getOutputStream().write(("userid=" + user[0] + "&token=" + user[1] + "&songid=" + sold).getBytes("UTF-8"));
        assertEquals("7", JsonParser.parseReader(new java.io.InputStreamReader(c.getInputStream(), "UTF-8"))
                .getAsJsonObject().get("errorCode").getAsString());
    }

    /** The album page's "select songs" button. */
    Activity openSelect(Activity album) {
        // songsOf waits until the album has loaded, so the select icon is drawn and icon() can
        // find it by its drawable.
        songsOf(album);
        icon(album, R.drawable.album_song_select).performClick();
        return follow(MoreSelectAlbumActivity.class);
    }
}
