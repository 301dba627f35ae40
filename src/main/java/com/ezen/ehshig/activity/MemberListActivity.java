/*
 * Lists members in a horizontal RecyclerView, using MemberListAdapter and MemberSongViewModel.
 * onCreate asks the view model to load the list. Its LiveData then replaces memberModelList and,
 * when a member message is present, installs it as the single header. Tapping a row child asks the
 * view model to open that member's song list by position.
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
import com.ezen.ehshig.adapter.MemberListAdapter;
import com.ezen.ehshig.model.MemberListModel;
import com.ezen.ehshig.model.MemberModel;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.viewmodel.MemberSongViewModel;

import java.util.ArrayList;
import java.util.List;

public class MemberListActivity extends BaseActivity {

    private RecyclerView listView;
    private BaseQuickAdapter homeAdapter;
    private final List<MemberModel> memberModelList = new ArrayList<>();
    private MemberSongViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);

        // viewModel is assigned only in listingViewModel, which must have run before this call.
        viewModel.updateMemberList();
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = findViewById(R.id.member_list_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(linearLayoutManager);
        homeAdapter = new MemberListAdapter(R.layout.member_list_item, memberModelList, this);
        // Rows fade in with the adapter's alpha load animation.
        homeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(homeAdapter);
        //event
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the position is passed, so the view model maps it to a member itself.
                viewModel.gotoMemberSongList(position);
            }
        });

    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        viewModel = new ViewModelProvider(this).get(MemberSongViewModel.class);
        viewModel.getMemberListLiveData().observe(this, new Observer<MemberListModel>() {
            @Override
            public void onChanged(MemberListModel memberListModel) {
                if(memberListModel != null) {
                    memberModelList.clear();
                    // addAll needs a non-null list, so getList must not return null.
                    memberModelList.addAll(memberListModel.getList());
                    homeAdapter.notifyDataSetChanged();
                    if(memberListModel.getMemberMsg() != null) {
                        View headerView = getLayoutInflater().inflate(R.layout.member_song_section,null);
                        // Old headers are removed first, so repeated updates keep a single header.
                        // When a later update has no message, the earlier header stays.
                        homeAdapter.removeAllHeaderView();
                        homeAdapter.setHeaderView(headerView, 0, 0);
                        PageHudas msg = headerView.findViewById(R.id.member_song_section_txt);
                        msg.setText(memberListModel.getMemberMsg());
                    }

                }
            }
        });
    }
}
