/*
 * Scales dp by display density; the int form rounds with Math.round (3 dp at density 2.5 gives 8),
 * while the float form keeps fractions.
 */
package com.ezen.base.util;

import android.content.Context;

public class PxUtils {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
