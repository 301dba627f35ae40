/*
 * Abstract base for share-callback screens. It forwards onCreate, onNewIntent and the WeChat SDK's
 * onReq and onResp callbacks to a ShareCallbackActivityDelegate, passing itself as both the
 * activity and the event handler, so subclasses get this routing without overriding anything.
 */
package com.ezen.ehshig.activity;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import umeng.ShareCallbackActivityDelegate;

/**
 * 社交分享回调，交给 ShareCallbackActivityDelegate 处理
 */
public abstract class UmengCallbackActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * One delegate per activity instance, created when the field is initialised.
     */
    private final ShareCallbackActivityDelegate delegate = new ShareCallbackActivityDelegate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.delegate.onCreate(savedInstanceState, this, this);
    }

    @Override
    protected void onNewIntent(Intent paramIntent) {
        super.onNewIntent(paramIntent);
        // Intents delivered to an existing instance are forwarded too, so callbacks that arrive
        // later still reach the delegate.
        this.delegate.onNewIntent(paramIntent, this, this);
    }

    @Override
    public void onResp(BaseResp paramBaseResp) {
        this.delegate.onResp(paramBaseResp, this);
    }

    @Override
    public void onReq(BaseReq paramBaseReq) {
        this.delegate.onReq(paramBaseReq, this);
    }
}
