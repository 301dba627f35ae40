/*
 * Stands in for Luban (top.zibin.luban, not served by Maven Central), the image compressor.
 * Luban.with(context).load(file or uri).ignoreBy(kb).setCompressListener(listener).launch()
 * compresses each loaded image on a background thread: files no larger than ignoreBy kilobytes
 * are handed back as they are (a Uri's content is first copied to a cache file), larger ones are
 * decoded with BitmapFactory sampling (long side at most MAX_SIDE pixels), turned upright by their
 * EXIF orientation and written as JPEG into the app cache. Results and errors reach the listener
 * on the main thread.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Luban {

    /**
     * Sampling here only halves the image until its long side is at most MAX_SIDE, and always
     * writes JPEG at JPEG_QUALITY. Luban itself picks the sample size and quality by its own
     * rules, so the sizes of the results differ from the library's.
     */
    private static final int MAX_SIDE = 1920;
    private static final int JPEG_QUALITY = 75;
    private static final String CACHE_DIR = "luban_disk_cache";

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        private int ignoreSizeKb = 100;
        private OnNewCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(File file) {
            sources.add(file);
            return this;
        }

        public Builder load(Uri uri) {
            sources.add(uri);
            return this;
        }

        /** Images of at most this many kilobytes are not compressed. */
        public Builder ignoreBy(int sizeKb) {
            this.ignoreSizeKb = sizeKb;
            return this;
        }

        public Builder setCompressListener(OnNewCompressListener listener) {
            this.listener = listener;
            return this;
        }

        /** Compresses every loaded source in turn on a background thread. */
        public void launch() {
            final List<Object> work = new ArrayList<>(sources);
            final OnNewCompressListener callback = listener;
            final Handler main = new Handler(Looper.getMainLooper());
            // A plain thread is started for each launch. Luban runs its work on its own background
            // executor; in both, the callbacks reach the listener through the main looper.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (Object source : work) {
                        final String name = source instanceof File
                                ? ((File) source).getAbsolutePath() : String.valueOf(source);
                        if (callback != null) main.post(callback::onStart);
                        try {
                            final File result = compress(source);
                            if (callback != null) main.post(() -> callback.onSuccess(name, result));
                        } catch (final Throwable e) {
                            if (callback != null) main.post(() -> callback.onError(name, e));
                        }
                    }
                }
            }, "luban").start();
        }

        private File compress(Object source) throws IOException {
            File file;
            File copy = null;
            if (source instanceof File) {
                file = (File) source;
            } else {
                Uri uri = (Uri) source;
                if ("file".equals(uri.getScheme())) {
                    file = new File(uri.getPath());
                } else {
                    copy = newCacheFile("");
                    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                        if (in == null) throw new IOException("cannot open " + uri);
                        try (OutputStream out = new FileOutputStream(copy)) {
                            byte[] buffer = new byte[8192];
                            int n;
                            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
                        }
                    }
                    file = copy;
                }
            }
            if (!file.isFile()) throw new IOException("no such file " + file);
            if (file.length() <= ignoreSizeKb * 1024L) return file;

            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), bounds);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw new IOException("not an image: " + file);
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) sample *= 2;
            BitmapFactory.Options decode = new BitmapFactory.Options();
            decode.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), decode);
            if (bitmap == null) throw new IOException("cannot decode " + file);

            int rotation = 0;
            try {
                rotation = new ExifInterface(file.getPath()).getRotationDegrees();
            } catch (IOException | RuntimeException ignored) {
                // No readable EXIF: the image is taken as upright.
            }
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (rotated != bitmap) bitmap.recycle();
                bitmap = rotated;
            }

            File target = newCacheFile(".jpg");
            try (OutputStream out = new FileOutputStream(target)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                    throw new IOException("cannot encode " + file);
                }
            } finally {
                bitmap.recycle();
            }
            if (copy != null) copy.delete();
            return target;
        }

        private File newCacheFile(String suffix) throws IOException {
            File dir = new File(context.getCacheDir(), CACHE_DIR);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            return new File(dir, System.currentTimeMillis() + "_" + UUID.randomUUID() + suffix);
        }
    }
}
