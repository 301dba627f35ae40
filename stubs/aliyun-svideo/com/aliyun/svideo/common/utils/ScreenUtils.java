/*
 * Stand-in for com.aliyun.svideo.common.utils.ScreenUtils of the Aliyun short-video SDK's common
 * module (not served by any registry): the screen size in pixels, from the display metrics.
 */
package com.aliyun.svideo.common.utils;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
