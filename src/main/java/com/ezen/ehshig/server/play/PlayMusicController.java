/*
 * Plays one track at a time with Android's MediaPlayer and reports each change in state as a
 * broadcast Intent whose action is the state name. playMusic releases any current player, builds a
 * new one and prepares it asynchronously, and onPrepared then starts playback and sets isStart.
 * pause, resume, seek and the time getters do nothing or return 0 until isStart is true. When a
 * track finishes, onCompletion sends a play-count request through playNumLoader and then clears
 * musicData.
 */
package com.ezen.ehshig.server.play;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.util.Log;

import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.base.IJsonLoader;
import com.ezen.ehshig.base.JsonLoader;
import com.ezen.ehshig.ui.net.music.NetMusicData;
import com.ezen.ehshig.util.DeviceUuidFactory;
import com.ezen.ehshig.util.NdlUtil;
import com.qq.e.comm.util.Md5Util;

import java.util.Map;

// 音乐播放控制器
public class PlayMusicController implements OnErrorListener, OnPreparedListener,
		OnBufferingUpdateListener, OnCompletionListener,
		OnSeekCompleteListener, IPlayState, ILoadState {

	// --------------------------------成员------------------------------------------
	private NetMusicData musicData;// 当前播放的音乐模型
	/**
	 * Tagged "play_num" in the constructor, and its results are only logged by loaderDelegate.
	 */
	private JsonLoader playNumLoader;//播放次数计数
	/**
	 * Replaced with a new instance on every playMusic call and set to null by stopMusic, so an
	 * outside reference to it can become stale.
	 */
	public MediaPlayer mMediaPlayer;//播放器
	private int loadingNum;//加载进度
	private int playState = IPlayState.STOPSTATE;//播放状态
	/**
	 * Set to true only in onPrepared and to false in stopMusic; it gates pause, resume, seek and
	 * the getters.
	 */
	private Boolean isStart = false;// 是否开始播放
	private Boolean isNetMusic = true;// 是否为网络音乐
	private Context context;

	// -------------------------------方法------------------------------------------

	public PlayMusicController(Context context) {
		this.context = context;
		// This first player is released straight away by the stopMusic call in playMusic.
		mMediaPlayer = new MediaPlayer();
		playNumLoader = new JsonLoader();
		playNumLoader.setJsonLoaderDelegate(loaderDelegate);
		playNumLoader.setLoadTag("play_num");
	}

	/**
	 * 通知栏音乐播放控制
	 * 
	 * @param _musicData
	 */
	public void playMusic(NetMusicData _musicData) {
		this.musicData = _musicData;

		// Releases the previous player and broadcasts STOPING before the new track's LOADING.
		stopMusic();

		mMediaPlayer = new MediaPlayer();
		mMediaPlayer.reset();
		playState = IPlayState.LOADSTATE;
		sendMsg("LOADING");
		// A URL whose first four characters are not "http" in any case is treated as a local file;
		// a network URL also has "MP3" replaced by "mp3".
		String _musicUrl = musicData.getMusicUrl().replaceAll(" ", "%20");// 空格转义
		if (!_musicUrl.substring(0, 4).equalsIgnoreCase("http")) {
			isNetMusic = false;
		} else {
			isNetMusic = true;

			_musicUrl = _musicUrl.replace("MP3", "mp3");
		}
		try {
			mMediaPlayer.setDataSource(_musicUrl);
		} catch (Exception e) {
			e.printStackTrace();
			// If the source is rejected, the new player is released and no listeners are attached,
			// so no callback ever fires for this track.
			stopMusic();
			return;
		}
		// The listeners must be attached before prepareAsync, because onPrepared is what starts
		// playback.
		mMediaPlayer.setOnErrorListener(this);
		mMediaPlayer.setOnPreparedListener(this);
		mMediaPlayer.setOnBufferingUpdateListener(this);
		mMediaPlayer.setOnCompletionListener(this);
		mMediaPlayer.setOnSeekCompleteListener(this);
		try {
			mMediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
			stopMusic();
		}
	}

	/**
	 * 通知栏音乐播放终止控制
	 */
	public void pauseMusic() {
		// Ignored until onPrepared has run, so a pause during loading has no effect.
		if (mMediaPlayer != null && isStart) {
			playState = IPlayState.PAUSESTATE;
			sendMsg("PAUSEING");
			mMediaPlayer.pause();
		}
	}

	/**
	 * 通知栏音乐恢复播放
	 */
	public void play() {
		if (mMediaPlayer != null && isStart) {
			playState = IPlayState.PLAYSTATE;
			sendMsg("PLAYING");
			mMediaPlayer.start();
		}
	}

	/**
	 * 结束通知栏音乐播放终止控制
	 */
	public void stopMusic() {
		isStart = false;
		playState = IPlayState.STOPSTATE;
		sendMsg("STOPING");
		if (mMediaPlayer != null) {
			// stop throws IllegalStateException if the player was never prepared; that exception
			// is swallowed, and release still runs in finally.
			try {
				mMediaPlayer.stop();
			} catch (IllegalStateException e) {

			} finally {
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
		}

	}

	/**
	 * 音乐跳到指定时间
	 */
	public void playNum(int num) {
		if (mMediaPlayer != null && isStart) {
			// Takes a position in milliseconds. onSeekComplete restarts playback, so seeking while
			// paused resumes the track.
			mMediaPlayer.seekTo(num);
		}
	}

	/**
	 * Receivers match on the action string alone; no extras are attached.
	 */
	private void sendMsg(String _str) {
		Intent intent = new Intent();
		intent.setAction(_str);
		context.sendBroadcast(intent);
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		Log.i("live", "onCompletion");
		// Must run before musicData is cleared, because sendPlayNum reads the track id from it.
		sendPlayNum();// 发送播放次数
		musicData = null;
		sendMsg("PLAYINGCOMPLATE");

	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		loadingNum = percent;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		mMediaPlayer.start();
		isStart = true;
		sendMsg("PLAYING");
		playState = IPlayState.PLAYSTATE;
		if (!isNetMusic) {
			// A local file gets no buffering updates, so its progress is set straight to 100.
			loadingNum = 100;
		}
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		Log.i("live", "onError");
		Log.i("live", musicData.getMusicName());
		// Returning false makes MediaPlayer call onCompletion next, so a failed track also sends
		// its play count and broadcasts PLAYINGCOMPLATE.
		return false;
	}

	@Override
	public void onSeekComplete(MediaPlayer mp) {
		mMediaPlayer.start();
		playState = IPlayState.PLAYSTATE;
		sendMsg("PLAYING");
		Log.i("live", "onSeekComplete");

	}

	@Override
	public int getPlayingState() {
		return playState;
	}

	@Override
	public int getCurrentTime() {

		int num = (mMediaPlayer != null && isStart) ? mMediaPlayer
				.getCurrentPosition() : 0;
		return num;
	}

	@Override
	public int getDuration() {

		int num = (mMediaPlayer != null && isStart) ? mMediaPlayer
				.getDuration() : 0;
		return num;

	}

	@Override
	public int getLoadingNum() {
		int num = (mMediaPlayer != null && isStart) ? loadingNum : 0;
		return num;
	}

	public NetMusicData getMusicData() {
		return musicData;
	}

	public Boolean getIsNetMusic() {
		return isNetMusic;
	}

	// 播放次数
	private void sendPlayNum() {

		// The constructor is run before the static uuid field is read.
		new DeviceUuidFactory(context);
		String ids = DeviceUuidFactory.uuid.toString();
		String musicId = musicData.getId();
		String key = NdlUtil.getKey();
		// The token is the MD5 of the music id, the device id and the key, joined in that order.
		String token = Md5Util.encode(musicId + ids + key);
		Log.i("live", token);
		String url = EhshigApp.getPlayNumUrl(musicId, ids, token);
		playNumLoader.startLoad(url);

	}

	private IJsonLoader loaderDelegate = new IJsonLoader() {

		@Override
		public void loadComplate(Map<String, Object> responses, Boolean isNextPage) {
			Log.i("live", "num complate");
		}

		@Override
		public void loadErr(int errCode) {
			Log.i("live", "num err");
		}
	};

}
