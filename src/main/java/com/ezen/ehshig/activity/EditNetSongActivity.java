/*
 * Edit-song screen for online songs. The song address arrives in the "murl" extra and is passed to
 * EditNetSongViewModel.update. The delete button is hidden. When the edit view model emits songs
 * to download, DownloadViewModel starts downloading them, and the screen finishes once
 * DownloadViewModel reports it is done.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ezen.ehshig.R;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.viewmodel.DownloadViewModel;
import com.ezen.ehshig.viewmodel.EditNetSongViewModel;

import java.util.List;

public class EditNetSongActivity extends BaseEditSongActivity {

    private EditNetSongViewModel editNetSongViewModel;
    private DownloadViewModel downloadViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_song);

        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry a "murl" extra holding a String; the value is read as a
        // Serializable and cast.
        String url = (String) bundle.getSerializable("murl");

        // getViewModel creates the view model on demand, so update can run here without waiting
        // for listingViewModel.
        getViewModel().update(url);
    }

    @Override
    protected EditNetSongViewModel getViewModel() {
        if (editNetSongViewModel == null) {
            editNetSongViewModel = new ViewModelProvider(this).get(EditNetSongViewModel.class);
        }
        return editNetSongViewModel;
    }

    @Override
    protected void initViews() {
        super.initViews();
        findViewById(R.id.edit_song_delete_btn).setVisibility(View.GONE);
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        // downloadViewModel is assigned before any observer is registered because the
        // download-list callback uses it.
        downloadViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        getViewModel().getDownloadLiveData().observe(this, new Observer<List<SongModel>>() {
            @Override
            public void onChanged(List<SongModel> songModels) {
                // The true flag is passed as given to startDownloadList for every emitted list.
                downloadViewModel.startDownloadList(songModels, EditNetSongActivity.this, true);
            }
        });
        downloadViewModel.getFinishModel().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Only a true value closes the screen; null or false is ignored.
                if (aBoolean == null || !aBoolean) {
                    return;
                }
                finish();
            }
        });
    }
}
