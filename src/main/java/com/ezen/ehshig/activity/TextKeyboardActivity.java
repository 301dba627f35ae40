/*
 * Text entry screen that types into a PageText field through KeyboardUtil's keyboard, optionally
 * prefilled from the "str" extra, and hands the text back to the caller. On submit, text shorter
 * than 10 or longer than 3000 characters shows a message through BaseViewModel; otherwise it is
 * returned in extra "str" with result code 6. A one-button confirmation dialog appears on the
 * first three visits, counted in the "opinion_show" preference of the "ehshig" file.
 */
package com.ezen.ehshig.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.lifecycle.ViewModelProvider;

import com.ezen.ehshig.R;
import com.ezen.ehshig.dialog.ListDialog;
import com.ezen.ehshig.keyboard.KeyboardUtil;
import com.ezen.ehshig.view.LanguageText;
import com.ezen.ehshig.view.PageText;
import com.ezen.ehshig.viewmodel.BaseViewModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class TextKeyboardActivity extends BaseActivity {

    private KeyboardUtil keyboardUtil;
    private PageText edit;
    private SharedPreferences sharedPreferences;
    private ListDialog opinionSureDialog;
    private Disposable subscribe;
    private BaseViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_keyboard);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("str")) {
            String str = extras.getString("str");
            // edit is assigned only in initViews, so this line needs that call to have happened
            // already.
            edit.setText(str);
        }
        showDialog();
    }

    @Override
    protected void initViews() {
        super.initViews();
        RelativeLayout main = findViewById(R.id.activity_text_keyboard_main);
        KeyboardView keyboardView = findViewById(R.id.activity_text_keyboard_view);
        HorizontalScrollView horizontalScrollView = findViewById(R.id.activity_text_scroll);
        edit = findViewById(R.id.activity_text_keyboard_txt);
        keyboardUtil = new KeyboardUtil(this, this, edit, keyboardView,
                main, false);
        keyboardUtil.setScrollView(horizontalScrollView);
        findViewById(R.id.text_keyboard_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = edit.getText().toString();
                // Length is counted in Java chars: 9 shows the short message, 3001 shows the long
                // one, and both 10 and 3000 are accepted.
                if (str.length() < 10) {
                    viewModel.showMsg(new LanguageText(R.string.show_short));
                } else if (str.length() > 3000) {
                    viewModel.showMsg(new LanguageText(R.string.show_long));

                } else {
                    Intent it = new Intent();
                    it.putExtra("str", str);
                    // Result code 6 is a custom value that the caller must check for; it is not
                    // RESULT_OK.
                    setResult(6, it);
                    finish();
                }
            }
        });
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
    }

    /**
     * 前三次进来弹窗提醒
     */
    private void showDialog() {
        if (sharedPreferences == null) {
            sharedPreferences = getSharedPreferences("ehshig", Context.MODE_PRIVATE);
        }
        // The counter starts at 0; the values 0, 1 and 2 show the dialog and increment it, so it
        // stops at 3 after three showings.
        int show_opinion = sharedPreferences.getInt("opinion_show", 0);

        if (show_opinion > 2) {
            return;
        } else {
            // apply writes asynchronously, and the counter is raised before the dialog is shown.
            SharedPreferences.Editor editor = getSharedPreferences("ehshig",
                    Context.MODE_PRIVATE).edit();
            editor.putInt("opinion_show", show_opinion + 1);
            editor.apply();
        }


        if (opinionSureDialog != null) {
            opinionSureDialog = null;
        }
        opinionSureDialog = new ListDialog(this);
        opinionSureDialog.setTitle(getString(R.string.about_opinion));
        List<String> stringList = new ArrayList<>();
        stringList.add(getString(R.string.sure));
        opinionSureDialog.setList(stringList);
        opinionSureDialog.show();
        // Selecting any item disposes this subscription and closes the dialog.
        subscribe = opinionSureDialog.getObservable().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                subscribe.dispose();
                opinionSureDialog.cancel();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The subscription and dialog are released before super.onDestroy so that neither outlives
        // the activity.
        if (subscribe != null) {
            subscribe.dispose();
        }
        if (opinionSureDialog != null) {
            opinionSureDialog.cancel();
        }
        super.onDestroy();
        keyboardUtil = null;
    }
}
