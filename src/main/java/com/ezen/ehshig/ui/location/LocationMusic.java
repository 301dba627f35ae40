/*
 * Lists the songs saved on the device from the database, with a header line showing their count. A
 * tap plays the list from the tapped song, unless a version flag in preferences marks the app as
 * outdated, in which case a toast is shown instead. A long press, or a click on an item's own
 * button, opens a dialog with four options: delete the song, open its singer's page, queue it to
 * play next, or add it to favorites. The favorites option appears only if the song is not already
 * a favorite. Because the header takes list position 0, every list position is one more than its
 * index in songListArr.
 */
package com.ezen.ehshig.ui.location;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.base.BasePage;
import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.database.DatabaseManager;
import com.ezen.ehshig.server.play.SongListService;
import com.ezen.ehshig.ui.LocitionMusicAdapter;
import com.ezen.ehshig.ui.ToastBar;
import com.ezen.ehshig.ui.dialog.Dialog;
import com.ezen.ehshig.ui.net.music.NetMusicData;
import com.ezen.ehshig.ui.net.music.NetMusicList;
import com.ezen.ehshig.ui.net.music.ToMusicListData;
import com.ezen.ehshig.ui.play.PlayMusicUi;
import com.ezen.ehshig.vo.MusicList;
import com.ezen.ehshig.widget.PageMor;
import com.umeng.analytics.MobclickAgent;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

public class LocationMusic extends BasePage {

	private LocitionMusicAdapter adapter ;

	private HListView listView;

	/**
	 * Backing list shared with the adapter; it is cleared and refilled in place, never replaced,
	 * so the adapter keeps seeing the current rows after notifyDataSetChanged.
	 */
	private List<NetMusicData> songListArr;
	
	private Dialog dialog;
	
	/**
	 * Set once in onCreate from preferences; when true, taps only show a toast and playback is
	 * never started.
	 */
	private Boolean isOutdated = false;
	
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// The button's tag is the song's data index, and editMusic expects a list position
			// that counts the header, so it adds one: tag 0 becomes editMusic(1), which reads
			// songListArr.get(0).
			int position = (Integer)v.getTag();
			editMusic(position + 1);
		}
	};
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locition_music);
		
		songListArr = new ArrayList<NetMusicData>();
		
		listView = (HListView)findViewById(R.id.list_view);
		
		listView.setLongClickable(true);
		
		if(null == adapter)
			adapter = new LocitionMusicAdapter(this, songListArr , this);

		adapter.setOnClickListener(onClickListener);
		
		DatabaseManager dm = DatabaseManager.getManager();
		
		 List<NetMusicData> list = dm.getSongs(this);
		 // addAll copies the references, so clearing the returned list afterwards leaves
		 // songListArr intact.
		 songListArr.addAll(list);
		 
		// The header count is built from the songs loaded here; buildResume runs before
		// setAdapter, so the header is attached before the adapter.
		buildResume(this.getResources().getString(R.string.location_music_resume) + "\ue238 " + songListArr.size());
		 
		 list.clear();
		listView.setAdapter(adapter);
		listView.setSelection(0);
		adapter.notifyDataSetChanged();
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// isOutdated is read at tap time, so it already holds the value that is set at the
				// end of onCreate.
				if(isOutdated)
				{
					View toastRoot = getLayoutInflater().inflate(R.layout.toast_bar, null);
					new ToastBar(LocationMusic.this).showToast(toastRoot,getResources().getString(R.string.outdated_version));
				}
				else
				{
					
					Intent intent_service = new Intent(LocationMusic.this, SongListService.class);
					MusicList musicList = new MusicList();
					// The whole list is sent to the playback service, together with the tapped
					// song's index in it.
					musicList.setSongArr(songListArr);
					intent_service.putExtra("list", musicList);
					// Subtract one for the header: tapping position 3 starts playback at
					// songListArr index 2.
					intent_service.putExtra("id", position - 1);
					startService(intent_service);

					Intent intent2 = new Intent();
					intent2.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent2.setClass(LocationMusic.this, PlayMusicUi.class);
					startActivity(intent2);
					MobclickAgent.onEvent(LocationMusic.this, "listing_location_music");
					
				}
				
			}
		});
		
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position passed here counts the header, which is what editMusic expects.
				editMusic(position);
				return true;
			}
		});
		
		SharedPreferences shared = getSharedPreferences("ehshig", Activity.MODE_PRIVATE);
		// A missing key reads as 0. The app counts as outdated when the stored value is at least
		// the current version code: stored 12 with version code 12 blocks playback, while 11 does
		// not.
		int outdatedVersion = shared.getInt("outdatedVersion", 0);
		
		if(outdatedVersion >= HomeApplication.getInstance().getVersionCode())
		{
			isOutdated = true;
		}
	}
	
	
	/**
	 * 長按編輯歌曲;
	 */
	private void editMusic(int position)
	{
		// position counts the header row, so subtract one to get the data index.
		final NetMusicData musicData = songListArr.get(position - 1);
		
		// Created on first use and kept afterwards; each call shows it again and sets its title
		// and buttons for the chosen song.
		if(null == dialog)
		{
			dialog = new Dialog(LocationMusic.this);

		}
		dialog.show();
		dialog.setDialogTitle(musicData.getMusicName());

		dialog.setBtn(this.getResources().getString(R.string.sure_delete_loading),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						deleteMusic(musicData);
					}
				});

		dialog.setBtn(this.getResources().getString(R.string.music_search_singer),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						LocationMusic.this.dialog.dismiss();
						goSinger(musicData);
					}
				});
		
		dialog.setBtn(this.getResources().getString(R.string.music_next_listing),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						LocationMusic.this.dialog.dismiss();
						insertMusic(musicData);
					}
				});
		
		// The favorites option is offered only when the flag is null or anything other than "1".
		if(null == musicData.getIsFavorite() || !musicData.getIsFavorite().equals("1"))
		{
			dialog.setBtn(this.getResources().getString(R.string.change_to_like),
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							LocationMusic.this.dialog.dismiss();
							changeToLike(musicData);
						}
					});
		}
	}
	
	
	/**
	 * 從列表中刪除此歌曲;
	 */
	private void deleteMusic(NetMusicData song)
	{
		DatabaseManager dm = DatabaseManager.getManager();
		// The database row is removed first, and the list is then reloaded from the database
		// rather than edited in place.
		dm.deleteSong(this, song.getId());
		
		
		songListArr.clear();
		
		List<NetMusicData> list = dm.getSongs(this);
		 songListArr.addAll(list);
		 
		 list.clear();
		adapter.notifyDataSetChanged();
		
		String _musicPath = song.getMusicUrl();
        // Keep only the file name: text after the last '/' and then after the last '\\' is used,
        // so "dir/My Song.mp3" becomes "My Song.mp3".
        _musicPath = _musicPath.substring(_musicPath.lastIndexOf("/") + 1, _musicPath.length());
        _musicPath = _musicPath.substring(_musicPath.lastIndexOf("\\") + 1, _musicPath.length());
        // The name is placed under the downloaded-music folder and its spaces become %20, so "My
        // Song.mp3" is looked up as "My%20Song.mp3".
        _musicPath = (  EhshigApp.LoadedMusidPath() + _musicPath).replaceAll(" ", "%20");
        File file = new File(_musicPath );
		// If no local file exists, only the database entry is removed.
		if(file.exists())
		{
			file.delete();
			Log.i("live", "delete:" + song.getMusicUrl());
		}
	
	}
	
	/**
	 * 加入我喜歡;
	 */
	private void changeToLike(NetMusicData song)
	{
		DatabaseManager dm = DatabaseManager.getManager();
		dm.moveToFavorite(this, song.getId());
		
		View toastRoot = getLayoutInflater().inflate(R.layout.toast_bar, null);
		new ToastBar(LocationMusic.this).showToast(toastRoot,getResources().getString(R.string.save_to_like_music));
	}
	
	/**
	 * 列表中長按進去觀看歌手;
	 */
	private void goSinger(NetMusicData song)
	{
		Bundle data = new Bundle();
		// The singer id is converted by EhshigApp and passed together with the song id and a
		// marker for this list as the source.
		ToMusicListData listData =  new ToMusicListData(EhshigApp.getMusicUrlToSingerId(song.getSingerId()), song.getSingerPhotos(),
				song.getSingerName(), ToMusicListData.fromLocationMusicList, song.getId(), null);
		data.putSerializable("data", listData);
		
		Intent intent = new Intent(this, NetMusicList.class);
		intent.putExtras(data);
		startActivity(intent);
	}
	
	/**
	 * 
	 * 插入播放歌曲;
	 */
	private void insertMusic(NetMusicData song)
	{
		View toastRoot = getLayoutInflater().inflate(R.layout.toast_bar, null);
		new ToastBar(LocationMusic.this).showToast(toastRoot,getResources().getString(R.string.insert_music_default));
		
		Intent intent_service = new Intent(LocationMusic.this, SongListService.class);
		// Only this one song goes to the service, under "musicdata", instead of a whole list plus
		// index.
		intent_service.putExtra("musicdata", song);
		startService(intent_service);
	}
	
	private void buildResume(String resume)
	{
		View _v = getLayoutInflater().inflate(R.layout.location_music_resume, null);
		listView.addHeaderView(_v, "", false);
		PageMor morTxt = (PageMor)_v.findViewById(R.id.location_music_resume_txt);
		morTxt.setText(resume);
	}
	
	
	@Override
	public void onClick(View v) throws MalformedURLException {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.play_btn:
		{
				Intent intent_play = new Intent();
				intent_play.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
	 			intent_play.setClass(this, PlayMusicUi.class);
	 			// Request code 10 identifies this launch of the player if a result comes back.
	 			startActivityForResult(intent_play, 10);
		}
			break;
		default:
			break;
		}
			
	}
}
