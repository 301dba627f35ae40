/*
 * Stand-in for Umeng share's WeChat callback activity (com.umeng.socialize.weixin.view): no share
 * is ever started through the stand-in share SDK, so there is no result to hand on; the activity
 * closes at once.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
