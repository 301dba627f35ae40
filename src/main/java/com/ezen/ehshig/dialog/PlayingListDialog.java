/*
 * Shows the current play queue in a full-screen dialog as a horizontal list that can be reordered
 * by dragging, kept in step with LrcViewModel. The view model comes from ViewModelProvider on the
 * host activity, so it is the activity's instance, and edits made here change the activity's
 * queue. Showing the dialog starts observing the list and the playing index, with the activity as
 * lifecycle owner; cancelling removes those observers. Taps on an item delete it or jump to it,
 * and finishing a drag sends the reordered list back to the view model.
 */
package com.ezen.ehshig.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.ezen.ehshig.R;
import com.ezen.ehshig.adapter.PlayListDialogAdapter;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.viewmodel.play.LrcViewModel;

import java.util.ArrayList;
import java.util.List;

public class PlayingListDialog extends AlertDialog {
  private final FragmentActivity activity;
  private final LrcViewModel lrcViewModel;
  private RecyclerView songListView;
  /**
   * Backing list handed to the adapter; observers refill it in place rather than replacing it, so
   * the adapter keeps seeing the same list object.
   */
  private final List<SongModel> songList = new ArrayList<>();
  private PlayListDialogAdapter listAdapter;

  public PlayingListDialog(FragmentActivity activity) {
    super(activity, R.style.Dialog_Fullscreen);
    this.activity = activity;
    lrcViewModel = new ViewModelProvider(activity).get(LrcViewModel.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.playing_list_dialog);

    // Tapping the root view cancels the dialog, which runs the cancel listener and drops the
    // observers.
    findViewById(R.id.root_item_view).setOnClickListener(view -> cancel());
    songListView = findViewById(R.id.playing_list_list_view);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    songListView.setLayoutManager(layoutManager);

    ItemTouchHelper touchHelper;
    ItemDragAndSwipeCallback swipeCallback;
    // Builds the adapter only if none exists yet, so a second onCreate reuses it along with
    // songList.
    if (listAdapter == null){
      listAdapter = new PlayListDialogAdapter(R.layout.playing_list_item,songList,activity);
    }
//    启动动画
    listAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    songListView.setAdapter(listAdapter);
    swipeCallback = new ItemDragAndSwipeCallback(listAdapter);
    touchHelper = new ItemTouchHelper(swipeCallback);
    touchHelper.attachToRecyclerView(songListView);
    // The item background is the drag handle and drags start on long press, so a plain tap on it
    // can still select a song below.
    listAdapter.enableDragItem(touchHelper,R.id.playing_list_item_bg,true);
    listAdapter.setOnItemDragListener(onItemDragListener);

    setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface dialog) {
        // Observers are attached at each show rather than in onCreate, pairing with their removal
        // on cancel.
        listingListData();
      }
    });
    setOnCancelListener(new DialogInterface.OnCancelListener() {
      @Override
      public void onCancel(DialogInterface dialog) {
        removeListingListdata();
      }
    });
    listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.playing_list_item_delete){
          // Each position refers to the adapter's list, which mirrors the view model's list, so
          // the same index is passed to the view model.
          lrcViewModel.deletePlay(position);
        }
        if (view.getId() == R.id.playing_list_item_bg){
          lrcViewModel.gotoPlayNum(position);
        }
      }
    });

  }

  private void listingListData() {
    // Observing with the activity as owner means updates keep arriving only while the activity is
    // at least started.
    lrcViewModel.getPlayListLiveData().observe(activity, new Observer<List<SongModel>>() {
      @Override
      public void onChanged(List<SongModel> songModels) {
        // A null list is ignored, leaving the last shown songs in place.
        if (songModels == null){
          return;
        }
        songList.clear();
        songList.addAll(songModels);
        listAdapter.notifyDataSetChanged();
      }
    });

    lrcViewModel.getPlayingNumLiveData().observe(activity, new Observer<Integer>() {
      @Override
      public void onChanged(Integer playingNum) {
        if (playingNum == null){
          return;
        }
        for (int i = 0; i < songList.size(); i++) {
          // Marks exactly one song as playing, e.g. playingNum 2 over five songs sets only index 2
          // true. An index out of range marks none.
          songList.get(i).setPlaying(i == playingNum.intValue());
        }
        listAdapter.notifyDataSetChanged();
        // Scrolls so the playing song is visible.
        songListView.scrollToPosition(playingNum);
      }
    });
  }

  private void removeListingListdata() {
    // removeObservers clears every observer these LiveData hold for the activity as owner.
    lrcViewModel.getPlayListLiveData().removeObservers(activity);
    lrcViewModel.getPlayingNumLiveData().removeObservers(activity);
  }

  private final OnItemDragListener onItemDragListener = new OnItemDragListener() {
    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from,
        RecyclerView.ViewHolder target, int to) {
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
      // Sends songList in its current order, after the drag has moved items, so the view model can
      // adopt the new order.
      lrcViewModel.orderSongList(songList);
    }
  };
}
