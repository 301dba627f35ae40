/*
 * Holds the state of a singer's resume page. update() fetches a SingerResumeModel into one
 * MutableLiveData, and five LiveData fields derived from it with Transformations.map expose the
 * songs, singer, videos, sort entries and albums, so each fetch refreshes all of them together.
 * The song list reaches SongListViewModel through getListLiveData. The collect and remove-collect
 * actions read the current singer, show a confirmation dialog and call SongExtraMessageManager
 * when the user confirms. The remaining methods navigate to the edit and video-play screens.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.EditNetSongActivity;
import com.ezen.ehshig.activity.VideoPlayActivity;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.dialog.RxDialogSure;
import com.ezen.ehshig.manager.SongExtraMessageManager;
import com.ezen.ehshig.model.VideoModel;
import com.ezen.ehshig.model.album.AlbumModel;
import com.ezen.ehshig.model.singer.NetSingerModel;
import com.ezen.ehshig.model.singer.SingerResumeModel;
import com.ezen.ehshig.model.singer.SortModel;
import com.ezen.ehshig.model.song.SongModel;
import com.lzy.okgo.cache.CacheMode;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * 歌手简历VM
 */
public class SingerResumeViewModel extends SongListViewModel {
    //歌手简历Model
    private final MutableLiveData<SingerResumeModel> singerResumeModel = new MutableLiveData<>();
    //详情细化
    private final LiveData<List<SongModel>> songListModel = Transformations.map(singerResumeModel, (Function1<SingerResumeModel, List<SongModel>>) SingerResumeModel::getList);
    /**
     * A mapped LiveData only computes while it has an active observer, so getValue() stays null
     * until then; the collect actions do nothing unless the UI observes getSingerModel().
     */
    private final LiveData<NetSingerModel> singerModel = Transformations.map(singerResumeModel, (Function1<SingerResumeModel, NetSingerModel>) SingerResumeModel::getSinger);
    private final LiveData<List<VideoModel>> videoList = Transformations.map(singerResumeModel, (Function1<SingerResumeModel, List<VideoModel>>) SingerResumeModel::getMvlist);
    private final LiveData<List<SortModel>> sort = Transformations.map(singerResumeModel, (Function1<SingerResumeModel, List<SortModel>>) SingerResumeModel::getSort);
    private final LiveData<List<AlbumModel>> albumList = Transformations.map(singerResumeModel, (Function1<SingerResumeModel, List<AlbumModel>>) SingerResumeModel::getAlbumlist);

    //收藏dialog
    private RxDialogSure collectDialog;
    //解除收藏
    private RxDialogSure collectRemoveDialog;

    /**
     * Keeps the url exactly as passed to update, without the user suffix.
     */
    private String murl;

    public SingerResumeViewModel(Application application) {
        super(application);
    }

    /**
     * Supplies the song list that SongListViewModel reads through this override.
     */
    @Override
    protected LiveData<List<SongModel>> getListLiveData() {
        return songListModel;
    }

    public LiveData<NetSingerModel> getSingerModel() {
        return singerModel;
    }

    public LiveData<List<VideoModel>> getVideoList() {
        return videoList;
    }

    public LiveData<List<SortModel>> getSort() {
        return sort;
    }

    public LiveData<List<AlbumModel>> getAlbumList() {
        return albumList;
    }

    /**
     * 更新
     */
    public void update(String murl) {
        // The field keeps the bare url and only the local parameter gets the suffix; for example,
        // "x" with user id 7 is requested as "x/userid/7".
        this.murl = murl;
        if (getUserId() != null) {
            murl = murl + "/userid/" + getUserId();
        }
        //初始化
        new Api().getSingerResume(murl, CacheMode.NO_CACHE).subscribe(new Observer<SingerResumeModel>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
                // loadingModel goes true on subscribe and false on either onNext or onError, so
                // the loading state clears on both outcomes.
                loadingModel.setValue(true);
            }

            @Override
            public void onNext(SingerResumeModel singerResumeModel) {
                // Qualified with the outer class because the parameter shadows the field; setting
                // it updates every mapped LiveData.
                SingerResumeViewModel.this.singerResumeModel.setValue(singerResumeModel);
                loadingModel.setValue(false);
            }

            @Override
            public void onError(Throwable e) {
                loadingModel.setValue(false);
                handleException(e);
            }

            @Override
            public void onComplete() {
                Log.d("TAG", "=============onComplete ");
            }
        });
    }

    //更新歌手简历
    public void gotoEditActivity(String murl) {
        // The edit screen receives the url under the key "murl".
        Bundle bundle = new Bundle();
        bundle.putString("murl", murl);
        gotoActivity(EditNetSongActivity.class, bundle);
    }

    //收藏
    public void onClickCollect(Activity activity) {
        // The singer is captured before the dialog is shown, so a confirmation acts on the singer
        // shown at click time even if update() changes it meanwhile.
        NetSingerModel value = singerModel.getValue();
        if (value == null) {
            return;
        }
        // The dialog is created on the first click with an activity and is reused while that
        // activity stays the same. The title is set only when the dialog is created.
        if (collectDialog == null || collectDialog.getOwnerActivity() != activity) {
            collectDialog = new RxDialogSure(activity);
            collectDialog.setTitle(activity.getString(R.string.sure_collect_singer));
            collectDialog.setOwnerActivity(activity);
        }
        collectDialog.show();
        // Only a true result favorites the singer; false does nothing, and an error goes to
        // handleException.
        addDisposable(collectDialog.getObservable().subscribe(aBoolean -> {
            if (aBoolean) {
                SongExtraMessageManager.INSTANCE.favoriteSinger(value.getId());
            }
        }, this::handleException));
    }

    //取消收藏
    public void onClickRemoveCollect(Activity activity) {
        // Same capture and guard as onClickCollect, applied to removing the favorite.
        NetSingerModel value = singerModel.getValue();
        if (value == null) {
            return;
        }
        // Same reuse rule as collectDialog.
        if (collectRemoveDialog == null || collectRemoveDialog.getOwnerActivity() != activity) {
            collectRemoveDialog = new RxDialogSure(activity);
            collectRemoveDialog.setTitle(activity.getString(R.string.sure_remove_collect_singer));
            collectRemoveDialog.setOwnerActivity(activity);
        }
        collectRemoveDialog.show();
        addDisposable(collectRemoveDialog.getObservable().subscribe(aBoolean -> {
            if (aBoolean) {
                SongExtraMessageManager.INSTANCE.unFavoriteSinger(value.getId());
            }
        }, this::handleException));
    }

    /**
     * A list that has not loaded, or a position at or past its end, is ignored without navigating.
     */
    public void gotoVideoPlay(int position) {
        if (videoList.getValue() != null && videoList.getValue().size() > position) {
            String id = videoList.getValue().get(position).getId();
            Bundle bundle = new Bundle();
            bundle.putString("videoid", id);
            gotoActivity(VideoPlayActivity.class, bundle);
        }
    }
}
