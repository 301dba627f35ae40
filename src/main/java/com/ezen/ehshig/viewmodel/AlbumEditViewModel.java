/*
 * Backs the album edit screen. update fetches the album head for an album id through getLoginMapOb
 * and the Api, then stores it in resumeModel. gotoEditName, editPhotos and showTagList all read
 * resumeModel and do nothing until it holds a value; the name and tag edits also stop with a
 * message when the album's type is "1". After a successful name or photo edit, update runs again
 * with the stored murl and UpdateAlbumLiveData is flagged, so this screen and the album lists both
 * reload. albumId and murl are saved by update and read later by the dialog's dismiss listener and
 * by gotoOrderSong, so update must be called first.
 */
package com.ezen.ehshig.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import cn.nekocode.rxactivityresult.ActivityResult;
import cn.nekocode.rxactivityresult.RxActivityResult;

import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.AlbumSongOrderActivity;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.dialog.SongClassDialog;
import com.ezen.ehshig.livedata.album.UpdateAlbumLiveData;
import com.ezen.ehshig.model.ResultModel;
import com.ezen.ehshig.model.album.AlbumHeadModel;
import com.ezen.ehshig.util.IntentUtil;
import com.ezen.ehshig.view.LanguageText;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

/**
 * 专辑内容编辑ViewModel
 */
public class AlbumEditViewModel extends BaseViewModel {
    /**
     * 专辑详情Model
     */
    private final MutableLiveData<AlbumHeadModel> resumeModel = new MutableLiveData<>();
    /**
     * 专辑Murl 数据库url
     */
    private String murl;
    /**
     * 专辑id
     */
    private String albumId;
    /**
     * 分类标签
     */
    private SongClassDialog classClickDialog;

    /**
     * 构造
     *
     * @param application 对象
     */
    public AlbumEditViewModel(Application application) {
        super(application);
    }

    /**
     * 获取专辑详情
     */
    public MutableLiveData<AlbumHeadModel> getResumeModel() {
        return resumeModel;
    }

    /**
     * 更新请求
     *
     * @param albumId  专辑id
     * @param murl     专辑murl
     * @param activity 当前页面对象
     */
    @SuppressLint("CheckResult")
    public void update(String albumId, String murl, Activity activity) {
        // Kept in fields so the tag dialog's dismiss listener and gotoOrderSong can reuse them
        // later; both stay null until update has run once.
        this.albumId = albumId;
        this.murl = murl;

        Map<String, String> map = new HashMap<>();
        map.put("albumid", albumId);

        // The subscription is passed to addDisposable, and the request body is whatever map
        // getLoginMapOb emits for this activity and the albumid entry.
        addDisposable(getLoginMapOb(activity, map)
                .flatMap(new Function<Map<String, String>, ObservableSource<AlbumHeadModel>>() {
                    @Override
                    public ObservableSource<AlbumHeadModel> apply(Map<String, String> stringStringMap) throws Exception {
                        return new Api().getAlbumHead(stringStringMap);
                    }
                })
                .subscribe(new Consumer<AlbumHeadModel>() {
                    @Override
                    public void accept(AlbumHeadModel albumHeadModel) throws Exception {
                        // Observers of getResumeModel receive the new head, and the edit methods
                        // below read their album id and type from this value.
                        resumeModel.setValue(albumHeadModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure resumeModel keeps its previous value, so earlier edits still
                        // act on the last head that loaded.
                        handleException(throwable);
                    }
                }));
    }

    /**
     * 请求编辑专辑名字
     *
     * @param activity 当前页面对象
     */
    @SuppressLint("CheckResult")
    public void gotoEditName(Activity activity) {
        // There is nothing to edit until update has delivered an album head.
        if (resumeModel.getValue() == null) {
            return;
        }

        // The type is compared ignoring case, and a type of "1" blocks renaming with the
        // edit_album_edit_like message, so the keyboard screen never opens.
        if (resumeModel.getValue().getType().equalsIgnoreCase("1")) {
            showMsg(new LanguageText(R.string.edit_album_edit_like));
            return;
        }

        Intent intent = IntentUtil.getKeyboardIntent(getApplication());
        Bundle bundle = new Bundle();
        // The keyboard screen gets an empty "str" extra, so it opens with a blank field rather
        // than the current album name.
        bundle.putString("str", "");
        intent.putExtras(bundle);

        // Request code 3 is checked again in the result below, and take(1) ends the stream after
        // the first result arrives.
        RxActivityResult.startActivityForResult(activity, intent, 3)
                .take(1)
                .flatMap(new Function<ActivityResult, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ActivityResult activityResult) throws Exception {
                        // A result that has no data intent turns into an empty stream, so no
                        // rename request is sent and the chain simply completes.
                        if (activityResult.getData() != null && activityResult.getRequestCode() == 3) {
                            return Observable.just(activityResult.getData().getStringExtra("str"));
                        }
                        return Observable.empty();
                    }
                })
                .flatMap(new Function<String, ObservableSource<Map<String, String>>>() {
                    @Override
                    public ObservableSource<Map<String, String>> apply(String s) throws Exception {
                        Map<String, String> map = new HashMap<>();
                        // The album id comes from the current head's getIds, not from the albumId
                        // field saved by update.
                        map.put("albumid", resumeModel.getValue().getIds());
                        map.put("name", s);
                        return getLoginMapOb(activity, map);
                    }
                })
                .flatMap(new Function<Map<String, String>, ObservableSource<ResultModel>>() {
                    @Override
                    public ObservableSource<ResultModel> apply(Map<String, String> map) throws Exception {
                        return new Api().getAlbumNameEdit(map);
                    }
                })
                .subscribe(new Observer<ResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResultModel result) {
                        // 重新更新
                        update(resumeModel.getValue().getIds(), murl, activity);
                        // Flags UpdateAlbumLiveData so album lists shown elsewhere also reload the
                        // new name.
                        updateAlbumList();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed keyboard result, login map or rename request all end up here,
                        // and the head is not reloaded.
                        handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 请求编辑专辑图片
     *
     * @param url      路径
     * @param activity 当前页面对象
     */
    @SuppressLint("CheckResult")
    public void editPhotos(String url, Activity activity) {
        if (resumeModel.getValue() == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The uploaded image path is sent as "photos" under the id of the head that is currently
        // loaded.
        map.put("albumid", resumeModel.getValue().getIds());
        map.put("photos", url);

        getLoginMapOb(activity, map)
                .flatMap(new Function<Map<String, String>, ObservableSource<ResultModel>>() {
                    @Override
                    public ObservableSource<ResultModel> apply(Map<String, String> stringStringMap) throws Exception {
                        return new Api().getAlbumPhotosEdit(stringStringMap);
                    }
                })
                .subscribe(new Consumer<ResultModel>() {
                    @Override
                    public void accept(ResultModel result) throws Exception {
                        // 重新更新
                        update(resumeModel.getValue().getIds(), murl, activity);
                        // As with renaming, the head reloads and the album lists are flagged only
                        // after the server returns a result.
                        updateAlbumList();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        handleException(throwable);
                    }
                });
    }

    /**
     * 显示专辑音乐分类列表
     *
     * @param activity 当前页面对象
     */
    public void showTagList(final FragmentActivity activity) {
        if (resumeModel.getValue() == null) {
            return;
        }

        // Albums of type "1" cannot be tagged either, so the same message is shown and no dialog
        // opens.
        if (resumeModel.getValue().getType().equalsIgnoreCase("1")) {
            showMsg(new LanguageText(R.string.edit_album_edit_like));
            return;
        }

        // The dialog is reused on later calls from the same activity. Its dismiss listener keeps
        // the activity it was built with, so it is rebuilt when the activity changes.
        if (classClickDialog == null || classClickDialog.getOwnerActivity() != activity) {
            classClickDialog = new SongClassDialog(activity);
            // Recording the owner activity lets the check above spot a different activity on the
            // next call.
            classClickDialog.setOwnerActivity(activity);
            classClickDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Closing the dialog reloads the head with the stored albumId and murl so that
                    // changed tags show up; nothing reloads if update has never run.
                    if (albumId != null) {
                        update(albumId, murl, activity);
                    }
                }
            });
        }
        // The album id is set on every call, so a reused dialog always targets the album that is
        // currently loaded.
        classClickDialog.setAlbumId(resumeModel.getValue().getIds());

        showDialoging(classClickDialog, activity);
    }

    /**
     * 更新请求更专辑列表
     */
    private void updateAlbumList() {
        // 更新我的专辑列表
        UpdateAlbumLiveData.get().putValues(true);
    }

    /**
     * 跳转编辑专辑歌曲排序页面
     *
     * @param activity 当前页面对象
     */
    public void gotoOrderSong(Activity activity) {
        Bundle bundle = new Bundle();
        // Both extras are null if update has not been called yet.
        bundle.putString("albumId", albumId);
        bundle.putString("murl", murl);
        gotoActivity(AlbumSongOrderActivity.class, bundle);
    }

}
