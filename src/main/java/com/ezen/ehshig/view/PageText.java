/*
 * A MongolEditText that applies the app's chosen font as soon as it is built and exposes its text
 * storage to callers. Each constructor reads the "app_font_path" preference, falls back to
 * FontViewModel.getDefaultFont(), passes the path through FontViewModel.checkFont and loads that
 * asset as the typeface.
 */
package com.ezen.ehshig.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.ezen.base.util.SharedPreferenceUtil;
import com.ezen.ehshig.viewmodel.FontViewModel;

import net.studymongolian.mongollibrary.MongolEditText;
import net.studymongolian.mongollibrary.MongolTextStorage;

public class PageText extends MongolEditText {
    public PageText(Context context) {
        super(context);
        // The font is read only here, so a view built before the preference changes keeps its
        // earlier typeface.
        String fontPath = FontViewModel.checkFont(SharedPreferenceUtil.getString(context,"app_font_path",FontViewModel.getDefaultFont()));
        setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
    }

    public PageText(Context context, AttributeSet attrs) {
        super(context, attrs);
        String fontPath = FontViewModel.checkFont(SharedPreferenceUtil.getString(context,"app_font_path",FontViewModel.getDefaultFont()));
        setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
    }

    public PageText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        String fontPath = FontViewModel.checkFont(SharedPreferenceUtil.getString(context,"app_font_path",FontViewModel.getDefaultFont()));
        setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
    }

    /**
     * Returns the mTextStorage field inherited from MongolEditText.
     */
    public MongolTextStorage getTextStorage(){
        return mTextStorage;
    }

}
