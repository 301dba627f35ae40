/*
 * Lists the songs stored in the database's download table, one DownloadingItem per song. Each
 * row's progress and state is refreshed about every 900 ms from the bound SongDownloadService.
 * onResume binds the service, loads the rows and starts the refresh loop, and onPause unbinds,
 * removes the views and stops the loop. Setting the static isUpdata flag makes the next tick
 * rebuild everything from the database. Tapping a row pauses or starts its download, and a long
 * press asks whether to delete it.
 */
package com.ezen.ehshig.ui.download;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.ezen.ehshig.R;
import com.ezen.ehshig.base.BasePage;
import com.ezen.ehshig.database.DatabaseManager;
import com.ezen.ehshig.server.SongDownloadService;
import com.ezen.ehshig.ui.dialog.DownloadingDialog;
import com.ezen.ehshig.ui.net.music.DownloadNetMusicData;
import com.ezen.ehshig.widget.PageMor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownloadMusicPage extends BasePage {
	/**
	 * When this is true, the next updata call clears all rows and reloads them from the database.
	 * It is public and static, so other classes can set it.
	 */
	public static Boolean isUpdata=false;
	public LinearLayout mainLayout;
	private DownloadingDialog deleteAllDialog;
	private boolean isBind;
	private PageMor stateTxt;
	/**
	 * Index into databaseArr of the long-pressed row, read later by onClickListenerSure.
	 */
	private int longClickId;
	private SongDownloadService.SimpleBinder mBinder;
	private ServiceConnection sc;
	private Handler _timeHandler;
	/**
	 * Pool of row views that getItem reuses after removeAllViews has detached them.
	 */
	private List<DownloadingItem> itemList = new ArrayList<DownloadingItem>();
	/**
	 * Maps a music URL to the row that shows it. It is cleared whenever the rows are removed, so
	 * updata adds them again.
	 */
	private HashMap<String, DownloadingItem> itemHash = new HashMap<String, DownloadingItem>();
	private List<DownloadNetMusicData> databaseArr=new ArrayList<DownloadNetMusicData>();
	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.download_music);
		mainLayout=(LinearLayout) this.findViewById(R.id.download_main);
		stateTxt=new PageMor(this);
		stateTxt.setTextSize(28);
		sc = new ServiceConnection(){
			@Override
			public void onServiceDisconnected(ComponentName name) {}
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				// mBinder stays null until the connection arrives, and updata and onClickItem
				// check for that.
				mBinder=(SongDownloadService.SimpleBinder)service;
			}};
		// Each message reschedules itself before updating. The loop ends only when stopSendPlayTime
		// removes the pending message.
		_timeHandler=new Handler(){
			@SuppressLint("HandlerLeak")
			public void handleMessage(Message msg) 
			{
				_timeHandler.sendEmptyMessageDelayed(0x1, 900);
				updata();
			}
		 };
	}
	@Override
	protected void onResume() {
		super.onResume();
		isUpdata=false;
		bindService(new Intent(this,SongDownloadService.class), sc, BIND_AUTO_CREATE);
		isBind=true;
		databaseArr.clear();
		databaseArr.addAll(DatabaseManager.getManager().getDownloadSongs(this));
		// When there are rows, the refresh loop starts. When there are none, the empty text is
		// shown and no loop runs.
		if(databaseArr.size()>0)
		{
			startSendPlayTime();
		}else {
			mainLayout.addView(stateTxt);
			stateTxt.setText(this.getResources().getString(R.string.download_empty));
		}
	}
	/**
	 * Returns a pooled row that is neither shown nor waiting for layout, meaning it has been
	 * detached. Otherwise it creates a new row and adds it to the pool, so the pool grows to the
	 * largest number of rows shown at once.
	 */
	private DownloadingItem getItem()
	{
		 DownloadingItem itemTex;
		 for (int i = 0; i < itemList.size(); i++) {
			 if(!itemList.get(i).isShown()&&!itemList.get(i).isLayoutRequested())
			 {
				 itemTex=itemList.get(i);
				 return itemTex;
			 }
		 }
		 itemTex=new DownloadingItem(this);
		 itemList.add(itemTex);
		 return itemTex;
	}
	 private void startSendPlayTime() {
			// The check keeps a second chain of messages from starting, which would double the
			// refresh rate.
			if (_timeHandler != null && !_timeHandler.hasMessages(0x1)) {
				_timeHandler.sendEmptyMessage(0x1);
			}
	 }

	private void stopSendPlayTime() {
			if (_timeHandler != null && _timeHandler.hasMessages(0x1)) {
				_timeHandler.removeMessages(0x1);
			}
	 }
	private void updata() {
		if(isUpdata)
		{
			// This is the rebuild path: the views and map are dropped so the loop below recreates
			// every row from the fresh list.
			if(mainLayout.getChildCount()>0)
			{
				mainLayout.removeAllViews();
			}
			itemHash.clear();
			isUpdata=false;
			databaseArr.clear();
			databaseArr.addAll(DatabaseManager.getManager().getDownloadSongs(this));
			if(databaseArr.size()==0)
			{
				// Nothing left to show: unbind, stop refreshing and show the empty-state text. The
				// loop below then runs zero times.
				if(isBind)
				{
					unbindService(sc);
					isBind=false;
				}
				stopSendPlayTime();
				mainLayout.addView(stateTxt);
				stateTxt.setText(this.getResources().getString(R.string.download_empty));
			}
		}
		DownloadingItem itemTex;
		for(int i=0;i<databaseArr.size();i++)
		{
			DownloadNetMusicData _d=databaseArr.get(i);
			// A URL seen for the first time gets a row. Its tag is the index i, which the click
			// handlers use to find the entry in databaseArr.
			if(!itemHash.containsKey(_d.getMusicUrl()))
			{
				itemTex=getItem();
				mainLayout.addView(itemTex);
				itemHash.put(_d.getMusicUrl(), itemTex);
				itemTex.setTag(i);
				itemTex.setClickable(true);
				itemTex.setOnClickListener(onClickItem);
				itemTex.setOnLongClickListener(onLongClickItem);
				itemTex.setMusicName(_d.getMusicName());
			}else {
				itemTex=itemHash.get(_d.getMusicUrl());
			}
			// A URL found in the service's downloadingArr counts as downloading and shows its
			// progress. Otherwise the row gets the loaded state, which shows the pause text.
			if(mBinder!=null&&mBinder.getService().downloadingArr.containsKey(_d.getMusicUrl()))
			{
				itemTex.setProgess(mBinder.getService().downloadingArr.get(_d.getMusicUrl()).getProgressNum());
				itemTex.setState(itemTex.loading);
			}else {
				itemTex.setState(itemTex.loaded);
			}
		}
	}
	private View.OnClickListener onClickItem=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int _i=(Integer) v.getTag();
			DownloadNetMusicData _d=databaseArr.get(_i);
			String _u = _d.getMusicUrl();
			if(mBinder==null)
			{
				return;
			}
			// An active download is paused. Any other entry is handed back to the service as a
			// "song" extra to start downloading.
			if(mBinder.getService().downloadingArr.containsKey(_u))
			{
				mBinder.getService().pauseDownload(_u);
			}else {
				Intent intent_download=new Intent(DownloadMusicPage.this,SongDownloadService.class);
				intent_download.putExtra("song",_d);
				startService(intent_download);
			}
		}
	};
	private View.OnLongClickListener onLongClickItem=new View.OnLongClickListener() {
		
		@Override
		public boolean onLongClick(View arg0) {
			// The dialog is built once and reused, and longClickId is updated on every press.
			if (deleteAllDialog == null) {
				deleteAllDialog = new DownloadingDialog(
						DownloadMusicPage.this, getResources().getString(
								R.string.sure_delete_loading), onClickListenerSure);
			}
			longClickId = (Integer) arg0.getTag();
			deleteAllDialog.show();
			return true;
		}
	};
	private View.OnClickListener onClickListenerSure = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			DownloadNetMusicData _d=databaseArr.get(longClickId);
			mBinder.getService().deleteDownload(_d.getMusicUrl(), _d);
			deleteAllDialog.dismiss();
		}
	};
	@Override
	protected void onPause() {
		// Undoes what onResume set up, so the next onResume rebuilds the rows from scratch.
		if(isBind)
		{
			unbindService(sc);
			isBind=false;
		}
		if(mainLayout.getChildCount()>0)
		{
			mainLayout.removeAllViews();
		}
		itemHash.clear();
		stopSendPlayTime();
		super.onPause();
	}
}
