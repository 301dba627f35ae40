/*
 * Runs a single test download of one fixed video URL through the OkDownload library, saving it to
 * the external folder ehshig/test as tttt.mp4, with three buttons to control it. The start, pause
 * and resume handlers share no field. Each rebuilds a DownloadTask from the same URL, folder and
 * file name, so all three refer to the same download. Start enqueues the task on a serial queue
 * whose listener logs progress and the end, pause cancels it through the global dispatcher, and
 * resume enqueues a fresh copy with no listener.
 */
package com.ezen.ehshig.test;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.BaseActivity;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.singer.NetSingerListModel;
import com.liulishuo.okdownload.DownloadContext;
import com.liulishuo.okdownload.DownloadSerialQueue;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import io.reactivex.functions.Consumer;

import java.io.File;

public class TestActivity extends BaseActivity {
    private int downloadId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        ImageButton btn1 = (ImageButton) findViewById(R.id.btn1);
        ImageButton btn2 = (ImageButton) findViewById(R.id.btn2);
        ImageButton btn3 = (ImageButton) findViewById(R.id.btn3);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDownload();

            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pause();

            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resume();

            }
        });

        String url = "http://video.example/media/sample-hd.mp4";
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "ehshig"
                + File.separator + "test";

        // Looks up any download info the library has stored for this URL, folder and file name,
        // the same triple every handler below uses.
        StatusUtil.getCurrentInfo(url, path, "tttt.mp4");


        // Requests the singer list with the arguments "1" and "s" and only logs a marker when a
        // result arrives.
        new Api().getSingerList("1", "s").subscribe(new Consumer<NetSingerListModel>() {
            @Override
            public void accept(NetSingerListModel netSingerListModel) throws Exception {
                Log.d("d","aaaa");
            }
        });
        Object a=123;
        Log.d("tag",String.valueOf(a));

    }

    private void startDownload() {
        String url = "http://video.example/media/sample-hd.mp4";
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "ehshig"
                + File.separator + "test";
        File saveFile = new File(path);
        // The file name is set explicitly, so the download always lands at ehshig/test/tttt.mp4
        // instead of a name the library would choose.
        DownloadTask task = new DownloadTask.Builder(url, saveFile)

                .setFilename("tttt.mp4")
                // the minimal interval millisecond for callback progress
                .setMinIntervalMillisCallbackProcess(30)
                // skip the download if the task has already been completed
                .setPassIfAlreadyCompleted(true)
                .build();
        downloadId=task.getId();

        new DownloadContext.QueueSet()
                .setParentPathFile(saveFile)
                .setMinIntervalMillisCallbackProcess(150)
                .commit();

        // Logs whether this file is already fully downloaded. With
        // setPassIfAlreadyCompleted(true), such a task ends at once instead of downloading again.
        boolean isCompleted = StatusUtil.isCompleted(task);
        StatusUtil.Status status = StatusUtil.getStatus(task);
        Log.d("tag",String.valueOf(isCompleted));

        DownloadSerialQueue serialQueue = new DownloadSerialQueue(new DownloadListener1() {
            @Override
            public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {

            }

            @Override
            public void retry(DownloadTask task, ResumeFailedCause cause) {

            }

            @Override
            public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void progress(DownloadTask task, long currentOffset, long totalLength) {
                // Multiplying by 1f makes the division floating point, so 512 of 2048 bytes gives
                // 0.25 rather than integer 0. A totalLength of 0 yields NaN or Infinity, not an
                // exception.
                float a=currentOffset*1f/totalLength;
                Log.d("tag","num"+String.valueOf(a));
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
                // Logs the tag stored on the task under key 1, printed as "null" when none is set.
                Object a=task.getTag(1);
                Log.d("tag",String.valueOf(a));
            }
        });
        serialQueue.enqueue(task);
    }
    private void pause() {
        String url = "http://video.example/media/sample-hd.mp4";
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "ehshig"
                + File.separator + "test";
        File saveFile = new File(path);
        // A task rebuilt with the same URL, folder and file name stands for the running download,
        // so cancelling it stops the one the first button started.
        DownloadTask task = new DownloadTask.Builder(url, saveFile)
                .setFilename("tttt.mp4")
                .build();
        StatusUtil.Status status = StatusUtil.getStatus(task);
        OkDownload.with().downloadDispatcher().cancel(task);
    }

    private void resume() {
        String url = "http://video.example/media/sample-hd.mp4";
        String path = Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator + "ehshig"
                + File.separator + "test";
        File saveFile = new File(path);
        DownloadTask task = new DownloadTask.Builder(url, saveFile)
                .setFilename("tttt.mp4")
                .build();

        Object a=task.getTag(1);

        DownloadSerialQueue serialQueue = new DownloadSerialQueue(null);
        // Enqueuing the rebuilt task starts the same download again, and with a null listener
        // nothing is logged on this path.
        serialQueue.enqueue(task);
    }


    public static File getParentFile(Context context) {
        // Prefers the app's cache directory on external storage, which is null when that storage
        // is unavailable, and falls back to the internal cache directory.
        File parentFile = context.getExternalCacheDir();

        if (parentFile == null) {
            parentFile = context.getCacheDir();
        }

        return parentFile;
    }
}
