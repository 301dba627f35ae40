/*
 * Reads a token and phone number from the launching intent, runs face verification with them
 * through FaceVerifyUtil, and returns RESULT_OK on success or RESULT_CANCELED otherwise before
 * closing.
 */
package com.ezen.ehshig.activity;

import android.os.Bundle;

import com.ezen.ehshig.util.FaceVerifyUtil;

public class FaceVerifyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String token = getIntent().getStringExtra("token");
        String phone = getIntent().getStringExtra("phone");
        FaceVerifyUtil.Companion.verify(this, token, phone, (type) -> {
            setResult(type?RESULT_OK:RESULT_CANCELED);
            finish();
        });
    }
}
