/*
 * Shows albums in a two-column vertical grid driven by AlbumGridViewModel. onViewCreated sets up
 * views before the view model, and the refresh and search handlers use viewModel only when
 * triggered, after it is assigned. Swipe-to-refresh and the first load both call update(), the
 * loading LiveData drives the refresh spinner, and album taps go to the view model by position.
 * Search hands the view model an observable from a tag dialog that is created once and reused.
 */
package com.ezen.ehshig.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.BaseActivity;
import com.ezen.ehshig.adapter.AlbumGridAdapter;
import com.ezen.ehshig.dialog.AlbumTagDialog;
import com.ezen.ehshig.model.album.AlbumModel;
import com.ezen.ehshig.model.album.AlbumTagModel;
import com.ezen.ehshig.viewmodel.AlbumGridViewModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ThirdFragment extends Fragment {

    private AlbumGridViewModel viewModel;
    /**
     * Backing list handed to the adapter; the observer changes it in place, so the adapter picks
     * up changes after notifyDataSetChanged.
     */
    private List<AlbumModel> albumList = new ArrayList<>();
    private RecyclerView listView;
    private AlbumGridAdapter homeAdapter;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * Created by dialogOb on first use and kept for later searches.
     */
    private AlbumTagDialog classClickDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg3, container, false);
        return view;
    }

    private void initViews(View view) {
        listView = (RecyclerView) view.findViewById(R.id.album_grid_list_view);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        listView.setLayoutManager(layoutManager);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.album_grid_refresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only asks for a reload; the spinner is turned off through the
                // loading LiveData, not here.
                viewModel.update();
            }
        });
        view.findViewById(R.id.fg3_search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the dialog's observable rather than showing the dialog itself; the view
                // model decides what to do with it.
                viewModel.onClickSearch(dialogOb());
            }
        });
        View seting_btn = (View) view.findViewById(R.id.navbar_seting_btn);
        seting_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((BaseActivity) getActivity()).showAboutUsDialog(false);
            }
        });
    }

    private void listingViewModel(View view) {
        viewModel = ViewModelProviders.of(this).get(AlbumGridViewModel.class);

        homeAdapter = new AlbumGridAdapter(R.layout.album_grid_item, albumList, getContext());
        homeAdapter.openLoadAnimation(1);
        listView.setAdapter(homeAdapter);
        // Observed with the view lifecycle as owner; the list is replaced whole
        // and scrolled to the top, and the emitted list must be non-null or addAll throws.
        viewModel.getListLiveData().observe(getViewLifecycleOwner(), new Observer<List<AlbumModel>>() {
            @Override
            public void onChanged(List<AlbumModel> albumModels) {
                albumList.clear();
                albumList.addAll(albumModels);
                homeAdapter.notifyDataSetChanged();
                listView.scrollToPosition(0);
            }
        });
        viewModel.getLoadingModel().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The refresh spinner simply mirrors the loading flag.
                if (aBoolean) {
                    swipeRefresh.setRefreshing(true);
                } else {
                    swipeRefresh.setRefreshing(false);
                }
            }
        });
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The grid has no header rows, so the position is a direct index into the album
                // list.
                viewModel.onClickItem(position);
            }
        });
        // The first load runs after all observers are attached, so its result reaches them.
        viewModel.update();

    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        listingViewModel(view);
    }

    private Observable<AlbumTagModel> dialogOb() {
        // Only the first call creates the dialog; later calls reuse it and its observable source.
        if (classClickDialog == null) {
            classClickDialog = new AlbumTagDialog(getActivity());
        }
        return classClickDialog.getDialogOb();
    }
}
