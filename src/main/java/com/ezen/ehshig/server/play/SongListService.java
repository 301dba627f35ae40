/*
 * Android service that owns the playback, lyric and queue controllers and routes outside events
 * into them. onCreate builds the controllers, wires the player and lyric controllers into the
 * queue controller, then listens for headset buttons and phone state; onDestroy removes those
 * listeners and gives up audio focus. Start intents carry commands: a song list with a start
 * index, a single track to insert, or a queue position to delete. Audio-focus loss and an incoming
 * ring pause a playing track and set a flag, so the matching regain or idle state resumes it only
 * if it is still paused.
 */
package com.ezen.ehshig.server.play;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ezen.ehshig.server.head.HeadSetUtil;
import com.ezen.ehshig.ui.net.music.NetMusicData;
import com.ezen.ehshig.vo.MusicList;

public class SongListService extends Service {
	//当前服务 IBinder
	private SongListBinder binder;
	//电话管理
	private TelephonyManager manager;
	private MyPhoneStateListener callStateListener;
	private MyPhoneStateListener messageWaitingListener;
	
	//播放器
	private PlayMusicController playController;
	
	private SearchLrcController lrcController;

	// AudioManagerService 服务
	private AudioManager mAm;
	//播放列表控制器
	private SongListController listController;
	/**
	 * binder
	 * IBinder
	 */
	public class SongListBinder extends Binder {
		/**
		 * Bound clients get the service instance itself and reach the controllers through its
		 * getters.
		 */
		public SongListService getService() {
			return SongListService.this;
		}
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		binder = new SongListBinder();
		listController = new SongListController(this);
		playController = new PlayMusicController(this);
		lrcController = new SearchLrcController(this);
		// Both setters must run before any playback, because the queue controller uses these
		// references when it plays a track.
		listController.setPlayController(playController);
		listController.setLrcController(lrcController);
		// 给 AudioManager 赋初值
		this.mAm = (AudioManager) getApplicationContext().getSystemService(
				Context.AUDIO_SERVICE);

		HeadSetUtil.getInstance().setOnHeadSetListener(headSetListener);
		HeadSetUtil.getInstance().open(this);

		//电话中断
		manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		callStateListener = new MyPhoneStateListener();
		messageWaitingListener = new MyPhoneStateListener();
		manager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		manager.listen(messageWaitingListener, PhoneStateListener.LISTEN_MESSAGE_WAITING_INDICATOR);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// START_STICKY has the system recreate the service after it is killed and redeliver a null
		// intent, which onStart ignores; super.onStartCommand is what calls onStart.
		return START_STICKY;
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if (intent == null)
			return;
		// 处理list
		MusicList list = (MusicList) intent.getSerializableExtra("list");
		int id = intent.getIntExtra("id", 0);
		//处理单首
		NetMusicData musicData = (NetMusicData) intent
				.getSerializableExtra("musicdata");
		// -1 means no deletion. One intent may carry several commands; they run in order: list,
		// then insert, then delete.
		int deletePosition = intent.getIntExtra("deleteposition", -1);
		//音乐列表播放
		if (list != null) {
			listController.playMusicList(list.getSongArr(), id);
			// Audio focus is requested only when a whole list starts, not for insertions.
			mAm.requestAudioFocus(mListener, AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN);//申请焦点
		}
		//音乐数据插入
		if (musicData != null) {
			listController.insertMusic(musicData);
		}
		//控件删除
		if (deletePosition != -1) {
			listController.deleteListMusic(deletePosition);
		}
	}

	@Override
	public void onDestroy() {
		HeadSetUtil.getInstance().close(this);
		manager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
		manager.listen(messageWaitingListener, PhoneStateListener.LISTEN_NONE);
		mAm.abandonAudioFocus(mListener);
		super.onDestroy();
	}

	/**
	 * 播放列表控制
	 */
	public SongListController getListController() {
		return listController;
	}

	/**
	 * PlayMusicController
	 */
	public PlayMusicController getPlayController() {
		return playController;
	}

	public SearchLrcController getLrcController() {
		return lrcController;
	}
	
	/**
	 * 音频焦点事件
	 */
	private AudioManager.OnAudioFocusChangeListener mListener =
			new AudioManager.OnAudioFocusChangeListener() {
				public void onAudioFocusChange(int focusChange) {//音频焦点变化
					Log.i("live", "focusChange:"+focusChange);
					// Playing state 0 means playing and 2 means paused; the transient-duck focus
					// change is not handled and leaves playback running.
					switch (focusChange) {
						case AudioManager.AUDIOFOCUS_GAIN://重新获得焦点
							if (isSystemPlay) {
								// 2: 暂停状态
								if (playController.getPlayingState() == 2) {
									playController.play();
									// The flag is cleared only after a real resume; if the track
									// was not paused on regain, it stays set for a later gain.
									isSystemPlay = false;
								}
							}
							break;
						case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
						case AudioManager.AUDIOFOCUS_LOSS:
							// 0: 播放状态
							if (playController.getPlayingState() == 0) {
								playController.pauseMusic();
								isSystemPlay = true;
							}
							break;
					}
				}
			};
	/**
	 * isSystemPlay marks a pause caused by focus loss, and isPhoneCell marks one caused by a
	 * ringing call, so a pause made by the user is never auto-resumed.
	 */
	private Boolean isSystemPlay = false;
	private Boolean isPhoneCell = false;
	/**
	 * Both registered instances share this class, but only the one registered for call-state
	 * events receives onCallStateChanged.
	 */
	private class MyPhoneStateListener extends PhoneStateListener {  
	  
        @Override  
        public void onCallStateChanged(int state, String incomingNumber) {  
            switch (state) {  
            case TelephonyManager.CALL_STATE_IDLE:  
            	if (isPhoneCell) {
            		if (playController.getPlayingState() == 2) {
						playController.play();
						isPhoneCell = false;
					}
            	}
                // 空闲状态 处理 电话处理
                break;  
            case TelephonyManager.CALL_STATE_RINGING:
            	// Only ringing pauses playback, and OFFHOOK does nothing; an answered call
            	// therefore stays paused until IDLE, and an outgoing call, which skips ringing,
            	// does not pause.
            	if (playController.getPlayingState() == 0) {
            		isPhoneCell = true;
					playController.pauseMusic();
				}
                break;  
            case TelephonyManager.CALL_STATE_OFFHOOK:  
                break;  
            }  
            super.onCallStateChanged(state, incomingNumber);  
        }  
  
    };
    
    /**
     * headSetListener
     */
    HeadSetUtil.OnHeadSetListener headSetListener = new HeadSetUtil.OnHeadSetListener() {

		@Override
		public void onDoubleClick() {
			listController.playNext();
		}

		@Override
		public void onClick() {
			// A single click toggles between playing and paused; any other player state is
			// ignored.
			if (playController.getPlayingState() == 0){
				playController.pauseMusic();
			}else if (playController.getPlayingState() == 2) {
				playController.play();
			}
		}

		@Override
		public void onThreeClick() {
			listController.playLast();
		}
    	
	};
}
