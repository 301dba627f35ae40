/*
 * Stands in for OkGo's FileCallback (com.lzy.okgo, not served by Maven Central): writes the
 * response body to a file (folder and name given, or the app's download folder and the URL's last
 * segment), reporting progress on the main thread, and succeeds with that file.
 */
package com.lzy.okgo.callback;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {

    private final String destFileDir;
    private final String destFileName;

    /** The app's download folder and the URL's last segment. */
    public FileCallback() {
        this(null, null);
    }

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        String dir = destFileDir;
        // With no folder given, this stub writes into the app's own external Downloads folder (or
        // its internal files folder), whereas OkGo's FileCallback defaults to a download folder at
        // the root of external storage.
        if (dir == null) {
            File base = OkGo.getInstance().getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (base == null) base = OkGo.getInstance().getContext().getFilesDir();
            dir = base.getAbsolutePath();
        }
        String name = destFileName;
        // This stub takes the name only from the URL's last path segment; OkGo's FileCallback
        // looks at the Content-Disposition header first.
        if (name == null || name.isEmpty()) {
            String path = response.request().url().encodedPath();
            name = path.substring(path.lastIndexOf('/') + 1);
            if (name.isEmpty()) name = "download";
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs() && !folder.isDirectory()) {
            throw new IOException("cannot create " + folder);
        }
        File file = new File(folder, name);
        ResponseBody body = response.body();
        if (body == null) throw new IOException("empty body");
        final Progress progress = new Progress();
        progress.url = response.request().url().toString();
        progress.folder = folder.getAbsolutePath();
        progress.fileName = name;
        progress.filePath = file.getAbsolutePath();
        progress.totalSize = body.contentLength();
        progress.status = Progress.LOADING;
        Handler main = new Handler(Looper.getMainLooper());
        byte[] buffer = new byte[8192];
        long lastReport = 0;
        try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                progress.currentSize += read;
                progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0f;
                long now = System.currentTimeMillis();
                if (now - lastReport >= 300) {
                    lastReport = now;
                    final Progress snapshot = copy(progress);
                    main.post(() -> downloadProgress(snapshot));
                }
            }
            out.flush();
        } finally {
            response.close();
        }
        progress.status = Progress.FINISH;
        if (progress.totalSize <= 0) progress.totalSize = progress.currentSize;
        progress.fraction = 1f;
        final Progress done = copy(progress);
        main.post(() -> downloadProgress(done));
        return file;
    }

    private static Progress copy(Progress p) {
        Progress c = new Progress();
        c.url = p.url;
        c.folder = p.folder;
        c.fileName = p.fileName;
        c.filePath = p.filePath;
        c.totalSize = p.totalSize;
        c.currentSize = p.currentSize;
        c.fraction = p.fraction;
        c.status = p.status;
        return c;
    }
}
