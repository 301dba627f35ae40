/*
 * Loads the report list and submits new reports. update sends the ids and token from
 * BaseActivity.addIdsToken and stores the returned list. addReport opens the keyboard screen for
 * the text, turns its result into a request map and posts it, then signals completion through
 * completeLiveData. Loading errors leave the previous list untouched, while submit errors go to
 * handleException.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.nekocode.rxactivityresult.ActivityResult;
import cn.nekocode.rxactivityresult.RxActivityResult;

import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.BaseActivity;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.ReportListModel;
import com.ezen.ehshig.model.ResultModel;
import com.ezen.ehshig.util.IntentUtil;
import com.ezen.ehshig.view.LanguageText;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class ReportViewModel extends BaseViewModel {
    public ReportViewModel(@NonNull Application application) {
        super(application);
    }

    private final MutableLiveData<ReportListModel> listLiveData = new MutableLiveData<>();

    public MutableLiveData<ReportListModel> getListLiveData() {
        return listLiveData;
    }

    public MutableLiveData<Boolean> getCompleteLiveData() {
        return completeLiveData;
    }

    private final MutableLiveData<Boolean> completeLiveData = new MutableLiveData<>();

    public void update() {
        Map<String, String> map = BaseActivity.addIdsToken(new HashMap<>());
        Api api = new Api();
        api.getReportList(map).subscribe(new Observer<ReportListModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ReportListModel resultModel) {
                listLiveData.setValue(resultModel);
            }

            // A failed load is ignored; listLiveData keeps its last value.
            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * guestId may be null or empty and is then left out of the request; keyId is always sent.
     */
    public void addReport(Activity activity, String guestId, String keyId) {
        Intent intent = IntentUtil.getKeyboardIntent(getApplication());
        Bundle bundle = new Bundle();
        bundle.putString("hint", activity.getString(R.string.guest_book_report));
        intent.putExtras(bundle);
        // Request code 6 is checked again in the result; take(1) handles a single result and then
        // completes, so each call submits at most one report.
        RxActivityResult.startActivityForResult(activity, intent, 6)
                .take(1)
                .flatMap(new Function<ActivityResult, ObservableSource<Map<String, String>>>() {
                    @Override
                    public ObservableSource<Map<String, String>> apply(ActivityResult activityResult) throws Exception {
                        // A result without a data intent ends the chain quietly and nothing is
                        // sent.
                        if (activityResult.getData() == null) return Observable.empty();
                        if (activityResult.getRequestCode() == 6) {
                            String str = activityResult.getData().getStringExtra("str");
                            Map<String, String> map = new HashMap<>();
                            map.put("text", str);
                            if (!TextUtils.isEmpty(guestId)) {
                                map.put("guestid", guestId);
                            }
                            map.put("keyid", keyId);
                            // Ids and token are added last, on top of the report fields.
                            return Observable.just(BaseActivity.addIdsToken(map));
                        }
                        return Observable.empty();
                    }
                }).flatMap(new Function<Map<String, String>, ObservableSource<ResultModel>>() {
            @Override
            public ObservableSource<ResultModel> apply(Map<String, String> map) throws Exception {
                return new Api().getAddReport(map);
            }
        }).subscribe(new Observer<ResultModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull ResultModel resultModel) {
                // The server's message is shown only when it is present and non-empty.
                if (resultModel != null && resultModel.getMsg() != null && !resultModel.getMsg().equalsIgnoreCase("")) {
                    showMsg(new LanguageText(resultModel.getMsg()));
                }
                // Set for any response, whether or not a message was shown.
                completeLiveData.setValue(true);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
