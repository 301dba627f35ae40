/*
 * Stands in for OkServer's OkDownload (com.lzy.okserver, not served by Maven Central): keeps the
 * download tasks by tag, runs up to three at once, and tells its listeners when none is left
 * running. Tasks are made from a request (request) or from stored records (restore).
 */
package com.lzy.okserver;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final LinkedHashMap<String, DownloadTask> tasks = new LinkedHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final AtomicInteger running = new AtomicInteger();
    private final List<XExecutor.OnAllTaskEndListener> endListeners = new ArrayList<>();
    private String folder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        synchronized (INSTANCE.tasks) {
            DownloadTask task = INSTANCE.tasks.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request);
                INSTANCE.tasks.put(tag, task);
            }
            return task;
        }
    }

    public static DownloadTask restore(Progress progress) {
        synchronized (INSTANCE.tasks) {
            DownloadTask task = INSTANCE.tasks.get(progress.tag);
            if (task == null) {
                task = new DownloadTask(progress);
                INSTANCE.tasks.put(progress.tag, task);
            }
            return task;
        }
    }

    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> list = new ArrayList<>();
        for (Progress p : progressList) list.add(restore(p));
        return list;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public String getFolder() {
        if (folder == null) {
            File base = OkGo.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (base == null) base = OkGo.getInstance().getContext().getFilesDir();
            folder = base.getAbsolutePath();
        }
        return folder;
    }

    public boolean hasTask(String tag) {
        synchronized (tasks) {
            return tasks.containsKey(tag);
        }
    }

    public DownloadTask getTask(String tag) {
        synchronized (tasks) {
            return tasks.get(tag);
        }
    }

    public DownloadTask removeTask(String tag) {
        synchronized (tasks) {
            return tasks.remove(tag);
        }
    }

    private List<DownloadTask> snapshot() {
        synchronized (tasks) {
            return new ArrayList<>(tasks.values());
        }
    }

    public void startAll() {
        for (DownloadTask task : snapshot()) {
            if (task.progress.status != Progress.FINISH) task.start();
        }
    }

    public void pauseAll() {
        for (DownloadTask task : snapshot()) task.pause();
    }

    public void removeAll(boolean isDeleteFile) {
        for (DownloadTask task : snapshot()) task.remove(isDeleteFile);
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        synchronized (endListeners) {
            endListeners.add(listener);
        }
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        synchronized (endListeners) {
            endListeners.remove(listener);
        }
    }

    public void execute(DownloadTask task) {
        running.incrementAndGet();
        executor.execute(task);
    }

    public void taskEnded() {
        if (running.decrementAndGet() == 0) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (running.get() != 0) return;
                List<XExecutor.OnAllTaskEndListener> copy;
                synchronized (endListeners) {
                    copy = new ArrayList<>(endListeners);
                }
                for (XExecutor.OnAllTaskEndListener l : copy) l.onAllTaskEnd();
            });
        }
    }
}
