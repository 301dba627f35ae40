/*
 * Downloads a file from the URL given in the "url" extra into the HomePhotoPath folder. Byte
 * progress is shown in a foreground notification. On success the downloaded file is opened with
 * the package installer, and the service then stops itself; on failure it just stops.
 */
package com.ezen.ehshig.server;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.ezen.ehshig.R;
import com.ezen.ehshig.base.EhshigApp;
import com.ezen.ehshig.ui.WelcomePage;
import com.ta.util.http.AsyncHttpClient;
import com.ta.util.http.FileHttpResponseHandler;

import java.io.File;

public class UpdateService extends Service {
    
    /**
     * The same id is used by startForeground and by the progress updates, so each update replaces
     * the foreground notification.
     */
    private final int UPDATENOTIFI = 9;

    /**
     * Kept as a field because load sets its text and the progress callback rebuilds from it.
     */
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotifyManager;
    private Notification notification;
    
    @Override
    public void onCreate() {
    	 super.onCreate();
    	 mBuilder = new NotificationCompat.Builder(this);
		 mBuilder.setContentTitle("ehshig")
		      .setContentText("ehshig")
		      .setTicker("ehshig")
		      .setWhen(System.currentTimeMillis())
		      .setSmallIcon(R.drawable.logo);
		 notification = mBuilder.build();
		
		 PendingIntent contain = PendingIntent.getActivity(
		         this, 0, 
		         new Intent(this,WelcomePage.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT), 
		         0);
		 notification.contentIntent = contain;
		 mNotifyManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
    }
  
    public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		throw new UnsupportedOperationException("Not yet implemented");
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	super.onStartCommand(intent, flags, startId);
    	return Service.START_STICKY;
    }
    
    @Override
    public void onStart(Intent intent, int startId) {
    	super.onStart(intent, startId);
    	if(intent!=null){
    		// Expects the URL as a String stored under the "url" extra.
    		String appUrl = (String) intent.getSerializableExtra("url");
    		load(appUrl);
    	}
    }

    
    public AsyncHttpClient syncHttpClient;
    
    private void load(String url){
    	if(syncHttpClient==null){
    		syncHttpClient = new AsyncHttpClient();
    	}

    	//保存在本地用的名字
    	String _pathName = url.substring(url.lastIndexOf("/")+1, url.length());
    	mBuilder.setContentText(_pathName);
    	FileHttpResponseHandler fileHttpResponseHandler = new FileHttpResponseHandler(EhshigApp.HomePhotoPath()+_pathName){
			@Override
			public void onProgress(long totalSize, long currentSize, long speed) {
				super.onProgress(totalSize, currentSize, speed);
				// Skips updates while the total size is unknown, which also avoids dividing by
				// zero.
				if (totalSize <= 0) return;
				long downloadPercent = (100 * currentSize) / totalSize;
				Log.i("Progress", ""+downloadPercent);
				
				// setProgress takes ints, so both sizes are narrowed from long.
				int ts = new Long(totalSize).intValue();
		        int cz = new Long(currentSize).intValue();
		        mBuilder.setProgress(ts, cz, false);
		        mNotifyManager.notify(UPDATENOTIFI,mBuilder.build());
			}
			@Override
			public void onFailure(Throwable error) {
				super.onFailure(error);
				Log.i("Download", "err");
				UpdateService.this.stopSelf();
			}
			@Override
			public void onSuccess(byte[] binaryData) {
				super.onSuccess(binaryData);
				Log.i("Download", "complate");
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Opens the saved file with the APK MIME type; a new task is needed because the
				// activity is started from a service.
				intent.setDataAndType(Uri.fromFile(new File(EhshigApp.HomePhotoPath()+_pathName)), "application/vnd.android.package-archive");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				UpdateService.this.startActivity(intent);
				UpdateService.this.stopSelf();
			}
		};
		fileHttpResponseHandler.setInterrupt(false);
		syncHttpClient.download(url, fileHttpResponseHandler);
		
		// Goes to the foreground with the initial notification, which later progress updates
		// replace.
		startForeground(UPDATENOTIFI, notification);
    }
    
    @Override
	public void onDestroy() {
    	 // Passing true also removes the notification.
    	 stopForeground(true);
		super.onDestroy();
	}
}
