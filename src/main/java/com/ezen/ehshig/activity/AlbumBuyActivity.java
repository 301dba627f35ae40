/*
 * Reads the album or song id from the extras, shows the buyers in a list and forwards the pay
 * button to AlbumBuyViewModel.pay. load picks which id to request, and it runs at start, on swipe
 * refresh and after a purchase. The view model's user list, video and loading state are mirrored
 * into the views.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.AlbumBuyUserAdapter;
import com.ezen.ehshig.databinding.ActivityAlbumBuyBinding;
import com.ezen.ehshig.model.FriendInfoModel;
import com.ezen.ehshig.viewmodel.AlbumBuyViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Buying an album or a song: who has bought it, and the pay button. Extras: "albumid" for an
 * album, or "songid" for a single song. Paying goes through the app's purchase flow
 * (AlbumBuyViewModel.pay); a finished purchase (AlbumBuyLiveData true) reloads the page.
 */
public class AlbumBuyActivity extends BaseActivity {

    private ActivityAlbumBuyBinding binding;
    private AlbumBuyViewModel viewModel;
    private AlbumBuyUserAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so the observer refills it in place rather
     * than replacing it.
     */
    private final List<FriendInfoModel> userList = new ArrayList<>();
    private String albumId;
    private String songId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Either id can be missing; without extras both stay null.
            albumId = extras.getString("albumid");
            songId = extras.getString("songid");
        }
        binding = ActivityAlbumBuyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initViews() {
        super.initViews();
        binding.titleBack.setOnClickListener(v -> finish());
        binding.albumBuyListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AlbumBuyUserAdapter(R.layout.album_buy_item, userList, this);
        binding.albumBuyListView.setAdapter(adapter);
        binding.albumBuyRefresh.setOnRefreshListener(this::load);
        binding.albumBuyPayBtn.setOnClickListener(v -> viewModel.pay());
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        viewModel = new ViewModelProvider(this).get(AlbumBuyViewModel.class);
        viewModel.getUserListLiveData().observe(this, users -> {
            // Cleared first, so a null result empties the list instead of keeping the old buyers.
            userList.clear();
            if (users != null) {
                userList.addAll(users);
            }
            adapter.notifyDataSetChanged();
        });
        viewModel.getVideoModelLiveData().observe(this, video ->
                binding.albumBuyVideo.setVisibility(video == null ? View.GONE : View.VISIBLE));
        viewModel.getLoadingModel().observe(this, loading ->
                binding.albumBuyRefresh.setRefreshing(Boolean.TRUE.equals(loading)));
        viewModel.getAlbumBuyLiveData().observe(this, bought -> {
            if (Boolean.TRUE.equals(bought)) {
                load();
            }
        });
        load();
    }

    private void load() {
        // A non-empty songId wins, so with both extras set only the song is loaded. Otherwise
        // update gets albumId, which is null if neither extra was given.
        if (songId != null && !songId.isEmpty()) {
            viewModel.updateSong(songId);
        } else {
            viewModel.update(albumId);
        }
    }
}
