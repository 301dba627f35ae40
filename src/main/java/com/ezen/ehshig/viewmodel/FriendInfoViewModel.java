/*
 * Loads a friend's details from the network into infoModelLiveData, and listLiveData derives the
 * album list from it. gotoAlbumResume then routes a tap on that list to the matching screen. It
 * can only read a position after update has delivered a FriendInfoModel and while listLiveData is
 * observed, because Transformations.map computes only for an active observer.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ezen.ehshig.activity.AlbumResumeActivity;
import com.ezen.ehshig.activity.HistoryListActivity;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.FriendInfoModel;
import com.ezen.ehshig.model.album.AlbumModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * @Description 好友详情
 */
public class FriendInfoViewModel extends BaseViewModel {
    /**
     * 好友详情
     */
    private final MutableLiveData<FriendInfoModel> infoModelLiveData = new MutableLiveData<>();
    /**
     * Maps each FriendInfoModel to its album list, so setting infoModelLiveData is the only way
     * this list changes.
     */
    private final LiveData<List<AlbumModel>> listLiveData = Transformations.map(infoModelLiveData,
            (Function1<FriendInfoModel, List<AlbumModel>>) input -> input.getList());

    public FriendInfoViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<List<AlbumModel>> getListLiveData() {
        return listLiveData;
    }

    public MutableLiveData<FriendInfoModel> getInfoModelLiveData() {
        return infoModelLiveData;
    }

    public void update(String friendId) {
        Map<String, String> map = new HashMap<>();
        map.put("friendid", friendId);

        // Success replaces the whole info model through setValue, which LiveData allows only on
        // the main thread. Failures go to handleException and leave the previous value in place.
        new Api().getFriendInfo(map).subscribe(new Consumer<FriendInfoModel>() {
            @Override
            public void accept(FriendInfoModel friendInfoModel) throws Exception {
                infoModelLiveData.setValue(friendInfoModel);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleException(throwable);
            }
        });
    }

    public void gotoAlbumResume(Activity activity, int pos) {
        // pos indexes the list currently held by listLiveData. That entry's murl is passed under
        // "murl" to whichever screen opens.
        String url = listLiveData.getValue().get(pos).getMurl();
        Bundle data = new Bundle();
        data.putString("murl", url);

        // A murl containing "HistoryList" first goes through getLoginOb and opens
        // HistoryListActivity only when it emits true. The return below keeps it from also opening
        // AlbumResumeActivity, which every other murl opens straight away.
        if (url.contains("HistoryList")) {
            getLoginOb(activity).subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {

                        gotoActivity(HistoryListActivity.class, data);

                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
            return;
        }

        gotoActivity(AlbumResumeActivity.class, data);
    }
}
