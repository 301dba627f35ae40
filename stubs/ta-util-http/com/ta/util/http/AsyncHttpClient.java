/*
 * Stands in for ThinkAndroid's AsyncHttpClient (com.ta.util.http, not served by Maven Central):
 * here only its file download, run on a background thread through OkHttp.
 */
package com.ta.util.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AsyncHttpClient {

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).build();
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());

    public void download(final String url, final FileHttpResponseHandler handler) {
        if (handler.getUrl() == null) handler.setRequestUrl(url);
        EXECUTOR.execute(() -> run(url, handler));
    }

    private void run(String url, final FileHttpResponseHandler handler) {
        File temp = handler.getTempFile();
        File target = handler.getFile();
        try {
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) dir.mkdirs();
            long start = temp.exists() ? temp.length() : 0;
            Request.Builder request = new Request.Builder().url(url);
            if (start > 0) request.header("Range", "bytes=" + start + "-");
            try (Response response = CLIENT.newCall(request.build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                ResponseBody body = response.body();
                if (body == null) throw new IOException("empty body");
                if (response.code() != 206) start = 0;
                long length = body.contentLength();
                final long total = length < 0 ? -1 : start + length;
                long current = start;
                long lastReport = 0;
                long lastBytes = current;
                try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(temp, "rw")) {
                    if (start == 0) out.setLength(0);
                    out.seek(start);
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (handler.isInterrupt()) return;
                        out.write(buffer, 0, read);
                        current += read;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= 500) {
                            final long speed = lastReport == 0 ? 0 : (current - lastBytes) * 1000 / (now - lastReport);
                            final long done = current;
                            lastReport = now;
                            lastBytes = current;
                            main.post(() -> handler.onProgress(total > 0 ? total : done, done, speed));
                        }
                    }
                }
                final long finalSize = current;
                main.post(() -> handler.onProgress(total > 0 ? total : finalSize, finalSize, 0));
            }
            if (target.exists()) target.delete();
            if (!temp.renameTo(target)) throw new IOException("cannot move " + temp + " to " + target);
            main.post(() -> handler.onSuccess(new byte[0]));
        } catch (final Exception e) {
            if (handler.isInterrupt()) return;
            main.post(() -> handler.onFailure(e));
        }
    }
}
