/*
 * Loads one album list into listLiveData from one of two endpoints, chosen by whether a tag has
 * been picked. Item taps go to one of two screens under the same rule. tagModel is set only from
 * the first item of the observable passed to onClickSearch, after which the list is reloaded.
 * loadingModel goes true when a request starts and false on success or error, and every
 * subscription is registered with addDisposable.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ezen.ehshig.activity.AlbumGroupActivity;
import com.ezen.ehshig.activity.AlbumResumeActivity;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.album.AlbumGridModel;
import com.ezen.ehshig.model.album.AlbumModel;
import com.ezen.ehshig.model.album.AlbumTagModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑分组宫格：默认显示全部分组，选择标签后显示该标签下的专辑
 */
public class AlbumGridViewModel extends BaseViewModel {

    private final MutableLiveData<List<AlbumModel>> listLiveData = new MutableLiveData<>();
    // 搜索对话框选中的标签，null 时显示分组列表
    private AlbumTagModel tagModel;

    public AlbumGridViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<List<AlbumModel>> getListLiveData() {
        return listLiveData;
    }

    /**
     * 请求列表：未选标签时请求分组列表，选了标签时请求该标签的专辑
     */
    public void update() {
        loadingModel.setValue(true);
        Observable<AlbumGridModel> ob = tagModel == null
                ? new Api().albumGridList()
                : new Api().albumGridListForTag("user/AlbumGroup/tagAlbum/tagid/" + tagModel.getId());
        addDisposable(ob.subscribe(albumGridModel -> {
            List<AlbumModel> list = albumGridModel.getList();
            // A null list becomes an empty list, so observers receive a non-null list after each
            // successful load.
            listLiveData.setValue(list == null ? new ArrayList<>() : list);
            loadingModel.setValue(false);
        }, throwable -> {
            loadingModel.setValue(false);
            handleException(throwable);
        }));
    }

    /**
     * 打开标签对话框，选中一个标签后按该标签重新请求
     */
    public void onClickSearch(Observable<AlbumTagModel> dialogOb) {
        // take(1) uses only the first tag the dialog emits and then ends the subscription, so
        // later emissions are ignored.
        addDisposable(dialogOb.take(1).subscribe(albumTagModel -> {
            tagModel = albumTagModel;
            update();
        }, this::handleException));
    }

    /**
     * 分组进入分组页，标签下的专辑进入专辑详情页
     */
    public void onClickItem(int position) {
        List<AlbumModel> list = listLiveData.getValue();
        // Taps made before any load, or at positions outside the current list, are ignored.
        if (list == null || position < 0 || position >= list.size()) {
            return;
        }
        AlbumModel model = list.get(position);
        if (model == null || model.getMurl() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Follows the same rule as update: with no tag, the items are groups and open the group
        // screen under "aurl"; with a tag, they are albums and open the album screen under "murl".
        if (tagModel == null) {
            bundle.putString("aurl", model.getMurl());
            gotoActivity(AlbumGroupActivity.class, bundle);
        } else {
            bundle.putString("murl", model.getMurl());
            gotoActivity(AlbumResumeActivity.class, bundle);
        }
    }
}
