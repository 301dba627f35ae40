/*
 * Converts between dp and px using the display density of the given context's resources, rounding
 * by adding 0.5 before the int cast.
 */
package com.ezen.base.util;

import android.content.Context;

/**
 * dp and px conversions and the screen width.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        // For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28. The cast truncates toward
        // zero, so -10 dp gives -27.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, int px) {
        return px2dip(context, (float) px);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Screen width in pixels. */
    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen width in dp. */
    public static float screenWidthDp(Context context) {
        // Not rounded: 1080 px at density 2.75 gives about 392.7 dp.
        return context.getResources().getDisplayMetrics().widthPixels
                / context.getResources().getDisplayMetrics().density;
    }
}
