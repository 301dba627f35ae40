/*
 * Stand-in for com.aliyun.svideo.common.utils.DensityUtils of the Aliyun short-video SDK's common
 * module (not served by any registry): converts density-independent pixels to pixels.
 */
package com.aliyun.svideo.common.utils;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    /** Rounds to the nearest pixel, e.g. 12 dp at density 2.75 gives 33. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
