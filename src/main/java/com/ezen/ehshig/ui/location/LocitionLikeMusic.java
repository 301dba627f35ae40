/*
 * Shows the songs marked as favorites, read from the database, under a header that shows their
 * count. A tap sends the whole favorites list to the playback service and opens the player. A long
 * press, or a click on an item's own button, opens a dialog that can remove the song from
 * favorites or open its singer's page. List positions count the header row, so position minus one
 * is the index in songListArr.
 */
package com.ezen.ehshig.ui.location;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.ezen.ehshig.R;
import com.ezen.ehshig.base.BasePage;
import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.database.DatabaseManager;
import com.ezen.ehshig.server.play.SongListService;
import com.ezen.ehshig.ui.LocitionMusicAdapter;
import com.ezen.ehshig.ui.dialog.Dialog;
import com.ezen.ehshig.ui.net.music.NetMusicData;
import com.ezen.ehshig.ui.net.music.NetMusicList;
import com.ezen.ehshig.ui.net.music.ToMusicListData;
import com.ezen.ehshig.ui.play.PlayMusicUi;
import com.ezen.ehshig.vo.MusicList;
import com.ezen.ehshig.widget.PageMor;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 显示我喜欢的音乐列表;
 *
 */
public class LocitionLikeMusic extends BasePage {

	private  LocitionMusicAdapter adapter ;

	private  HListView listView;

	/**
	 * Shared with the adapter and refilled in place, so notifyDataSetChanged shows the current
	 * favorites.
	 */
	private List<NetMusicData> songListArr;
	
	private Dialog dialog;
	
	 private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

			//开始播放;
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent_service = new Intent(LocitionLikeMusic.this, SongListService.class);
				MusicList musicList = new MusicList();
				musicList.setSongArr(songListArr);
				intent_service.putExtra("list", musicList);
				// Position 0 is the header, so tapping position 1 starts playback at the first
				// favorite, index 0.
				intent_service.putExtra("id", position - 1);
				startService(intent_service);

				Intent intent2 = new Intent();
				intent2.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent2.setClass(LocitionLikeMusic.this, PlayMusicUi.class);
				startActivity(intent2);
			}
	    };
	    
	    /**
	     * 长按编辑歌曲;
	     */
	    private AdapterView.OnItemLongClickListener onLongClick = new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position passed here counts the header, which is what editMusic expects.
				editMusic(position);
				return true;
			}
		};
		
		
		private View.OnClickListener onClickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int position = (Integer)v.getTag();
				// The tag is a data index, so adding one turns it into the header-counting
				// position that editMusic expects: tag 2 becomes editMusic(3), which reads index
				// 2.
				editMusic(position + 1);
			}
		};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		// requestWindowFeature has to run before setContentView, which is why it is called here.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.locition_music);
		
		songListArr = new ArrayList<NetMusicData>();
		
		listView = (HListView)findViewById(R.id.list_view);
		
		listView.setLongClickable(true);
		
		if(null == adapter)
			adapter = new LocitionMusicAdapter(this, songListArr , this);
		

		adapter.setOnClickListener(onClickListener);
		
		DatabaseManager dm = DatabaseManager.getManager();
		List<NetMusicData> list = dm.getFavoriteSongs(this);
		// The elements are copied into songListArr before the returned list is cleared, so
		// clearing it does not empty the displayed data.
		songListArr.addAll(list);
		
		// The count in the header is the number of favorites loaded at creation.
		buildResume(this.getResources().getString(R.string.location_like_music_resume) + "\ue238 " + songListArr.size());
		
		list.clear();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(onItemClick);
		listView.setOnItemLongClickListener(onLongClick);
		listView.setSelection(0);
		adapter.notifyDataSetChanged();
	}
	
	private void buildResume(String resume)
	{
		View _v = getLayoutInflater().inflate(R.layout.location_music_resume, null);
		listView.addHeaderView(_v, "", false);
		PageMor morTxt = (PageMor)_v.findViewById(R.id.location_music_resume_txt);
		morTxt.setText(resume);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	public void onPause() {
		super.onPause();

	}
	
	/**
	 * 长按编辑歌曲;
	 */
	private void editMusic(int position)
	{
		
		// Convert the header-counting position back to an index in songListArr.
		final NetMusicData musicData = songListArr.get(position - 1);
		
		// One dialog is created lazily and reused; each call shows it again with the selected
		// song's title and buttons.
		if(null == dialog)
		{
			dialog = new Dialog(LocitionLikeMusic.this);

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
						LocitionLikeMusic.this.dialog.dismiss();
						goSinger(musicData);
						
					}
				});
	}
	
	/**
	 * 从列表中删除此歌曲;
	 */
	private void deleteMusic(NetMusicData song)
	{
		DatabaseManager dm = DatabaseManager.getManager();
		// Only the favorite mark is removed; the song stays in the database, and no file is
		// deleted here.
		dm.deleteFromFavorite(this, song.getId());
		
		songListArr.clear();
		// The list is reloaded from the database, so the removed song drops out of the list that
		// is shown.
		List<NetMusicData> list = dm.getFavoriteSongs(this);
		songListArr.addAll(list);
		list.clear();
		adapter.notifyDataSetChanged();
		dialog.cancel();
		
	}
	
	/**
	 * 列表中长按进去观看歌手;
	 */
	private void goSinger(NetMusicData song)
	{
		Bundle data = new Bundle();
		// Builds the same singer-page request as the local music list, with this song's id and the
		// local-list source marker.
		ToMusicListData listData =  new ToMusicListData(EhshigApp.getMusicUrlToSingerId(song.getSingerId()), song.getSingerPhotos(),
				song.getSingerName(), ToMusicListData.fromLocationMusicList, song.getId(), null);
		data.putSerializable("data", listData);
		
		Intent intent = new Intent(this, NetMusicList.class);
		intent.putExtras(data);
		startActivity(intent);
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
 			// The player is brought to the front if it already exists; it is started without a
 			// request code.
 			startActivity(intent_play);
		}
			break;

		default:
			break;
		}
		
	}
}
