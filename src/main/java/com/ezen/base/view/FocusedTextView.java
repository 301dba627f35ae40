/*
 * A TextView whose marquee runs without real focus. init sets single-line mode, MARQUEE
 * ellipsizing and an endless repeat limit (-1), and isFocused answering true meets the focus
 * condition under which TextView scrolls a marquee.
 */
package com.ezen.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Single-line TextView that always reports focus, so a long text keeps running as a marquee.
 */
public class FocusedTextView extends AppCompatTextView {

    public FocusedTextView(Context context) {
        super(context);
        init();
    }

    public FocusedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FocusedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        // Reports focus even while another view holds it, so several of these views can scroll at
        // once; only this query is overridden, not hasFocus or focus handling itself.
        return true;
    }
}
