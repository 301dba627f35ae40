/*
 * Base screen for bulk-editing a list of songs, with the view model supplied by each subclass
 * through getViewModel. Selection state lives in the view model: taps and the select-all toggle
 * change it, and the adapter is then refreshed. The view model reports the selected count through
 * getUpdateLiveData, which updates the label and shows or hides the action bar. The delete,
 * download, insert and favorite buttons each forward to the matching view model handler with this
 * activity. initViews must run before listingViewModel, because listingViewModel attaches the
 * adapter to listView.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.EditDownloadAdapter;
import com.ezen.ehshig.model.song.EditDownloadSongModel;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.viewmodel.EditSongViewModel;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEditSongActivity extends BaseActivity {
    private final List<EditDownloadSongModel> list = new ArrayList<>();
    /**
     * Built in listingViewModel, not initViews, so the select-all handlers assume listingViewModel
     * has run before any click.
     */
    private BaseQuickAdapter homeAdapter;
    private RecyclerView listView;
    private PageMor selectTxt;
    /**
     * Bar holding the action buttons; hidden at start and shown only while the selected count is
     * above zero.
     */
    private View control;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = (RecyclerView) findViewById(R.id.edit_song_listview);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        listView.setLayoutManager(manager);

        final View selectAllBtn = findViewById(R.id.edit_song_all_btn);
        selectAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button's selected flag holds the select-all state. Flipping it and passing
                // the new value sets every song's selection in the view model, and a full refresh
                // redraws all rows.
                selectAllBtn.setSelected(!selectAllBtn.isSelected());
                getViewModel().setAllSelect(selectAllBtn.isSelected());
                homeAdapter.notifyDataSetChanged();
            }
        });

        control = findViewById(R.id.edit_song_delete_layout);
        control.setVisibility(View.GONE);

        findViewById(R.id.edit_song_delete_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewModel().onClickDeleteBtn(BaseEditSongActivity.this);
            }
        });

        findViewById(R.id.edit_song_download_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewModel().onClickDownloadBtn(BaseEditSongActivity.this);
            }
        });

        findViewById(R.id.edit_song_insert_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewModel().onClickInsertBtn(BaseEditSongActivity.this);
            }
        });

        findViewById(R.id.edit_song_favorites_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewModel().onClickFavoriteBtn(BaseEditSongActivity.this);
            }
        });
        selectTxt = findViewById(R.id.edit_song_all_txt);
        selectTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle as the button's handler, so tapping the label or the button changes
                // one shared state.
                selectAllBtn.setSelected(!selectAllBtn.isSelected());
                getViewModel().setAllSelect(selectAllBtn.isSelected());
                homeAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        homeAdapter = new EditDownloadAdapter(R.layout.edit_download_item, list, this);
        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                getViewModel().setSelect(position, true);
                // Redraws only the tapped row, passing that row's model from the view model's
                // current list as the payload. This lookup assumes getValue is non-null and holds
                // more than position items.
                homeAdapter.notifyItemChanged(position, getViewModel().getEditSongLiveData().getValue().get(position));
            }
        });
        homeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(homeAdapter);

        getViewModel().getEditSongLiveData().observe(this, new Observer<List<EditDownloadSongModel>>() {
            @Override
            public void onChanged(List<EditDownloadSongModel> editDownloadSongModels) {
                // An empty list closes the screen, and list keeps its previous contents.
                if (editDownloadSongModels.size() == 0) {
                    finish();
                    return;
                }
                list.clear();
                list.addAll(editDownloadSongModels);
                homeAdapter.notifyDataSetChanged();

            }
        });

        getViewModel().getUpdateLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Label is the mn_abc string, a space, then the count; for example 3 selected
                // gives the label followed by " 3" and shows the bar, while 0 hides it.
                String txt = getString(R.string.mn_abc) + " " + integer;
                selectTxt.setText(txt);
                if (integer > 0) {
                    control.setVisibility(View.VISIBLE);
                } else {
                    control.setVisibility(View.GONE);
                }
            }
        });

        getViewModel().getLoadingModel().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The value is unboxed, so a null would throw; true shows the load dialog, false
                // cancels it.
                if (aBoolean) {
                    showLoadDialog();
                } else {
                    cancelLoadDialog();
                }
            }
        });

    }

    protected abstract EditSongViewModel getViewModel();
}
