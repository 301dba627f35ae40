/*
 * Stands in for OkServer's DownloadTask (com.lzy.okserver, not served by Maven Central): one file
 * download, kept in DownloadManager under its tag. start() fetches the URL with OkHttp into the
 * folder (resuming a partial file with a Range request), reporting start, progress, finish and
 * errors to its listeners on the main thread; pause() stops it between chunks; remove() drops it
 * (and, when asked, its file).
 */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public Progress progress;
    private final Request<?, ? extends Request> request;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private volatile boolean pauseRequested;
    private volatile okhttp3.Call call;

    public DownloadTask(String tag, Request<?, ? extends Request> request) {
        this.request = request;
        Progress existing = DownloadManager.getInstance().get(tag);
        if (existing != null) {
            progress = existing;
        } else {
            progress = new Progress();
            progress.tag = tag;
            progress.url = request.getUrl();
            progress.folder = OkDownload.getInstance().getFolder();
            progress.status = Progress.NONE;
        }
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
        this.request = new GetRequest<File>(progress.url);
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask extra2(Serializable extra2) {
        progress.extra2 = extra2;
        return this;
    }

    public DownloadTask extra3(Serializable extra3) {
        progress.extra3 = extra3;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    /** Stores the record and returns this task. */
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        if (listener != null) synchronized (listeners) {
            listeners.put(listener.tag != null ? listener.tag : listener, listener);
        }
        return this;
    }

    public void unRegister(DownloadListener listener) {
        synchronized (listeners) {
            listeners.values().remove(listener);
        }
    }

    public void unRegister(String tag) {
        synchronized (listeners) {
            listeners.remove(tag);
        }
    }

    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
        if (progress.status == Progress.FINISH && progress.filePath != null && new File(progress.filePath).exists()) {
            final File file = new File(progress.filePath);
            post(l -> l.onFinish(file, progress));
            return;
        }
        pauseRequested = false;
        progress.status = Progress.WAITING;
        save();
        post(l -> l.onStart(progress));
        OkDownload.getInstance().execute(this);
    }

    public void pause() {
        pauseRequested = true;
        if (progress.status == Progress.WAITING) {
            progress.status = Progress.PAUSE;
            save();
            post(l -> l.onProgress(progress));
        }
        okhttp3.Call c = call;
        if (c != null) c.cancel();
    }

    public DownloadTask remove(boolean isDeleteFile) {
        pause();
        if (isDeleteFile && progress.filePath != null) new File(progress.filePath).delete();
        DownloadManager.getInstance().delete(progress.tag);
        OkDownload.getInstance().removeTask(progress.tag);
        post(l -> l.onRemove(progress));
        return this;
    }

    @Override
    public void run() {
        if (pauseRequested) {
            OkDownload.getInstance().taskEnded();
            return;
        }
        progress.status = Progress.LOADING;
        String folderPath = progress.folder != null ? progress.folder : OkDownload.getInstance().getFolder();
        String name = progress.fileName;
        if (name == null || name.isEmpty()) {
            String url = progress.url;
            name = url.substring(url.lastIndexOf('/') + 1);
            progress.fileName = name;
        }
        File folder = new File(folderPath);
        folder.mkdirs();
        File file = new File(folder, name);
        progress.folder = folder.getAbsolutePath();
        progress.filePath = file.getAbsolutePath();
        long start = file.exists() ? file.length() : 0;
        if (start == 0) progress.currentSize = 0;
        okhttp3.Request.Builder builder = request.generateRequest().newBuilder();
        if (start > 0) builder.header("Range", "bytes=" + start + "-");
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
            try (okhttp3.Response response = call.execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                ResponseBody body = response.body();
                if (body == null) throw new IOException("empty body");
                boolean partial = response.code() == 206;
                if (!partial) start = 0;
                progress.currentSize = start;
                long length = body.contentLength();
                progress.totalSize = length < 0 ? -1 : start + length;
                save();
                try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    if (!partial) out.setLength(0);
                    out.seek(start);
                    byte[] buffer = new byte[8192];
                    long lastReport = 0;
                    long lastBytes = progress.currentSize;
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (pauseRequested) break;
                        out.write(buffer, 0, read);
                        progress.currentSize += read;
                        progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0f;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= 300) {
                            progress.speed = lastReport == 0 ? 0 : (progress.currentSize - lastBytes) * 1000 / (now - lastReport);
                            lastReport = now;
                            lastBytes = progress.currentSize;
                            save();
                            post(l -> l.onProgress(progress));
                        }
                    }
                }
            }
            if (pauseRequested) {
                progress.status = Progress.PAUSE;
                save();
                post(l -> l.onProgress(progress));
            } else {
                progress.status = Progress.FINISH;
                progress.fraction = 1f;
                if (progress.totalSize < 0) progress.totalSize = progress.currentSize;
                save();
                final File done = file;
                post(l -> l.onProgress(progress));
                post(l -> l.onFinish(done, progress));
            }
        } catch (Exception e) {
            if (pauseRequested) {
                progress.status = Progress.PAUSE;
                save();
                post(l -> l.onProgress(progress));
            } else {
                progress.status = Progress.ERROR;
                progress.exception = e;
                save();
                post(l -> l.onError(progress));
            }
        } finally {
            call = null;
            OkDownload.getInstance().taskEnded();
        }
    }

    private interface Dispatch {
        void to(DownloadListener listener);
    }

    private void post(final Dispatch dispatch) {
        MAIN.post(() -> {
            List<DownloadListener> copy;
            synchronized (listeners) {
                copy = new ArrayList<>(listeners.values());
            }
            for (DownloadListener l : copy) dispatch.to(l);
        });
    }
}
