/*
 * Stands in for AllenLiu's BadgeView (com.allenliu.badgeview, not served by Maven Central): a
 * small red badge (circle, oval or dot) with an optional count, drawn over the top-right corner of
 * the view it is bound to (through that view's overlay) until unbind().
 */
package com.allenliu.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;


public class BadgeView extends View {

    static final int SHAPE_CIRCLE = 1;
    static final int SHAPE_OVAL = 2;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int shape = SHAPE_CIRCLE;
    private int widthDp = 16;
    private int heightDp = 16;
    private String text = "";
    private View target;
    private Drawable overlay;

    BadgeView(Context context, int shape, int widthDp, int heightDp) {
        super(context);
        this.shape = shape;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Badge size in dp. */
    public BadgeView setWidthAndHeight(int width, int height) {
        this.widthDp = width;
        this.heightDp = height;
        refresh();
        return this;
    }

    public BadgeView setBadgeCount(String count) {
        this.text = count == null ? "" : count;
        refresh();
        return this;
    }

    /** Shows the badge over target's top-right corner. */
    public BadgeView bind(View target) {
        unbind();
        this.target = target;
        overlay = new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                View t = BadgeView.this.target;
                if (t == null) return;
                int w = px(widthDp);
                int h = px(heightDp);
                canvas.save();
                canvas.translate(t.getWidth() - w, 0);
                drawBadge(canvas, w, h);
                canvas.restore();
            }

            @Override
            public void setAlpha(int alpha) {
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
            }

            @Override
            public int getOpacity() {
                return PixelFormat.TRANSLUCENT;
            }
        };
        overlay.setBounds(0, 0, Math.max(1, target.getWidth()), Math.max(1, target.getHeight()));
        target.addOnLayoutChangeListener(layoutListener);
        target.getOverlay().add(overlay);
        target.invalidate();
        return this;
    }

    public void unbind() {
        if (target != null && overlay != null) {
            target.getOverlay().remove(overlay);
            target.removeOnLayoutChangeListener(layoutListener);
            target.invalidate();
        }
        target = null;
        overlay = null;
    }

    private final OnLayoutChangeListener layoutListener = (v, l, t, r, b, ol, ot, or, ob) -> {
        if (overlay != null) overlay.setBounds(0, 0, r - l, b - t);
    };

    private void refresh() {
        if (target != null) target.invalidate();
        invalidate();
    }

    private int px(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private void drawBadge(Canvas canvas, int w, int h) {
        RectF rect = new RectF(0, 0, w, h);
        if (shape == SHAPE_CIRCLE) {
            float r = Math.min(w, h) / 2f;
            canvas.drawCircle(w / 2f, h / 2f, r, backgroundPaint);
        } else {
            canvas.drawRoundRect(rect, h / 2f, h / 2f, backgroundPaint);
        }
        if (!text.isEmpty()) {
            textPaint.setTextSize(h * 0.7f);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            canvas.drawText(text, w / 2f, h / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(px(widthDp), px(heightDp));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBadge(canvas, getWidth(), getHeight());
    }
}
