/*
 * Measures a rounded-corner image as a square: the width spec is passed for both dimensions, and
 * the measured height is then set to the measured width.
 */
package com.ezen.ehshig.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Square image with rounded corners: its height always equals its width.
 */
public class RoundAndSquareView extends RoundAngleImageView {

    public RoundAndSquareView(Context context) {
        super(context);
    }

    public RoundAndSquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundAndSquareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        // This overrides any height that the image's own measuring chose, for example from its
        // drawable's aspect ratio.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
