/*
 * Fetches a list of singers from Api and stores it in singerList for the view, either filtered by
 * a type and search text or addressed by murl. Both update overloads set the loading flag in
 * onSubscribe, before the request runs, and clear it on success or error, sending errors to
 * handleException. onClickSearch turns each emitted search form into a filtered update.
 * gotoSingerResume opens the detail screen for a row of the list currently held.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ezen.ehshig.activity.SingerResumeActivity;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.SearchSingerModel;
import com.ezen.ehshig.model.singer.NetSingerListModel;
import com.ezen.ehshig.model.singer.NetSingerModel;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NetSingerViewModel extends BaseViewModel {

    private final MutableLiveData<NetSingerListModel> singerList = new MutableLiveData<>();

    public NetSingerViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<NetSingerListModel> getSingerList() {
        return singerList;
    }

    /**
     * Replaces singerList with the result for this type and search; onClickSearch passes the
     * chosen sex as type.
     */
    public void update(String type, String search) {
        Api api = new Api();
        api.getSingerList(type, search).subscribe(new Observer<NetSingerListModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                loadingModel.setValue(true);
            }

            @Override
            public void onNext(@NonNull NetSingerListModel singerListModel) {
                loadingModel.setValue(false);
                singerList.setValue(singerListModel);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                loadingModel.setValue(false);
                handleException(e);
            }

            @Override
            public void onComplete() {
                Log.d("TAG", "=============onComplete ");
            }
        });
    }

    /**
     * Loads the list addressed by murl and replaces singerList with it rather than adding to it.
     */
    public void update(String murl) {
        Api api = new Api();
        api.getSingerListMore(murl).subscribe(new Observer<NetSingerListModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                loadingModel.setValue(true);
            }

            @Override
            public void onNext(@NonNull NetSingerListModel singerListModel) {
                loadingModel.setValue(false);
                singerList.setValue(singerListModel);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                loadingModel.setValue(false);
                handleException(e);
            }

            @Override
            public void onComplete() {
                Log.d("TAG", "=============onComplete ");
            }
        });

    }

    /**
     * Needs a list already loaded and a position within it; otherwise getValue or get throws.
     */
    public void gotoSingerResume(int position, String headId) {
        NetSingerModel netSingerModel = singerList.getValue().getList().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("murl", netSingerModel.getMurl());
        // homeid is added only for a non-null, non-empty headId, so otherwise the target sees no
        // such key.
        if (headId != null && !headId.isEmpty()) {
            bundle.putString("homeid", headId);
        }
        gotoActivity(SingerResumeActivity.class, bundle);
    }

    /**
     * Each SearchSingerModel the observable emits starts a new update with its sex as type; errors
     * from the source are ignored.
     */
    public void onClickSearch(Observable<SearchSingerModel> o) {
        o.subscribe(new Observer<SearchSingerModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull SearchSingerModel model) {
                update(model.getSex(), model.getSearch());
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
