/*
 * Song-editing screen for one album that reuses the shared edit-song layout and base behaviour
 * with an album-specific view model. Intent extras supply the album id and an "murl" passed to
 * update. An "isMine" flag alone decides whether the delete button is shown. Songs the view model
 * emits for download go to the download view model, and the screen closes once that reports it has
 * finished.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ezen.ehshig.R;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.viewmodel.DownloadViewModel;
import com.ezen.ehshig.viewmodel.MoreSelectAlbumViewModel;

import java.util.List;

public class MoreSelectAlbumActivity extends BaseEditSongActivity {

    private MoreSelectAlbumViewModel selectAlbumViewModel;
    private DownloadViewModel downloadViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_song);
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras or this line fails. murl is read with getSerializable and
        // cast, so it must have been put as a String.
        String murl = (String) bundle.getSerializable("murl");
        boolean isMine = bundle.getBoolean("isMine", false);
        findViewById(R.id.edit_song_delete_btn).setVisibility(isMine ? View.VISIBLE : View.GONE);
        getViewModel().update(murl);
    }

    @Override
    protected MoreSelectAlbumViewModel getViewModel() {
        // The view model is created lazily. The album id is still re-read from the intent and set
        // on every call, and a missing id becomes an empty string.
        if (selectAlbumViewModel == null)
            selectAlbumViewModel = new ViewModelProvider(this).get(MoreSelectAlbumViewModel.class);
        String albumId = getIntent().getExtras().getString("albumId", "");
        selectAlbumViewModel.setAlbumId(albumId);
        return selectAlbumViewModel;
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        downloadViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);

        getViewModel().getDownloadLiveData().observe(this, new Observer<List<SongModel>>() {
            @Override
            public void onChanged(List<SongModel> songModels) {
                downloadViewModel.startDownloadList(songModels, MoreSelectAlbumActivity.this,
                        false);
            }
        });

        downloadViewModel.getFinishModel().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A null value is ignored and false keeps the screen open. Only true finishes it.
                if (aBoolean == null) return;
                else if (aBoolean) {
                    finish();
                }
            }
        });
    }
}
