package com.ezen.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;

/**
 * RelativeLayout drawn as a speech bubble: a rounded card with a small arrow ("leg") on one side
 * pointing at the view the bubble belongs to. The padding leaves room for the leg.
 */
public class BubbleRelativeLayout extends RelativeLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF card = new RectF();
    private final float legSize;
    private final float cornerRadius;
    /** Side the leg points to, a {@link Gravity} value: BOTTOM points down at a view below. */
    private int legGravity = Gravity.BOTTOM;
    /** Leg position along its side, from the start of that side, in pixels; negative centres it. */
    private float legOffset = -1f;
    private final int baseLeft, baseTop, baseRight, baseBottom;

    public BubbleRelativeLayout(Context context) {
        this(context, null);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        legSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        setWillNotDraw(false);
        baseLeft = getPaddingLeft();
        baseTop = getPaddingTop();
        baseRight = getPaddingRight();
        baseBottom = getPaddingBottom();
        updatePadding();
    }

    public void setBubbleColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * @param gravity side the leg points to (Gravity.TOP, BOTTOM, LEFT or RIGHT)
     * @param offset  leg position along that side in pixels, negative to centre it
     */
    public void setBubbleParams(int gravity, float offset) {
        legGravity = gravity;
        legOffset = offset;
        updatePadding();
        invalidate();
    }

    private void updatePadding() {
        int leg = (int) legSize;
        setPadding(baseLeft + (legGravity == Gravity.LEFT ? leg : 0),
                baseTop + (legGravity == Gravity.TOP ? leg : 0),
                baseRight + (legGravity == Gravity.RIGHT ? leg : 0),
                baseBottom + (legGravity == Gravity.BOTTOM ? leg : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        card.set(legGravity == Gravity.LEFT ? legSize : 0, legGravity == Gravity.TOP ? legSize : 0,
                w - (legGravity == Gravity.RIGHT ? legSize : 0), h - (legGravity == Gravity.BOTTOM ? legSize : 0));
        path.reset();
        path.addRoundRect(card, cornerRadius, cornerRadius, Path.Direction.CW);
        boolean horizontal = legGravity == Gravity.TOP || legGravity == Gravity.BOTTOM;
        float along = legOffset >= 0 ? legOffset : (horizontal ? w : h) / 2f;
        Path leg = new Path();
        switch (legGravity) {
            case Gravity.TOP:
                leg.moveTo(along - legSize, card.top);
                leg.lineTo(along, 0);
                leg.lineTo(along + legSize, card.top);
                break;
            case Gravity.LEFT:
                leg.moveTo(card.left, along - legSize);
                leg.lineTo(0, along);
                leg.lineTo(card.left, along + legSize);
                break;
            case Gravity.RIGHT:
                leg.moveTo(card.right, along - legSize);
                leg.lineTo(w, along);
                leg.lineTo(card.right, along + legSize);
                break;
            default:
                leg.moveTo(along - legSize, card.bottom);
                leg.lineTo(along, h);
                leg.lineTo(along + legSize, card.bottom);
                break;
        }
        leg.close();
        path.addPath(leg);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }
}
