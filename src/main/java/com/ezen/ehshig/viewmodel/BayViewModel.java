/*
 * Creates payment orders and starts WeChat payment for the signed-in user. ordering, for a song,
 * and orderingMember, for a membership that can carry a type and a song, both pass their
 * parameters through getLoginMapOb. flatMap forwards the map it emits as the request parameters.
 * Both methods put the server's order id and price into orderModelLiveData for the page to
 * observe. payWechat asks the server for the signed payment fields of an order, hands them to the
 * WeChat API held by HomeApplication and closes the page. Every subscription is registered through
 * addDisposable so the base class can dispose it.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.OrderModel;
import com.ezen.ehshig.model.ResultModel;
import com.ezen.ehshig.model.WechatPayModel;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * 结算的ViewModel
 */
public class BayViewModel extends BaseViewModel {

    /**
     * Holds the latest order from either ordering method. Both methods write it with setValue,
     * which LiveData allows only on the main thread.
     */
    private final MutableLiveData<OrderModel> orderModelLiveData = new MutableLiveData<>();

    public BayViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<OrderModel> getOrderModelLiveData() {
        return orderModelLiveData;
    }

    public void ordering(Activity activity, String id) {
        Map<String, String> map = new HashMap<>();
        map.put("songid", id);

        getLoginMapOb(activity, map)
                .flatMap((Function<Map<String, String>, ObservableSource<ResultModel>>) map1 -> new Api().getOrder(map1))
                .subscribe(new Observer<ResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ResultModel resultModel) {

                        OrderModel orderModel = new OrderModel();
                        // The result's num becomes the total price; for example, a result with id
                        // 5 and num 3 yields an order with id 5 and total price 3.
                        orderModel.setId(resultModel.getId());
                        orderModel.setTotalprice(resultModel.getNum());
                        orderModelLiveData.setValue(orderModel);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                })
        ;
    }


    public void orderingMember(Activity activity, String viptypeid,String type,String songid) {
        Log.e("tag","vip type "+type);
        Map<String, String> map = new HashMap<>();
        map.put("viptypeid", viptypeid);
        // type and songid are optional: a null one leaves its key out of the map instead of
        // sending it. A membership order with neither therefore sends only viptypeid.
        if(type != null){
            map.put("type", type);
        }

        if(songid != null){
            map.put("songid", songid);
        }

        getLoginMapOb(activity, map)
                .flatMap((Function<Map<String, String>, ObservableSource<ResultModel>>) map1 -> new Api().getOrderMember(map1))
                .subscribe(new Observer<ResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ResultModel resultModel) {

                        OrderModel orderModel = new OrderModel();
                        orderModel.setId(resultModel.getId());
                        // Same mapping as in ordering, so an observer cannot tell which of the two
                        // methods produced the value.
                        orderModel.setTotalprice(resultModel.getNum());
                        orderModelLiveData.setValue(orderModel);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                })
        ;
    }

    /**
     * 微信支付
     *
     * @param activity 页面
     * @param orderId  订單的Id
     */
    public void payWechat(Activity activity, String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderId);

        getLoginMapOb(activity, map)
                .flatMap((Function<Map<String, String>, ObservableSource<WechatPayModel>>) map1 -> new Api().payWechat(map1))
                .subscribe(new Observer<WechatPayModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(WechatPayModel resultModel) {

                        PayReq payReq = new PayReq();
                        payReq.appId = resultModel.getAppid();
                        payReq.partnerId = resultModel.getPartnerid();
                        payReq.prepayId = resultModel.getPrepayid();
                        // packageValue is the fixed literal the WeChat app-pay request uses. The
                        // other fields are copied unchanged from the server's signed response.
                        payReq.packageValue = "Sign=WXPay";
                        payReq.nonceStr = resultModel.getNoncestr();
                        payReq.timeStamp = resultModel.getTimestamp();
                        payReq.sign = resultModel.getSign();
                        // sendReq only hands the request over to WeChat, and the activity is
                        // finished right after. The payment outcome is therefore not delivered
                        // through this ViewModel.
                        HomeApplication.getInstance().getmWxApi().sendReq(payReq);
                        activity.finish();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                })
        ;
    }
}
