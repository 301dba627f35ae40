/*
 * Mongol text view that takes its typeface from the app_font_path preference after
 * FontViewModel.checkFont, and shares it through a static field. The preference is read on every
 * construction, but only the first instance loads the font file. Later instances reuse that
 * typeface even if the stored path has changed, because nothing in this class clears the cache.
 */
package com.ezen.ehshig.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.ezen.base.util.SharedPreferenceUtil;
import com.ezen.ehshig.viewmodel.FontViewModel;

public class PageHudas extends MongolTextViewDelegate {
    private static Typeface typeface = null;

    public PageHudas(Context context) {
        super(context);
        String path = SharedPreferenceUtil.getString(context, "app_font_path", FontViewModel.getDefaultFont());
        path = FontViewModel.checkFont(path);
        if (null == typeface) {
            typeface = Typeface.createFromAsset(context.getAssets(), path);
        }
        setTypeface(typeface);
    }

    public PageHudas(Context context, AttributeSet attr) {
        super(context, attr);
        String path = SharedPreferenceUtil.getString(context, "app_font_path", FontViewModel.getDefaultFont());
        path = FontViewModel.checkFont(path);
        if (null == typeface) {
            typeface = Typeface.createFromAsset(context.getAssets(), path);
        }
        setTypeface(typeface);
    }


}
