/*
 * Runs the WeChat login screen and also receives the callbacks the WeChat SDK sends to this app:
 * onCreate and onNewIntent pass each incoming intent to handleIntent, which calls onReq or onResp.
 * Once the agreement box is checked, the login button does one of three things: it asks the view
 * model for a mini-app jump, sends a WeChat auth request, or falls back to a browser login page. A
 * successful auth code goes to loginViewModel.startLoad. The config it later publishes through
 * LiveData ends the screen with result code 6 and the user fields. A failure ends it with result
 * code 6 and status err.
 */
package com.ezen.ehshig.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.FirstActivity;
import com.ezen.ehshig.activity.UmengCallbackActivity;
import com.ezen.ehshig.model.ConfigModel;
import com.ezen.ehshig.model.DataModel;
import com.ezen.ehshig.util.ContainerChecker;
import com.ezen.ehshig.viewmodel.JumpViewModel;
import com.ezen.ehshig.viewmodel.LoginViewModel;
import com.ezen.ehshig.viewmodel.LoginViewModelExtKt;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.studymongolian.mongollibrary.MongolToast;

import umeng.MobclickAgentDelegate;

public class WXEntryActivity extends UmengCallbackActivity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    /**
     * Assigned in listingViewModel; onResume, onResp and the click handlers dereference it, so it
     * must be set before any of them run.
     */
    private LoginViewModel loginViewModel;
    private View loginBtnWechat;
    private ProgressBar loginProgress;
    private View loginBtnTxt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("WxEntryActivitys", "onCreate: ");

        setContentView(R.layout.activity_login);
        setStatusBarIMG();
        // Hands any WeChat request or response carried by the launching intent to onReq or onResp.
        HomeApplication.getInstance().getmWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("WxEntryActivitys", "onNewIntent: ");
        // Same dispatch for an intent delivered to an existing instance, without replacing what
        // getIntent() returns.
        HomeApplication.getInstance().getmWxApi().handleIntent(intent, this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d(TAG, "onBackPressed: ");
    }

    @Override
    protected void initViews() {
        super.initViews();
        CheckBox checkbox = findViewById(R.id.checkbox);
        loginBtnWechat = findViewById(R.id.login_btn_wechat);
        loginProgress = findViewById(R.id.login_progress);
        loginBtnTxt = findViewById(R.id.login_wechat_txt);
        loginBtnWechat.setOnClickListener(v -> {
            // Nothing happens beyond the toast until the user-agreement box is ticked.
            if (!checkbox.isChecked()) {
                MongolToast.makeText(WXEntryActivity.this, R.string.check_user_agreements, 0).show();
                return;
            }
            // Hides the button and its label and shows the progress bar until wxLoginComplate,
            // wxLoginErr or a failed URL encoding in startBrowserLogin reverses it.
            showLoading(true);

            ContainerChecker.check(inContainer -> {
                // Inside a container, WeChat auth is skipped and the view model is asked for the
                // mini-app jump URL instead.
                if (inContainer) {
                    LoginViewModelExtKt.requestMiniAppJumpUrl(loginViewModel);
                    return;
                }

                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // The scope asks WeChat for user-profile authorization, and the fixed state string
                // travels with the request.
                req.state = "com.lht.bridge.session";
                
                try {
                    IWXAPI wxAPI = HomeApplication.getInstance().getmWxApi();
                    boolean sendSuccess = wxAPI.sendReq(req);
                    // A true return only means the request was handed to WeChat; this screen
                    // finishes, and the auth result arrives later through handleIntent and onResp.
                    // A false return or any exception falls back to the browser login.
                    if (sendSuccess) {
                        this.finish();
                    } else {
                        Log.d(TAG, "WeChat sendReq failed, using browser login");
                        startBrowserLogin();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "WeChat sendReq exception, using browser login", e);
                    startBrowserLogin();
                }
            });
        });

        findViewById(R.id.user_agreements).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginViewModel.gotoUserAgreements();
            }
        });
    }
     /**
      * Builds a DataModel whose flutterurl is the fixed login address URL-encoded as UTF-8 (so
      * "http:" becomes "http%3A" and each "/" becomes "%2F") and lets JumpViewModel open it. Only
      * the encoding-failure path hides the loading state; on success the progress bar stays
      * visible.
      */
     private void startBrowserLogin() {
        DataModel dataModel = new DataModel();
        try {
            String flutterUrl = URLEncoder.encode("http://d.app.example/login/applogin", "UTF-8");
            dataModel.setFlutterurl(flutterUrl);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "Failed to encode flutterurl", e);
            showLoading(false);
            return;
        }
        new JumpViewModel(HomeApplication.getInstance()).jump(dataModel);
    }

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        this.loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        this.loginViewModel.getConfigLiveData().observe(this, new Observer<ConfigModel>() {
            @Override
            public void onChanged(ConfigModel configModel) {
                // Null config values are ignored, so only a non-null config finishes the login.
                if (configModel == null) {
                    return;
                }
                wxLoginComplate(configModel);
            }
        });
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("WxEntryActivitys", "onReq: " + baseReq);
        // Only message-open requests from WeChat are handled: the message's extra info is parsed
        // as a URI and given to FirstActivity, and this screen closes. Other request types are
        // just logged.
        if (baseReq instanceof ShowMessageFromWX.Req) {
            ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) baseReq;
            Log.i("tag", String.valueOf(showReq.message.messageExt));
            Intent intent = new Intent(this.getApplication().
                    getApplicationContext(), FirstActivity.class);
            intent.setData(Uri.parse(showReq.message.messageExt));
            startActivity(intent);//打开应用主页面
            this.finish();
        }
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("WxEntryActivitys", "onResp: " + baseResp);
        // Only auth responses are handled here, and their errCode is reported to analytics before
        // branching; any other response type goes to the base class.
        if (baseResp instanceof SendAuth.Resp && baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp re = (SendAuth.Resp) baseResp;
            String code = re.code;
            MobclickAgentDelegate.onEvent(this, "wechat_err", String.valueOf(baseResp.errCode));

            // Denied, cancelled and every other non-OK code end the screen with the err status;
            // only ERR_OK passes the one-time code to startLoad, whose config result then reaches
            // the observer in listingViewModel.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    wxLoginErr();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    this.loginViewModel.startLoad(code);
                    break;
                default:
                    wxLoginErr();
                    break;
            }
            return;
        }
        super.onResp(baseResp);
    }

    /**
     * Returns result code 6 with status complate, the user id and uuid from the config, and an
     * empty username when getB() is null.
     */
    private void wxLoginComplate(ConfigModel configModel) {
        showLoading(false);
        Intent intent = new Intent();
        intent.putExtra("status", "complate");
        intent.putExtra("userid", configModel.getC());
        intent.putExtra("uuid", configModel.getD());
        intent.putExtra("username", configModel.getB() != null ? configModel.getB() : "");
        setResult(6, intent);
        finish();
    }

    /**
     * Uses the same result code 6 as success, so the caller tells the two apart by the status
     * extra.
     */
    private void wxLoginErr() {
        showLoading(false);
        Intent intent = new Intent();
        intent.putExtra("status", "err");
        setResult(6, intent);
        finish();
    }


    private void showLoading(boolean show) {
        // The views are null until initViews has run, so earlier calls do nothing.
        if (loginBtnWechat == null || loginProgress == null) return;
        loginBtnWechat.setVisibility(show ? View.GONE : View.VISIBLE);
        loginBtnTxt.setVisibility(show ? View.GONE : View.VISIBLE);
        loginProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so both login checks repeat each time the user comes back to this
        // screen.
        LoginViewModelExtKt.checkMiniAppLogin(this.loginViewModel);
        this.loginViewModel.checkWxWebQrcodeLogin();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
