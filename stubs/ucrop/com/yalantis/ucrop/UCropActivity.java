/*
 * Stands in for uCrop's crop screen (com.yalantis.ucrop, not served by Maven Central). Started by
 * the Intent from UCrop.getIntent: decodes the source image (sampled down, turned upright by its
 * EXIF orientation), cuts the largest centred part with the requested aspect ratio, scales it to
 * at most MAX_SIDE pixels on its long side, writes it as JPEG to the destination Uri and finishes
 * with RESULT_OK and that Uri (read back by UCrop.getOutput). Any failure finishes with
 * RESULT_CANCELED and no data. There is no hand-adjustable crop frame.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    private static final int MAX_SIDE = 2048;
    private static final int JPEG_QUALITY = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        Intent intent = getIntent();
        final Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        final Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        final float aspectX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        final float aspectY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok;
                try {
                    ok = input != null && output != null && crop(input, output, aspectX, aspectY);
                } catch (IOException | RuntimeException | OutOfMemoryError e) {
                    ok = false;
                }
                final boolean done = ok;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (done) {
                            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
                        } else {
                            setResult(RESULT_CANCELED);
                        }
                        finish();
                    }
                });
            }
        }, "ucrop").start();
    }

    private boolean crop(Uri input, Uri output, float aspectX, float aspectY) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(input)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return false;

        // Halve while the decoded image would still be at least twice MAX_SIDE on its long side.
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2;
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = sample;
        Bitmap source;
        try (InputStream in = open(input)) {
            source = BitmapFactory.decodeStream(in, null, decode);
        }
        if (source == null) return false;

        int rotation = 0;
        try (InputStream in = open(input)) {
            rotation = new ExifInterface(in).getRotationDegrees();
        } catch (IOException | RuntimeException ignored) {
            // No readable EXIF: the image is taken as upright.
        }

        // Width and height as seen after the EXIF rotation.
        int width = rotation % 180 == 0 ? source.getWidth() : source.getHeight();
        int height = rotation % 180 == 0 ? source.getHeight() : source.getWidth();
        int cropWidth = width;
        int cropHeight = height;
        if (aspectX > 0f && aspectY > 0f) {
            float ratio = aspectX / aspectY;
            if (width > height * ratio) {
                cropWidth = Math.max(1, Math.round(height * ratio));
            } else {
                cropHeight = Math.max(1, Math.round(width / ratio));
            }
        }
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(cropWidth, cropHeight));

        // The centred crop, mapped back into the unrotated source's coordinates.
        int left = (width - cropWidth) / 2;
        int top = (height - cropHeight) / 2;
        int x, y, w, h;
        switch (rotation) {
            case 90: x = top; y = width - left - cropWidth; w = cropHeight; h = cropWidth; break;
            case 180: x = width - left - cropWidth; y = height - top - cropHeight; w = cropWidth; h = cropHeight; break;
            case 270: x = height - top - cropHeight; y = left; w = cropHeight; h = cropWidth; break;
            default: x = left; y = top; w = cropWidth; h = cropHeight; break;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        matrix.postScale(scale, scale);
        Bitmap cropped = Bitmap.createBitmap(source, x, y, w, h, matrix, true);

        try (OutputStream out = openOutput(output)) {
            if (out == null) return false;
            return cropped.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } finally {
            if (cropped != source) cropped.recycle();
            source.recycle();
        }
    }

    private InputStream open(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) return new FileInputStream(uri.getPath());
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        return in;
    }

    private OutputStream openOutput(Uri uri) throws IOException {
        if ("file".equals(uri.getScheme())) {
            File file = new File(uri.getPath());
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory()) dir.mkdirs();
            return new FileOutputStream(file);
        }
        return getContentResolver().openOutputStream(uri);
    }
}
