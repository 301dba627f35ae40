/*
 * Stands in for mongol-library's MongolTextView (net.studymongolian, not served by Maven Central):
 * a view that shows its text as vertical Mongolian script. Lines run top to bottom with each
 * glyph turned a quarter clockwise, and lines follow each other left to right; measuring swaps
 * width and height accordingly (the view's height is the line length). It reads android:text,
 * android:textSize, android:textColor, android:textColorLink and android:gravity from layouts and the theme. Gravity TOP, CENTER and
 * BOTTOM place the text along its lines; CENTER_HORIZONTAL centres the columns.
 */
package net.studymongolian.mongollibrary;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

public class MongolTextView extends View {

    private static final float DEFAULT_TEXT_SIZE_SP = 17;
    private static final int UNLIMITED = 100000;

    protected MongolTextStorage mTextStorage;
    protected MongolLayout mLayout;
    private TextPaintPlus mTextPaint;
    private float mTextSizePx;
    private int mTextColor = Color.BLACK;
    private int mGravity = Gravity.TOP;
    private float mSpacingAdd = 0f;
    private MovementMethod mMovementMethod;
    private int mMaxLines = -1;

    public MongolTextView(Context context) {
        this(context, null);
    }

    public MongolTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MongolTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTextPaint = new TextPaintPlus();
        mTextSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_SP,
                getResources().getDisplayMetrics());
        mTextPaint.setTextSize(mTextSizePx);
        mTextPaint.setColor(mTextColor);
        // spans such as ClickableSpan draw in the link colour, taken as a TextView takes it
        TypedArray link = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColorLink}, defStyleAttr, 0);
        mTextPaint.linkColor = link.getColor(0, Color.BLUE);
        link.recycle();
        mTextStorage = new MongolTextStorage();
        CharSequence initialText = null;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize}, defStyleAttr, 0);
            int size = a.getDimensionPixelSize(0, -1);
            a.recycle();
            if (size > 0) {
                mTextSizePx = size;
                mTextPaint.setTextSize(size);
            }
            a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textColor}, defStyleAttr, 0);
            ColorStateList colors = a.getColorStateList(0);
            a.recycle();
            if (colors != null) {
                mTextColor = colors.getDefaultColor();
                mTextPaint.setColor(mTextColor);
            }
            a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.gravity}, defStyleAttr, 0);
            mGravity = a.getInt(0, Gravity.TOP);
            a.recycle();
            a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text}, defStyleAttr, 0);
            initialText = a.getText(0);
            a.recycle();
        }
        if (initialText != null) mTextStorage.append(initialText);
        mLayout = new MongolLayout(mTextStorage, mTextPaint, UNLIMITED, alignment(), mSpacingAdd);
        mTextStorage.setOnChangeListener(this::onTextChanged);
    }

    private void onTextChanged() {
        mLayout.setText(mTextStorage);
        requestLayout();
        invalidate();
    }

    // ---- text ----

    public void setText(CharSequence text) {
        mTextStorage.replace(0, mTextStorage.length(), text == null ? "" : text);
    }

    public CharSequence getText() {
        return mTextStorage;
    }

    /** With a movement method set, taps on ClickableSpans in the text call their onClick. */
    public void setMovementMethod(MovementMethod movement) {
        mMovementMethod = movement;
        if (movement != null) setClickable(true);
    }

    public MovementMethod getMovementMethod() {
        return mMovementMethod;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMovementMethod != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            float y = event.getY() - getPaddingTop();
            int offset = mLayout.getOffsetForPosition(x, y);
            ClickableSpan[] spans = mTextStorage.getSpans(offset, offset, ClickableSpan.class);
            if (spans.length > 0) {
                spans[0].onClick(this);
                return true;
            }
        }
        if (mMovementMethod != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float x = event.getX() - getPaddingLeft();
            float y = event.getY() - getPaddingTop();
            int offset = mLayout.getOffsetForPosition(x, y);
            if (mTextStorage.getSpans(offset, offset, ClickableSpan.class).length > 0) return true;
        }
        return super.onTouchEvent(event);
    }

    // ---- appearance ----

    public void setTextColor(int color) {
        mTextColor = color;
        mTextPaint.setColor(color);
        invalidate();
    }

    public int getTextColor() {
        return mTextColor;
    }

    /** Size in sp. */
    public void setTextSize(float size) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextSize(int unit, float size) {
        mTextSizePx = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        mTextPaint.setTextSize(mTextSizePx);
        mLayout.refresh();
        requestLayout();
        invalidate();
    }

    /** Size in pixels. */
    public float getTextSize() {
        return mTextSizePx;
    }

    public void setTypeface(Typeface typeface) {
        mTextPaint.setTypeface(typeface);
        mLayout.refresh();
        requestLayout();
        invalidate();
    }

    public Typeface getTypeface() {
        return mTextPaint.getTypeface();
    }

    public void setShadowLayer(float radius, float dx, float dy, int color) {
        mTextPaint.setShadowLayer(radius, dx, dy, color);
        invalidate();
    }

    /** At most this many columns are measured and drawn; -1 for no limit. */
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        requestLayout();
        invalidate();
    }

    public int getMaxLines() {
        return mMaxLines;
    }

    public void setGravity(int gravity) {
        mGravity = gravity;
        mLayout.update(mLayout.getLength(), alignment(), mSpacingAdd);
        invalidate();
    }

    public int getGravity() {
        return mGravity;
    }

    public void setLineSpacing(float add, float mult) {
        mSpacingAdd = add;
        mLayout.update(mLayout.getLength(), alignment(), mSpacingAdd);
        requestLayout();
        invalidate();
    }

    public float getLineSpacingExtra() {
        return mSpacingAdd;
    }

    /** Breadth of one column (one line of text) in pixels. */
    public int getLineWidth() {
        return mTextPaint.getFontMetricsInt(null);
    }

    private Layout.Alignment alignment() {
        int vertical = mGravity & Gravity.VERTICAL_GRAVITY_MASK;
        if (vertical == Gravity.CENTER_VERTICAL || (mGravity & Gravity.CENTER) == Gravity.CENTER) {
            return Layout.Alignment.ALIGN_CENTER;
        }
        if (vertical == Gravity.BOTTOM) return Layout.Alignment.ALIGN_OPPOSITE;
        return Layout.Alignment.ALIGN_NORMAL;
    }

    // ---- measure and draw ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int horizontalPadding = getPaddingLeft() + getPaddingRight();

        int lineLength = heightMode == MeasureSpec.UNSPECIFIED ? UNLIMITED : Math.max(1, heightSize - verticalPadding);
        mLayout.update(lineLength, alignment(), mSpacingAdd);
        if (heightMode != MeasureSpec.EXACTLY) {
            // wrap the column length to the longest line, then lay out again at that length
            int wanted = Math.max(1, mLayout.getMaxLength());
            if (wanted < lineLength) mLayout.update(wanted, alignment(), mSpacingAdd);
        }
        int desiredHeight = mLayout.getLength() + verticalPadding;
        if (heightMode == MeasureSpec.UNSPECIFIED) desiredHeight = mLayout.getMaxLength() + verticalPadding;
        int desiredWidth = mLayout.getBreadth(mMaxLines) + horizontalPadding;

        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mLayout.update(Math.max(1, h - getPaddingTop() - getPaddingBottom()), alignment(), mSpacingAdd);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setColor(mTextColor);
        mTextPaint.drawableState = getDrawableState();
        float x = getPaddingLeft();
        if ((mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            int free = getWidth() - getPaddingLeft() - getPaddingRight() - mLayout.getBreadth(mMaxLines);
            if (free > 0) x += free / 2f;
        }
        canvas.save();
        canvas.translate(x, getPaddingTop());
        mLayout.draw(canvas, mMaxLines);
        drawOverText(canvas);
        canvas.restore();
    }

    /** Lets an editor draw its cursor in text coordinates (canvas at the text's top-left). */
    void drawOverText(Canvas canvas) {
    }
}
