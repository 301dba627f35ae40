/*
 * Links a custom Mongolian keyboard to a PageText editor through a floating candidate list. Keys
 * from CustomImeContainer arrive in the onImeListener: mapped letters become candidate-list keys,
 * space and newline let the list settle its pending word, and other text is converted with
 * MongolCode and written straight to the editor. The popup is moved to the column of the cursor's
 * line whenever the text changes or the list is shown or hidden. It is emptied on empty text, lost
 * focus or a click on the root. Backspace goes to the candidate list first and reaches the editor
 * through deleteList only when deleteKey returns true.
 */
package com.ezen.ehshig.keyboard.johnson;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.ezen.ehshig.keyboard.CustomImeContainer;
import com.ezen.ehshig.keyboard.EnterListView;
import com.ezen.ehshig.util.DensityUtil;
import com.ezen.ehshig.view.PageText;

import java.util.HashMap;
import java.util.Map;

import net.studymongolian.mongollibrary.MongolCode;
import net.studymongolian.mongollibrary.MongolEditText;
import net.studymongolian.mongollibrary.MongolLayout;

/**
 * Registered with the list as its IEnterItem in the constructor, so picking a candidate calls
 * onClickEnterItem.
 */
public class KeyBoardManager implements EnterListView.IEnterItem {

    private final Context ctx;
    private final PageText ed;    //自定义输入框
    private final CustomImeContainer customImeContainer;
    private final EnterListView enterListView;
    /**
     * Built on first use by getWordMap and kept afterwards.
     */
    private Map<String, String> wordMap;
    private final HorizontalScrollView scrollView;
    /**
     * Pixels added to the popup's x in updateEnterListViewPosition; the six-argument constructor
     * passes 0.
     */
    private final int startOffset;

    public void clearCandidates() {
        enterListView.clearKeyList();
    }

    public KeyBoardManager(Context context, Activity activity, PageText editText, RelativeLayout rootView,
                           CustomImeContainer customImeContainer, HorizontalScrollView scrollView) {
        this(context, activity, editText, rootView, customImeContainer, scrollView, 0);
    }

    public KeyBoardManager(Context context, Activity activity, PageText editText, RelativeLayout rootView,
                           CustomImeContainer customImeContainer, HorizontalScrollView scrollView, int leftViewWidth) {
        this.startOffset = leftViewWidth;
        this.ctx = context;
        ed = editText;
        this.customImeContainer = customImeContainer;
        this.scrollView = scrollView;

        // The list's view is added to the root before its layout params are set. These first
        // params (150dp wide, 60px start margin) last only until the first reposition, which sets
        // 160dp by 160dp.
        enterListView = new EnterListView(activity);
        rootView.addView(enterListView.getView());

        RelativeLayout.LayoutParams enterListViewLP = new RelativeLayout.LayoutParams(DensityUtil.dip2px(context, 150), ViewGroup.LayoutParams.WRAP_CONTENT);
        enterListViewLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        enterListViewLP.setMarginStart(60);
        enterListView.getView().setLayoutParams(enterListViewLP);
        enterListView.setiEnterItem(this);
        // isShow is ignored, so both showing and hiding trigger a reposition.
        enterListView.setOnShowListener(new EnterListView.OnShowListener() {
            @Override
            public void show(Boolean isShow) {
                updateEnterListViewPosition();
            }
        });

        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                enterListView.clearKeyList();
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s)) {
                    enterListView.clearKeyList();
                } else {
                    updateEnterListViewPosition();
                }
            }
        });
        // The editor's current focus listener is captured before being replaced and still runs
        // first, so earlier focus handling is kept.
        final View.OnFocusChangeListener onFocusChangeListener = editText.getOnFocusChangeListener();
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            Log.d("KeyBoardManager", "KeyBoardManager: hasFocus = " + hasFocus);
            if (onFocusChangeListener != null) {
                onFocusChangeListener.onFocusChange(v, hasFocus);
            }
            if (!hasFocus) {
                enterListView.clearKeyList();
            }
        });
        customImeContainer.setOnImeListener(new CustomImeContainer.onImeListener() {
            @Override
            public void commitText(String text) {
                // The checks run in this order and each match returns, so a mapped letter never
                // reaches the conversion at the end.
                if (getWordMap().containsKey(text)) { //特殊字符，如元音字符 字母转换
                    String keyValue = getWordMap().get(text);
                    enterListView.setKey(keyValue);
                    return;
                }
                // This one character is fed to the list as the two keys "n" then "g".
                if (text.equalsIgnoreCase(String.valueOf('\u1829'))) { //处理特殊连体字符
                    enterListView.setKey("n");
                    enterListView.setKey("g");
                    return;
                }
                if (text.equalsIgnoreCase(" ")) {
                    // When onClickSpace returns false, the space is written to the editor as plain
                    // text.
                    boolean b = enterListView.onClickSpace();
                    if (!b) {
                        customImeContainer.addWord(text);
                    }
                    return;
                }
                // New line first writes a pending word, as space does, then starts the line.
                if (text.equals("\n")) {
                    enterListView.takePendingWord();
                    customImeContainer.addWord(text);
                    return;
                }
                // Unmatched text is converted. When isMenk returns true for the result (blank
                // output, or a last non-blank char outside both ranges it checks), the result is
                // written as is; otherwise a trailing space is added.
                String s = MongolCode.INSTANCE.unicodeToMenksoft(text);
                if (isMenk(s)) {
                    customImeContainer.addWord(s);
                } else {
                    customImeContainer.addWord(s + " ");
                }
            }

            @Override
            public void commitTextShift(String text) {
                // Only mapped letters are handled here, as upper-case keys; any other text pressed
                // with shift is dropped.
                if (getWordMap().containsKey(text)) { //特殊字符，如元音字符 字母转换
                    String keyValue = getWordMap().get(text);
                    enterListView.setKey(keyValue.toUpperCase());
                    return;
                }
            }


            @Override
            public void onBackspace() {

                if (enterListView.deleteKey()) {
                    deleteList();
                }
            }
        });
    }

    /**
     * 更新候选浮窗的位置
     */
    private void updateEnterListViewPosition() {
        int mEditTextWidth = ed.getWidth();
        float mScrollViewScrollX = scrollView != null ? scrollView.getScrollX() : 0;
        // Returning here keeps the divisions below from dividing by zero.
        if (ed.getLineCount() == 0) {
            return;
        }
        int x = (mEditTextWidth / ed.getLineCount()) * getCurrentCursorLine(ed) + startOffset - (int) mScrollViewScrollX;
        DisplayMetrics displayMetrics = ctx.getResources().getDisplayMetrics();
        // When x is too close to the right edge, the popup moves to the left of the cursor column
        // by its own width plus one column.
        if (displayMetrics.widthPixels - enterListView.getView().getWidth() < x) {
            x = x - enterListView.getView().getWidth() - (mEditTextWidth / ed.getLineCount());
        }

        // Before the popup is measured, its width reads 0 or less, so 160dp, the width set below,
        // is used for the right limit. x is then clamped to that limit and to 0.
        int mLayoutParamsWidth = enterListView.getView().getWidth() <= 0 ? DensityUtil.dip2px(ctx, 160) : enterListView.getView().getWidth();
        int mScreenRightX = displayMetrics.widthPixels - mLayoutParamsWidth;
        if (x > mScreenRightX) {
            x = mScreenRightX;
        }
        if (x < 0) {
            x = 0;
        }

        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(DensityUtil.dip2px(ctx, 160),
                DensityUtil.dip2px(ctx, 160));
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        leftParams.setMarginStart(x);
        enterListView.getView().setLayoutParams(leftParams);
    }


    @Override
    public void onClickEnterItem(String word) {
        customImeContainer.addWord(word + " ");
    }

    /**
     * Removes text before a collapsed cursor in one of two ways. The run found by getCharIndex is
     * deleted from the text storage directly. When that run is shorter than two chars, or there is
     * a selection range, one word goes through deleteWord instead.
     */
    private void deleteList() {
        String txt = ed.getText().toString();
        if (txt.length() == 0) {
            return;
        }
        int pos = ed.getSelectionStart();
        if (pos == ed.getSelectionEnd()) { //光标问题
            if (pos <= 0) { //光标删除问题
                return;
            }
            int charIndex = getCharIndex(txt, pos);
            // Example: pos 5 with getCharIndex 2 deletes chars 2 to 4, while a result of 4 falls
            // through to deleteWord.
            if (charIndex + 1 < pos) {
                ed.getTextStorage().delete(charIndex, pos);
                return;
            }
        }
        customImeContainer.deleteWord();

    }

    /**
     * Gives a 1-based line number for the selection start, or -1 when there is none.
     */
    private int getCurrentCursorLine(MongolEditText mongolEditText) {
        int selectionStart = Selection.getSelectionStart(mongolEditText.getText());
        MongolLayout layout = mongolEditText.getLayout();
        if (selectionStart != -1) {
            return layout.getLineForOffset(selectionStart) + 1;
        }
        return -1;
    }


    private Map<String, String> getWordMap() {
        if (wordMap == null) {
            wordMap = new HashMap<>();
            wordMap.put(String.valueOf('\u1820'), "a");
            wordMap.put(String.valueOf('\u1821'), "e");
            wordMap.put(String.valueOf('\u1822'), "i");
            wordMap.put(String.valueOf('\u1823'), "v");
            wordMap.put(String.valueOf('\u1824'), "v");
            wordMap.put(String.valueOf('\u1825'), "o");
            wordMap.put(String.valueOf('\u1826'), "u");
            wordMap.put(String.valueOf('\u1828'), "n");
            wordMap.put(String.valueOf('\u182a'), "b");
            wordMap.put(String.valueOf('\u182b'), "p");
            wordMap.put(String.valueOf('\u182c'), "h");
            wordMap.put(String.valueOf('\u182d'), "g");
            wordMap.put(String.valueOf('\u182e'), "m");
            wordMap.put(String.valueOf('\u182f'), "l");
            wordMap.put(String.valueOf('\u1830'), "s");
            wordMap.put(String.valueOf('\u1831'), "x");
            wordMap.put(String.valueOf('\u1832'), "t");
            wordMap.put(String.valueOf('\u1833'), "d");
            wordMap.put(String.valueOf('\u1834'), "q");
            wordMap.put(String.valueOf('\u1835'), "j");
            wordMap.put(String.valueOf('\u1836'), "y");
            wordMap.put(String.valueOf('\u1837'), "r");
            wordMap.put(String.valueOf('\u1838'), "w");
            wordMap.put(String.valueOf('\u183d'), "z");
            wordMap.put(String.valueOf('\u1839'), "f");
            wordMap.put(String.valueOf('\u183a'), "k");
            wordMap.put(String.valueOf('\u1827'), "\u0258");
            wordMap.put(String.valueOf('\u1840'), "lh");
            wordMap.put(String.valueOf('\u183e'), "hk");
            wordMap.put(String.valueOf('\u1842'), "ch");
            wordMap.put(String.valueOf('\u1841'), "zh");
            wordMap.put(String.valueOf('\u183f'), "zr");
            wordMap.put(String.valueOf('\u183c'), "ts");
        }
        return wordMap;
    }


    private int getCharIndex(String txt, int pos) { //删除问题
        int length = ed.getText().length();
        if (length > pos) {
            if (!txt.substring(pos, pos + 1).equalsIgnoreCase(" ")) {
                return pos - 1;
            }
        }
        int index = 0;
        int step = 0;
        for (int i = 0; i < pos; i++) {
            step++;
            char c = txt.charAt(pos - step);
            if (c < '\ue264' || c > '\ue34f') {
                index = pos - step + 1;
                break;
            }
        }
        // This case arises when the cursor is at the end and the char before it is outside the
        // range; the result becomes length-1, one char back.
        if (index == length) {
            return length - 1;
        }
        return index;
    }

    /**
     * Decides whether converted output is written without a trailing space. It returns true for
     * null or blank text, and false when the last non-blank char falls in either range below.
     */
    private Boolean isMenk(String x) {
        if (x == null || x.trim().length() == 0) {
            return true;
        }
        String trimmed = x.trim();
        char c = trimmed.charAt(trimmed.length() - 1);
        if (c >= '\ue234' && c <= '\ue25f') {
            return false;
        } else if (c >= '\ue264' && c <= '\ue34f') {
            return false;
        } else {
            return true;
        }
    }
}
