/*
 * Hands the Intent of a tapped notification to a PushHelper.PushClickNotify, both on creation and
 * in onNewIntent when the activity is reused. The click callback parses the message's "jump" JSON
 * into a DataModel and reports the open. If MainActivity.mainActivityLive is set, it routes
 * through a JumpViewModel. Otherwise it starts FirstActivity with the DataModel as an extra.
 * Either way this activity then finishes.
 */
package com.ezen.ehshig.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.model.DataModel;
import com.ezen.ehshig.util.Convert;
import com.ezen.ehshig.viewmodel.JumpViewModel;

import java.util.Map;

import umeng.PushHelper;

/**
 * 消息推送点击后展示给用户的第一个Activity
 * 若主页面已存在则直接跳转，否则打开入口Activity，然后finish
 */
public class MfrMessageActivity extends BaseActivity {

    private static final String TAG = "MfrMessageActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
        mPushClickNotify.onCreate(this, getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mPushClickNotify.onNewIntent(intent);
    }

    /**
     * Field initializers run during construction, so this notifier exists before onCreate uses it.
     */
    private final PushHelper.PushClickNotify mPushClickNotify = new PushHelper.PushClickNotify(new PushHelper.PushMessageListener() {

        @Override
        public void onToken(String token) {

        }

        @Override
        public boolean onMessageClick(Map<String, String> msg) {
            Intent intent = new Intent(HomeApplication.getInstance(), FirstActivity.class);
            // The activity is started from the application context rather than this activity, and
            // a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (msg != null) {
                String pushData = msg.get("jump");
                if (!TextUtils.isEmpty(pushData)) {
                    DataModel dataModels = Convert.fromJson(pushData, DataModel.class);
                    HomeApplication.reportPushOpen(dataModels);
                    // A live main screen handles the jump directly, so FirstActivity is skipped
                    // and only this activity is finished.
                    if(MainActivity.mainActivityLive) {
                        JumpViewModel jumpViewModel = new JumpViewModel(HomeApplication.getInstance());
                        jumpViewModel.gotoFromHome(dataModels);
                        Log.e("FinishBug", "MfrMessageActivity onMessageClick msg");
                        // runOnUiThread keeps finish on the main thread whatever thread delivers
                        // the callback.
                        runOnUiThread(() -> {
                            finish();
                        });
                        return true;
                    } else {
                        intent.putExtra("jump", dataModels);
                    }

                }
            }
            // Reached when there is no message, no jump payload, or no live main screen; only the
            // last case carries the DataModel extra.
            runOnUiThread(() -> {
                HomeApplication.getInstance().startActivity(intent);
                Log.e("FinishBug", "MfrMessageActivity onMessageClick runOnUiThread");
                finish();
            });
            return true;
        }

    });
}
