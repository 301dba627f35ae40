/*
 * Shows an album's tags in a horizontal list and adds a tag when an item's child view is tapped.
 * The data comes from an AlbumTagViewModel scoped to the activity. On each show the dialog
 * observes the view model's tag LiveData and asks it to load tags for the album id given to
 * setAlbumId; on cancel it removes those observers. setAlbumId needs to be called before show so
 * that the load and the taps use the right album.
 */
package com.ezen.ehshig.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.AlbumTagListAdapter;
import com.ezen.ehshig.model.album.AlbumTagListModel;
import com.ezen.ehshig.model.album.AlbumTagModel;
import com.ezen.ehshig.viewmodel.AlbumTagViewModel;

import java.util.ArrayList;
import java.util.List;

public class SongClassDialog extends AlertDialog {

    /**
     * Read each time the dialog is shown and on every item tap; it is null until setAlbumId is
     * called.
     */
    private String albumId;
    private BaseQuickAdapter listAdapter;
    /**
     * The same list object handed to the adapter, so updates refill it in place and never replace
     * it.
     */
    private final List<AlbumTagModel> albumTagModels = new ArrayList<>();
    private RecyclerView listView;
    private AlbumTagViewModel viewModel;
    private final FragmentActivity activity;

    public SongClassDialog(FragmentActivity context) {
        super(context, R.style.Dialog_Fullscreen);
        activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.diaglog_song_class);
        listView = findViewById(R.id.song_class_list_view);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listView.setLayoutManager(manager);
        listAdapter = new AlbumTagListAdapter(R.layout.song_class_item, albumTagModels, activity);
        listAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(listAdapter);

        // Scoped to the activity, so the dialog shares this view model instance with anything else
        // that uses the same activity as its owner.
        viewModel = new ViewModelProvider(activity).get(AlbumTagViewModel.class);

        // Loading starts on each show rather than in onCreate, so every reopening reloads tags for
        // the current albumId.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                listingData(albumId);
            }
        });
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                removeListingData();
            }
        });
        listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes only the tapped position and the current albumId; the list held here is
                // not read.
                viewModel.addTag(position, albumId, activity);
            }
        });
    }

    private void listingData(String albumId) {
        // Adds a new observer on every show. LiveData delivers any value it already holds once the
        // activity is at least started, and delivers again after update.
        viewModel.getAlbumTagLiveData().observe(activity, new Observer<AlbumTagListModel>() {
            @Override
            public void onChanged(AlbumTagListModel queryListModel) {
                albumTagModels.clear();
                albumTagModels.addAll(queryListModel.getList());
                listAdapter.notifyDataSetChanged();
            }
        });
        viewModel.update(albumId, activity);
    }

    private void removeListingData() {
        // Removes every observer the activity owns on this LiveData, including those added by
        // earlier showings.
        viewModel.getAlbumTagLiveData().removeObservers(activity);
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }
}
