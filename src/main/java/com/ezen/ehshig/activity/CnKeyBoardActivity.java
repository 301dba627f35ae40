/*
 * Text entry screen that returns what was typed once the keyboard's Next action, or a
 * caller-chosen action, is pressed. Optional extras prefill the text ("str"), set the hint
 * ("hint"), the editor's IME action ("ime_action") and the input type ("input_type"). The typed
 * text goes back under "str" with result code 6.
 */
package com.ezen.ehshig.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ezen.ehshig.R;

public class CnKeyBoardActivity extends BaseActivity{
    private TextView hintText;
    private EditText edit;
    /**
     * Null unless the caller passes "ime_action"; when present it sets the editor's IME options
     * and is accepted as a submit action alongside IME_ACTION_NEXT.
     */
    private Integer imeAction;

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_keyboard_cn);
        Bundle bundle = getIntent().getExtras();
        // edit and hintText are bound in initViews, so that must have run by the time
        // setContentView returns; each extra is applied only when present.
        if(bundle != null && bundle.containsKey("str")){
            String str = bundle.getString("str");
            edit.setText(str);
        }
        if(bundle != null && bundle.containsKey("hint")){
            String hint = bundle.getString("hint");
            hintText.setText(hint);
        }
        if(bundle != null && bundle.containsKey("ime_action")){
            imeAction = bundle.getInt("ime_action");
            edit.setImeOptions(imeAction);
        }
        if(bundle != null && bundle.containsKey("input_type")){
            int inputType = bundle.getInt("input_type");
            edit.setInputType(inputType);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        hintText = (TextView) findViewById(R.id.activity_keyboard_hint);
        edit = (EditText) findViewById(R.id.activity_keyboard_txt);
        // The font is loaded from the app's assets; createFromAsset throws if the file cannot be
        // found.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "ff/MenksoftSonin.ttf");
        edit.setTypeface(typeface);
        edit.setOnEditorActionListener((v, actionId, event) -> {
            // For example, passing ime_action as IME_ACTION_DONE makes both Done and Next submit;
            // without that extra only Next does.
            if(actionId == EditorInfo.IME_ACTION_NEXT || (imeAction != null && actionId == imeAction)){
                Intent intent = new Intent();
                Editable editable = edit.getText();
                // Null text is sent as "" so the caller always receives a string.
                intent.putExtra("str", editable == null ? "" : editable.toString());
                setResult(6, intent);
                finish();
            }
            // Returns false even after finishing, leaving the editor's default handling of the
            // action in place.
            return false;
        });
    }
}
