/*
 * A FrameLayout that forces its measured width and height to the same value and reports each size
 * change to at most one registered listener. onMeasure picks a single side length from the
 * incoming spec sizes and measures the children against it. onSizeChanged then forwards the new
 * and old sizes to the listener, if one is set.
 */
package com.ezen.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 此布局高度=宽度
 */
public class AliyunSquareFrameLayout extends FrameLayout implements SizeChangedNotifier {

    private Listener mOnSizeChangedListener;

    public AliyunSquareFrameLayout(Context context) {
        super(context);
    }

    public AliyunSquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AliyunSquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Despite the names, both values are spec sizes in pixels, not spec modes.
        int widthType = MeasureSpec.getSize(widthMeasureSpec);
        int heightType = MeasureSpec.getSize(heightMeasureSpec);

        // When both sizes are 0, the children are measured normally and the result is cut down to
        // the smaller side, e.g. 120x80 becomes 80x80.
        if (widthType == 0 && heightType == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(min, min);
        } else {
            int finalMeasuredSpec = 0;
            // If both sizes are known, the smaller wins (300x500 gives 300). If only one is
            // non-zero, that one is used (0x400 gives 400).
            if (widthType != 0 && heightType != 0) {
                finalMeasuredSpec = Math.min(widthType, heightType);
            } else {
                finalMeasuredSpec = Math.max(widthType, heightType);
            }
            finalMeasuredSpec = MeasureSpec.makeMeasureSpec(finalMeasuredSpec, MeasureSpec.EXACTLY);
            // The same EXACTLY spec is passed for both axes, so the children are laid out inside a
            // square.
            super.onMeasure(finalMeasuredSpec, finalMeasuredSpec);
        }
    }

    @Override
    public void setOnSizeChangedListener(Listener listener) {
        mOnSizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The field is read once into a local, so the null check and the call see the same
        // listener.
        Listener listener = mOnSizeChangedListener;
        if (listener != null) {
            listener.onSizeChanged(this, w, h, oldw, oldh);
        }
    }
}
