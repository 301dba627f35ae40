/*
 * Loads the current user's VIP status and the list of VIP plans into two independent LiveData
 * fields. update() first builds a parameter map of user ids through getUserIdsOb, then chains
 * getVipUserMsg with flatMap and stores the result; its errors are dropped, so vipUserLiveData
 * keeps its old value. updateVipList toggles loadingModel around getVipList and stores only the
 * plan list from the response. Both subscriptions are registered with addDisposable, and the two
 * calls can run in either order.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.VipTypeModel;
import com.ezen.ehshig.model.VipUserModel;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipViewModel extends BaseViewModel {

    private final MutableLiveData<VipUserModel> vipUserLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<VipTypeModel>> vipListLiveData = new MutableLiveData<>();

    public VipViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<VipUserModel> getVipUserLiveData() {
        return vipUserLiveData;
    }

    public MutableLiveData<List<VipTypeModel>> getVipListLiveData() {
        return vipListLiveData;
    }

    public void update() {
        // The user-ids map must be ready before the VIP request is built, which is why the request
        // is chained with flatMap and not sent directly.
        getUserIdsOb(new HashMap<>())
                .flatMap(new Function<Map<String, String>, ObservableSource<VipUserModel>>() {
                    @Override
                    public ObservableSource<VipUserModel> apply(Map<String, String> map) throws Exception {
                        return new Api().getVipUserMsg(map);
                    }
                }).subscribe(new Observer<VipUserModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(VipUserModel vipUserModel) {
                vipUserLiveData.setValue(vipUserModel);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void updateVipList() {
        // Every outcome resets loadingModel: success does it after storing the list, and failure
        // does it in onError.
        loadingModel.setValue(true);
        // The plan list request is sent with no parameters.
        HashMap<String, String> map = new HashMap<>();
        new Api().getVipList(map).subscribe(new Observer<VipUserModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(VipUserModel vipUserModel) {
                // The plan list arrives inside a VipUserModel; only its viplist is kept.
                vipListLiveData.setValue(vipUserModel.getViplist());
                loadingModel.setValue(false);
            }

            @Override
            public void onError(Throwable e) {
                loadingModel.setValue(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
