/*
 * Receives download commands as intent extras and hands them to a DownloadUtil, running as a
 * lifecycle-aware Android service. onCreate points the shared OkDownload instance at a storage
 * folder and registers a listener that clears the foreground notification once all tasks end.
 * onStartCommand checks the extras in a fixed order (startall, remove, removeall, tag, song,
 * songlist) and acts only on the first one present. onDestroy pauses every OkDownload task and
 * removes the listener added in onCreate.
 */
package com.ezen.ehshig.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LifecycleService;

import com.ezen.ehshig.R;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.util.LegacyStorageUtil;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.viewmodel.BundleSongList;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.List;

/**
 * 文件下载的Service
 */
public class DownloadService extends LifecycleService {

    /**
     * Created in onCreate, so every command handled in onStartCommand relies on onCreate having
     * run first.
     */
    private DownloadUtil downloadUtil;
    private Notification notification;
    private OkDownload okDownload;
    /**
     * Same id is passed to startForeground and to cancel, so the two must stay equal for the
     * notification to be removed.
     */
    private final int ONGOING_NOTIFICATION = 1;
    /**
     * Kept as a field so onDestroy can unregister the exact listener instance registered in
     * onCreate.
     */
    private XExecutor.OnAllTaskEndListener allTaskEndListener;


    @Override
    public void onCreate() {
        super.onCreate();
        okDownload = OkDownload.getInstance();
        String downloadDirPath;
        // On legacy storage files go to a shared "ehshig/duu" directory on external storage;
        // otherwise to "duu" inside the app-specific external files directory.
        if (LegacyStorageUtil.isLegacyStorage()) {
            downloadDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ehshig" + File.separator + "duu";
        } else {
            downloadDirPath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "duu";
        }
        // The folder is set before any task is created or restored here, so downloads started by
        // this service land in this path.
        okDownload.setFolder(downloadDirPath);
        allTaskEndListener = new XExecutor.OnAllTaskEndListener() {

            @Override
            public void onAllTaskEnd() {
                clearNotification();
            }
        };
        okDownload.addOnAllTaskEndListener(allTaskEndListener);
        downloadUtil=new DownloadUtil(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A null intent arrives when the system restarts a sticky service; returning START_STICKY
        // keeps it restartable without doing any work.
        if (intent==null) return START_STICKY;

        // Each branch returns once its extra is found, so an intent carrying several extras only
        // runs the earliest one in this order.
        String start=(String)intent.getSerializableExtra("startall");
        if (start!=null){
            // Every unfinished download record in the OkGo database is restored into a task and
            // fed into the download pipeline as its own stream.
            List<DownloadTask> tasks=OkDownload.restore(DownloadManager.getInstance().getDownloading());
            for (DownloadTask task:tasks){
                downloadUtil.addDownloadTask(Observable.just(task));
            }
            return START_STICKY;
        }

        String remove=(String)intent.getSerializableExtra("remove");
        if (remove!=null){
            downloadUtil.remove(remove);
            return START_STICKY;
        }

        String removeall=(String)intent.getSerializableExtra("removeall");
        if (removeall!=null){
            downloadUtil.removeAll();
            return START_STICKY;
        }

        // A tag names one stored download; getDownloadTaskFromTag either changes the state of a
        // live task or restores the record so it can be started.
        String tag=(String)intent.getSerializableExtra("tag");
        if (tag!=null){
            downloadUtil.addDownloadTask(getDownloadTaskFromTag(tag));
            return START_STICKY;
        }

        SongModel song = (SongModel)intent.getSerializableExtra("song");
        // A song is queued only when it has a non-empty path, because that path becomes the
        // request URL; otherwise control falls through to the song list check.
        if (song!=null&&!StringUtils.isEmpty(song.getPath())){
            downloadUtil.addSong(song);
            return START_STICKY;
        }
        BundleSongList bundleSongList=(BundleSongList) intent.getSerializableExtra("songlist");
        if (bundleSongList!=null){
            List<SongModel> list =bundleSongList.getList();
            downloadUtil.addSongList(list);
        }
        return START_STICKY;
    }


    /**
     * Deferred stream: nothing runs until addDownloadTask subscribes. If OkDownload already holds
     * the task, its state is changed in place and nothing is emitted, so startDownload registers
     * no new listener; otherwise the stored record is restored and emitted once.
     */
    private Observable<DownloadTask> getDownloadTaskFromTag(final String tag){
        return Observable.create(new ObservableOnSubscribe<DownloadTask>() {
            @Override
            public void subscribe(ObservableEmitter<DownloadTask> e) throws Exception {
                if (OkDownload.getInstance().hasTask(tag)){
                    DownloadTask downloadTask=OkDownload.getInstance().getTask(tag);
                    // The three checks run one after another against the live status: a paused or
                    // failed task is started and a loading one is paused.
                    if (downloadTask.progress.status==Progress.PAUSE){
                        downloadTask.start();
                    }
                    if (downloadTask.progress.status==Progress.LOADING){
                        downloadTask.pause();
                    }
                    if (downloadTask.progress.status==Progress.ERROR){
                        downloadTask.start();
                    }
                }else {
                    e.onNext(OkDownload.restore(DownloadManager.getInstance().get(tag)));
                    e.onComplete();
                }

            }
        });
    }

    /**
     * Starts every task OkDownload holds, then emits the finished records restored as tasks in a
     * single list.
     */
    private Observable<List<DownloadTask>> getDownloadTaskAll(){
        return Observable.create(new ObservableOnSubscribe<List<DownloadTask>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DownloadTask>> e) throws Exception {
                OkDownload.getInstance().startAll();
                e.onNext(OkDownload.restore(DownloadManager.getInstance().getFinished()));
                e.onComplete();
            }
        });
    }

    /**
     * Builds the notification once and reuses it afterwards; on Android O and above a
     * low-importance channel with id "7" is created first so the notification can be posted on it.
     */
    private void showNotification(){
        NotificationCompat.Builder builder=new NotificationCompat.Builder(this);
        if (notification==null){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                String CHANNEL_ID = "7";
                String CHANNEL_NAME = "ehshig";
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,  NotificationManager.IMPORTANCE_LOW);
                NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(channel);
                builder
                        .setContentTitle("ehshig")
                        .setContentText("ehshig")
                        .setTicker("ehshig")
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.drawable.logo)
                        .setChannelId(CHANNEL_ID);
            }else {
                builder
                        .setContentTitle("ehshig")
                        .setContentText("ehshig")
                        .setTicker("ehshig")
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.drawable.logo);

            }
            notification=builder.build();
            // Tapping the notification opens DownloadingActivity through an explicit component;
            // FLAG_UPDATE_CURRENT makes an existing pending intent with request code 0 take this
            // intent's extras.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName("com.ezen.ehshig", "com.ezen.ehshig.activity.DownloadingActivity");
            intent.setComponent(cn);
            notification.contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // A new RemoteViews from the custom layout replaces the content view on every call before
        // the service is moved to the foreground.
        RemoteViews remoteViews=new RemoteViews(getPackageName(),R.layout.notify_view_layout);
        notification.contentView=remoteViews;
        startForeground(ONGOING_NOTIFICATION,notification);
    }

    private void clearNotification(){
        // stopForeground(false) leaves the notification visible, so it is then cancelled by id to
        // remove it.
        stopForeground(false);
        NotificationManager manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(ONGOING_NOTIFICATION);
    }

    @Override
    public IBinder onBind(Intent intent) {
        super.onBind(intent);
        // Returning null means clients can start this service but cannot bind to it.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pausing stops downloads from running on after the service is gone, and removing the
        // listener drops OkDownload's reference to this service.
        OkDownload.getInstance().pauseAll();
        OkDownload.getInstance().removeOnAllTaskEndListener(allTaskEndListener);
    }
}
