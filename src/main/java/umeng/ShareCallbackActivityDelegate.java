package umeng;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Receives the replies of shares made through the Umeng share SDK in the WeChat callback
 * activity. No share reaches WeChat here (the share SDK is a stand-in that reports every share
 * cancelled), so there is never a share reply to pass on; WeChat login replies are handled by the
 * activity itself.
 */
public class ShareCallbackActivityDelegate {

    public void onCreate(Bundle savedInstanceState, Activity activity, IWXAPIEventHandler handler) {
    }

    public void onNewIntent(Intent intent, Activity activity, IWXAPIEventHandler handler) {
    }

    public void onResp(BaseResp resp, Activity activity) {
    }

    public void onReq(BaseReq req, Activity activity) {
    }
}
