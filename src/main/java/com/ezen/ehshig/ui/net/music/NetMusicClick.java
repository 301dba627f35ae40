/*
 * Handles a tap on a song by showing an action dialog. Its buttons play the list from that song,
 * start a download, share, queue the song next, and optionally open the singer's list. clickItem
 * must be called first, because it stores the list and index that onItemClick and playMusic read.
 * Playing, queuing and downloading are handed to services through intents, and analytics events
 * are recorded for play and download.
 */
package com.ezen.ehshig.ui.net.music;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ezen.ehshig.R;
import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.database.DatabaseManager;
import com.ezen.ehshig.server.SongDownloadService;
import com.ezen.ehshig.server.play.SongListService;
import com.ezen.ehshig.ui.ToastBar;
import com.ezen.ehshig.ui.dialog.Dialog;
import com.ezen.ehshig.vo.MusicList;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class NetMusicClick {

	private List<NetMusicData> listListData;

	private int position;

	private Activity activity;

	private Dialog dialog;
	/**
	 * When false, the dialog gets no button for opening the singer's song list.
	 */
	private Boolean isToSinger = false;

	public NetMusicClick(Activity ac, Boolean isToSinger2) {

		this.activity = ac;
		isToSinger = isToSinger2;
	}

	public void clickItem(List<NetMusicData> list, int potion) {

		listListData = list;
		position = potion;
		onItemClick();
	}

	/**
	 * 被点击到
	 */
	public void onItemClick() {

		final NetMusicData musicData = listListData.get(position);

		// The dialog is created once and reused for later taps on the same handler.
		if (dialog == null) {

			dialog = new Dialog(activity);
		}
		dialog.show();
		dialog.setDialogTitle(musicData.getMusicName());
		dialog.setBtn(activity.getResources().getString(R.string.music_listing), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
				// Reads the stored position field, so it plays the index from the most recent
				// clickItem call.
				playMusic(position);
			}
		});
		dialog.setBtn(activity.getResources().getString(R.string.music_download), new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
				downloadMusic(musicData);
			}
		});
		dialog.setBtn(activity.getResources().getString(R.string.music_share), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
				sendToWechat(musicData);
			}
		});
		dialog.setBtn(activity.getResources().getString(R.string.music_next_listing), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
				insertMusic(musicData);
				View toastRoot = activity.getLayoutInflater().inflate(R.layout.toast_bar, null);
				new ToastBar(activity).showToast(toastRoot, activity.getResources().getString(R.string.insert_music_default));
			}
		});

		if (isToSinger) {
			dialog.setBtn(activity.getResources().getString(R.string.music_search_singer), new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.cancel();
					goSinger(musicData);
				}
			});
		}

	}

	/**
	 * 播放音乐
	 * 
	 */
	private void playMusic(int potion) {

		Intent intent_service = new Intent(activity, SongListService.class);
		MusicList list = new MusicList();
		list.setSongArr(listListData);
		// The whole list goes to the play service together with the tapped index, so playback can
		// continue through the list.
		intent_service.putExtra("list", list);
		intent_service.putExtra("id", potion);
		activity.startService(intent_service);
		NetMusicData song = (NetMusicData) list.getSongArr().get(potion);
		// The event name groups ids by thousands using integer division: id 12345 gives 12 and the
		// event play_music12. The id must parse as an integer.
		int umenId = Integer.valueOf(song.getId());
		umenId = umenId / 1000;
		String umenStr = "play_music" + String.valueOf(umenId);
		MobclickAgent.onEvent(activity, umenStr, song.getId());
	}

	/**
	 * 下载音乐
	 * 
	 * @param song
	 */
	private void downloadMusic(NetMusicData song) {

		// 如果已经下载
		if (DatabaseManager.getManager().isSongExsits(activity, song.getId())) {

			View toastRoot = activity.getLayoutInflater().inflate(R.layout.toast_bar, null);
			new ToastBar(activity).showToast(toastRoot, activity.getResources().getString(R.string.music_loaded));

			return;
		}

		// Songs currently recorded as downloading; used both for the duplicate check and for the
		// limit on active downloads.
		List<DownloadNetMusicData> arr = DatabaseManager.getManager().getDownloadSongs(activity);

		// 如果这首已经在下载中了
		if (isDownloading(arr, song)) {

			View toastRoot = activity.getLayoutInflater().inflate(R.layout.toast_bar, null);
			new ToastBar(activity).showToast(toastRoot, activity.getResources().getString(R.string.music_loading));
			arr.clear();
			return;
		}

		// At most three downloads run at once: with two in progress a third starts, and with three
		// a toast is shown instead.
		if (arr.size() < 3) {

			arr.clear();

			Intent intent_download = new Intent(activity, SongDownloadService.class);
			intent_download.putExtra("song", song);
			activity.startService(intent_download);
			// Records the song as downloading, so later calls see it through getDownloadSongs and
			// reject a duplicate.
			DatabaseManager.getManager().insertDownloadSong(activity, song, 0);
			int umenDownloadId = Integer.valueOf(song.getId());
			umenDownloadId = umenDownloadId / 1000;
			String umenDownloadStr = "load_music" + String.valueOf(umenDownloadId);
			MobclickAgent.onEvent(activity, umenDownloadStr, song.getId());
		} else {

			View toastRoot = activity.getLayoutInflater().inflate(R.layout.toast_bar, null);
			new ToastBar(activity).showToast(toastRoot, activity.getResources().getString(R.string.download_music_more));
			arr.clear();
		}

	}

	/**
	 * 出现发送手机微信的窗口
	 * 
	 */
	private void sendToWechat(NetMusicData song) {

		UmengShareEngine engine = UmengShareEngine.getUmengShare(activity);
		engine.shareMusic(song, activity);
	}

	/**
	 * 插入日播放列表
	 */
	private void insertMusic(NetMusicData data) {

		Intent intent_service = new Intent(activity, SongListService.class);
		// Unlike playMusic, only this single song is sent, under the musicdata key.
		intent_service.putExtra("musicdata", data);
		activity.startService(intent_service);
	}

	private void goSinger(NetMusicData song) {

		Bundle data = new Bundle();
		// Opens another NetMusicList for the song's singer, built from the singer's list URL,
		// photo and name.
		ToMusicListData listData = new ToMusicListData(EhshigApp.getMusicUrlToSingerId(song.getSingerId()), song
				.getSingerPhotos(), song.getSingerName(), ToMusicListData.fromNetMusicList, song.getId(), null);
		data.putSerializable("data", listData);
		Intent intent = new Intent(activity, NetMusicList.class);
		intent.putExtras(data);
		activity.startActivity(intent);
	}

	/**
	 * 判断这首歌是不是正在下载中
	 */
	private Boolean isDownloading(List<DownloadNetMusicData> arr, NetMusicData music) {

		// Matches by id string only; the first match ends the scan.
		for (int i = 0; i < arr.size(); i++) {

			if (arr.get(i).getId().equals(music.getId())) {

				return true;
			}
		}
		return false;
	}

}
