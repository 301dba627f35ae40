/*
 * Shows an album's songs in a horizontal list that the user can reorder by dragging. The view
 * model supplies the songs and a loading flag, and it receives the new order when a drag finishes.
 * The activity's list is the adapter's backing list: the song observer refills it in place, and
 * onItemDragEnd hands that same list to the view model. onCreate reads the "murl" and "albumId"
 * extras and passes them to the view model to start loading.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.AlbumSongOrderAdapter;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.viewmodel.AlbumOrderViewModel;

import java.util.ArrayList;
import java.util.List;

public class AlbumSongOrderActivity extends BaseActivity {

    /**
     * Final so the adapter built in initViews keeps one backing list; its contents are swapped
     * with clear and addAll, never by reassigning the field.
     */
    private final List<SongModel> list = new ArrayList<>();
    private AlbumSongOrderAdapter homeAdapter;
    private RecyclerView listView;
    private SwipeRefreshLayout swipeRefresh;
    private AlbumOrderViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_song_order);
        // Extras are required: getExtras returns null when the intent carries none, and the bundle
        // is used without a check.
        Bundle bundle = getIntent().getExtras();
        String murl = bundle.getString("murl");
        String albumId = bundle.getString("albumId");
        // Relies on listingViewModel having assigned viewModel before this line runs.
        viewModel.update(murl, albumId);
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = (RecyclerView) findViewById(R.id.order_song_list_view);
        swipeRefresh = findViewById(R.id.album_song_order_refresh);
        // Pull-to-refresh is turned off; the view only shows a spinner while the loading observer
        // reports true.
        swipeRefresh.setEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        listView.setLayoutManager(manager);
        homeAdapter = new AlbumSongOrderAdapter(list);
        homeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        listView.setAdapter(homeAdapter);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(homeAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(listView);
        // Drag is started from the child view with id song_list_edit_item_bg, through the same
        // ItemTouchHelper attached above.
        homeAdapter.enableDragItem(itemTouchHelper, R.id.song_list_edit_item_bg, true);

        homeAdapter.setOnItemDragListener(onItemDragListener);
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        viewModel = new ViewModelProvider(this).get(AlbumOrderViewModel.class);
        viewModel.getSongListModel().observe(this, new Observer<List<SongModel>>() {
            @Override
            public void onChanged(List<SongModel> songModels) {
                list.clear();
                list.addAll(songModels);
                homeAdapter.notifyDataSetChanged();
            }
        });

        viewModel.getLoadingModel().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                swipeRefresh.setRefreshing(loading);
            }
        });

    }

    private final OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            // Sends the shared list, the one the adapter renders, to the view model once the user
            // lets go; the start and moving callbacks do nothing.
            viewModel.dragEnd(list, AlbumSongOrderActivity.this);
        }
    };
}
