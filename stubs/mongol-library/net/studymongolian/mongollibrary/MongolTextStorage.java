/*
 * Stands in for mongol-library's MongolTextStorage (net.studymongolian, not served by Maven
 * Central): the editable text behind a MongolTextView / MongolEditText. Every change (insert,
 * delete, replace, append) is reported to the view that owns it, which lays the text out again.
 */
package net.studymongolian.mongollibrary;

import android.text.SpannableStringBuilder;

public class MongolTextStorage extends SpannableStringBuilder {

    interface OnChangeListener {
        void onTextStorageChanged();
    }

    private OnChangeListener listener;

    public MongolTextStorage() {
        super();
    }

    void setOnChangeListener(OnChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public SpannableStringBuilder replace(int start, int end, CharSequence tb, int tbstart, int tbend) {
        SpannableStringBuilder result = super.replace(start, end, tb, tbstart, tbend);
        if (listener != null) listener.onTextStorageChanged();
        return result;
    }
}
