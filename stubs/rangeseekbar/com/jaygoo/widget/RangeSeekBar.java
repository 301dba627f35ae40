/*
 * Stands in for JayGoo's RangeSeekBar (com.jaygoo.widget, not served by Maven Central): a
 * horizontal bar with two thumbs that the user drags to choose a range from 0 to 100; the part
 * between the thumbs is highlighted. (The app's code only places it in a layout.)
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Unlike the library, this view offers no range listener and no way to read or set the thumb
 * values, so dragging only moves what it draws.
 */
public class RangeSeekBar extends View {

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint range = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumb = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float leftValue = 0f;
    private float rightValue = 100f;
    private int dragging = 0;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    /**
     * No custom XML attributes are read, so the range stays 0 to 100 and the colors are fixed,
     * whereas the library takes these from its layout attributes.
     */
    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(Color.LTGRAY);
        range.setColor(0xFF3F51B5);
        thumb.setColor(Color.WHITE);
        thumb.setShadowLayer(4, 0, 2, 0x55000000);
    }

    private float radius() {
        return 12 * getResources().getDisplayMetrics().density;
    }

    private float xOf(float value) {
        float r = radius();
        return getPaddingLeft() + r + (getWidth() - getPaddingLeft() - getPaddingRight() - 2 * r) * value / 100f;
    }

    private float valueOf(float x) {
        float r = radius();
        float usable = getWidth() - getPaddingLeft() - getPaddingRight() - 2 * r;
        if (usable <= 0) return 0;
        return Math.max(0f, Math.min(100f, (x - getPaddingLeft() - r) * 100f / usable));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = Math.round(2 * radius()) + getPaddingTop() + getPaddingBottom() + 8;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float thick = 4 * getResources().getDisplayMetrics().density;
        track.setStrokeWidth(thick);
        range.setStrokeWidth(thick);
        canvas.drawLine(xOf(0), cy, xOf(100), cy, track);
        canvas.drawLine(xOf(leftValue), cy, xOf(rightValue), cy, range);
        canvas.drawCircle(xOf(leftValue), cy, radius(), thumb);
        canvas.drawCircle(xOf(rightValue), cy, radius(), thumb);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(x - xOf(leftValue)) <= Math.abs(x - xOf(rightValue)) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through to move the chosen thumb
            case MotionEvent.ACTION_MOVE:
                float value = valueOf(x);
                if (dragging == 1) leftValue = Math.min(value, rightValue);
                if (dragging == 2) rightValue = Math.max(value, leftValue);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
