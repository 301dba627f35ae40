/*
 * Clips every draw to a circle centred in the view whose radius is half the shorter side. A
 * non-square view therefore shows a circle rather than an oval, and the area outside the circle
 * stays empty.
 */
package com.ezen.ehshig.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView drawn inside a circle (user icons, album discs).
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        clipPath.reset();
        // For example, a 200 x 120 view gets its centre at (100, 60) and a radius of 60.
        clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        // Restoring the saved count drops the circular clip, so later drawing on the canvas is not
        // affected.
        canvas.restoreToCount(save);
    }
}
