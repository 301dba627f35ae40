/*
 * Edits text passed in the "str" extra and returns it as the activity result. On submit, blank
 * input is refused with a short-text message unless "allowEmpty" is true. Input longer than the
 * "length" extra (3000 when absent) is refused with a long-text message. Otherwise the text goes
 * back under "str" with result code 6 and the activity closes.
 */
package com.ezen.ehshig.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.ezen.ehshig.R;
import com.ezen.ehshig.view.LanguageText;
import com.ezen.ehshig.viewmodel.BaseViewModel;

public class ChineseKeyBoardActivity extends BaseActivity {
    private EditText cnEditText;
    private BaseViewModel viewModel;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cn_keyboard);
    }

    @Override
    protected void initViews() {
        super.initViews();
        cnEditText = (EditText) findViewById(R.id.cn_keyboard_txt);
        String str = getIntent().getStringExtra("str");
        boolean allowEmpty = getIntent().getBooleanExtra("allowEmpty", false);
        int maxLength = getIntent().getIntExtra("length", 3000);
        cnEditText.setText(str);
        findViewById(R.id.text_keyboard_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = cnEditText.getText().toString();
                // Emptiness is judged after trimming, so "   " counts as empty, but the length
                // limit below counts untrimmed characters.
                if(!allowEmpty && result.trim().length() < 1){
                    // viewModel comes from listingViewModel; the message is passed as a
                    // LanguageText built from a string resource.
                    viewModel.showMsg(new LanguageText(R.string.show_short));
                    return;
                }

                if(result.length() > maxLength){
                    viewModel.showMsg(new LanguageText(R.string.show_long));
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra("str", result);
                // Result code 6 is used instead of RESULT_OK, so callers must test for 6.
                setResult(6, intent);
                finish();
            }
        });

    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
    }
}
