/*
 * Hosts an on-screen keyboard that KeyboardUtil builds over a PageText field, inside a dedicated
 * activity. The caller can prefill the text and a hint through the optional "str" and "hint"
 * extras. When KeyboardUtil emits on its submit subject, the text goes back under "str" with
 * result code 6 and the activity finishes.
 */
package com.ezen.ehshig.activity;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.ezen.ehshig.R;
import com.ezen.ehshig.keyboard.KeyboardUtil;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.view.PageText;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public class KeyBoardActivity extends BaseActivity {

    private PageText edit;
    private KeyboardUtil keyboardUtil;
    private Disposable disposable;
    private PageMor hintText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard);

        //Intent
        Bundle bundle = getIntent().getExtras();
        // edit and hintText are looked up in initViews, so that must have run first. A missing
        // bundle or extra leaves the view unchanged.
        if(bundle != null && bundle.containsKey("str")) {
            String str = bundle.getString("str");
            edit.setText(str);
        }
        if(bundle != null && bundle.containsKey("hint")) {
            String str = bundle.getString("hint");
            hintText.setText(str);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        RelativeLayout activity_keyboard_main = findViewById(R.id.activity_keyboard_main);
        KeyboardView keyboardView = findViewById(R.id.activity_keyboard_keyboard_view);
        edit = findViewById(R.id.activity_keyboard_txt);
        hintText = findViewById(R.id.activity_keyboard_hint);
        keyboardUtil = new KeyboardUtil(this, this, edit, keyboardView, activity_keyboard_main, true);
        keyboardUtil.setMaxChat(91);
        keyboardUtil.getSubmitSubject().subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(@NonNull @NotNull Disposable d) {
                // The Disposable is kept so onDestroy can end the subscription, and the subject
                // stops calling back into a finished activity.
                disposable = d;
            }

            @Override
            public void onNext(@NonNull @NotNull String text) {
                Intent intent = new Intent();
                intent.putExtra("str", text);
                // Callers must test for result code 6, which differs from RESULT_OK.
                setResult(6, intent);
                finish();
            }

            @Override
            public void onError(@NonNull @NotNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(disposable != null) {
            if(!disposable.isDisposed())
                disposable.dispose();
        }
        keyboardUtil = null;
    }
}
