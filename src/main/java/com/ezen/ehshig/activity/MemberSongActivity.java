/*
 * Shows the songs of one member, whose id arrives as the "memberid" extra, in a horizontal
 * RecyclerView that reuses HistoryListAdapter. onCreate passes the id to
 * MemberSongViewModel.update. The song LiveData then replaces songList and, when a message is
 * present, installs it as the single header. One PlaySongData of type GOODS is created and handed
 * to the adapter.
 */
package com.ezen.ehshig.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.HistoryListAdapter;
import com.ezen.ehshig.model.MemberSongModel;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.viewmodel.MemberSongViewModel;

import java.util.ArrayList;
import java.util.List;

public class MemberSongActivity extends BaseActivity {

    private String memberId;
    private RecyclerView listView;
    private BaseQuickAdapter homeAdapter;
    private final List<SongModel> songList = new ArrayList<>();
    private MemberSongViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_song);

        //Intent
        Bundle bundle = getIntent().getExtras();
        // getExtras must be non-null, so this activity needs to be started with extras.
        memberId = bundle.getString("memberid");

        // viewModel is assigned only in listingViewModel, which must have run before this call.
        viewModel.update(memberId);
    }

    @Override
    protected void initViews() {
        super.initViews();

        listView = findViewById(R.id.member_song_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(linearLayoutManager);

        // A single PlaySongData is created here and passed to the adapter once, for all rows.
        PlaySongData playSongData = new PlaySongData();
        playSongData.setType(PlaySongData.PlayForm.GOODS);
        homeAdapter = new HistoryListAdapter(R.layout.history_list_item, songList, playSongData);
        homeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(homeAdapter);
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        viewModel = new ViewModelProvider(this).get(MemberSongViewModel.class);
        viewModel.getSongListLiveData().observe(this, new Observer<MemberSongModel>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onChanged(MemberSongModel memberSongModel) {
                if(memberSongModel != null) {
                    songList.clear();
                    // getList must not be null, since addAll cannot take a null collection.
                    songList.addAll(memberSongModel.getList());
                    homeAdapter.notifyDataSetChanged();
                    if(memberSongModel.getSongMsg() != null) {
                        View headerView = getLayoutInflater().inflate(R.layout.member_song_section,null);
                        // Old headers are cleared first, so repeated updates never stack headers;
                        // an update without a message leaves the previous header in place.
                        homeAdapter.removeAllHeaderView();
                        homeAdapter.setHeaderView(headerView, 0, 0);
                        PageHudas msg = headerView.findViewById(R.id.member_song_section_txt);
                        msg.setText(memberSongModel.getSongMsg());
                    }

                }
            }
        });
    }
}
