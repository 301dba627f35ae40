/*
 * Shows the song service's current play list in a full-screen dialog as a horizontal list, with
 * the playing entry marked. Tapping a row plays it, and a click listener handed to the adapter
 * deletes a row. setBinder has to be called after onCreate, because update uses the adapter and
 * list view that onCreate creates. listListData and playNum are this dialog's own view of the
 * controller's list and play index, and the handlers adjust them directly instead of reloading.
 */
package com.ezen.ehshig.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ezen.ehshig.R;
import com.ezen.ehshig.server.play.PlayingListAdapter;
import com.ezen.ehshig.server.play.SongListController;
import com.ezen.ehshig.server.play.SongListService;
import com.ezen.ehshig.ui.net.music.NetMusicData;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class PlayingListDialog extends AlertDialog implements AdapterView.OnItemClickListener {
	private Activity context;
	private HListView listView;
	private List<NetMusicData> listListData;
	private SongListController listController;
	private PlayingListAdapter adapter;
	private int playNum;
	public PlayingListDialog(Activity context) {
		super(context,R.style.Dialog_Fullscreen);
		this.context=context;
		listListData=new ArrayList<NetMusicData>();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.playing_list_dialog);
		listView =(HListView) this.findViewById(R.id.playing_list_list_view);
		listView.setHeaderDividersEnabled(true);
		listView.setFooterDividersEnabled(true);
		listView.setSelected(false);
		listView.setDividerWidth(1);
		
		// The adapter gets listListData. update and the delete listener change that list in place
		// and then call notifyDataSetChanged.
		adapter=new PlayingListAdapter(context,listListData, listView, context);
		adapter.setOnClickListener(onClickListener);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	public void setBinder(SongListService.SongListBinder binder) {
		listController=binder.getService().getListController();
		update ();
	}
	/**
	 * Replaces the shown entries with the controller's play list, then highlights the current
	 * index and scrolls to it.
	 */
	private void update () {
		listListData.clear();
		listListData.addAll(listController.getPlayList());
		playNum=listController.getPlayNum();
		adapter.notifyDataSetChanged();
		adapter.setSelectedId(playNum);
		listView.setSelection(playNum);
	}
	private View.OnClickListener onClickListener=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The button's tag holds the row index it belongs to.
			int position=(Integer) v.getTag();
			Intent intent_service=new Intent(context,SongListService.class);
			// The service is told the index to delete, and the local copy is removed at once
			// rather than reloaded.
			intent_service.putExtra("deleteposition", position);
			context.startService(intent_service);
			listListData.remove(position);
			// Removing an entry before the playing one shifts the playing one down. For example,
			// with playNum 3, deleting index 1 gives 2. Deleting the playing entry or a later one
			// leaves playNum as it is.
			if (position < playNum) {
				playNum--;
				adapter.setSelectedId(playNum);
			}
			adapter.notifyDataSetChanged();
			
		}
	};
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The controller switches playback, and the local index and highlight follow without
		// reloading the list.
		listController.playNum(position);
		playNum=position;
		adapter.setSelectedId(playNum);
		adapter.notifyDataSetChanged();
		
	}

}
