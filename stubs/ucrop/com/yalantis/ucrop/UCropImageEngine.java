/*
 * Stands in for uCrop's UCropImageEngine (com.yalantis.ucrop, not served by Maven Central): the
 * image loader a caller hands to UCrop.setImageEngine. Only the two loadImage forms the callers
 * implement, and the callback type their second form names.
 */
package com.yalantis.ucrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

public interface UCropImageEngine {

    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call);

    /** Receives a loaded image; the callers only name the type. */
    interface OnCallbackListener<T> {
    }
}
