/*
 * Stand-in for Umeng share (com.umeng.socialize): no share platform (WeChat, QQ, Facebook...) can
 * be reached here, so opening the share board reports that the share was cancelled.
 */
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share, given by its address. */
public class UMImage {
    private final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
