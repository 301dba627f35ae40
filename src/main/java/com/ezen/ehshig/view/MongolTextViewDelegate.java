/*
 * Extends MongolTextView so the usual android: XML attributes for text color, size, text, gravity
 * and maxLines are applied, and adds a line limit. The constructor reads the MongolTextViewCompat
 * styleable once. It takes color from a state list or a plain color, converts size to sp for
 * setTextSize, and maps gravity for vertical text. The color state list is kept so that
 * drawableStateChanged can recolor the view when its state changes. maxLines is used in two
 * places: onMeasure caps the width at that many vertical lines plus padding and spacing, and
 * onDraw cuts the layout's text after that many lines.
 */
package com.ezen.ehshig.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.ezen.ehshig.R;

import net.studymongolian.mongollibrary.MongolTextView;

/**
 * 继承{@link MongolTextView}，使用float类型设置textSize，并支持maxLines
 */
public class MongolTextViewDelegate extends MongolTextView {

    private int maxLines;
    private static final int DEFAULT_FONT_SIZE_SP = 15;
    private final ColorStateList textColorStateList;

    public MongolTextViewDelegate(Context context) {
        this(context, null);
    }

    public MongolTextViewDelegate(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MongolTextViewDelegate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


        final Resources.Theme theme = context.getTheme();
        final TypedArray a = theme.obtainStyledAttributes(
                attrs, R.styleable.MongolTextViewCompat, defStyleAttr, 0);

        int superColorValue;
        // A color state list is tried first; a plain or missing color falls back to getColor with
        // black as the default.
        this.textColorStateList = a.getColorStateList(R.styleable.MongolTextViewCompat_android_textColor);
        if (this.textColorStateList == null) {
            superColorValue = a.getColor(R.styleable.MongolTextViewCompat_android_textColor, Color.BLACK);
        } else {
            int defaultColor = this.textColorStateList.getDefaultColor();
            superColorValue = this.textColorStateList.getColorForState(getDrawableState(), defaultColor);
        }
        if (superColorValue != getTextColor()) {
            setTextColor(superColorValue);
        }

        // -1 marks a missing textSize, which is replaced by 15 sp converted to pixels.
        float superTextSizeValue = a.getDimensionPixelSize(R.styleable.MongolTextViewCompat_android_textSize, -1);
        if (superTextSizeValue < 0) {
            superTextSizeValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, DEFAULT_FONT_SIZE_SP, getResources().getDisplayMetrics());
        }
        // The pixel size is divided by scaledDensity to get sp, e.g. 30 px at scaledDensity 2.0
        // gives 15.
        float fitScaledDensitySizeValue = superTextSizeValue / getResources().getDisplayMetrics().scaledDensity;
        setTextSize(fitScaledDensitySizeValue);

        CharSequence superText = a.getText(R.styleable.MongolTextViewCompat_android_text);
        setText(superText);

        int superGravityValue = a.getInteger(R.styleable.MongolTextViewCompat_android_gravity, Gravity.TOP);
        // Gravity stays TOP unless the XML vertical part is something other than top, so "top|end"
        // stays TOP while "end" alone maps to BOTTOM.
        int gravity = Gravity.TOP;

        // 将xml中的gravity映射为竖排文字使用的gravity
        if ((superGravityValue & Gravity.VERTICAL_GRAVITY_MASK) != Gravity.TOP) {
            // CENTER and BOTTOM are tested before the horizontal flags; "center_horizontal" alone
            // matches none of these and reaches the later branch that gives CENTER.
            if ((superGravityValue & Gravity.CENTER) == Gravity.CENTER) {
                gravity = Gravity.CENTER;
            } else if ((superGravityValue & Gravity.BOTTOM) == Gravity.BOTTOM) {
                gravity = Gravity.BOTTOM;
            } else if ((superGravityValue & Gravity.START) == Gravity.START) {
                gravity = Gravity.TOP;
            } else if ((superGravityValue & Gravity.END) == Gravity.END) {
                gravity = Gravity.BOTTOM;
            } else if ((superGravityValue & Gravity.LEFT) == Gravity.LEFT) {
                gravity = Gravity.TOP;
            } else if ((superGravityValue & Gravity.RIGHT) == Gravity.RIGHT) {
                gravity = Gravity.BOTTOM;
            } else if ((superGravityValue & Gravity.CENTER_VERTICAL) != 0
                    || (superGravityValue & Gravity.CENTER_HORIZONTAL) != 0) {
                gravity = Gravity.CENTER;
            } else {
                gravity = superGravityValue;
            }
        }
        setGravity(gravity);

        // -1 means no limit. A value of 0 is skipped by onDraw but still caps the width to padding
        // alone in onMeasure.
        maxLines = a.getInteger(R.styleable.MongolTextViewCompat_android_maxLines, -1);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured width is only ever reduced. Example: padding 8 + 8, line width 40, 3 lines
        // and spacing 4 give a cap of 16 + 120 + 8 = 144.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (maxLines >= 0) {
            // マングル文字（縦書き）の場合、paddingとmaxLinesに基づき、テキストの幅を計算する。
            int paddingWidth = getPaddingLeft() + getPaddingRight();
            int textViewWidth = paddingWidth + (getLineWidth() * maxLines);
            if (maxLines >= 1) {
                textViewWidth += (maxLines - 1) * getLineSpacingExtra();
            }
            if (getMeasuredWidth() > textViewWidth) {
                setMeasuredDimension(textViewWidth, getMeasuredHeight());
            }
        }
    }

    @Override
    protected void drawableStateChanged() {
        // Only a stateful list is re-read; a state the list does not cover yields black.
        if (this.textColorStateList != null && this.textColorStateList.isStateful()) {
            int[] state = getDrawableState();
            int superColorValue = this.textColorStateList.getColorForState(state, Color.BLACK);
            if (getTextColor() != superColorValue) {
                setTextColor(superColorValue);
            }
        }
        super.drawableStateChanged();
    }

    public void setText(LanguageText text) {
        setText(text.getText(getContext()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With maxLines 2, the text is cut at getLineEnd(1); the cut replaces mLayout's text, so
        // the dropped part is no longer in that layout.
        if (maxLines > 0 && mLayout.getLineCount() > maxLines) {
            int endPos = mLayout.getLineEnd(maxLines - 1);
            CharSequence text = mLayout.getText().subSequence(0, endPos);
            mLayout.setText(text);
        }
        super.onDraw(canvas);
    }

    public void setMaxLines(int maxLines) {
        // Only stores the limit; it applies on the next measure or draw.
        this.maxLines = maxLines;
    }
}
