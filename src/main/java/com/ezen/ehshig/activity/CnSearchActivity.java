/*
 * Song search screen: typed text is sent to CnSearchViewModel when the keyboard's search action
 * fires, and results arrive through its merged live data to fill a horizontal list. Tapping a row
 * plays that song from the view model's current results and opens the player song list. Tapping
 * the row's "more" control goes to the view model, which answers through its click live data; the
 * activity then shows a reused SongClickDialog. One id from StringUtils.getUUID is sent with every
 * search from this screen.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.NetSongAdapter;
import com.ezen.ehshig.dialog.SongClickDialog;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.viewmodel.CnSearchViewModel;

import java.util.ArrayList;
import java.util.List;

public class CnSearchActivity extends BaseActivity {
    private final List<SongModel> songList = new ArrayList<>();
    private RecyclerView listView;
    private NetSongAdapter listAdapter;
    private CnSearchViewModel viewModel;
    private SwipeRefreshLayout swipeRefresh;
    private EditText searchView;
    /**
     * Made once in onCreate and reused for every search while this activity instance lives.
     */
    private String searchId;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_cn_search);
        searchId = StringUtils.getUUID(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = findViewById(R.id.list_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        listView.setLayoutManager(layoutManager);
        PlaySongData playSongData = new PlaySongData();
        playSongData.setType(PlaySongData.PlayForm.SEARCH);
        // This PlaySongData only tags the adapter with the SEARCH source; taps build their own
        // copy in onClickSongItem with the query added.
        listAdapter = new NetSongAdapter(R.layout.net_song_item_new, songList, playSongData);
        listAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(listAdapter);
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row background plays the song; the "more" view opens the options path through
            // the view model.
            if (view.getId() == R.id.net_song_item_bg) {
                onClickSongItem(position);
            } else if (view.getId() == R.id.net_song_more) {
                viewModel.onClickMore(position);
            }
        });

        searchView = findViewById(R.id.search_view);

        searchView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                Editable content = searchView.getText();
                // Empty input returns false without searching, so the action is not consumed.
                if (TextUtils.isEmpty(content)) {
                    return false;
                }
                // A ViewModelProvider scoped to this activity returns the same CnSearchViewModel
                // instance as viewModel, so results reach the observer set up in listingViewModel.
                new ViewModelProvider(this).get(CnSearchViewModel.class).searchSong(content.toString(), searchId);
                return true;
            }
            return false;
        });
        swipeRefresh = findViewById(R.id.search_refresh);
        swipeRefresh.setEnabled(false);
    }

    private void onClickSongItem(int position) {
        PlaySongData data = new PlaySongData();
        data.setType(PlaySongData.PlayForm.SEARCH);
        // The trimmed query is stored with the play request.
        if(searchView.getText() != null){
            data.setSearchStr(searchView.getText().toString().trim());
        }
        // position must index into the view model's current results; a null list or too few items
        // ignores the tap, for example position 5 with 5 results.
        if(viewModel.getLiveDataMerger().getValue() == null || viewModel.getLiveDataMerger().getValue().size() <= position){
            return;
        }
        SongModel model = viewModel.getLiveDataMerger().getValue().get(position);
        viewModel.insertAndPlay(model, data);
        viewModel.gotoPlayerSonglist(this);
    }

    private SongClickDialog dialog;

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        viewModel = new ViewModelProvider(this).get(CnSearchViewModel.class);
        viewModel.getLiveDataMerger().observe(this, new Observer<List<SongModel>>() {
            @Override
            public void onChanged(List<SongModel> songModels) {
                // Each new result set scrolls back to the first item and re-attaches the adapter
                // before refreshing; a null list clears the display.
                listView.scrollToPosition(0);
                songList.clear();
                if (songModels != null) {
                    songList.addAll(songModels);
                }
                listView.setAdapter(listAdapter);
                listAdapter.notifyDataSetChanged();
            }
        });

        // Boolean.TRUE.equals treats a null value as not loading instead of unboxing it.
        viewModel.getLoadingModel().observe(this, loading -> swipeRefresh.setRefreshing(Boolean.TRUE.equals(loading)));
        viewModel.getClickLiveData().observe(this, new Observer<SongModel>() {
            @Override
            public void onChanged(SongModel songModel) {
                // Created on the first "more" tap, then reused with the new song each time.
                if(dialog == null){
                    dialog = new SongClickDialog(CnSearchActivity.this);
                }
                dialog.setSongModel(songModel, true);
                showDialoging(dialog);
            }
        });
    }
}
