/*
 * Clips the image's drawing to a rounded rectangle covering the whole view. The clip path is
 * rebuilt on each draw from the view's current size and the two radii. The setters call invalidate
 * so that a new radius is drawn at once, and when both radii are zero or less the clip is skipped.
 */
package com.ezen.ehshig.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose corners are rounded: roundWidth and roundHeight are the corner radii in pixels
 * along x and y (0 draws square corners).
 */
public class RoundAngleImageView extends AppCompatImageView {

    private int roundWidth = 0;
    private int roundHeight = 0;
    /**
     * The path and the rect are reused on every draw, so onDraw allocates nothing.
     */
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundAngleImageView(Context context) {
        super(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(int roundWidth) {
        this.roundWidth = roundWidth;
        invalidate();
    }

    public int getRoundHeight() {
        return roundHeight;
    }

    public void setRoundHeight(int roundHeight) {
        this.roundHeight = roundHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no positive radius, the image draws unclipped and no canvas state is saved.
        if (roundWidth <= 0 && roundHeight <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The save and restoreToCount pair limits the clip to this image's drawing, so nothing
        // drawn later on the canvas is clipped.
        int save = canvas.save();
        clipPath.reset();
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, roundWidth, roundHeight, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
