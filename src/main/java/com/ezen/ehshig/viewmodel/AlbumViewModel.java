package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import cn.nekocode.rxactivityresult.RxActivityResult;

import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.AlbumResumeActivity;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.dialog.ListDialog;
import com.ezen.ehshig.livedata.album.UpdateAlbumLiveData;
import com.ezen.ehshig.model.album.AlbumModel;
import com.ezen.ehshig.model.album.AlbumSectionListModel;
import com.ezen.ehshig.util.IntentUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 本地模块的歌单：我的歌单分组、新建、删除和进入歌单
 */
public class AlbumViewModel extends BaseViewModel {

    private final MutableLiveData<AlbumSectionListModel> albumList = new MutableLiveData<>();

    public AlbumViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<AlbumSectionListModel> getAlbumList() {
        return albumList;
    }

    /**
     * 歌单有变化时发出 true
     */
    public LiveData<Boolean> getUpdateLiveData() {
        return UpdateAlbumLiveData.get();
    }

    /**
     * 请求我的歌单；未登录时不带用户 id 请求
     * @param showLoading 请求期间是否显示加载状态
     */
    public void update(boolean showLoading) {
        if (showLoading) {
            loadingModel.setValue(true);
        }
        addDisposable(getIdsOb(new HashMap<>())
                .flatMap(map -> new Api().getMyAlbumList(map))
                .subscribe(model -> {
                    albumList.setValue(model);
                    loadingModel.setValue(false);
                }, throwable -> {
                    loadingModel.setValue(false);
                    handleException(throwable, showLoading);
                }));
    }

    private Observable<Map<String, String>> getIdsOb(Map<String, String> map) {
        return getUserId() == null ? Observable.just(map) : getUserIdsOb(map);
    }

    public void gotoResume(AlbumModel model) {
        if (model == null || model.getMurl() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("murl", model.getMurl());
        gotoActivity(AlbumResumeActivity.class, bundle);
    }

    /**
     * 确认后删除歌单：类型 0 删除自建歌单，类型 1 取消收藏；其他类型不处理
     */
    public void deleteAlbum(Fragment fragment, AlbumModel model, int type) {
        Activity activity = fragment.getActivity();
        if (activity == null || model == null || (type != 0 && type != 1)) {
            return;
        }
        ListDialog listDialog = new ListDialog(activity);
        ArrayList<String> list = new ArrayList<>();
        list.add(activity.getString(R.string.delete_album_sure));
        listDialog.setList(list);
        listDialog.setTitle(activity.getString(R.string.delete_album));
        listDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("albumid", model.getId());
        addDisposable(listDialog.getObservable().take(1)
                .flatMap(which -> getLoginMapOb(activity, map))
                .flatMap(idMap -> {
                    loadingModel.setValue(true);
                    return type == 0 ? new Api().deleteAlbum(idMap) : new Api().removeCollectAlbum(idMap);
                })
                .subscribe(resultModel -> {
                    loadingModel.setValue(false);
                    update(false);
                }, throwable -> {
                    loadingModel.setValue(false);
                    handleException(throwable);
                }));
    }

    /**
     * 登录后在键盘页输入名称新建歌单
     */
    public void onClickAddAlbum(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        Intent intent = IntentUtil.getKeyboardIntent(getApplication());
        Bundle bundle = new Bundle();
        bundle.putString("str", "");
        intent.putExtras(bundle);
        addDisposable(getLoginMapOb(activity, new HashMap<>())
                .flatMap(map -> RxActivityResult.startActivityForResult(activity, intent, 3).take(1)
                        .flatMap(activityResult -> {
                            String name = activityResult.getData() == null || activityResult.getRequestCode() != 3
                                    ? null : activityResult.getData().getStringExtra("str");
                            if (name == null || name.trim().isEmpty()) {
                                return Observable.empty();
                            }
                            map.put("name", name);
                            loadingModel.setValue(true);
                            return new Api().addAlbum(map);
                        }))
                .subscribe(resultModel -> {
                    loadingModel.setValue(false);
                    update(false);
                }, throwable -> {
                    loadingModel.setValue(false);
                    handleException(throwable);
                }));
    }
}
