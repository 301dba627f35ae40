/*
 * Loads a grid of albums from a path the caller passes in and opens the detail screen for the
 * album that was picked. update switches loadingModel on, requests the grid from the Api and
 * stores the result in groupModel. gotoAlbum reads the list from groupModel by position, so it
 * depends on a result from update.
 */
package com.ezen.ehshig.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.ezen.ehshig.activity.AlbumResumeActivity;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.album.AlbumGridModel;
import com.ezen.ehshig.model.album.AlbumModel;

import io.reactivex.functions.Consumer;

public class AlbumGroupViewModel extends BaseViewModel {

    // 专辑列表
    private final MutableLiveData<AlbumGridModel> groupModel = new MutableLiveData<>();

    public AlbumGroupViewModel(Application application) {
        super(application);
    }

    // 获取专辑列表
    public MutableLiveData<AlbumGridModel> getGroupModel() {
        return groupModel;
    }

    /**
     * 专辑列表请求
     * @param aurl 路径
     */
    @SuppressLint("CheckResult")
    public void update(String aurl) {
        // Turned on before the request and off again on both success and failure, so the loading
        // indicator never stays on after a reply.
        loadingModel.setValue(true);
        new Api().getAlbumGroup(aurl)
                .subscribe(new Consumer<AlbumGridModel>() {
                    @Override
                    public void accept(AlbumGridModel albumGridModel) throws Exception {
                        groupModel.setValue(albumGridModel);
                        loadingModel.setValue(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingModel.setValue(false);
                        handleException(throwable);
                    }
                });
    }

    /**
     * 跳转到专辑详情页面
     * @param position 位置
     * @param userid 我的fragment 用的id
     */
    public void gotoAlbum(int position, String userid) {
        // position indexes the list that update delivered last; an entry that is null or has no
        // murl is ignored.
        AlbumModel model = groupModel.getValue().getList().get(position);
        if (model == null || model.getMurl() == null){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("murl", model.getMurl());
        // "homeid" is added only for a non-empty userid; for example, null or "" leaves the bundle
        // holding "murl" alone.
        if (userid != null && !userid.isEmpty()) {
            bundle.putString("homeid", userid);
        }
        gotoActivity(AlbumResumeActivity.class, bundle);
    }
}
