/*
 * Downloads a file from the URL in the start intent into the external cache directory, showing
 * byte progress in a foreground notification and publishing percent progress through
 * DownloadAppLiveData. onCreate prepares the notification builder, channel and tap intent;
 * onStartCommand reads the url and install extras and calls load, with isUpdating making later
 * starts return early while a download runs. On success the file may be passed to
 * AppUtils.installApp and the service stops; on error the flag is cleared and the service stops.
 */
package com.ezen.ehshig.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.ezen.base.util.AppUtils;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.livedata.download.DownloadAppLiveData;
import com.ezen.ehshig.util.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.File;

public class UpdateService extends Service {

    private String dataNum;
    private String photosUrl;
    /**
     * Serves as the notification id and, as the string "9", as the channel id, so each progress
     * update replaces the same notification.
     */
    private final int UPDATENOTIFI = 9;
    /**
     * Set before load runs, so a second start command during a download does not begin a parallel
     * request.
     */
    private boolean isUpdating = false;
    private final FileCallback fileCallback = new FileCallback() {
        @Override
        public void onSuccess(Response<File> response) {
        }
    };
    private NotificationManager mNotifyManager;
    // 定义一个NotificationCompat.Builder对象
    private NotificationCompat.Builder mBuilder;
    //定义个Notification
    private Notification notification;
    public UpdateService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mBuilder = new NotificationCompat.Builder(this);
        // From Android 8 a notification needs a registered channel to be shown, so the channel is
        // created and attached to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(String.valueOf(UPDATENOTIFI), "ehshig", NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
            mBuilder.setContentTitle("ehshig")
                    .setContentText("ehshig")
                    .setTicker("ehshig")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_stat_egshig)
                    .setChannelId(String.valueOf(UPDATENOTIFI));
        }else{
            mBuilder.setContentTitle("ehshig")
                    .setContentText("ehshig")
                    .setTicker("ehshig")
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.ic_stat_egshig);
        }
        notification = mBuilder.build();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT), PendingIntent.FLAG_IMMUTABLE);
        notification.contentIntent = pendingIntent;
        mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A sticky service restarted by the system gets a null intent with no extras, so nothing
        // is started.
        if (intent == null) return Service.START_STICKY;
        String url = (String) intent.getSerializableExtra("url");
        String install = (String) intent.getSerializableExtra("install");
        if (isUpdating)return Service.START_STICKY;
        isUpdating = true;
        load(url, install.contentEquals("1"));
        return Service.START_STICKY;
    }

    private void load(String url, Boolean isInstall) {
        String filename = StringUtils.getFileName(url);
        GetRequest<File> get = OkGo.get(url);
        // The request is tagged with its url and saves into downloadPath() under the file name
        // taken from the url.
        get.tag(url).execute(new FileCallback(downloadPath(), filename) {
            @Override
            public void onSuccess(Response<File> response) {
                if (isInstall)
                    AppUtils.installApp(response.body());
                stopSelf();
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                isUpdating = true;
                // Without a known total size no percentage can be computed, so the tick is
                // skipped.
                if (progress.totalSize <= 0) return;
                // Integer percent, truncated: 512000 of 2048000 bytes gives 51200000 / 2048000 =
                // 25.
                long l = progress.currentSize * 100 / progress.totalSize;
                DownloadAppLiveData.get().putValues(String.valueOf(l));
                int maxProgress = Long.valueOf(progress.totalSize).intValue();
                int currentProgress = Long.valueOf(progress.currentSize).intValue();
                mBuilder.setProgress(maxProgress, currentProgress, false);
                mNotifyManager.notify(UPDATENOTIFI, mBuilder.build());
            }

            @Override
            public void onError(Response<File> response) {
                super.onError(response);
                // Clearing the flag lets a later start command retry the download.
                isUpdating = false;
                stopSelf();
            }
        });
        // Called right after the request is queued, so the notification built in onCreate is shown
        // while the download proceeds.
        startForeground(UPDATENOTIFI, notification);
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }

    /**
     * Static so other code can find downloaded files: the external cache directory path plus a
     * separator, ready for a file name.
     */
    public static String downloadPath() {
        return HomeApplication.getInstance().getExternalCacheDir() + File.separator;
    }
}
