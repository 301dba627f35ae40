/*
 * Shows a horizontally scrolling list of songs and forwards row taps to ListingSongViewModel.
 * listingViewModel wires the adapter, the observers and the click listeners, and it calls
 * listView.setAdapter, so it needs initViews to have assigned listView first. The view model's
 * merged LiveData refills songlist, the list the adapter renders. A tap on a row's "more" view
 * goes to the view model, and the SongModel it posts back on the click LiveData opens the dialog.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.ListingSongAdapter;
import com.ezen.ehshig.dialog.SongClickDialog;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.viewmodel.ListingSongViewModel;

import java.util.ArrayList;
import java.util.List;

public class ListingSongActivity extends PlayViewActivity{

	private ListingSongViewModel viewModel;
	private BaseQuickAdapter homeAdapter;
	/**
	 * The adapter is built on this same instance, so the list is refilled in place rather than
	 * replaced; the adapter would not see a new list.
	 */
	private List<SongModel> songlist = new ArrayList<SongModel>();
	private RecyclerView listView;
	private SongClickDialog dialog;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listing_song);
    }

	@Override
	protected void initViews() {
		super.initViews();
		listView = findViewById(R.id.listing_song_listview);
		LinearLayoutManager lm=new LinearLayoutManager(this);
		lm.setOrientation(LinearLayoutManager.HORIZONTAL);
		listView.setLayoutManager(lm);
		View deleteall = findViewById(R.id.listing_all_delete);
		// The delete-all button starts hidden; its listener hands clearing to the view model.
		deleteall.setVisibility(View.INVISIBLE);
		deleteall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewModel.deleteAll(ListingSongActivity.this);
			}
		});
	}

	@Override
	protected void listingViewModel() {
		super.listingViewModel();
		PlaySongData playSongData = new PlaySongData();
		playSongData.setType(PlaySongData.PlayForm.LISTING);
		// Every row is tagged with the LISTING play form.
		homeAdapter = new ListingSongAdapter(R.layout.net_song_item_new, songlist, playSongData);
		homeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
		listView.setAdapter(homeAdapter);
		viewModel = ViewModelProviders.of(this).get(ListingSongViewModel.class);
		// Each emission wholly replaces the shown rows: an empty list clears the screen, and
		// duplicates are kept as given.
		viewModel.getLiveDataMerger().observe(this, new Observer<List<SongModel>>() {
			@Override
			public void onChanged(List<SongModel> list) {
				songlist.clear();
				songlist.addAll(list);
				homeAdapter.notifyDataSetChanged();
			}
		});

		viewModel.getClickLiveData().observe(this, new Observer<SongModel>() {
			@Override
			public void onChanged(SongModel songModel) {
				// One dialog is created on first use and reused for each later song.
				if(dialog==null){
					dialog = new SongClickDialog(ListingSongActivity.this);
				}
				dialog.setSongModel(songModel,true);
				showDialoging(dialog);
			}
		});

		homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				// A tap on the row background starts playback at that position, while a tap on the
				// "more" view makes the view model pick the song, which comes back through the
				// click LiveData above.
				if(view.getId()==R.id.net_song_item_bg){
					PlaySongData data = new PlaySongData();
					data.setType(PlaySongData.PlayForm.LISTING);
					viewModel.gotoPlay(position , data);
				}else if(view.getId()==R.id.net_song_more){
					viewModel.onClickMore(position);
				}
			}
		});
		homeAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
			@Override
			public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
				// The long press is consumed when the view model handled it.
				return viewModel.onLongClick(ListingSongActivity.this,position);
			}
		});
	}

}
