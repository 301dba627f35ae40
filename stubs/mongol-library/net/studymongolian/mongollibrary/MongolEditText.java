/*
 * Stands in for mongol-library's MongolEditText (net.studymongolian, not served by Maven
 * Central): a MongolTextView whose text can be edited. It takes focus on touch, keeps a cursor
 * (the Selection of its text storage, drawn as a short line across the column), and accepts input
 * from the system keyboard through an input connection on the same storage; the app's own
 * Mongolian keyboards edit the storage directly.
 */
package net.studymongolian.mongollibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class MongolEditText extends MongolTextView {

    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean allowSystemKeyboard = true;
    private int imeOptions = EditorInfo.IME_NULL;

    public MongolEditText(Context context) {
        this(context, null);
    }

    public MongolEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MongolEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFocusable(true);
        setFocusableInTouchMode(true);
        Selection.setSelection(mTextStorage, mTextStorage.length());
        cursorPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public MongolLayout getLayout() {
        return mLayout;
    }

    public int getLineCount() {
        return mLayout.getLineCount();
    }

    public int getSelectionStart() {
        return Selection.getSelectionStart(mTextStorage);
    }

    public int getSelectionEnd() {
        return Selection.getSelectionEnd(mTextStorage);
    }

    /** The watcher hears every change of the text (it is kept as a span over the whole text). */
    public void addTextChangedListener(TextWatcher watcher) {
        mTextStorage.setSpan(watcher, 0, mTextStorage.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    public void removeTextChangedListener(TextWatcher watcher) {
        mTextStorage.removeSpan(watcher);
    }

    /** Whether the system keyboard may be used for this editor (the app's own keyboards always can). */
    public void setAllowSystemKeyboard(boolean allow) {
        allowSystemKeyboard = allow;
    }

    public void setImeOptions(int imeOptions) {
        this.imeOptions = imeOptions;
    }

    public int getImeOptions() {
        return imeOptions;
    }

    @Override
    public void setText(CharSequence text) {
        super.setText(text);
        Selection.setSelection(mTextStorage, mTextStorage.length());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            requestFocus();
            if (Selection.getSelectionStart(mTextStorage) < 0) {
                Selection.setSelection(mTextStorage, mTextStorage.length());
            }
            performClick();
            invalidate();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return allowSystemKeyboard;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (!allowSystemKeyboard) return null;
        outAttrs.inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        outAttrs.imeOptions = imeOptions | EditorInfo.IME_FLAG_NO_EXTRACT_UI;
        return new BaseInputConnection(this, true) {
            @Override
            public Editable getEditable() {
                return mTextStorage;
            }
        };
    }

    @Override
    void drawOverText(Canvas canvas) {
        if (!isFocused()) return;
        int cursor = Selection.getSelectionEnd(mTextStorage);
        if (cursor < 0) return;
        int line = mLayout.getLineForOffset(Math.min(cursor, mTextStorage.length()));
        float y = mLayout.getOffsetPosition(Math.min(cursor, mTextStorage.length()));
        cursorPaint.setColor(getTextColor());
        canvas.drawLine(mLayout.getColumnLeft(line), y, mLayout.getColumnRight(line), y, cursorPaint);
    }
}
