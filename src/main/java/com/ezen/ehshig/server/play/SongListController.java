/*
 * Keeps the playback queue and the index of the current track for a music service, and drives
 * playback through the player and lyric controllers plus a foreground notification. The
 * constructor registers a broadcast receiver for player-state and notification-button actions,
 * loads the saved loop mode and posts the notification. setPlayController and setLrcController
 * must be called before any play method or broadcast arrives, because playMusic and the receiver
 * use those fields directly. Completion broadcasts pick the next index by loop mode, play/pause
 * broadcasts swap the notification's button, and each track change starts lyric loading and
 * refreshes the notification image.
 */
package com.ezen.ehshig.server.play;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.ui.net.music.NetMusicData;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SongListController {
	//播放列表序号
	private int playNum;
	//播放列表
	private List<NetMusicData> playList = new ArrayList<NetMusicData>();
	//上下文
	private Service context;
	//播放控制器
	private PlayMusicController playController;
	//歌词控制器
	private SearchLrcController lrcController;
	//拦截器
	private IntentFilter filter;
	private SharedPreferences sharedPreferences;
	// 循环模式：1 列表循环，2 单首循环，3 随机播放
	private int loopState;
	/**
	 * Used only by setLoopState to persist the "loop" key in the same preferences file the
	 * constructor reads.
	 */
	private SharedPreferences.Editor editor;
	// 弹出 通知
	private Notification notification;
	/**
	 * Every notification update reposts through startForeground with this same ID, so the shown
	 * notification is replaced rather than duplicated.
	 */
	private final int PLAY_MUSIC_NOTIFICATIONID = 3;// 播放控制通知
	private PendingIntent PpauseIntent,// 暂停
			PcloseIntent,// 删除
			PnextIntent,// 下一首
			PplayIntent;// 开始

	public SongListController(Service context) {
		this.context = context;
		// The first four actions come from the player; the NOTI_* actions are the ones fired by
		// the notification buttons' PendingIntents built in showNotification.
		if (filter == null) {
			filter = new IntentFilter();
			filter.addAction("PLAYINGCOMPLATE");
			filter.addAction("PLAYERR");
			filter.addAction("PAUSEING");
			filter.addAction("PLAYING");
			// 开始播放
			filter.addAction("NOTI_PLAY");
			// 暂停播放
			filter.addAction("NOTI_PAUSE");
			// 下一首播放
			filter.addAction("NOTI_NEXT");
		}
		// musicreceiver is a field initializer, so it is already assigned when the constructor
		// body registers it.
		this.context.registerReceiver(musicreceiver, filter);
		sharedPreferences = this.context.getSharedPreferences(
				"ehshig", Context.MODE_PRIVATE);
		editor = sharedPreferences.edit();
		// Falls back to 1, list loop, when no mode has been saved yet.
		loopState = sharedPreferences.getInt("loop", 1);
		// showNotification calls startForeground, so the service becomes a foreground service as
		// soon as this controller is constructed.
		showNotification();
	}

	private BroadcastReceiver musicreceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String mAction = intent.getAction();
			
			//音乐数据播放完成 处理
			if (mAction.equals("PLAYINGCOMPLATE")) {
				// Without this guard, random mode would call nextInt(0), which throws, and list
				// mode would read from an empty list.
				if (playList.size() == 0)
					return;
				// 进行歌曲序号 状态判断
				if (getLoopState() == 2) {
					// 单首循环 不处理
				} else if (getLoopState() == 1) {
					// 列表循环 处理
					if (playNum < playList.size() - 1) {
						playNum += 1;
					} else {
						playNum = 0;
					}
				} else if (getLoopState() == 3) {
					// 随机播放
					playNum = new Random().nextInt(playList.size());
				}
				
				//播放数据发送改变
				if (playList.size() > playNum) {
					playMusic(playList.get(playNum));
				} else {
					if (playList.size() == 1) {
						playNum = 0;
						playMusic(playList.get(playNum));
					}
				}
			}
			
			// 播放出错
			if (mAction.equals("PLAYERR")) {
				Log.i("live", "PLAYERR");
			}

			// 播放 通知使用
			if (mAction.equals("PLAYING")) {
				// PLAYING shows the pause button and PAUSEING shows the play button, so the
				// notification always offers the opposite action.
				notificationPause();
			}
			// 暂停 通知使用
			if (mAction.equals("PAUSEING")) {
				notificationPlay();
			}
			
			//开始
			if (mAction.equals("NOTI_PLAY")) {
				playController.play();
			}
			//暂停
			if (mAction.equals("NOTI_PAUSE")) {
				playController.pauseMusic();
			}
			//下一首
			if (mAction.equals("NOTI_NEXT")) {
				playNext();
			}
		}
	};

	/**
	 * 播放音乐
	 * 
	 * @param music
	 */
	private void playMusic(NetMusicData music) {
		// Playback starts first, then lyrics are loaded keyed by the track URL, then the
		// notification image is replaced.
		playController.playMusic(music);
		lrcController.startLoad(music.getMusicUrl());
		notificationShowPhoto(music.getSingerPhotos());
	}

	/**
	 * 播放列表音乐
	 * 
	 * @param musicList
	 * @param id
	 */
	public void playMusicList(List<NetMusicData> musicList, int id) {
		// Copies the elements into the controller's own list, so later changes to the caller's
		// list do not affect the queue; an id outside the list makes get throw.
		playList.clear();
		for (int i = 0; i < musicList.size(); i++) {
			playList.add(musicList.get(i));
		}
		this.playNum = id;
		playMusic(playList.get(playNum));
	}

	/**
	 * 下一首歌 
	 */
	public void playNext() {
		if (playList.size() == 0)
			return;
		// Ignores the loop mode: with three tracks, index 2 always wraps to 0, even in random
		// mode.
		if (playNum < playList.size() - 1) {
			playNum += 1;
		} else {
			playNum = 0;
		}
		playMusic(playList.get(playNum));
	}
	
	/**
	 * 上一首歌
	 */
	public void playLast() {
		if (playList.size() == 0)
			return;
		// Wraps backwards: at index 0 with three tracks it moves to 2.
		if (playNum <= 0) {
			playNum = playList.size() - 1;
		} else {
			playNum -= 1;
		}
		playMusic(playList.get(playNum));
	}
	
	/**
	 * 播放选中序号
	 * @param id
	 */
	public void playNum(int id) {
		if (playList.size() == 0)
			return;
		// An id past the end is clamped to the last track, so with three tracks, id 7 plays index
		// 2.
		if (playList.size() <= id) {
			playNum = playList.size() - 1;
		} else {
			playNum = id;
		}
		playMusic(playList.get(playNum));
	}

	/**
	 * 插入播放音乐
	 * @param music
	 */
	public void insertMusic(NetMusicData music) {
		// Puts the track right after the current one so list-loop plays it next (current 1 →
		// inserted at 2); if the index is past the end, for example an empty list, it is appended.
		// Nothing starts playing here.
		if (playList.size() <= playNum) {
			playList.add(music);
		} else {
			playList.add(playNum + 1, music);
		}
	}

	/**
	 * 删除代表序列数据(删除列表 中控件)
	 * @param listId
	 */
	public void deleteListMusic(int listId) {
		// Keeps playNum on the same track when an earlier item is removed (current 3, remove 1 →
		// 2); removing the current item moves the index to the one before it, so the next
		// list-loop advance reaches the item that followed the removed one.
		playList.remove(listId);
		if (listId <= playNum) {
			playNum -= 1;
		}
	}

	/**
	 * showNotification 显示通知
	 */
	private void showNotification() {
		// The notification is built once; later calls do nothing.
		if (notification == null) {

			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
					context);
			mBuilder.setContentTitle("ehshig").setContentText("ehshig")
					.setTicker("ehshig").setWhen(System.currentTimeMillis())
					.setSmallIcon(R.drawable.logo);
			notification = mBuilder.build();
			// 点击通知打开启动页
			Intent appIntent = new Intent(Intent.ACTION_MAIN);
			appIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			ComponentName cn = new ComponentName("com.ezen.ehshig",
					"com.ezen.ehshig.ui.WelcomePage");
			appIntent.setComponent(cn);
			PendingIntent contextIntent = PendingIntent.getActivity(context, 0,
					appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification.contentIntent = contextIntent;
			// 暂停 发送广播到类
			Intent pauseIntent = new Intent("NOTI_PAUSE");
			// All broadcasts share request code 0, but their actions differ, so each PendingIntent
			// stays distinct instead of being overwritten by FLAG_UPDATE_CURRENT.
			PpauseIntent = PendingIntent.getBroadcast(context, 0, pauseIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			// 开始 播放
			Intent playIntent = new Intent("NOTI_PLAY");
			PplayIntent = PendingIntent.getBroadcast(context, 0, playIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			// 下一首播放
			Intent nextIntent = new Intent("NOTI_NEXT");
			PnextIntent = PendingIntent.getBroadcast(context, 0, nextIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			// 关闭 通知
			Intent closeIntent = new Intent("NOTI_CLOSE");
			PcloseIntent = PendingIntent.getBroadcast(context, 0, closeIntent,
					PendingIntent.FLAG_UPDATE_CURRENT);

			RemoteViews remoteView = new RemoteViews(
					context.getPackageName(), R.layout.notify_view_pause);
			remoteView.setOnClickPendingIntent(R.id.statusbar_pause,
					PpauseIntent);
			remoteView.setOnClickPendingIntent(R.id.statusbar_play,
					PplayIntent);
			remoteView.setOnClickPendingIntent(R.id.statusbar_next,
					PnextIntent);
			remoteView.setOnClickPendingIntent(R.id.statusbar_close,
					PcloseIntent);

			// The custom RemoteViews replaces the builder's default layout, which is why the title
			// and text set above are not what the user sees.
			notification.contentView = remoteView;
			context.startForeground(PLAY_MUSIC_NOTIFICATIONID, notification);
			// The notification starts in the playing look, showing the pause button.
			notificationPause();
		}
	}

	/**
	 * 暂停图标
	 */
	private void notificationPlay() {

		// Only the local RemoteViews is changed; the startForeground call below is what pushes the
		// new button state to the status bar.
		notification.contentView.setViewVisibility(R.id.statusbar_play,
				View.VISIBLE);
		notification.contentView.setViewVisibility(R.id.statusbar_pause,
				View.INVISIBLE);
		context.startForeground(PLAY_MUSIC_NOTIFICATIONID, notification);
	}

	/**
	 * 播放图标
	 */
	private void notificationPause() {
		notification.contentView.setViewVisibility(R.id.statusbar_play,
				View.INVISIBLE);
		notification.contentView.setViewVisibility(R.id.statusbar_pause,
				View.VISIBLE);
		context.startForeground(PLAY_MUSIC_NOTIFICATIONID, notification);
	}

	/**
	 * 图标显示
	 * 
	 * @param _img
	 */
	private void notificationShowPhoto(String _img) {
		// Guards against being called before showNotification has built the notification and its
		// custom view.
		if (notification == null)
			return;
		if (notification.contentView == null)
			return;
		// Resets to the logo first, so the previous track's photo does not stay visible while the
		// new one loads or when the track has no photo.
		notification.contentView.setImageViewResource(R.id.icon,
				R.drawable.logo_300);
		context.startForeground(PLAY_MUSIC_NOTIFICATIONID, notification);
		if (_img != null && !_img.equalsIgnoreCase("")) {
			ImageLoader imageLoader = HomeApplication.getInstance()
					.getImageLoader();
			// The result arrives in listener; a cached image can be delivered synchronously inside
			// this call.
			imageLoader.get(_img, listener);
		}
	}

	private ImageLoader.ImageListener listener = new ImageLoader.ImageListener() {

		@Override
		public void onErrorResponse(VolleyError err) {
			// The fallback logo is only set on the local view and not reposted; the logo posted in
			// notificationShowPhoto is already showing.
			if (notification == null)
				return;
			if (notification.contentView == null)
				return;
			notification.contentView.setImageViewResource(R.id.icon,
					R.drawable.logo_300);
		}

		@Override
		public void onResponse(ImageLoader.ImageContainer container, boolean immediate) {
			if (notification == null)
				return;
			if (notification.contentView == null)
				return;
			// Volley can first answer with a null bitmap while the request is still pending, so
			// only a real bitmap updates and reposts the notification.
			if (container.getBitmap() == null)
				return;
			notification.contentView.setImageViewBitmap(R.id.icon,
					container.getBitmap());
			context.startForeground(PLAY_MUSIC_NOTIFICATIONID, notification);
		}
	};

	public PlayMusicController getPlayController() {
		return playController;
	}

	public void setPlayController(PlayMusicController playController) {
		this.playController = playController;
	}

	public void setLrcController(SearchLrcController lrcController) {
		this.lrcController = lrcController;
	}

	public int getLoopState() {
		return loopState;
	}

	/**
	 * Persists the mode before applying it; mode 2 also makes the MediaPlayer loop on its own, and
	 * every other mode turns that off. This requires playController and its player to exist.
	 */
	public void setLoopState(int loopState) {
		editor.putInt("loop", loopState);
		editor.commit();
		this.loopState = loopState;
		
		//底层循环处理
		if (loopState == 2) {
			playController.mMediaPlayer.setLooping(true);
		} else {
			playController.mMediaPlayer.setLooping(false);
		}
	}

	/**
	 * Returns the live list rather than a copy, so a caller that edits it changes the queue
	 * without adjusting playNum.
	 */
	public List<NetMusicData> getPlayList() {
		return playList;
	}

	public int getPlayNum() {
		return playNum;
	}
	
	
}
