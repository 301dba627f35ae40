/*
 * Lets the user type a phone number, request an SMS code and submit the number with the code
 * through PhoneViewModel. The view model drives the screen back through LiveData: an enabled flag
 * locks the number field and the code button, a time value replaces the button text, and
 * completion closes the activity with a result.
 */
package com.ezen.ehshig.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ezen.ehshig.R;
import com.ezen.ehshig.viewmodel.PhoneViewModel;

public class PhoneActivity extends BaseActivity {

    private PhoneViewModel viewModel;
    private EditText editText;
    private Button codeBtn;
    private EditText codeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
    }

    @Override
    protected void initViews() {
        super.initViews();
        editText = findViewById(R.id.phone_number_text);
        codeBtn = findViewById(R.id.phone_code_btn);
        codeText = findViewById(R.id.phone_code_text);
        codeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the number as typed at the moment of the click; any checking is left to
                // the view model.
                viewModel.sendSms(PhoneActivity.this, editText.getText().toString());
            }
        });

        findViewById(R.id.phone_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.submit(editText.getText().toString(), codeText.getText().toString());
            }
        });
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        viewModel = new ViewModelProvider(this).get(PhoneViewModel.class);
        viewModel.getEnabledLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // A null value is ignored, so both views keep their current enabled state.
                if (aBoolean == null) return;
                codeBtn.setEnabled(aBoolean);
                editText.setEnabled(aBoolean);
            }
        });

        viewModel.getTimeLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Each time value replaces the button label, so 42 shows as "42"; nothing here
                // restores the original label.
                codeBtn.setText(String.valueOf(integer));
            }
        });

        viewModel.getCompleteLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Any completion value, true or false, ends the screen with result code 16 and an
                // empty intent for the caller.
                Intent resultIntent = new Intent();
                PhoneActivity.this.setResult(16, resultIntent);
                PhoneActivity.this.finish();
            }
        });
    }
}
