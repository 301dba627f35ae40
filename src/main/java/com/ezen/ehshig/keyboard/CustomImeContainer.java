/*
 * Builds a vertical keyboard view in buildKeyboard: a row of tool buttons from getToolButtonItems,
 * one row for each entry of ROWS, and a bottom row of shift, space, backspace and new line. A tap
 * goes through onKey or backspace. With a listener set, the tap is passed on; otherwise addWord or
 * deleteWord edits the target editor directly. The target is the editor set through
 * onEditorChanged, else the window's focused EditText or MongolEditText, else the first one found
 * in the view tree. The shift field is shared by the shift key and the first tool button, and it
 * only changes how onKey reports letters.
 */
package com.ezen.ehshig.keyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ezen.ehshig.R;

import net.studymongolian.mongollibrary.MongolEditText;
import net.studymongolian.mongollibrary.MongolInputMethodManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's on-screen Mongolian keyboard. Keys give Mongolian letters (Unicode) to the
 * {@link onImeListener}, which decides what is written (through {@link #addWord} and
 * {@link #deleteWord}) into the editor: the one MongolInputMethodManager assigns, or else the
 * focused editor of the window. A row of tool buttons sits above the keys.
 */
public class CustomImeContainer extends LinearLayout implements MongolInputMethodManager.EditorTarget {

    /**
     * Once a listener is set, every key press goes to it instead of straight into the editor.
     */
    public interface onImeListener {
        /** A key was pressed (shift off): its letter, " " for space, or "\n" for a new line. */
        void commitText(String text);

        /** A key was pressed with shift on. */
        void commitTextShift(String text);

        /** The backspace key was pressed. */
        void onBackspace();
    }

    /**
     * Each inner array is one row of letter keys, laid out left to right in equal widths; the
     * third row has nine keys, the others ten.
     */
    private static final String[][] ROWS = {
            {"\u1820", "\u1821", "\u1822", "\u1823", "\u1824", "\u1825", "\u1826", "\u1827", "\u1828", "\u1829"},
            {"\u182a", "\u182b", "\u182c", "\u182d", "\u182e", "\u182f", "\u1830", "\u1831", "\u1832", "\u1833"},
            {"\u1834", "\u1835", "\u1836", "\u1837", "\u1838", "\u1839", "\u183a", "\u183d", "\u1840"},
    };

    private onImeListener listener;
    /**
     * When null, currentEditor searches the window instead.
     */
    private View editor;
    /**
     * onKey never clears this, so shift stays on for every following letter until it is toggled
     * again.
     */
    private boolean shift = false;

    public CustomImeContainer(Context context) {
        this(context, null);
    }

    public CustomImeContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImeContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        // buildKeyboard starts with removeAllViews, so any children added before this posted call
        // runs are replaced.
        post(this::buildKeyboard);
    }

    public void setOnImeListener(onImeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEditorChanged(View editor) {
        this.editor = editor;
    }

    /** Icons of the tool buttons above the keys: shift, then backspace. */
    public List<Drawable> getToolButtonItems() {
        List<Drawable> items = new ArrayList<>();
        Drawable shiftIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.arrow_up_float);
        Drawable deleteIcon = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_input_delete);
        if (shiftIcon != null) items.add(shiftIcon);
        if (deleteIcon != null) items.add(deleteIcon);
        return items;
    }

    /** Writes text at the editor's cursor (replacing a selection). */
    public void addWord(String text) {
        Editable editable = editable();
        if (editable == null || text == null) {
            return;
        }
        // The bounds are clamped to 0, put in order and capped at the text length; on "abcd", a
        // selection from 3 back to 1 becomes the range 1..3.
        int start = Math.max(0, Selection.getSelectionStart(editable));
        int end = Math.max(0, Selection.getSelectionEnd(editable));
        if (start > end) {
            int t = start;
            start = end;
            end = t;
        }
        start = Math.min(start, editable.length());
        end = Math.min(end, editable.length());
        // With no selection (start is -1), the text is appended at the end instead of being
        // written at 0.
        if (Selection.getSelectionStart(editable) < 0) {
            start = end = editable.length();
        }
        editable.replace(start, end, text);
        // a text watcher may have rewritten the text (a search field takes a new line as Enter and drops it)
        Selection.setSelection(editable, Math.min(start + text.length(), editable.length()));
        refreshEditor();
    }

    /** Deletes the selection, or the character before the cursor. */
    public void deleteWord() {
        Editable editable = editable();
        if (editable == null || editable.length() == 0) {
            return;
        }
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        if (start < 0 || end < 0) {
            start = end = editable.length();
        }
        if (start > end) {
            int t = start;
            start = end;
            end = t;
        }
        // A bare cursor deletes the one char before it: a cursor at 3 removes the range 2..3 and
        // is left at 2, and a cursor at 0 deletes nothing.
        if (start == end) {
            if (start == 0) {
                return;
            }
            start = start - 1;
        }
        editable.delete(start, end);
        Selection.setSelection(editable, start);
        refreshEditor();
    }

    /**
     * Preference order: the assigned editor, then the focused edit field, then a depth-first
     * search from the root view.
     */
    private View currentEditor() {
        if (editor != null) {
            return editor;
        }
        View root = getRootView();
        View focused = root == null ? null : root.findFocus();
        if (focused instanceof MongolEditText || focused instanceof android.widget.EditText) {
            return focused;
        }
        return findEditor(root);
    }

    /**
     * The search is depth-first in child order, returns the first MongolEditText or EditText it
     * meets, and returns null when there is none.
     */
    private View findEditor(View view) {
        if (view instanceof MongolEditText || view instanceof android.widget.EditText) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findEditor(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A MongolEditText whose text is not Editable yields null, which makes addWord and deleteWord
     * do nothing.
     */
    private Editable editable() {
        View target = currentEditor();
        if (target instanceof MongolEditText) {
            CharSequence text = ((MongolEditText) target).getText();
            return text instanceof Editable ? (Editable) text : null;
        }
        if (target instanceof android.widget.EditText) {
            return ((android.widget.EditText) target).getText();
        }
        return null;
    }

    private void refreshEditor() {
        View target = currentEditor();
        if (target != null) {
            target.requestLayout();
            target.invalidate();
        }
    }

    /**
     * Widths come from layout weights. In the bottom row, the weights 1, 4, 1 and 2 sum to 8, so
     * space takes half the width and new line a quarter.
     */
    private void buildKeyboard() {
        removeAllViews();
        LinearLayout tools = row();
        List<Drawable> items = getToolButtonItems();
        for (int i = 0; i < items.size(); i++) {
            ImageView button = new ImageView(getContext());
            button.setImageDrawable(items.get(i));
            button.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            final int index = i;
            button.setOnClickListener(v -> onToolButton(index));
            tools.addView(button, new LayoutParams(0, dp(36), 1));
        }
        addView(tools);
        for (String[] keys : ROWS) {
            LinearLayout row = row();
            for (String key : keys) {
                row.addView(key(key, v -> onKey(key)), new LayoutParams(0, dp(44), 1));
            }
            addView(row);
        }
        LinearLayout last = row();
        last.addView(key("\u21e7", v -> shift = !shift), new LayoutParams(0, dp(44), 1));
        last.addView(key("\u2423", v -> onKey(" ")), new LayoutParams(0, dp(44), 4));
        last.addView(key("\u232b", v -> backspace()), new LayoutParams(0, dp(44), 1));
        last.addView(key(getContext().getString(R.string.lyrics_key_new_line), v -> onKey("\n")), new LayoutParams(0, dp(48), 2));
        addView(last);
    }

    /**
     * Index 0 toggles shift; any other index deletes.
     */
    private void onToolButton(int index) {
        if (index == 0) {
            shift = !shift;
        } else {
            backspace();
        }
    }

    private void onKey(String key) {
        if (listener == null) {
            addWord(key);
            return;
        }
        // " " and "\n" trim to empty, so space and new line always go through commitText even with
        // shift on.
        if (shift && key.trim().length() > 0) {
            listener.commitTextShift(key);
        } else {
            listener.commitText(key);
        }
    }

    private void backspace() {
        if (listener != null) {
            listener.onBackspace();
        } else {
            deleteWord();
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView key(String label, OnClickListener click) {
        TextView key = new TextView(getContext());
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextColor(Color.BLACK);
        key.setTextSize(18);
        key.setOnClickListener(click);
        return key;
    }

    /**
     * Converts dp to px at the screen density; at density 2.75, 36 dp rounds to 99 px.
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
