/*
 * Loads an album group from the "aurl" extra through AlbumGroupViewModel. It fills a two-column
 * grid and a header with the group's name, its picture and a blurred copy of it. The grid's
 * adapter shares albumList, which the group observer refills on each result. The loading state
 * drives the swipe spinner, and a tap on an item's child view opens that album through gotoAlbum
 * with the "homeid" extra.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.AlbumGridAdapter;
import com.ezen.ehshig.databinding.ActivityAlbumGroupBinding;
import com.ezen.ehshig.model.album.AlbumModel;
import com.ezen.ehshig.viewmodel.AlbumGroupViewModel;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * A group of albums (a chart, a theme) as a two-column grid under the group's name and picture.
 * Extras: "aurl", the group's list address; "homeid", optional, passed on to the album page for
 * the home statistics.
 */
public class AlbumGroupActivity extends BaseActivity {

    private ActivityAlbumGroupBinding binding;
    private AlbumGroupViewModel viewModel;
    private AlbumGridAdapter adapter;
    /**
     * Shared with the adapter, so it is changed in place and followed by notifyDataSetChanged.
     */
    private final List<AlbumModel> albumList = new ArrayList<>();
    private String aurl;
    private String homeid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            aurl = extras.getString("aurl");
            homeid = extras.getString("homeid");
        }
        binding = ActivityAlbumGroupBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void initViews() {
        super.initViews();
        binding.titleBack.setOnClickListener(v -> finish());
        binding.albumGroupList.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new AlbumGridAdapter(R.layout.album_grid_item, albumList, this);
        binding.albumGroupList.setAdapter(adapter);
        // A swipe reloads the same aurl; viewModel is read when the swipe happens, not when the
        // listener is set.
        binding.albumGroupRefresh.setOnRefreshListener(() -> viewModel.update(aurl));
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        viewModel = new ViewModelProvider(this).get(AlbumGroupViewModel.class);
        viewModel.getGroupModel().observe(this, model -> {
            // Cleared before the null checks, so a null model or a null list leaves an empty grid.
            albumList.clear();
            if (model != null && model.getList() != null) {
                albumList.addAll(model.getList());
            }
            adapter.notifyDataSetChanged();
            // Without group details the header keeps whatever it showed before.
            if (model != null && model.getAlbumgroup() != null) {
                binding.albumGroupTxt.setText(model.getAlbumgroup().getName());
                Glide.with(this).load(model.getAlbumgroup().getPhotos()).into(binding.albumGroupImg);
                // The same picture, blurred, fills the header's background.
                Glide.with(this).load(model.getAlbumgroup().getPhotos())
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(15, 4))).into(binding.albumGroupBg);
            }
        });
        viewModel.getLoadingModel().observe(this, loading ->
                binding.albumGroupRefresh.setRefreshing(Boolean.TRUE.equals(loading)));
        // This reads adapter, so initViews must have built it first; the tapped position and
        // homeid, which may be null, are passed on unchanged.
        adapter.setOnItemChildClickListener((a, view, position) -> viewModel.gotoAlbum(position, homeid));
        viewModel.update(aurl);
    }
}
