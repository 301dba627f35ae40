/*
 * The player screen binds to SongListService in onResume and unbinds in onPause. While it is
 * resumed, a Handler re-posts message 1 every 600 ms to refresh the time labels, the seek bar, the
 * buffered progress and the lyric position from the service's play controller. A broadcast
 * receiver, registered for the same span, swaps the play and pause buttons, reloads the singer
 * image and changes the lyric state. Clicks go to the binder's play and list controllers, the
 * loop-mode cycle, the download, share and feedback dialogs and the playing-list dialog. An
 * interstitial ad may be loaded at creation, depending on a percentage read from the application.
 */
package com.ezen.ehshig.ui.play;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.base.BasePage;
import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.database.DatabaseManager;
import com.ezen.ehshig.server.SongDownloadService;
import com.ezen.ehshig.server.play.ILoadState;
import com.ezen.ehshig.server.play.IPlayState;
import com.ezen.ehshig.server.play.SongListService;
import com.ezen.ehshig.ui.ToastBar;
import com.ezen.ehshig.ui.dialog.Dialog;
import com.ezen.ehshig.ui.dialog.PlayingListDialog;
import com.ezen.ehshig.ui.net.music.DownloadNetMusicData;
import com.ezen.ehshig.ui.net.music.NetMusicData;
import com.ezen.ehshig.ui.net.music.UmengShareEngine;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;

import java.net.MalformedURLException;
import java.util.List;
import java.util.Random;

/**
 * Views are looked up once in onCreate. The binder is set when the service connects and is read by
 * the timer, the receiver and the click paths; neither unbinding nor onServiceDisconnected clears
 * it.
 */
public class PlayMusicUi extends BasePage{
	private Button _pauseBtn,_playBtn,playBtnImg,pauseBtnImg,_roundOneBtn,_roundAllBtn,_randomBtn;
	private TextView _playTimeText,_playDurationText;
	private SeekBar _seekBar;
	/**
	 * True from the start to the end of a user drag; while it is set, the timer skips updatePlay
	 * so playback position does not pull the thumb away from the user's finger.
	 */
	private Boolean isTouchSeekbar = false;
	private Handler _timeHandler;
	private IntentFilter filter;
	private LinearLayout lrcLayout,showImgLayout,showLrcLayout;
	private HorizontalScrollView scrollView;
	private ResolveLrc resolveLrc;
	private SongListService.SongListBinder binder;
	private ServiceConnection sc;
	/**
	 * Last progress value that came from the user, sent to the player as the seek target when the
	 * drag ends.
	 */
	private int progressNum;
	private NetworkImageView imageView;
	private Dialog downloadMusicDialog,commentsDialog;
	private PlayingListDialog dialog;
	private InterstitialAd interstitial;
	/**
	 * Last ad percentage read from the application; it starts at 0, so showBannerAD goes on only
	 * when the application reports a non-zero value.
	 */
	private int adProb = 0;
	
	@Override
	@SuppressLint("HandlerLeak")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_ui);
		showLrcLayout = (LinearLayout)findViewById(R.id.play_ui_show_lrc);
		showImgLayout = (LinearLayout)findViewById(R.id.play_ui_show_img);
		_playBtn = (Button)findViewById(R.id.play_music);
		_pauseBtn = (Button)findViewById(R.id.pause_music);
		playBtnImg = (Button)findViewById(R.id.play_music_img);
		pauseBtnImg = (Button)findViewById(R.id.pause_music_img);
		_playTimeText = (TextView)findViewById(R.id.play_time);
		_playDurationText = (TextView)findViewById(R.id.play_duration_time);
		_seekBar = (SeekBar)findViewById(R.id.seek);
		lrcLayout = (LinearLayout)findViewById(R.id.lrc_txt);
		scrollView = (HorizontalScrollView)findViewById(R.id.horizontal_scroll_);
		imageView = (NetworkImageView)findViewById(R.id.play_ui_photos);
		_roundOneBtn = (Button)findViewById(R.id.round_one);
		_roundAllBtn = (Button)findViewById(R.id.round_all);
		_randomBtn = (Button)findViewById(R.id.random_btn);
		// Starting visibility matches loop state 1 (repeat all) with the pause button shown, until
		// onServiceConnected sets the real state.
		_roundOneBtn.setVisibility(View.INVISIBLE);
		_roundAllBtn.setVisibility(View.VISIBLE);
		_randomBtn.setVisibility(View.INVISIBLE);
		_playBtn.setVisibility(View.GONE);
		playBtnImg.setVisibility(View.INVISIBLE);
		resolveLrc = new ResolveLrc(this);
		resolveLrc.set_txtLayout(lrcLayout);
		resolveLrc.set_scrollView(scrollView);
		// The interstitial is loaded only in showBannerAD, and onClick shows it only once isLoaded
		// reports true.
		interstitial = new InterstitialAd(this);
	    interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    showBannerAD();
		sc = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {}
			
			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				// The cast holds because the binding targets SongListService, whose binder is a
				// SongListBinder.
				binder = (SongListService.SongListBinder)service;
				// The marker "load" shows the loading view, an empty string shows the error view
				// with the song name (only when a song is set), and any other text is parsed as
				// lyrics.
				String str = binder.getService().getLrcController().getLrcStr();
				if(str.equals("load")){
					resolveLrc.Loading();
				}else if(str.equals("")){
					if(binder.getService().getPlayController().getMusicData() != null){
						resolveLrc.errLoadLrc(binder.getService().getPlayController().getMusicData().getMusicName());
					}
				}else{
					resolveLrc.complateLoadLrc(str);
				}
				// Values outside 1 to 3 leave the loop buttons as they already are.
				int loop = binder.getService().getListController().getLoopState();
				// 1: repeat all, 2: repeat one, 3: shuffle
				switch(loop){
				case 1:
					_roundOneBtn.setVisibility(View.INVISIBLE);
					_roundAllBtn.setVisibility(View.VISIBLE);
					_randomBtn.setVisibility(View.INVISIBLE);
					break;
				case 2:
					_roundOneBtn.setVisibility(View.VISIBLE);
					_roundAllBtn.setVisibility(View.INVISIBLE);
					_randomBtn.setVisibility(View.INVISIBLE);
					break;
				case 3:
					_roundOneBtn.setVisibility(View.INVISIBLE);
					_roundAllBtn.setVisibility(View.INVISIBLE);
					_randomBtn.setVisibility(View.VISIBLE);
					break;
				}
				// Paused shows the play buttons, any other state the pause buttons, as the broadcasts do.
				boolean paused = binder.getService().getPlayController().getPlayingState() == IPlayState.PAUSESTATE;
				_playBtn.setVisibility(paused ? View.VISIBLE : View.INVISIBLE);
				_pauseBtn.setVisibility(paused ? View.INVISIBLE : View.VISIBLE);
				playBtnImg.setVisibility(paused ? View.VISIBLE : View.INVISIBLE);
				pauseBtnImg.setVisibility(paused ? View.INVISIBLE : View.VISIBLE);
				// A blank or missing photo URL falls back to the app's default image URL; the
				// default and error resources cover the time while loading and a failed load.
				NetMusicData data = binder.getService().getPlayController().getMusicData();
				if(data != null){
					String singerImg = data.getBigPhotos();
					if(singerImg == null || singerImg.trim().equals("")){
						singerImg = EhshigApp.NetMusicImageUrl;
					}
					ImageLoader imageLoader = HomeApplication.getInstance().getImageLoader();
					imageView.setDefaultImageResId(R.drawable.singer_img_default);
					imageView.setErrorImageResId(R.drawable.singer_img_default);
					imageView.setImageUrl(singerImg, imageLoader);
				}
			}
		};
		
		_timeHandler = new Handler(){
			@SuppressLint("HandlerLeak")
			@Override
			public void handleMessage(Message msg) {
				// Re-posting comes first, so the 600 ms tick keeps running even before the binder
				// arrives; only stopSendPlayTime ends it by removing the pending message.
				_timeHandler.sendEmptyMessageDelayed(1, 600);
				if(binder != null){
					if(!isTouchSeekbar){
						updatePlay(binder.getService().getPlayController());
						resolveLrc.updataPlayTime(binder.getService().getPlayController().getCurrentTime());
					}
					// Buffered progress is refreshed even during a drag, since it does not move
					// the thumb.
					updateLoading(binder.getService().getPlayController());
				}
			};
		};
		
		_seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// The seek happens once, on release, using the last user progress, rather than on
				// every change during the drag.
				binder.getService().getPlayController().playNum(progressNum);
				isTouchSeekbar = false;
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				isTouchSeekbar = true;
			}
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {	
				if(fromUser){
					progressNum = progress;
				}
			}
		});
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// BIND_AUTO_CREATE starts the service if it is not running; each bind here is paired with
		// the unbind in onPause.
		bindService(new Intent(this, SongListService.class), sc, BIND_AUTO_CREATE);
		startSendPlayTime();
		// The filter is built on the first resume and reused on later ones.
		if(filter == null){
			filter = new IntentFilter();
			filter.addAction("LOADING");
			filter.addAction("PLAYING");
			filter.addAction("PAUSEING");
			filter.addAction("STOPING");
			filter.addAction("LRCLOADCOMPLATE");
			filter.addAction("LRCLOADERR");
			filter.addAction("LRCLOADING");
		}
		// Broadcasts sent while the screen is paused are not received; onServiceConnected redraws
		// lyrics, loop and play state when the screen comes back.
		registerReceiver(musicreceiver, filter);
	}
		
	@Override
	protected void onPause() {
		// The connection, the timer and the receiver are all released before super.onPause,
		// undoing each step that onResume took.
		unbindService(sc);
		stopSendPlayTime();
		unregisterReceiver(musicreceiver);
		super.onPause();
	}
	
	@Override
	protected void onDestroy() {
		imageView.destroyDrawingCache();
		imageView = null;
		super.onDestroy();
	}
	
	/**
	 * Times are in milliseconds, as toTime divides by 1000. Seek bar max and progress take the raw
	 * millisecond values, so a 240000 ms song gives a bar range of 0 to 240000.
	 */
	private void updatePlay(IPlayState playState) {
		// state 1: still loading, times are not shown yet
		if(playState.getPlayingState() != 1){
			String timeString = toTime(playState.getCurrentTime());
			_playTimeText.setText(timeString);
			_playDurationText.setText(toTime(playState.getDuration()));
		}
		_seekBar.setMax(playState.getDuration());
		_seekBar.setProgress(playState.getCurrentTime());
	}
	
	/**
	 * Takes the buffered percentage as a share of the duration. For example, a duration of 240000
	 * with loadingNum 50 gives 240000*50/100 = 120000 as the secondary progress. The product fits
	 * in an int for durations up to about 21474836 ms.
	 */
	private void updateLoading(ILoadState loadState){
		//缓冲时间 与 总的时间进行合算
		_seekBar.setMax(loadState.getDuration());
		int duration = _seekBar.getMax();
		int loadingNum = loadState.getLoadingNum();
		int prosse = duration*loadingNum/100;
		_seekBar.setSecondaryProgress(prosse);
	}

	/**
	 * Nothing is done before the binder is set. The action checks are separate ifs, but each
	 * action string matches only one of them.
	 */
	private BroadcastReceiver musicreceiver = new BroadcastReceiver(){
		@Override
		public void onReceive(Context context, Intent intent) {
			if(binder != null){
				String action = intent.getAction();
				if(action.equals("LOADING")){
					NetMusicData data = binder.getService().getPlayController().getMusicData();
					if(data != null){
						String singerImg = data.getBigPhotos();
						if(singerImg == null || singerImg.trim().equals("")){
							singerImg = EhshigApp.NetMusicImageUrl;
						}
						ImageLoader imageLoader = HomeApplication.getInstance().getImageLoader();
						imageView.setDefaultImageResId(R.drawable.singer_img_default);
						imageView.setErrorImageResId(R.drawable.singer_img_default);
						imageView.setImageUrl(singerImg, imageLoader);
					}
				}
				if(action.equals("PLAYING")){
					_playBtn.setVisibility(View.INVISIBLE);
					_pauseBtn.setVisibility(View.VISIBLE);
					pauseBtnImg.setVisibility(View.VISIBLE);
					playBtnImg.setVisibility(View.INVISIBLE);
				}
				if(action.equals("PAUSEING")){
					_pauseBtn.setVisibility(View.INVISIBLE);
					_playBtn.setVisibility(View.VISIBLE);
					pauseBtnImg.setVisibility(View.INVISIBLE);
					playBtnImg.setVisibility(View.VISIBLE);
				}
				// Stopping shows the pause buttons, the same as playing.
				if(action.equals("STOPING")){
					_playBtn.setVisibility(View.INVISIBLE);
					_pauseBtn.setVisibility(View.VISIBLE);
					pauseBtnImg.setVisibility(View.VISIBLE);
					playBtnImg.setVisibility(View.INVISIBLE);
				}
				if(action.equals("LRCLOADCOMPLATE")){
					String lrcStr = intent.getStringExtra("lrc");
					resolveLrc.complateLoadLrc(lrcStr);
				}
				if(action.equals("LRCLOADERR")){
					resolveLrc.errLoadLrc(binder.getService().getPlayController().getMusicData().getMusicName());
				}
				if(action.equals("LRCLOADING")){
					resolveLrc.Loading();
				}
			}
		}
		
	};
	
	/**
	 * True shows the lyric panel and resets the lyric colours; false shows the singer image. A
	 * click on the photo leads here with true, and a click on the lyrics with false.
	 */
	private void change(Boolean isShowLrc){
		if(isShowLrc){
			showImgLayout.setVisibility(View.INVISIBLE);
			showLrcLayout.setVisibility(View.VISIBLE);
			resolveLrc.restoreColor();
		}else{
			showImgLayout.setVisibility(View.VISIBLE);
			showLrcLayout.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Null songs are ignored; otherwise the Umeng share engine handles the music share.
	 */
	private void sendToWechat(NetMusicData song){
		if(song != null){
			UmengShareEngine engine = UmengShareEngine.getUmengShare(this);
			engine.shareMusic(song, this);
		}
	}
	
	/**
	 * Opens only when the list is non-empty. The dialog is created once and reused; gravity and
	 * animation are set on its window before show, and the binder is handed over after show.
	 */
	private void showPlayingList(){
		if(binder.getService() != null && binder.getService().getListController().getPlayList().size() != 0){
			if(dialog == null){
				dialog = new PlayingListDialog(this);
			}
			Window window = dialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.mystyle);
			dialog.show();
			dialog.setBinder(binder);
		}
	}
	
	/**
	 * Songs the play controller reports as not from the network get the already-downloaded toast
	 * at once; network songs first need a confirmation in the reused dialog.
	 */
	private void onClickDownloadMusic(final NetMusicData song){
		if(song != null){
			if(!binder.getService().getPlayController().getIsNetMusic()){
				View layout = getLayoutInflater().inflate(R.layout.toast_bar, null);
				new ToastBar(this).showToast(layout, getResources().getString(R.string.music_loaded));
			}else{
				if(downloadMusicDialog == null){
					downloadMusicDialog = new Dialog(this);
				}
				downloadMusicDialog.show();
				downloadMusicDialog.setDialogTitle(getResources().getString(R.string.play_ui_download_music));
				downloadMusicDialog.setBtn(getResources().getString(R.string.play_ui_download_sure), new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						downloadMusicDialog.cancel();
						downloadMusic(song);
					}
				});
				downloadMusicDialog.setBtn(getResources().getString(R.string.cancel), new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						downloadMusicDialog.dismiss();
					}
				});
			}
		}
	}
	
	/**
	 * Checks run in order: already saved in the database, already in the download list, then at
	 * most three downloads at once. With two downloads running, a new song starts; with three, it
	 * is refused. Only a song that passes all three checks starts SongDownloadService with the
	 * song as the "song" extra and gets a database row with 0.
	 */
	private void downloadMusic(NetMusicData song){
		if(DatabaseManager.getManager().isSongExsits(this, song.getId())){
			View layout = getLayoutInflater().inflate(R.layout.toast_bar, null);
			new ToastBar(this).showToast(layout, getResources().getString(R.string.music_loaded));
		}else{
			List<DownloadNetMusicData> arr = DatabaseManager.getManager().getDownloadSongs(this);
			if(isDownloading(arr,song)){
				View layout = getLayoutInflater().inflate(R.layout.toast_bar, null);
				new ToastBar(this).showToast(layout, getResources().getString(R.string.music_loading));
				arr.clear();
				return;
			}else if(arr.size() >= 3){
				View layout = getLayoutInflater().inflate(R.layout.toast_bar, null);
				new ToastBar(this).showToast(layout, getResources().getString(R.string.download_music_more));
				arr.clear();
				return;
			}else{
				arr.clear();
			}
			Intent intent_download = new Intent(this,SongDownloadService.class);
			intent_download.putExtra("song", song);
			startService(intent_download);
			DatabaseManager.getManager().insertDownloadSong(this, song,0);
		}
	}
	
	/**
	 * Each of the three buttons closes the dialog, sends an analytics event tagged with the song
	 * id and shows a thank-you toast; null songs open nothing.
	 */
	private void submitComments(final NetMusicData song){
		if(song != null){
			if(commentsDialog == null){
				commentsDialog = new Dialog(this);
			}
			commentsDialog.show();
			commentsDialog.setDialogTitle(getResources().getString(R.string.comments_title));
			commentsDialog.setBtn(getResources().getString(R.string.comments_lrc_missing), new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					commentsDialog.cancel();
					String umenStr = "lrc_missing";
					MobclickAgent.onEvent(PlayMusicUi.this, umenStr,song.getId());
					View layout = getLayoutInflater().inflate(R.layout.toast_bar, null);
					new ToastBar(PlayMusicUi.this).showToast(layout, getResources().getString(R.string.comments_complate));
				}
			});
			commentsDialog.setBtn(getResources().getString(R.string.comments_lrc_err), new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					commentsDialog.cancel();
					String umenStr = "lrc_err";
					MobclickAgent.onEvent(PlayMusicUi.this, umenStr,song.getId());
					View layout = getLayoutInflater().inflate(R.layout.toast_bar, null);
					new ToastBar(PlayMusicUi.this).showToast(layout, getResources().getString(R.string.comments_complate));
				}
			});
			commentsDialog.setBtn(getResources().getString(R.string.comments_music_err),new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					commentsDialog.cancel();
					String umenStr = "music_err";
					MobclickAgent.onEvent(PlayMusicUi.this, umenStr,song.getId());
					View layout = getLayoutInflater().inflate(R.layout.toast_bar, null);
					new ToastBar(PlayMusicUi.this).showToast(layout, getResources().getString(R.string.comments_complate));
				}
			});
		}
	}
	
	@Override
	public void onClick(View v) throws MalformedURLException {
		// Without a binder, only the two panel-switch clicks are handled; every other case needs
		// the service.
		if(binder == null && v.getId() != R.id.lrc_txt && v.getId() != R.id.play_ui_photos){
			return;
		}
		switch (v.getId()) {
		case R.id.lrc_txt:
			change(false);
			// The ad is shown on the lyric click, the text pause button and the text next button;
			// the image-row buttons below don't show it.
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
			break;
		// 上一首
		case R.id.p_music_btn:
			binder.getService().getListController().playLast();
			break;
		case R.id.play_music:
			binder.getService().getPlayController().play();
			break;
		case R.id.pause_music:
			binder.getService().getPlayController().pauseMusic();
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
			break;
		// 下一首
		case R.id.next_music_btn:
			binder.getService().getListController().playNext();
			if (interstitial.isLoaded()) {
				interstitial.show();
			}
			break;
		// Each visible loop button sets the next mode and shows its button, giving the cycle
		// repeat one (2) → repeat all (1) → shuffle (3) → repeat one.
		case R.id.round_one:
			_roundOneBtn.setVisibility(View.INVISIBLE);
			_roundAllBtn.setVisibility(View.VISIBLE);
			_randomBtn.setVisibility(View.INVISIBLE);
			binder.getService().getListController().setLoopState(1);
			break;
		case R.id.round_all:
			_roundOneBtn.setVisibility(View.INVISIBLE);
			_roundAllBtn.setVisibility(View.INVISIBLE);
			_randomBtn.setVisibility(View.VISIBLE);
			binder.getService().getListController().setLoopState(3);
			break;
		case R.id.random_btn:
			_roundOneBtn.setVisibility(View.VISIBLE);
			_roundAllBtn.setVisibility(View.INVISIBLE);
			_randomBtn.setVisibility(View.INVISIBLE);
			binder.getService().getListController().setLoopState(2);
			break;
		case R.id.play_ui_download_music:
			onClickDownloadMusic(binder.getService().getPlayController().getMusicData());
			break;
		case R.id.play_ui_share_song:
			sendToWechat(binder.getService().getPlayController().getMusicData());
			break;
		case R.id.play_ui_write_log:
			submitComments(binder.getService().getPlayController().getMusicData());
			break;
		case R.id.play_ui_playing_list:
			showPlayingList();
			break;
		case R.id.play_ui_photos:
			change(true);
			break;
		case R.id.p_music_btn_img:
			binder.getService().getListController().playLast();
			break;
		case R.id.play_music_img:
			binder.getService().getPlayController().play();
			break;
		case R.id.pause_music_img:
			binder.getService().getPlayController().pauseMusic();
			break;
		case R.id.next_music_btn_img:
			binder.getService().getListController().playNext();
			break;
		}
		// Refreshes the labels and bar at once after a click, instead of waiting up to 600 ms for
		// the next tick.
		if(binder != null){
			updatePlay(binder.getService().getPlayController());
		}
	}

	private void startSendPlayTime(){
		// Checking hasMessages keeps at most one tick pending, so repeated resumes don't speed up
		// the refresh.
		if(_timeHandler != null && !_timeHandler.hasMessages(1)){
			_timeHandler.sendEmptyMessage(1);
		}
	}
	
	private void stopSendPlayTime(){
		if(_timeHandler != null && _timeHandler.hasMessages(1)){
			_timeHandler.removeMessages(1);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@SuppressLint("DefaultLocale")
	private String toTime(int time) {
	    time /= 1000;
	    int minute = time / 60;
	    int second = time % 60;
	    minute %= 60;
	    return String.format("%02d:%02d", minute, second);
	}
	
	/**
	 * A linear scan that compares song ids with equals; an empty list returns false.
	 */
	private Boolean isDownloading(List<DownloadNetMusicData> arr,NetMusicData song){
		for (int i = 0; i < arr.size(); i++) {
			if(arr.get(i).getId().equals(song.getId())){
				return true;
			}
		}
		return false;
	}
	
	private void showBannerAD(){
		// The value is read as a percentage. A random number from 0 to 99 loads the ad only when
		// it is at most adProb, so adProb 30 loads on 31 of the 100 values, and 0 never loads.
		int pro = HomeApplication.getInstance().getThirdAd();
		if(adProb != pro){
			adProb = pro;
			Random rd = new Random();
			int num = rd.nextInt(100);
			if(adProb == 0 || num > adProb){
				return;
			}
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		}
	}
}
