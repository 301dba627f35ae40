package com.ezen.ehshig.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.AlbumResumeActivity;
import com.ezen.ehshig.activity.CollectionActivity;
import com.ezen.ehshig.activity.MoreSelectAlbumActivity;
import com.ezen.ehshig.start.StartDriver;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the library rests on: following toggles, only the user's own albums can be edited. */
@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest extends LibraryScreens {

    @Test
    public void tappingFollowAgainUnfollowsAndTheCollectionIsEmpty() throws Exception {
        FragmentActivity main = home(true);
        followFirstHomeSinger(main);
        singerPage.findViewById(R.id.follow_button).performClick();
        StartDriver.showingDialog().findViewById(R.id.dialog_layout_yes).performClick();
        assertTrue(driver.settleUntil(10000, () -> !singerPage.findViewById(R.id.follow_button).isSelected()));
        openMine(main).findViewById(R.id.favorite_option).performClick();
        assertEquals(List.of(), collectedSingers(follow(CollectionActivity.class)));
    }

    @Test
    public void onlyTheUsersOwnAlbumOffersDeleteAndDeletingKeepsTheOtherSongs() throws Exception {
        FragmentActivity main = home(true);
        String first = likeFromHomeAlbum(main, 0);
        String second = likeFromHomeAlbum(main, 1);
        Activity publicSelect = openSelect(albumPage);
        assertEquals("another's album: no delete", View.GONE, publicSelect.findViewById(R.id.edit_song_delete_btn).getVisibility());

        openMine(main).findViewById(R.id.like_option).performClick();
        Activity liked = follow(AlbumResumeActivity.class);
        assertEquals(List.of(second, first), songsOf(liked));
        Activity select = openSelect(liked);
        RecyclerView rows = select.findViewById(R.id.edit_song_listview);
        pick(rows, s -> true);
        assertTrue("own album: delete", select.findViewById(R.id.edit_song_delete_btn).isShown());
        select.findViewById(R.id.edit_song_delete_btn).performClick();
        StartDriver.showingDialog().findViewById(R.id.dialog_layout_yes).performClick();
        driver.settle(1000);
        openMine(main).findViewById(R.id.like_option).performClick();
        assertEquals(List.of(first), songsOf(follow(AlbumResumeActivity.class)));
    }

    /** The album page's "select songs" button. */
    Activity openSelect(Activity album) {
        songsOf(album);
        find(album.getWindow().getDecorView(), v -> v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && org.robolectric.Shadows.shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId()
                == R.drawable.album_song_select).performClick();
        return follow(MoreSelectAlbumActivity.class);
    }
}
