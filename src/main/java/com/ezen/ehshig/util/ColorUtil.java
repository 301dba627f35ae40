package com.ezen.ehshig.util;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

public class ColorUtil {

    public static int getResourcesColor(int colorRes, Context context) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** The colour with its alpha multiplied by factor (0 transparent, 1 unchanged). */
    public static int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
