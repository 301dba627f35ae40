/*
 * Downloads songs in the background, either started with a song in the intent or called through
 * the binder. load keys each download by its URL, with spaces encoded, in downloadingArr and
 * builds a DownloadResponseHandler whose callbacks update its state. On success the song is
 * recorded through DatabaseManager and its pending record is removed. Success, failure, pause and
 * delete all drop the entry, and once the map is empty the service leaves the foreground and stops
 * itself. A single foreground notification shows the name of the most recently started song.
 */
package com.ezen.ehshig.server;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.ezen.ehshig.R;
import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.database.DatabaseManager;
import com.ezen.ehshig.server.download.DownloadResponseHandler;
import com.ezen.ehshig.ui.download.DownloadMusicPage;
import com.ezen.ehshig.ui.location.LocationMusic;
import com.ezen.ehshig.ui.net.music.DownloadNetMusicData;
import com.ezen.ehshig.ui.net.music.NetMusicData;
import com.ta.util.http.AsyncHttpClient;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SongDownloadService extends Service{
	
	/**
	 * Notification id for startForeground; each new download re-posts under this same id,
	 * replacing the earlier text.
	 */
	private final int ONGOING_NOTIFICATION = 1;
	
	/**
	 * Static, so the client created by the first load is shared by every later instance of the
	 * service.
	 */
	public static AsyncHttpClient syncHttpClient;
	
	/**
	 * Active downloads keyed by URL with spaces replaced by %20; pause and delete must be given
	 * this encoded form.
	 */
	public HashMap<String, DownloadResponseHandler> downloadingArr = new HashMap<String, DownloadResponseHandler>();
	

	@Override
	public IBinder onBind(Intent intent) {
		return sBinder;
	}
	
	
	@Override
	public void onCreate() {
		super.onCreate();
    	// onBind returns this binder, so it must be created here before any client binds.
    	sBinder = new SimpleBinder();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// START_STICKY lets the system restart the service with a null intent, which onStart
		// checks for.
		return Service.START_STICKY;
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if(intent!=null){
			// The caller must put a NetMusicData under the "song" extra.
			NetMusicData song = (NetMusicData) intent.getSerializableExtra("song");
			load(song);
		}
	}
	public void load(NetMusicData song){
    	if(syncHttpClient==null){
    		syncHttpClient = new AsyncHttpClient();
    	}
    	final String _url = song.getMusicUrl().replaceAll(" ", "%20");
    	// A second request for a URL that is already downloading is ignored.
    	if(!downloadingArr.containsKey(_url)){
        	String _pathName = song.getMusicUrl();
        	_pathName = _pathName.substring(_pathName.lastIndexOf("/")+1, _pathName.length());
        	_pathName = _pathName.substring(_pathName.lastIndexOf("\\")+1, _pathName.length());
        	//歌曲保存在本地用的名字
        	_pathName = _pathName.substring(0, _pathName.length()-4).replaceAll(" ", "%20");
        	// The target file is the music folder plus the derived name, with no extension.
        	DownloadResponseHandler fileHttpResponseHandler = new DownloadResponseHandler(EhshigApp.LoadedMusidPath()+_pathName){
    			@Override
    			public void onProgress(long totalSize, long currentSize, long speed) {
    				super.onProgress(totalSize, currentSize, speed);
    				// Skips updates while the total size is unknown, which also avoids dividing by
    				// zero.
    				if (totalSize <= 0) return;
    				// Multiplying before dividing keeps the integer result; for 512 of 2048 bytes
    				// this gives 25, where dividing first would give 0.
    				long downloadPercent = (100 * currentSize) / totalSize;
     				this.setProgressNum(downloadPercent);
    				setThisState(DownloadResponseHandler.LOADING);
    				Log.i("Progress", ""+downloadPercent);
    			}
    			@Override
    			public void onFailure(Throwable error) {
    				super.onFailure(error);
    				setThisState(DownloadResponseHandler.LOADERR);
    				Log.i("Download", "err");
    				// getUrl returns the encoded key set below, so this removes the matching map
    				// entry.
    				downloadingArr.remove(this.getUrl());
    				if(downloadingArr.size()==0){
    					clearNotification();
    					SongDownloadService.this.stopSelf();
    				}
    				
    			}
    			@Override
    			public void onSuccess(byte[] binaryData) {
    				super.onSuccess(binaryData);
    				setThisState(DownloadResponseHandler.LOADCOMPLATE);
    				Log.i("Download", "complate");
    				NetMusicData song = this.getSong();
    				// The song is added to the local library first, then its pending-download
    				// record is deleted.
    				DatabaseManager.getManager().insertSong(SongDownloadService.this, song);
    				DatabaseManager.getManager().deleteDownloadSong(SongDownloadService.this, song.getId());
    				downloadingArr.remove(this.getUrl());
    				if(downloadingArr.size()==0){
    					clearNotification();
    					SongDownloadService.this.stopSelf();
    				}
    				// Sets the static flag on DownloadMusicPage after the stored lists have
    				// changed.
    				DownloadMusicPage.isUpdata = true;
    			}
    		};
    		// The URL and song are set before the download starts, because the callbacks read
    		// them.
    		fileHttpResponseHandler.setInterrupt(false);
    		fileHttpResponseHandler.setUrl(_url);
    		fileHttpResponseHandler.setSong(song);
    		syncHttpClient.download(_url, fileHttpResponseHandler);
    		this.downloadingArr.put(_url, fileHttpResponseHandler);
    		
    		this.showNotification(_pathName);
    	}
	}
	
	private Notification notification;
	
	private Intent notificationIntent;
	/**
	 * Builds the notification once, then on every call swaps in fresh RemoteViews with the given
	 * name and re-posts it in the foreground.
	 */
	private void showNotification(String notifStr) {
		if(notification == null){
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
			mBuilder.setContentTitle("ehshig")
			.setContentText("ehshig")
			.setTicker("ehshig")
			.setWhen(System.currentTimeMillis())
			.setSmallIcon(R.drawable.logo);
			notification = mBuilder.build();
			
			// Tapping the notification opens DownloadMusicPage, bringing an existing instance to
			// the front.
			PendingIntent contain = PendingIntent.getActivity(
					this, 0, 
					new Intent(this,DownloadMusicPage.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT), 
					0);
			notification.contentIntent = contain;
		}
		if(notificationIntent==null){
			notificationIntent = new Intent(this,LocationMusic.class);
		}
		RemoteViews views = new RemoteViews(getPackageName(), R.layout.notify_download);
		views.setTextViewText(R.id.notify_download_music_name, notifStr);

		notification.contentView = views;
		startForeground(ONGOING_NOTIFICATION, notification);
	}
	private void clearNotification(){
		// Passing false leaves the foreground state but keeps the notification visible.
		stopForeground(false);
	}
	
	
	/**
	 * Interrupts and removes the download if it is present; the service stops whenever no
	 * downloads remain, even if the key was unknown.
	 */
	public void pauseDownload(String _u){
		
		DownloadResponseHandler handler = this.downloadingArr.get(_u);
		if(handler!=null){
			handler.setInterrupt(true);
			handler.setThisState(DownloadResponseHandler.LOADPAUSE);
			this.downloadingArr.remove(_u);
		}
		
		if(this.downloadingArr.size()==0){
			clearNotification();
			this.stopSelf();
		}
	}
	
	/**
	 * Stops the download and deletes its file and temporary file, then removes its database record
	 * and any leftover "<name>.download" file.
	 */
	public void deleteDownload(String _u,DownloadNetMusicData song){
		
		DownloadResponseHandler handler = this.downloadingArr.get(_u);
		if(handler!=null){
			handler.setInterrupt(true);
			this.downloadingArr.remove(_u);
			
			File file = handler.getFile();	
			if (file.exists()) {
				file.delete();
			}
			file = handler.getTempFile();	
			if (file.exists()) {
				file.delete();
			}
		}
		
		DatabaseManager.getManager().deleteDownloadSong(this, song.getId());
		
		// Must match the name derivation in load, or the leftover file would not be found.
		String _pathName = song.getMusicUrl();
    	_pathName = _pathName.substring(_pathName.lastIndexOf("/")+1, _pathName.length());
    	_pathName = _pathName.substring(_pathName.lastIndexOf("\\")+1, _pathName.length());
    	//歌曲保存在本地用的名字
    	_pathName = _pathName.substring(0, _pathName.length()-4).replaceAll(" ", "%20");
    	File file = new File(EhshigApp.LoadedMusidPath()+_pathName+".download");	
    	if (file.exists()) {
			file.delete();
		}
    	
		DownloadMusicPage.isUpdata = true;
		
		if(this.downloadingArr.size()==0){
			clearNotification();
			this.stopSelf();
		}
	}
	
	public void pauseAllDownload(){
		// Only interrupts and clears; it neither changes the handler states nor stops the service.
		for ( Map.Entry<String, DownloadResponseHandler> m: downloadingArr.entrySet()) {
			m.getValue().setInterrupt(true);
		}
		downloadingArr.clear();
		
	}
	
	

	@Override
	public void onDestroy() {
		// Interrupts running transfers before the service is torn down.
		this.pauseAllDownload();
		super.onDestroy();
	}	
	
	
	
	public SimpleBinder sBinder;
	public class SimpleBinder extends Binder{
		
		/**
		 * Lets bound clients call pauseDownload and deleteDownload directly on the running
		 * service.
		 */
		public SongDownloadService getService() {
			return SongDownloadService.this;
		}
	}

}
