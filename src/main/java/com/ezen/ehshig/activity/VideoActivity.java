/*
 * Shows a vertical, pull-to-refresh list of videos fed by a VideoViewModel. initViews builds the
 * list and sends pull-to-refresh and item-child taps to the view model. listingViewModel gets the
 * view model, copies its video list into the videoList field that backs the adapter, and drives
 * the refresh spinner from its loading flag. Both click handlers call into viewModel, so
 * listingViewModel must have assigned it before any refresh or tap arrives.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.VideoListAdapter;
import com.ezen.ehshig.model.VideoModel;
import com.ezen.ehshig.viewmodel.VideoViewModel;

import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends BaseActivity {


    private BaseQuickAdapter listAdapter;
    /**
     * Final list handed to the adapter; the list observer clears and refills it in place and then
     * notifies the adapter instead of creating a new list.
     */
    private final List<VideoModel> videoList = new ArrayList<>();

    private VideoViewModel viewModel;

    private SwipeRefreshLayout swipeRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
    }


    private RecyclerView listView;

    @Override
    protected void initViews() {
        super.initViews();
        swipeRefresh = findViewById(R.id.video_refresh);
        listView = findViewById(R.id.video_list_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(linearLayoutManager);



        // The adapter gets the same videoList instance that the observer in listingViewModel later
        // fills.
        listAdapter = new VideoListAdapter(R.layout.video_item, videoList, this);
        listAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(listAdapter);


        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                viewModel.update();
            }
        });

        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               viewModel.gotoVideoPlay(position);
            }
        });

    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();

        viewModel = new ViewModelProvider(this).get(VideoViewModel.class);

        viewModel.getVideoList().observe(this, new Observer<List<VideoModel>>() {
            @Override
            public void onChanged(List<VideoModel> videoModels) {
                // Clear followed by addAll replaces the whole contents, so an empty result empties
                // the screen; this step needs listAdapter already built by initViews.
                videoList.clear();
                videoList.addAll(videoModels);
                listAdapter.notifyDataSetChanged();
            }
        });

        // Starts the first fetch as soon as the list observer is registered; later fetches come
        // only from pull-to-refresh.
        viewModel.update();

        viewModel.getLoadingModel().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The loading flag turns the swipe spinner on and off, so the spinner also stops
                // once a pull-to-refresh load finishes.
                swipeRefresh.setRefreshing(aBoolean);
            }
        });

    }
}
