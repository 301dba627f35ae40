/*
 * Receives WeChat Pay results: onCreate and onNewIntent pass the intent to handleIntent, which
 * calls onResp. A successful payment marks the purchase in AlbumBuyLiveData, shows a toast and
 * posts an EventBus message. When payingForVip is set, it also flags a VIP purchase on the current
 * event log. Success, failure and cancellation each send an eg_end_purchase analytics event built
 * from PaymentContext. Every response resets payingForVip and closes the screen with no animation.
 */
package com.ezen.ehshig.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ezen.base.manager.event.log.EventLogManager;
import com.ezen.base.model.EventFrom;
import com.ezen.base.model.EventLogModel;
import com.ezen.base.model.EventProperties;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.livedata.album.AlbumBuyLiveData;
import com.ezen.ehshig.model.PaymentContext;
import com.ezen.ehshig.util.EventPropertiesExtKt;
import com.ezen.ehshig.util.MessageEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import net.studymongolian.mongollibrary.MongolToast;

import org.greenrobot.eventbus.EventBus;

import umeng.MobclickAgentDelegate;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static, so it is shared by all instances; onResp reads it once and sets it back to false
     * after every response, paid or not.
     */
    public static boolean payingForVip = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);

        HomeApplication.getInstance().getmWxApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls see the newest WeChat callback.
        setIntent(intent);
        HomeApplication.getInstance().getmWxApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onResp(BaseResp baseResp) {
        // Responses of any other type skip all reporting but still reset the flag and finish.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == 0) {  // 支付成功
                AlbumBuyLiveData.get().putValues(true);
                alertMsg(getString(R.string.pay_success));
                
                EventBus.getDefault().post(new MessageEvent(""));

                if (payingForVip) {
                    EventLogModel model_ = EventLogManager.INSTANCE.getLog();
                    // The VIP flag is only set when a current event log exists; otherwise the
                    // purchase goes unmarked.
                    if (model_ != null) {
                        model_.setBuyVip(true);
                    }
                }
                sendPaymentResultEvent(0);
                
            } else if (baseResp.errCode == -1) {  // 支付失败
                alertMsg(getString(R.string.pay_err));
                sendPaymentResultEvent(-1);
            } else if (baseResp.errCode == -2) {  // 用户取消支付
                sendPaymentResultEvent(-2);
            }
        }
        payingForVip = false;

        finish();
        // Zero for both animations makes the screen close without a transition.
        overridePendingTransition(0, 0);
    }

    /**
     * 发送支付结果事件
     * @param state 支付结果状态：0-成功，-1-失败，-2-取消
     */
    private void sendPaymentResultEvent(int state) {
        EventProperties.PaymentType paymentType = PaymentContext.INSTANCE.getPaymentType();
        
        // With no recorded payment type no event is sent, but the context is still cleared so its
        // values do not carry into the next purchase.
        if (paymentType == null) {
            PaymentContext.INSTANCE.clear();
            return;
        }
        
        EventFrom from = PaymentContext.INSTANCE.getFrom();
        // A missing source defaults to an OtherJump tagged other_jump.
        if (from == null) {
            from = new EventFrom.OtherJump("other_jump");
        }
        
        EventProperties properties = EventProperties.create()
                .from(from)
                .purchaseType(paymentType)
                .vipTypeId(PaymentContext.INSTANCE.getVipTypeId())
                .originalPrice(PaymentContext.INSTANCE.getOriginalPrice())
                .price(PaymentContext.INSTANCE.getPrice())
                .state(state);
        
        String songId = PaymentContext.INSTANCE.getSongId();
        // Song playback details are added only for a non-null, non-empty song id; otherwise the
        // event carries only source, type, VIP id, prices and state.
        if (songId != null && !songId.isEmpty()) {
            EventPropertiesExtKt.addSongPlaybackInfo(properties, songId);
        }

        MobclickAgentDelegate.onEventObject(this, "eg_end_purchase", properties.build());
        // Clearing after sending means each stored payment context produces at most one event.
        PaymentContext.INSTANCE.clear();
    }

    private void alertMsg(String msg) {
        MongolToast.makeText(getApplicationContext(), msg, 1).show();
    }
}
