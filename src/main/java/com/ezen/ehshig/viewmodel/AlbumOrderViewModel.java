/*
 * Loads an album's songs so they can be reordered and then saves the new order. update fetches the
 * album resume from murl, with the user id appended when there is one, and stores it in
 * resumeModel. songListModel is derived from resumeModel and exposes only its song list. dragEnd
 * sends the dragged list as comma-separated ids along with the albumId saved by update, so update
 * must run first.
 */
package com.ezen.ehshig.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ezen.ehshig.data.net.AndroidScheduler;
import com.ezen.ehshig.data.net.NetException;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.livedata.album.UpdateAlbumLiveData;
import com.ezen.ehshig.model.ResultModel;
import com.ezen.ehshig.model.album.AlbumResumeModel;
import com.ezen.ehshig.model.song.SongModel;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 编辑专辑歌曲排序
 */
public class AlbumOrderViewModel extends BaseViewModel {

    private final MutableLiveData<AlbumResumeModel> resumeModel = new MutableLiveData<>();
    private final LiveData<List<SongModel>> songListModel;
    private String murl;
    private String albumId;

    public AlbumOrderViewModel(Application application) {
        super(application);
        // Transformations.map runs getList again every time resumeModel changes, so observers of
        // getSongListModel see only the song list.
        songListModel = Transformations.map(resumeModel, AlbumResumeModel::getList);
    }

    /**
     * 获取排序后的歌曲列表
     */
    public LiveData<List<SongModel>> getSongListModel() {
        return songListModel;
    }

    /**
     * 更新请求
     *
     * @param murl    路径
     * @param albumId 专辑id
     */
    @SuppressLint("CheckResult")
    public void update(String murl, String albumId) {
        loadingModel.setValue(true);
        // The fields are saved before the local murl is extended below, so this.murl keeps the
        // path without the user id.
        this.murl = murl;
        this.albumId = albumId;
        String uid = getUserId();
        if (uid != null) {
            // For example, murl "a/b" with uid "7" requests "a/b/userid/7"; when there is no uid
            // the path is sent unchanged.
            murl = murl + "/userid/" + uid;
        }
        new Api().getAlbumResume(murl)
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Observer<AlbumResumeModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AlbumResumeModel albumResumeModel) {
                        loadingModel.setValue(false);
                        resumeModel.setValue(albumResumeModel);
                        // Every successful load flags UpdateAlbumLiveData, so album lists shown
                        // elsewhere refresh as well.
                        UpdateAlbumLiveData.get().putValues(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingModel.setValue(false);
                        handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 结束拖动，数据请求
     *
     * @param list     歌曲数据
     * @param activity 当前页面对象
     */
    @SuppressLint("CheckResult")
    public void dragEnd(List<SongModel> list, final FragmentActivity activity) {
        // postValue is used because this chain sets no observer thread, and postValue may be
        // called from any thread.
        loadingModel.postValue(true);
        // The ids keep the order of the dragged list, and that order is what gets saved.
        String oridnar = getSongIds(list);
        Map<String, String> map = new HashMap<>();
        map.put("albumid", albumId);
        map.put("musics", oridnar);
        getLoginMapOb(activity, map)
                .flatMap(new Function<Map<String, String>, ObservableSource<ResultModel>>() {
                    @Override
                    public ObservableSource<ResultModel> apply(Map<String, String> stringStringMap) throws Exception {
                        return new Api().updateMusicOrder(stringStringMap);
                    }
                })
                .subscribe(new Consumer<ResultModel>() {
                    @Override
                    public void accept(ResultModel resultModel) throws Exception {
                        loadingModel.postValue(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingModel.postValue(false);
                        if (throwable instanceof NetException) {
                            int code = ((NetException) throwable).getErrorCode();
                            // Error code 10 closes the screen instead of going to handleException;
                            // any other error, including ones that are not NetException, is
                            // handled normally.
                            if (code == 10) {
                                activity.finish();
                                return;
                            }
                        }
                        handleException(throwable);
                    }
                });
    }

    /**
     * 获取拖动排序后的歌曲列表ids
     *
     * @param list 拖动后的歌曲列表
     */
    private String getSongIds(List<SongModel> list) {
        // Ids are joined with commas only between entries; for example, ids 5, 9, 2 give "5,9,2",
        // and an empty list gives "".
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            if (!str.equalsIgnoreCase("")) {
                str += ",";
            }
            str += list.get(i).getId();
        }
        return str;
    }
}
