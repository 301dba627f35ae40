/*
 * Mongol text view whose typeface is loaded from the asset path that FontLiveData holds. The
 * typeface is shared by all instances through static fields. The first instance built after start,
 * or after setType() clears the cache, loads the font; later instances reuse it. A font change
 * therefore reaches only views built after setType(). getPath returns the path that was last
 * loaded, after the swap.
 */
package com.ezen.ehshig.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.ezen.ehshig.livedata.font.FontLiveData;

public class LrcMor extends MongolTextViewDelegate {
    private static Typeface typeface = null;
    private static String path = null;

    public LrcMor(Context context) {
        super(context);
        if (null == typeface) {
            path = FontLiveData.get(context).getValue();
            // This asset path is swapped for another file before loading. Both constructors
            // apply the swap.
            if (path.equalsIgnoreCase("ff/mglitlab_menk_chagan.ttf"))
                path = "ff/MenksoftQagan.ttf";
            typeface = Typeface.createFromAsset(context.getAssets(), path);
        }
        setTypeface(typeface);
    }

    public LrcMor(Context context, AttributeSet attr) {
        super(context, attr);
        if (null == typeface) {
            path = FontLiveData.get(context).getValue();
            if (path.equalsIgnoreCase("ff/mglitlab_menk_chagan.ttf"))
                path = "ff/MenksoftQagan.ttf";
            typeface = Typeface.createFromAsset(context.getAssets(), path);
        }
        setTypeface(typeface);
    }

    public static void setType() {
        typeface = null;
    }

    public static String getPath() {
        return path;
    }
}
