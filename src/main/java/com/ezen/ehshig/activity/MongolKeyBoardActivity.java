/*
 * Full-screen editor for Mongolian text that uses an in-app keyboard instead of the system one and
 * returns the entered text to its caller. Intent extras seed the text ("str") and the hint
 * ("hint"), say whether blank input is accepted ("allowEmpty"), and set the maximum length
 * ("length", default 5000). The submit button validates the text and, on success, returns it under
 * the "str" extra with result code 6. The activity also listens to its own editor, so the hint
 * shows only while the text is empty.
 */
package com.ezen.ehshig.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.ezen.ehshig.R;
import com.ezen.ehshig.keyboard.CustomImeContainer;
import com.ezen.ehshig.keyboard.johnson.KeyBoardManager;
import com.ezen.ehshig.view.LanguageText;
import com.ezen.ehshig.view.PageText;
import com.ezen.ehshig.viewmodel.BaseViewModel;

import net.studymongolian.mongollibrary.MongolInputMethodManager;
import net.studymongolian.mongollibrary.MongolTextView;

public class MongolKeyBoardActivity extends BaseActivity implements TextWatcher {

    private PageText mongolEditText;
    private CustomImeContainer imeContainer;
    private KeyBoardManager keyBoardManager;

    private MongolTextView hintText;
    private BaseViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mongol_keyboard);
        // Connects the editor to the keyboard container. Both fields are read here, so initViews
        // must already have assigned them before this line runs.
        MongolInputMethodManager imm = new MongolInputMethodManager();
        imm.addEditor(mongolEditText);
        imm.setIme(imeContainer);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mongolEditText = (PageText) findViewById(R.id.mongol_keyboard_txt);
        mongolEditText.setAllowSystemKeyboard(false); // disable system keyboard

        RelativeLayout root = (RelativeLayout) findViewById(R.id.mongol_keyboard_main);
        imeContainer = (CustomImeContainer) findViewById(R.id.mongol_keyboard_ime_container);
        HorizontalScrollView textSV = (HorizontalScrollView) findViewById(R.id.mongol_keyboard_text_scroll);
        String str = getIntent().getStringExtra("str");
        // Preset text is applied only when it is non-empty, so an absent or empty extra leaves the
        // editor blank and the hint visible.
        if (!TextUtils.isEmpty(str)) mongolEditText.setText(str);
        boolean allowEmpty = getIntent().getBooleanExtra("allowEmpty", false);
        final int length = getIntent().getIntExtra("length", 5000);
        keyBoardManager = new KeyBoardManager(this, this, mongolEditText, root, imeContainer, textSV);

        findViewById(R.id.text_keyboard_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = mongolEditText.getText().toString();
                // The blank check trims the text, so whitespace-only input counts as empty. The
                // length check uses the untrimmed text, so with length 5000 a 5001-character
                // string is rejected even if it ends in spaces.
                if (!allowEmpty && s.trim().length() < 1) {
                    viewModel.showMsg(new LanguageText(R.string.show_short));
                    return;
                } else if (s.length() > length) {
                    viewModel.showMsg(new LanguageText(R.string.show_long));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("str", s);
                // Callers must look for result code 6, not RESULT_OK, and read the text from the
                // "str" extra.
                setResult(6, intent);
                finish();
            }
        });

        String hintTextString = getIntent().getStringExtra("hint");
        if (hintTextString == null) hintTextString = "";
        hintText = (MongolTextView) findViewById(R.id.hint_text);
        hintText.setText(hintTextString);

        // Sets the hint for the preset text here, because the listener added below fires only on
        // later edits.
        if (TextUtils.isEmpty(mongolEditText.getText())) {
            if (hintText.getVisibility() != View.VISIBLE) {
                hintText.setVisibility(View.VISIBLE);
            }
        } else {
            if (hintText.getVisibility() != View.GONE) {
                hintText.setVisibility(View.GONE);
            }
        }
        // Added after hintText is assigned, so the callback can use it safely. It is removed again
        // in onDestroy.
        mongolEditText.addTextChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mongolEditText.requestFocus();
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        // This view model is used only to show the too-short and too-long messages on submit.
        viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mongolEditText.removeTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (TextUtils.isEmpty(s)) {
            if (hintText.getVisibility() != View.VISIBLE) {
                hintText.setVisibility(View.VISIBLE);
            }
        } else {
            if (hintText.getVisibility() != View.GONE) {
                hintText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
