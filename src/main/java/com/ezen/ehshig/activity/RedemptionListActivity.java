/*
 * Shows a horizontal list of member entries loaded by RedemptionViewModel. onCreate asks the view
 * model to load the history. The histories observer refills the adapter's list and, when a member
 * message is present, replaces the section header with one showing that message.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.RedemptionListAdapter;
import com.ezen.ehshig.model.MemberListModel;
import com.ezen.ehshig.model.MemberModel;
import com.ezen.ehshig.view.PageHudas;
import com.ezen.ehshig.viewmodel.RedemptionViewModel;

import java.util.ArrayList;
import java.util.List;

public class RedemptionListActivity extends BaseActivity {

    /**
     * Owned here and shared with the adapter; each update clears and refills it in place.
     */
    private final List<MemberModel> memberModelList = new ArrayList<>();
    private RecyclerView listView;
    private RedemptionListAdapter homeAdapter;
    private RedemptionViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_list);
        // This call needs viewModel to have been set already by listingViewModel.
        viewModel.loadHistory();
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = findViewById(R.id.member_list_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(linearLayoutManager);
        homeAdapter = new RedemptionListAdapter(R.layout.member_list_item, memberModelList, this);
        homeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(homeAdapter);

    }


    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        viewModel = new ViewModelProvider(this).get(RedemptionViewModel.class);
        viewModel.getHistories().observe(this, new Observer<MemberListModel>() {
            @Override
            public void onChanged(MemberListModel memberListModel) {
                // A null model leaves the list as it was.
                if (memberListModel != null) {
                    RedemptionListActivity.this.memberModelList.clear();
                    RedemptionListActivity.this.memberModelList.addAll(memberListModel.getList());
                    homeAdapter.notifyDataSetChanged();
                    // Without a member message any earlier header stays. With one,
                    // removeAllHeaderView runs first, so repeated updates keep a single header
                    // instead of stacking them.
                    if(memberListModel.getMemberMsg() != null) {
                        View save_header = getLayoutInflater().inflate(R.layout.member_song_section, null);
                        homeAdapter.removeAllHeaderView();
                        homeAdapter.setHeaderView(save_header, 0, LinearLayout.HORIZONTAL);
                        PageHudas section_text = save_header.findViewById(R.id.member_song_section_txt);
                        section_text.setText(memberListModel.getMemberMsg());
                    }
                }
            }
        });
    }

}
