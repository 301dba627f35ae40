/*
 * Shows a list of new songs loaded by NewSongViewModel, under the play bar inherited from
 * PlayViewActivity. initViews builds the list, its adapter and a hidden "more" button.
 * listingViewModel then gets the view model, starts a load and attaches observers that refill the
 * list, drive the refresh spinner, redraw one downloading row, open a song dialog, reveal the
 * category menu and send the user to the membership screen. Row taps go to the view model, which
 * answers through LiveData, and picking a menu entry reloads the list from that entry's URL.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.base.model.EventFrom;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.NewSongAdapter;
import com.ezen.ehshig.dialog.SongClickDialog;
import com.ezen.ehshig.livedata.play.PayListingLiveData;
import com.ezen.ehshig.model.NewSongTypeModel;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.view.CustomMongolMenuItem;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.viewmodel.NewSongViewModel;

import java.util.ArrayList;
import java.util.List;

import net.studymongolian.mongollibrary.MongolMenu;
import net.studymongolian.mongollibrary.MongolMenuItem;

public class NewSongActivity extends PlayViewActivity {

    /**
     * Backing list handed to the adapter by reference; the songs observer clears and refills this
     * same instance so the adapter sees the new rows.
     */
    private final List<SongModel> songList = new ArrayList<>();
    private RecyclerView songListView;
    private BaseQuickAdapter listAdapter;
    private SwipeRefreshLayout swipeRefresh;
    private NewSongViewModel newSongViewModel;
    private SongClickDialog dialog;
    private View moreBtn;
    /**
     * Becomes true at the first onResume and gates the pay redirect, so a pay value that arrives
     * before the screen has resumed is ignored.
     */
    private Boolean isResume = false;
    /**
     * Static, so every instance of this activity in the process shares it: the category menu opens
     * by itself only the first time a non-empty type list arrives, and later instances leave it
     * closed.
     */
    private static Boolean isShowMenu = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_song);
    }

    @Override
    protected void initViews() {
        super.initViews();
        songListView = findViewById(R.id.new_song_list_view);
        swipeRefresh = findViewById(R.id.new_song_refresh);

        // The refresh layout serves only as a loading spinner driven by the loading LiveData;
        // pull-to-refresh is turned off.
        swipeRefresh.setEnabled(false);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Mongol app language lays the list out horizontally; any other language lays it out
        // vertically.
        linearLayoutManager.setOrientation(isMongolAppLang() ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL);
        songListView.setLayoutManager(linearLayoutManager);
        PlaySongData playSongData = new PlaySongData();
        playSongData.setType(PlaySongData.PlayForm.NEWSONG);
        // The same language flag picks the item layout, and the adapter gets a PlaySongData tagged
        // NEWSONG.
        listAdapter = new NewSongAdapter(isMongolAppLang()?R.layout.new_song_item:R.layout.new_song_item_horizontal, songList, this, playSongData);
        listAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        songListView.setAdapter(listAdapter);
        if(isMongolAppLang()){
            // A section header with the new-song title and a hidden add button is added only in
            // Mongol mode; this is the header the downloading observer skips past.
            View save_header = getLayoutInflater().inflate(R.layout.net_album_section, null);
            listAdapter.setHeaderView(save_header,0, LinearLayout.HORIZONTAL);
            PageMor section_text = save_header.findViewById(R.id.album_section_item_txt);
            section_text.setText(getString(R.string.new_song));
            save_header.findViewById(R.id.album_section_add_btn).setVisibility(View.GONE);
        }
        moreBtn = findViewById(R.id.new_song_more);
        // Stays invisible, though still laid out, until the type list is non-empty, so a tap
        // cannot reach showMenu before there are entries to list.
        moreBtn.setVisibility(View.INVISIBLE);
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        newSongViewModel = new ViewModelProvider(this).get(NewSongViewModel.class);

        // The load starts before the observers below are attached; LiveData hands an already-set
        // value to an observer once it becomes active, so an early result is not lost.
        newSongViewModel.update();

        newSongViewModel.getLiveDataMerger().observe(this, new Observer<List<SongModel>>() {
            @Override
            public void onChanged(List<SongModel> listModel) {
                songList.clear();
                songList.addAll(listModel);
                // Jumps back to the first song so a reloaded category starts at its beginning.
                songListView.scrollToPosition(0);
                listAdapter.notifyDataSetChanged();
            }
        });

        newSongViewModel.getLoadingModel().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                swipeRefresh.setRefreshing(isLoading);
            }
        });

        newSongViewModel.getDownloadingLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String songId) {
                if (songId != null) {
                    // Asks the view model for the song's index so that only that row is redrawn,
                    // not the whole list.
                    int position = newSongViewModel.getPosition(songId);
                    // A non-negative list index is moved up past the header slot, if any. A
                    // negative result is passed on unchanged.
                    if (position >= 0) position = position + listAdapter.getHeaderLayoutCount();
                    listAdapter.notifyItemChanged(position);
                }
            }
        });

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.new_song_item_bg) {
                    PlaySongData playSongData = new PlaySongData();
                    playSongData.setType(PlaySongData.PlayForm.NEWSONG);
                    newSongViewModel.gotoPlay(position, playSongData);
                } else if (view.getId() == R.id.new_song_item_more) {
                    newSongViewModel.onClickMore(position);
                }else if (view.getId() == R.id.new_song_item_mv) {
                    newSongViewModel.gotoMv(position);
                }

            }
        });

        newSongViewModel.getClickLiveData().observe(this, new Observer<SongModel>() {
            @Override
            public void onChanged(SongModel songModel) {
                // One dialog is created lazily and reused for every later click; only its song is
                // replaced.
                if (dialog == null) dialog = new SongClickDialog(NewSongActivity.this);

                dialog.setSongModel(songModel, true);
                showDialoging(dialog);
            }
        });

        newSongViewModel.getTypeModel().observe(this, new Observer<List<NewSongTypeModel>>() {
            @Override
            public void onChanged(List<NewSongTypeModel> newSongTypeModels) {
                // A null or empty type list leaves the more button invisible and the menu closed.
                if (newSongTypeModels != null && newSongTypeModels.size() > 0) {
                    moreBtn.setVisibility(View.VISIBLE);
                    if (!isShowMenu) {
                        isShowMenu = true;
                        showMenu();
                    }
                }
            }
        });

        newSongViewModel.getListingPayLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String pay) {
                // Acts only on a non-empty pay string once the screen has resumed. Afterwards an
                // empty string is put into PayListingLiveData, and this emptiness check passes
                // over empty strings.
                if (!StringUtils.isEmpty(pay) && isResume) {
                    gotoMember("listing", EventFrom.OldCuttenSongVipType.INSTANCE, pay, getString(R.string.listing_pay_msg));
                    PayListingLiveData.get().putValues("");
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
    }

    /**
     * Builds a new menu on each call, with one item per current type carrying its name and URL,
     * and drops it down from the more button. It reads getValue() directly, so the type list must
     * already be set, which the visibility rule on moreBtn ensures.
     */
    private void showMenu() {
        MongolMenu menu = new MongolMenu(this);
        for (NewSongTypeModel song : newSongViewModel.getTypeModel().getValue()) {
            final CustomMongolMenuItem item = new CustomMongolMenuItem(song.getName(), song.getUrl());
            menu.add(item);
        }
        menu.setOnMenuItemClickListener(new MongolMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MongolMenuItem item) {
                CustomMongolMenuItem menu = (CustomMongolMenuItem) item;
                // The clicked item's URL goes to the view model, which reloads; the songs observer
                // then replaces the rows. Returning true marks the click as handled.
                newSongViewModel.update(menu.getUrl());
                return true;
            }
        });
        menu.showAsDropDown(moreBtn, 0, 0);
    }
}
