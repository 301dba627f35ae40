/*
 * Edit-song screen for downloaded songs, built on BaseEditSongActivity. It hides the download
 * button, which does not apply to songs already downloaded, and gives the base class an
 * EditDownloadSongViewModel through getViewModel.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ezen.ehshig.R;
import com.ezen.ehshig.model.song.EditDownloadSongModel;
import com.ezen.ehshig.viewmodel.EditDownloadSongViewModel;
import com.ezen.ehshig.viewmodel.EditSongViewModel;

import java.util.ArrayList;
import java.util.List;

public class EditDownloadSongActivity extends BaseEditSongActivity {

    private final List<EditDownloadSongModel> list = new ArrayList<>();

    private BaseQuickAdapter homeAdapter;
    private EditDownloadSongViewModel viewModel;

    private RecyclerView listView;

    private View deleteBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_song);
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.edit_song_download_btn).setVisibility(View.GONE);
    }

    @Override
    protected EditSongViewModel getViewModel() {
        // The view model is created on the first call and cached in the field, so every call in
        // the base class gets the same instance.
        if (viewModel == null) {
            viewModel = new ViewModelProvider(this).get(EditDownloadSongViewModel.class);
        }
        return viewModel;
    }
}
