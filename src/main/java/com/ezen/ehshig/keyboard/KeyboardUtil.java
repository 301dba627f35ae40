/*
 * Drives a custom on-screen keyboard for a PageText field, switching a KeyboardView between four
 * Keyboard layouts and feeding an EnterListView candidate list. Each key press reaches onKey,
 * where control codes submit, delete or change layout and every other code goes to updateList.
 * updateList either writes text straight into the field (English, symbol, space, newline) or
 * passes a key string to enterListView, whose chosen candidate returns through onClickEnterItem. A
 * press held over 500 ms remaps some letters, submitted text is emitted on a PublishSubject, and
 * the candidate list is repositioned on every text change once setScrollView has been called.
 */
package com.ezen.ehshig.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.ezen.ehshig.R;
import com.ezen.ehshig.util.DensityUtil;
import com.ezen.ehshig.view.PageText;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import net.studymongolian.mongollibrary.MongolEditText;
import net.studymongolian.mongollibrary.MongolLayout;

public class KeyboardUtil implements EnterListView.IEnterItem {
    private final Keyboard qwertyKey;
    private final Keyboard englishKey;
    private final Keyboard shiftKey;
    private final Keyboard symbolKey;
    public EnterListView enterListView;
    private final PageText editText;
    private final KeyboardView keyboardView;
    private HorizontalScrollView scrollView;
    /**
     * -1 means no length limit on candidate insertion.
     */
    private int maxChat=-1;
    private final Context ctx;
    private PublishSubject<String> submitSubject;
    /**
     * Symbol key code to inserted text, built on first use by getMap.
     */
    private Map<Integer, String> maps;
    /**
     * Set in onPress and compared in onKey to detect a long press.
     */
    private long clickTime;

    /**
     * isSubmit picks the submit variants of the three letter layouts, while the symbol layout is
     * shared; typing starts on qwertyKey.
     */
    public KeyboardUtil(final Context ctx, final Activity activity, final PageText editText, final KeyboardView keyboardView, RelativeLayout parent, boolean isSubmit) {
        this.ctx=ctx;
        this.editText=editText;
        this.editText.setAllowSystemKeyboard(false);
        if(isSubmit){
            qwertyKey = new Keyboard(this.ctx, R.xml.qwerty_submit);
            englishKey = new Keyboard(this.ctx, R.xml.en_qwerty_submit);
            shiftKey = new Keyboard(this.ctx, R.xml.qwerty_shift_submit);
        }else {
            qwertyKey = new Keyboard(this.ctx, R.xml.qwerty);
            englishKey = new Keyboard(this.ctx, R.xml.en_qwerty);
            shiftKey = new Keyboard(this.ctx, R.xml.qwerty_shift);
        }
        symbolKey = new Keyboard(this.ctx, R.xml.symbol);
        this.keyboardView = keyboardView;
        this.keyboardView.setKeyboard(qwertyKey);
        this.keyboardView.setEnabled(true);
        this.keyboardView.setPreviewEnabled(false);
        enterListView = new EnterListView(activity);
        parent.addView(enterListView.getView());
        // Initial placement only: 150 dp wide, bottom-aligned, start margin 60 px;
        // updateEnterListViewPosition later replaces these params with a 160 by 160 dp box.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(ctx, 150), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMarginStart(60);
        enterListView.getView().setLayoutParams(params);
        enterListView.setiEnterItem(this);
        enterListView.setOnShowListener(new EnterListView.OnShowListener() {
            @Override
            public void show(Boolean show) {
                updateEnterListViewPosition();
            }
        });
        //点击屏幕其他部分隐藏keyList
        parent.setOnClickListener(new View.OnClickListener() {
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
                // 设置EnterListView的位置
                updateEnterListViewPosition();
            }
        });
        keyboardView.setOnKeyboardActionListener(new KeyboardView.OnKeyboardActionListener() {
            @Override
            public void onPress(int i) {
                // Recorded here because onKey fires on release, so the gap between the two times
                // is the hold length.
                clickTime=System.currentTimeMillis();
            }

            @Override
            public void onRelease(int i) {

            }
            @Override
            public void onKey(int primaryCode, int[] ints) {
                // KEYCODE_CANCEL acts as submit: the trimmed text must have at least 3 characters,
                // so "  ab " trims to "ab" and nothing is emitted.
                if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                    String noTrim = KeyboardUtil.this.editText.getText().toString();
                    String text = noTrim.trim();
                    if (text.length()<3){
                        return;
                    }
                    enterListView.clearKeyList();
                    getSubmitSubject().onNext(text);
                } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
                    enterDeleteKey();
                } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                    changeKeyShift();
                } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
                    changeKey();
                } else if (primaryCode == 601) {
                    changeKeySimbol();
                } else {
                    // clickTime>0 ensures a press was recorded. Holding 'l' for 700 ms turns it
                    // into 45, which updateList later expands to "lh".
                    if (System.currentTimeMillis() - clickTime > 500 && clickTime>0){
                        primaryCode=longChange(primaryCode);
                    }
                    updateList(primaryCode);
                }
            }

            @Override
            public void onText(CharSequence charSequence) {

            }

            @Override
            public void swipeLeft() {

            }

            @Override
            public void swipeRight() {

            }

            @Override
            public void swipeDown() {

            }

            @Override
            public void swipeUp() {

            }
        });
    }

    /**
     * The branches run in order: space offered to the list, space and newline inserted, English
     * layout inserted, symbol codes inserted, and everything else sent to the candidate list as a
     * key.
     */
    private void updateList(int primaryCode){

        if (primaryCode == 32) {
            // When enterListView consumes the space, for instance to accept a candidate, no space
            // is inserted.
            if (enterListView.onClickSpace()){
                return;
            }
        }
        if (primaryCode ==10 || primaryCode ==32) {
            // The cursor is read before selectIsDelete, so inserting at it replaces the selected
            // range.
            int cursor = editText.getSelectionStart();
            // 替换选中字符串
            selectIsDelete();
            String str=Character.toString((char) primaryCode);
            editText.getTextStorage().insert(cursor, str);
            return;
        }
        if (keyboardView.getKeyboard()==englishKey){
            // 编辑状态改变颜色
            if (editText.getText().toString().equalsIgnoreCase(ctx.getResources().getString(R.string.enter_edit_normal))){
                updateEditEditing();
            }
            int cursor = editText.getSelectionStart();
            // 替换选中字符串
            selectIsDelete();
            String str=Character.toString((char) primaryCode);
            editText.getTextStorage().insert(cursor, str);
        }else if(keyboardView.getKeyboard()==symbolKey||primaryCode==634||primaryCode==633){
            int cursor = editText.getSelectionStart();
            // 替换选中字符串
            selectIsDelete();
            String str=getMap().get(primaryCode);
            editText.getTextStorage().insert(cursor, str);
        }else {
            String key;
            // Every code from 44 to 49 goes through unusualChange, whether it came from longChange
            // or straight from the layout.
            if (primaryCode >= 44 && primaryCode <= 49){
                key=unusualChange(primaryCode);
            }else {
                key=Character.toString((char) primaryCode);
            }
            // Shift is one-shot: the key is upper-cased and changeKeyShift returns the view to
            // qwertyKey.
            if (keyboardView.getKeyboard()==shiftKey){
                key=key.toUpperCase();
                changeKeyShift();
            }
            enterListView.setKey(key);
        }
    }

    private void selectIsDelete(){
        int start=editText.getSelectionStart();
        int end=editText.getSelectionEnd();
        if (start!=end){
            editText.getTextStorage().delete(start, end);
        }
    }

    /**
     * deleteList edits the field only when enterListView.deleteKey() returns true.
     */
    private void enterDeleteKey() {
        // 编辑状态下删除键
        if (enterListView.deleteKey()){
            deleteList();
        }
    }

    /**
     * Does nothing while the placeholder is shown or the text is empty; otherwise removes the
     * selection, or removes text from getCharIndex up to the cursor.
     */
    private void deleteList() {
        if (editText.getText().toString().equalsIgnoreCase(ctx.getResources().getString(R.string.enter_edit_normal))) {
            return;
        }
        String str = editText.getText().toString();
        if (str.length() == 0) {
            return;
        }
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();

        // 有文字选中
        if (start != end) {
            // 删除选中文字即可
            editText.getTextStorage().delete(start, end);
        } else {
            if (start > 0) {
                // 没有文字选中,就按字删除文本
                int offset = getCharIndex(str, start);
                editText.getTextStorage().delete(offset, start);
            }
        }
    }

    /**
     * The limit checks the length before insertion, so with maxChat 10 a 10-character text still
     * accepts an item and only 11 or more blocks it. The item is inserted with a trailing space,
     * replacing any selection.
     */
    @Override
    public void onClickEnterItem(String item) {
        String str = editText.getText().toString();
        if (maxChat!=-1){
            if (str.length()>maxChat){
                return;
            }
        }
        // 编辑状态改变颜色
        if (editText.getText().toString().equalsIgnoreCase(ctx.getResources().getString(R.string.enter_edit_normal))){
            updateEditEditing();
        }
        int start = editText.getSelectionStart();
        // 替换选中字符串
        selectIsDelete();
        editText.getTextStorage().insert(start, item+" ");
    }

    // 设置EnterListView的位置
    private void updateEnterListViewPosition() {
        // Returns until setScrollView has supplied the scroll container.
        if (scrollView == null) {
            return;
        }
        // 设置EnterListView的位置
        int width = editText.getWidth();
        int lineWidth = width / editText.getLineCount();
        float editScrollX = scrollView.getScrollX();
        int cursorXY = getCurrentCursorLine(editText);
        int marginStart = lineWidth * cursorXY - (int) editScrollX;
        int maxWidth = ctx.getResources().getDisplayMetrics().widthPixels;
        boolean portrait = maxWidth - enterListView.getView().getWidth() < marginStart;
        // If the list would run past the screen, it moves left by its own width plus one line:
        // screen 1080, list 480 and margin 650 give 650 - 480 - 200 = -30.
        if (portrait) {
            marginStart = marginStart - enterListView.getView().getWidth() - lineWidth;
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtil.dip2px(ctx, 160), DensityUtil.dip2px(ctx, 160));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMarginStart(marginStart);
        enterListView.getView().setLayoutParams(params);
    }

    /**
     * From qwertyKey it goes to shiftKey; from any other layout, English and symbol included, it
     * returns to qwertyKey.
     */
    private void changeKeyShift() {
        if (keyboardView.getKeyboard()==qwertyKey){
            keyboardView.setKeyboard(shiftKey);
        }else {
            keyboardView.setKeyboard(qwertyKey);
        }
    }

    /**
     * From englishKey it goes to qwertyKey; from any other layout it goes to englishKey and clears
     * candidates, since English keys bypass the list.
     */
    private void changeKey() {
        if (keyboardView.getKeyboard()==englishKey){
            keyboardView.setKeyboard(qwertyKey);
        }else {
            keyboardView.setKeyboard(englishKey);
            this.enterListView.clearKeyList();
        }
    }

    /**
     * Only qwertyKey leads to symbolKey; any other layout returns to qwertyKey.
     */
    private void changeKeySimbol() {
        if (keyboardView.getKeyboard()==qwertyKey){
            keyboardView.setKeyboard(symbolKey);
            this.enterListView.clearKeyList();
        }else {
            keyboardView.setKeyboard(qwertyKey);
        }
    }

    // 编辑状态改变颜色
    private void updateEditEditing() {
        editText.setTextColor(Color.BLACK);
        editText.setText("");
    }

    // 获取删除文本的开始位置
    private int getCharIndex(String str, int start) {
        int length = editText.getText().length();

        if(length > start && !str.substring(start, start + 1).equalsIgnoreCase(" ")){
            return start - 1;
        }

        int index = 0;
        for (int i = 0; i < start; i++){
            char c = str.charAt(start - i - 1);
            if(c < '\uE264' || c > '\uE34F'){
                index = start -i;
                break;
            }
        }

        if(index == length){
            index --;
        }
        return index;
    }

    /**
     * Created on first call, so a subscriber must fetch it through here to receive submitted text;
     * later calls return the same subject.
     */
    public PublishSubject<String> getSubmitSubject() {
        if (submitSubject==null){
            submitSubject = PublishSubject.create();
        }
        return submitSubject;
    }


    /**
     * Only reached for codes 44 to 49; any other number gives null.
     */
    private String unusualChange(int num) {
        if (num == 44) return "ɘ";
        else if (num == 45) return "lh";
        else if (num == 46) return "hk";
        else if (num == 47) return "ch";
        else if (num == 48) return "zh";
        else if (num == 49) return "zr";
        return null;
    }

    /**
     * Codes 602 to 634 each map to one inserted string.
     */
    private Map<Integer, String> getMap(){
        if (maps==null){
            maps=new HashMap<>();
            maps.put(Integer.valueOf(602), "1");
            maps.put(Integer.valueOf(603), "2");
            maps.put(Integer.valueOf(604), "3");
            maps.put(Integer.valueOf(605), "4");
            maps.put(Integer.valueOf(606), "5");
            maps.put(Integer.valueOf(607), "6");
            maps.put(Integer.valueOf(608), "7");
            maps.put(Integer.valueOf(609), "8");
            maps.put(Integer.valueOf(610), "9");
            maps.put(Integer.valueOf(611), "0");
            maps.put(Integer.valueOf(612), "+");
            maps.put(Integer.valueOf(613), "-");
            maps.put(Integer.valueOf(614), "*");
            maps.put(Integer.valueOf(615), "/");
            maps.put(Integer.valueOf(616), "=");
            maps.put(Integer.valueOf(617), "%");
            maps.put(Integer.valueOf(618), "#");
            maps.put(Integer.valueOf(619), "$");
            maps.put(Integer.valueOf(620), "\uE238");
            maps.put(Integer.valueOf(621), "\uE235");
            maps.put(Integer.valueOf(622), "(");
            maps.put(Integer.valueOf(623), ")");
            maps.put(Integer.valueOf(624), "[");
            maps.put(Integer.valueOf(625), "]");
            maps.put(Integer.valueOf(626), "\uE24E");
            maps.put(Integer.valueOf(627), "《");
            maps.put(Integer.valueOf(628), "》");
            maps.put(Integer.valueOf(629), "\uE251");
            maps.put(Integer.valueOf(630), "\uE250");
            maps.put(Integer.valueOf(631), ",");
            maps.put(Integer.valueOf(632), ".");
            maps.put(Integer.valueOf(633), "\uE236");
            maps.put(Integer.valueOf(634), "\uE237");
        }
        return this.maps;
    }

    /**
     * Returns the 1-based line of the selection start from the MongolLayout, or -1 when there is
     * no selection.
     */
    private int getCurrentCursorLine(MongolEditText page){
        int selectionStart = Selection.getSelectionStart(page.getText());
        MongolLayout layout = page.getLayout();
        if(selectionStart != -1){
            return layout.getLineForOffset(selectionStart) + 1;
        }
        return -1;
    }
    /*
     * 设置可平移的范围
     * */
    public void setScrollView(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    /**
     * Pass -1 to remove the limit checked in onClickEnterItem.
     */
    public void setMaxChat(int maxChat) {
        this.maxChat = maxChat;
    }

    /**
     * Maps held letters to the 44 to 49 codes that unusualChange expands; 'e' and 'k' both give
     * 44, and every other code is returned unchanged.
     */
    private int longChange(int p){
        if (p==Integer.valueOf('e')){
            return 44;
        }else if (p==Integer.valueOf('l')){
            return 45;
        }else if (p==Integer.valueOf('h')){
            return 46;
        }else if (p==Integer.valueOf('k')){
            return 44;
        }else if (p==Integer.valueOf('z')){
            return 48;
        }else if (p==Integer.valueOf('q')){
            return 47;
        }else if (p==Integer.valueOf('r')){
            return 49;
        }else {
            return p;
        }
    }
}
