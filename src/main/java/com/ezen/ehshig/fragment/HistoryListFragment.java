/*
 * Shows the play history as a horizontal list. On view creation it builds the adapter over a local
 * song list, then gets the view model. It binds the view model's loading flag to the refresh
 * spinner and its song list to the adapter, and finally asks it to load using the "murl" argument.
 * Tapping a child view in an item hands the view model's current list and the position to the play
 * service, tagged as history playback.
 */
package com.ezen.ehshig.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.HistoryListAdapter;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.viewmodel.HistoryListViewModel;

import java.util.ArrayList;
import java.util.List;

public class HistoryListFragment extends BaseFragment {

    private HistoryListViewModel viewModel;
    private final List<SongModel> songList = new ArrayList<>();
    private BaseQuickAdapter homeAdapter;
    private RecyclerView listView;
    private SwipeRefreshLayout swiper;
    private String murl;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.horizontal_recycler_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swiper = view.findViewById(R.id.swiper);
        // Pull-to-refresh is off. The layout stays so that the loading flag can show its spinner
        // through setRefreshing.
        swiper.setEnabled(false);
        listView = view.findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(requireContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        listView.setLayoutManager(manager);
        PlaySongData playSongData = new PlaySongData();
        playSongData.setType(PlaySongData.PlayForm.HISTORY);
        homeAdapter = new HistoryListAdapter(R.layout.history_list_item, songList, playSongData);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the list from the view model rather than from songList; after each
                // onChanged the two hold the same items. viewModel is assigned further down,
                // before any click can arrive.
                viewModel.gotoPlayService(viewModel.getSonglistLiveData().getValue(), position, playSongData);
            }
        });
        homeAdapter.openLoadAnimation(1);
        listView.setAdapter(homeAdapter);
        viewModel = new ViewModelProvider(this).get(HistoryListViewModel.class);

        viewModel.getLoadingModel().observe(getViewLifecycleOwner(), swiper::setRefreshing);
        viewModel.getSonglistLiveData().observe(getViewLifecycleOwner(), new Observer<List<SongModel>>() {
            @Override
            public void onChanged(@Nullable List<SongModel> songModels) {
                // The adapter holds a reference to songList, so the list is refilled in place
                // rather than replaced.
                songList.clear();
                songList.addAll(songModels);
                homeAdapter.notifyDataSetChanged();
            }
        });
        // Requires arguments carrying a String under "murl"; without arguments this line throws.
        murl = (String) getArguments().getSerializable("murl");
        viewModel.update(murl,requireActivity());
    }


}
