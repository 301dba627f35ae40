/*
 * Builds the per-song action menu and carries out the actions a user picks from it. setSongModel
 * must be called first: it stores a weak reference to the calling activity, chooses entries by the
 * activity's exact class and the song's fields, and publishes them through list. On the player
 * screen it also registers remainTimeObserver, which keeps the sleep-timer entry's label in step
 * with PlayTimeLiveData until onCleared removes it. The action methods chain RxJava observables
 * through dialogs, RxActivityResult keyboard screens, the base class's getLoginMapOb or
 * getUserIdsOb step and Api calls. They report results through showMsg, live data, play-action
 * events or a broadcast, and most add their subscriptions to the base class's disposables.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import cn.nekocode.rxactivityresult.ActivityResult;
import cn.nekocode.rxactivityresult.RxActivityResult;

import com.ezen.base.model.EventFrom;
import com.ezen.base.util.ActivityUtils;
import com.ezen.base.util.RecommendType;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.AlbumBuyActivity;
import com.ezen.ehshig.activity.PlayPagerActivity;
import com.ezen.ehshig.activity.RecommendSongActivity;
import com.ezen.ehshig.activity.SingerResumeActivity;
import com.ezen.ehshig.activity.TimeActivity;
import com.ezen.ehshig.activity.VideoPlayActivity;
import com.ezen.ehshig.activity.VipActivity;
import com.ezen.ehshig.data.net.NetException;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.dialog.AddAlbumDialig;
import com.ezen.ehshig.dialog.ChooseKbpsDialog;
import com.ezen.ehshig.dialog.ListDialog;
import com.ezen.ehshig.dialog.RxDialogSure;
import com.ezen.ehshig.download.DownloadStatusStore;
import com.ezen.ehshig.livedata.album.UpdateAlbumLiveData;
import com.ezen.ehshig.livedata.play.PlayTimeLiveData;
import com.ezen.ehshig.model.PlayCloseTimeModel;
import com.ezen.ehshig.model.ResultModel;
import com.ezen.ehshig.model.album.AlbumListModel;
import com.ezen.ehshig.model.album.AlbumModel;
import com.ezen.ehshig.model.song.LikeSongModel;
import com.ezen.ehshig.model.song.PathModel;
import com.ezen.ehshig.model.song.PlayActionData;
import com.ezen.ehshig.model.song.SongClickModel;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.service.PlayService;
import com.ezen.ehshig.util.IntentUtil;
import com.ezen.ehshig.util.RecommendUtil;
import com.ezen.ehshig.util.RouteUtil;
import com.ezen.ehshig.util.TimeUtil;
import com.ezen.ehshig.view.LanguageText;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class SongClickViewModel extends BaseViewModel {
    /**
     * Menu entries for the current song. setSongModel replaces this list wholesale, and
     * remainTimeObserver renames the timer entry in place and sets the same list again.
     */
    private final MutableLiveData<List<SongClickModel>> list = new MutableLiveData<>();
    /**
     * Latest album list fetched by the add-to-album flow, published just before the album picker
     * opens.
     */
    private final MutableLiveData<List<AlbumModel>> albumList = new MutableLiveData<>();
    /**
     * Album picker created on the first addAlbum call and reused afterwards, so it stays bound to
     * the activity passed in that first time.
     */
    private AddAlbumDialig addAlbumDialig;
    /**
     * Report-reason dialog, replaced with a new instance on every getOpinionOb call.
     */
    private ListDialog opinionDialog;
    /**
     * Membership prompt created once; its title and confirm text are set only when it is first
     * built.
     */
    private RxDialogSure memberDialog;
    /**
     * Quality picker, rebuilt on each gotoChooseKbps call.
     */
    private ChooseKbpsDialog kbpsDialog;
    /**
     * Holds the subscription to the quality picker's choices. It is made when the dialog shows,
     * disposed on cancel, and overwritten by the next dialog.
     */
    private Disposable chooseKbpsDisposable;
    /**
     * Weak, so a ViewModel that outlives its activity does not keep that activity alive.
     * remainTimeObserver reads it only to load the default timer label.
     */
    private WeakReference<Context> contextRef;

    public SongClickViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<List<SongClickModel>> getList() {
        return list;
    }
    public MutableLiveData<List<AlbumModel>> getAlbumList() {
        return albumList;
    }

    /**
     * Rebuilds the whole menu in a fixed order. For example, on PlayPagerActivity with a song that
     * has a kbps value, no mv and is not yet downloaded, the ids come out as 3, 10, 4, 7, 1, 2,
     * 12, 9, then 5 if murl is routable, then 8. On any other screen, entry 0 (insert next)
     * appears after 4, and entries 7, 9, 5 and 8 are left out.
     */
    public void setSongModel(SongModel songModel, Activity activity) {
        // Stored first so the timer observer registered below can load strings from this activity
        // later.
        contextRef = new WeakReference<>(activity);
        List<SongClickModel> songClickModelList = new ArrayList<>();

        // 음원추가하기
        SongClickModel newModel = new SongClickModel();
        // Each id identifies the action. The timer entry's id 7 is also how remainTimeObserver
        // finds it in the list.
        newModel.setId(3);
        newModel.setName(activity.getString(R.string.song_click_add_album));
        newModel.setPhotos(R.drawable.music_click_album);
        newModel.setImage(R.drawable.player_menu_album);
        newModel.setEnablad(true);
        songClickModelList.add(newModel);

        // 유사음원 재생
        newModel = new SongClickModel();
        newModel.setId(10);
        newModel.setName(activity.getString(R.string.song_click_recommend));
        newModel.setPhotos(R.drawable.music_click_similar);
        newModel.setImage(R.drawable.player_menu_similar);
        newModel.setEnablad(true);
        // Only this entry is flagged with setGuidePost.
        newModel.setGuidePost(true);
        songClickModelList.add(newModel);

        // 가수정보 찾기
        if (!isClass(activity, SingerResumeActivity.class)) {
            newModel = new SongClickModel();
            newModel.setId(4);
            newModel.setName(activity.getString(R.string.song_click_search_singer));
            newModel.setPhotos(R.drawable.music_click_singer);
            newModel.setImage(R.drawable.player_menu_singer);
            songClickModelList.add(newModel);
        }

        // 음악자동꺼짐
        if (isClass(activity, PlayPagerActivity.class)) {
            newModel = new SongClickModel();
            newModel.setId(7);
            PlayCloseTimeModel remainingTime = PlayTimeLiveData.get().getValue();
            // A positive remaining time replaces the label. continueTime is multiplied by 1000
            // before formatMSTime, so a value of 90 is formatted from 90000.
            if (remainingTime != null && remainingTime.getContinueTime() > 0) {
                newModel.setName(TimeUtil.formatMSTime(remainingTime.getContinueTime() * 1000));
            } else {
                newModel.setName(activity.getString(R.string.song_click_timing));
            }
            newModel.setPhotos(R.drawable.music_click_timing);
            newModel.setImage(R.drawable.player_menu_timing);
            newModel.setEnablad(true);

            // 监听 PlayTimeLiveData 的变化
            PlayTimeLiveData.get().removeObserver(remainTimeObserver);
            PlayTimeLiveData.get().observeForever(remainTimeObserver);

            songClickModelList.add(newModel);
        }

        // 다음 재생목록에 추가
        if (!isClass(activity, PlayPagerActivity.class)) {
            newModel = new SongClickModel();
            newModel.setId(0);
            newModel.setName(activity.getString(R.string.song_click_insert_list));
            newModel.setPhotos(R.drawable.music_click_nextplay);
            newModel.setImage(R.drawable.player_menu_next);
            newModel.setEnablad(true);
            songClickModelList.add(newModel);
        }

        // 다운로드/다운로드가능 표시
        if (!DownloadStatusStore.isDownloading(getApplication(), songModel.getId())
                && !DownloadingViewModel.songIsDownloaded(songModel.getId())) {
            newModel = new SongClickModel();
            newModel.setId(1);
            newModel.setName(activity.getString(R.string.song_click_download));
            newModel.setPhotos(R.drawable.music_click_download);
            newModel.setImage(R.drawable.player_menu_download);
            // Enabled when the path is null or contains "http". A path without it, such as
            // /storage/a.mp3, leaves the entry disabled.
            newModel.setEnablad(songModel.getPath() == null || songModel.getPath().contains("http"));
            songClickModelList.add(newModel);
        }

        // 공유
        newModel = new SongClickModel();
        newModel.setId(2);
        newModel.setName(activity.getString(R.string.song_click_share));
        newModel.setPhotos(R.drawable.music_click_share);
        newModel.setImage(R.drawable.player_menu_share);
        newModel.setEnablad(true);
        songClickModelList.add(newModel);

        // 음악벨소리설정
        newModel = new SongClickModel();
        newModel.setId(12);
        newModel.setName(activity.getString(R.string.song_click_ringtone));
        newModel.setPhotos(R.drawable.song_click_ringtone);
        newModel.setImage(R.drawable.player_menu_ring);
        newModel.setEnablad(true);
        songClickModelList.add(newModel);

        // 음질선택
        if (isClass(activity, PlayPagerActivity.class) && !TextUtils.isEmpty(songModel.getKbps())) {
            newModel = new SongClickModel();
            newModel.setId(9);
            newModel.setName(activity.getString(R.string.song_click_kbps));
            // Lowercased so "SQ" and "sq" both match. Any other value falls to the normal-quality
            // icon.
            switch (songModel.getKbps().toLowerCase()) {
                case "sq":
                    newModel.setImage(R.drawable.player_menu_sq);
                    break;
                case "hq":
                    newModel.setImage(R.drawable.player_menu_hq);
                    break;
                default:
                    newModel.setImage(R.drawable.player_menu_nq);
            }
            newModel.setPhotos(R.drawable.music_click_quality);
            // Selectable only with at least two paths to choose from; gotoChooseKbps repeats the
            // same size check.
            newModel.setEnablad(songModel.getPatharr() != null && songModel.getPatharr().size() > 1);
            songClickModelList.add(newModel);
        }

        // 원본음악 추가
        if (isClass(activity, PlayPagerActivity.class) && !TextUtils.isEmpty(songModel.getMurl())
                && RouteUtil.routeActivity(songModel.getMurl()) != null) {
            newModel = new SongClickModel();
            newModel.setId(5);
            newModel.setName(activity.getString(R.string.song_click_add_origin));
            newModel.setPhotos(R.drawable.music_click_origin);
            newModel.setImage(R.drawable.player_menu_origin);
            newModel.setEnablad(true);
            songClickModelList.add(newModel);
        }

        // MV
        if (songModel.getMv() != null && !songModel.getMv().trim().equalsIgnoreCase("")) {
            newModel = new SongClickModel();
            newModel.setId(6);
            newModel.setName(activity.getString(R.string.song_click_mv));
            newModel.setPhotos(R.drawable.music_click_mv);
            newModel.setImage(R.drawable.player_menu_mv);
            newModel.setEnablad(true);
            newModel.setEnablad(songModel.getMv() != null && !songModel.getMv().trim().equalsIgnoreCase(""));
            songClickModelList.add(newModel);
        }

        // 신고
        if (isClass(activity, PlayPagerActivity.class)) {
            newModel = new SongClickModel();
            newModel.setId(8);
            newModel.setName(activity.getString(R.string.song_click_opinion));
            newModel.setPhotos(R.drawable.music_click_opinion);
            newModel.setImage(R.drawable.player_menu_report);
            newModel.setEnablad(true);
            songClickModelList.add(newModel);
        }

        // LiveData.setValue must be called on the main thread; observers receive the new list
        // immediately.
        list.setValue(songClickModelList);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Needed because the observer was registered with observeForever. Without this call the
        // live data would keep referencing this ViewModel after it is cleared.
        PlayTimeLiveData.get().removeObserver(remainTimeObserver);
    }

    /**
     * Passes the song to PlayService as the "song" extra through startService. The cast throws
     * ClassCastException if the runtime object is not Serializable.
     */
    public void onClickInsert(SongModel songModelInsert) {
        Intent intent = new Intent(getApplication(), PlayService.class);
        intent.putExtra("song", (Serializable) songModelInsert);
        Timber.tag("PlaybackFlow").i("SongClickViewModel onClickInsert start service");
        getApplication().startService(intent);
    }

    /**
     * Opens the activity RouteUtil maps the murl to, passing murl in the bundle. A null or
     * unroutable murl does nothing.
     */
    public void gotoOrigin(SongModel songModelInfo) {
        String murl = songModelInfo.getMurl();
        Log.d("SongClickViewModel", "gotoOrigin: murl = " + murl);
        if (murl == null)
            return;

        Class clazz = RouteUtil.routeActivity(murl);
        if (clazz != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("murl", murl);
            gotoActivity(clazz, bundle);
        }
    }

    /**
     * Looks up the singers for the song id. With exactly one result it goes straight to that
     * singer's page; otherwise the user picks from a list dialog, and the chosen index is mapped
     * back to that entry's murl. After navigating, it records a SEARCHSINGER play action for the
     * song.
     */
    public void gotoSinger(SongModel songModelSinger) {
        Api api = new Api();
        addDisposable(api.searchSinger(songModelSinger.getId())
                .flatMap((Function<AlbumListModel, ObservableSource<String>>) musicListModel -> {
                    List<AlbumModel> list = musicListModel.getList();
                    // Any size other than one, including an empty list, takes the dialog branch.
                    if (list.size() == 1) {
                        return Observable.just(list.get(0).getMurl());
                    } else {
                        // The dialog is attached to ActivityUtils.getTopActivity() rather than to
                        // an activity passed in by the caller.
                        ListDialog dialog = new ListDialog(ActivityUtils.getTopActivity());
                        List<String> singerList = new ArrayList<>();
                        for (AlbumModel model : list) {
                            singerList.add(model.getName());
                        }
                        dialog.setList(singerList);
                        dialog.setTitleVisible();
                        dialog.show();
                        // The emitted index is used directly as a position in list, so the
                        // dialog's order must match the order of singerList.
                        return dialog.getObservable()
                                .map(integer -> list.get(integer).getMurl());
                    }
                })
                .subscribe(murl -> {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("murl", murl);
                    gotoActivity(SingerResumeActivity.class, bundle);
                    PlayActionData playActionData = new PlayActionData();
                    playActionData.setActionData(PlayActionData.PlayActionForm.SEARCHSINGER);
                    playActionData.setSongid(songModelSinger.getId());
                    sendPlayAction(playActionData);
                }, this::handleException));
    }

    /**
     * Passes the mv value unchanged as the "videoid" extra; only null is rejected here.
     */
    public void gotoMv(SongModel songModelMv) {
        String videoId = songModelMv.getMv();
        if (videoId == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putString("videoid", videoId);
        gotoActivity(VideoPlayActivity.class, bundle);
    }

    /**
     * Runs the add-to-album chain from getAddAlbumOb. On success it shows a confirmation, pushes
     * true to UpdateAlbumLiveData and records an ADDALBUM play action. A failure at any step goes
     * to handleException.
     */
    public void addAlbum(SongModel songModelAlbum, FragmentActivity activity) {
        addDisposable(getAddAlbumOb(songModelAlbum, activity).subscribe(new Consumer<LikeSongModel>() {
            @Override
            public void accept(LikeSongModel resultModel) throws Exception {
                showMsg(new LanguageText(R.string.add_album_complete));
                UpdateAlbumLiveData.get().putValues(true);
                PlayActionData playActionData = new PlayActionData();
                playActionData.setActionData(PlayActionData.PlayActionForm.ADDALBUM);
                playActionData.setSongid(songModelAlbum.getId());
                sendPlayAction(playActionData);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleException(throwable);
            }
        }));
    }

    public void gotoTimer() {
        gotoActivity(TimeActivity.class);
    }

    /**
     * Shows the three report reasons, then turns the choice into request parameters. The first two
     * reasons are sent as codes "1" and "2". The third opens the long-text keyboard screen and
     * sends the typed text as code "3" with msg. The server's reply message is shown.
     */
    public void gotoOpinion(SongModel model, FragmentActivity activity) {
        getOpinionOb(model, activity)
                .flatMap((Function<Integer, ObservableSource<ActivityResult>>) integer -> {
                    // Index 2 is the third list item, the free-text reason.
                    if (integer == 2) {
                        return RxActivityResult.startActivityForResult(activity, IntentUtil.getLongKeyboardIntent(activity), 3)
                                .take(1);
                    } else {
                        Intent intent = new Intent();
                        // Other choices are wrapped in a synthetic result with request code 3 and
                        // an extra of index plus one, so index 1 becomes "2". Both branches then
                        // reach the same parsing step.
                        intent.putExtra("str", String.valueOf(integer + 1));
                        return Observable.just(new ActivityResult(3, 6, intent));
                    }
                })
                .take(1)
                .flatMap(new Function<ActivityResult, ObservableSource<Map<String, String>>>() {
                    @Override
                    public ObservableSource<Map<String, String>> apply(ActivityResult activityResult) throws Exception {
                        // A cancelled keyboard screen, a different request code or a missing "str"
                        // extra ends the chain without a request.
                        if (activityResult.getData() == null
                                || activityResult.getRequestCode() != 3
                                || !activityResult.getData().hasExtra("str"))
                            return Observable.empty();

                        Map<String, String> params = new HashMap<>();
                        String custom = activityResult.getData().getStringExtra("str");

                        // An exact "1" or "2" is sent as a preset code with no msg. Any other
                        // string is sent as code "3", with the text in msg.
                        if (custom.equalsIgnoreCase("1") || custom.equalsIgnoreCase("2")) {
                            params.put("code", custom);
                        } else {
                            params.put("code", "3");
                            params.put("msg", custom);
                        }

                        params.put("songid", model.getId());
                        return getLoginMapOb(activity, params);
                    }
                })
                .flatMap(new Function<Map<String, String>, ObservableSource<ResultModel>>() {
                    @Override
                    public ObservableSource<ResultModel> apply(Map<String, String> params) throws Exception {
                        Api api = new Api();
                        return api.getOpinion(params);
                    }
                })
                .subscribe(new io.reactivex.Observer<ResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adding the subscription to the base disposables lets clearing the
                        // ViewModel cancel the request.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ResultModel result) {
                        // Only a non-empty server message is shown, and only then is the feedback
                        // count incremented.
                        if (result != null && result.getMsg() != null && !result.getMsg().equalsIgnoreCase("")) {
                            showMsg(new LanguageText(result.getMsg()));
                            BugReportViewModel.Companion.incrementFeedbackCount();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same submission path as gotoOpinion without the reason list. The typed text always goes as
     * code "3", and songid is fixed to "1" instead of a real song id.
     */
    public void gotoAppOpinion(FragmentActivity activity) {
        RxActivityResult.startActivityForResult(activity, IntentUtil.getLongKeyboardIntent(activity), 3)
                .take(1)
                .flatMap(new Function<ActivityResult, ObservableSource<Map<String, String>>>() {
                    @Override
                    public ObservableSource<Map<String, String>> apply(ActivityResult activityResult) throws Exception {
                        // As in gotoOpinion, a cancelled screen or missing text completes the
                        // chain without sending anything.
                        if (activityResult.getData() == null
                                || activityResult.getRequestCode() != 3
                                || !activityResult.getData().hasExtra("str"))
                            return Observable.empty();

                        Map<String, String> params = new HashMap<>();
                        String custom = activityResult.getData().getStringExtra("str");

                        params.put("code", "3");
                        params.put("msg", custom);
                        params.put("songid", "1");
                        return getLoginMapOb(activity, params);
                    }
                })
                .flatMap(new Function<Map<String, String>, ObservableSource<ResultModel>>() {
                    @Override
                    public ObservableSource<ResultModel> apply(Map<String, String> params) throws Exception {
                        Api api = new Api();
                        return api.getOpinion(params);
                    }
                })
                .subscribe(new io.reactivex.Observer<ResultModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(ResultModel result) {
                        if (result != null && result.getMsg() != null && !result.getMsg().equalsIgnoreCase("")) {
                            showMsg(new LanguageText(result.getMsg()));
                            BugReportViewModel.Companion.incrementFeedbackCount();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void gotoVideoEdit() {
    }

    /**
     * Does nothing unless the song has at least two paths. Each call builds a new picker,
     * subscribes to its choices once it is showing, and forwards each picked kbps to chooseKbps.
     * Cancelling disposes that subscription.
     */
    public void gotoChooseKbps(SongModel songModelKbps, FragmentActivity activity) {
        String songid = songModelKbps.getId();
        if (songModelKbps.getPatharr() != null && songModelKbps.getPatharr().size() >= 2) {
            if (kbpsDialog != null) {
                kbpsDialog = null;
            }
            kbpsDialog = new ChooseKbpsDialog(activity);
            kbpsDialog.setSongId(songid);
            kbpsDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    // This subscription is tracked only through chooseKbpsDisposable, not the base
                    // disposables, so the cancel listener below is what ends it.
                    chooseKbpsDisposable = kbpsDialog.getDialogOb()
                            .subscribe(new Consumer<PathModel>() {
                                @Override
                                public void accept(PathModel pathModel) throws Exception {
                                    chooseKbps(activity, songid, pathModel.getKbps());
                                }
                            });
                }
            });

            kbpsDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (chooseKbpsDisposable != null)
                        chooseKbpsDisposable.dispose();
                }
            });

            kbpsDialog.show();
            // The paths are set after show(), once the dialog is already on screen.
            kbpsDialog.setList(songModelKbps.getPatharr());
        }
    }

    /**
     * Opens RecommendSongActivity with the song id as "songid" and records a HAVEALBUM play action
     * for the song.
     */
    public void gotoRecommend(SongModel songModel) {
        String songid = songModel.getId();
        Bundle bundle = new Bundle();
        bundle.putString("songid", songid);
        gotoActivity(RecommendSongActivity.class, bundle);
        PlayActionData playActionData = new PlayActionData();
        playActionData.setActionData(PlayActionData.PlayActionForm.HAVEALBUM);
        playActionData.setSongid(songModel.getId());
        sendPlayAction(playActionData);
    }

    /**
     * Only songs whose getVip() returns 2 open the purchase page; all others return silently.
     */
    public void gotoBuyPage(SongModel songModel) {
        if (songModel.getVip()!=2){
            return;
        }

        String songid = songModel.getId();
        Bundle bundle = new Bundle();
        bundle.putSerializable("songid", songid);
        gotoActivity(AlbumBuyActivity.class, bundle);
    }

    // 更新 ViewModel 中的数据
    private final Observer<PlayCloseTimeModel> remainTimeObserver = new Observer<PlayCloseTimeModel>() {
        // Finds the timer entry by id 7 and rewrites its name. A positive continueTime shows the
        // formatted countdown; otherwise the default timer label is used. The entry object already
        // held in list is changed in place, and the same list is set again so observers are
        // notified.
        @Override
        public void onChanged(PlayCloseTimeModel model) {
            List<SongClickModel> clickModelList = list.getValue();
            if (clickModelList == null)
                return;

            int invalidIndex = -1;
            for (int i = 0; i < clickModelList.size(); i++) {
                if (clickModelList.get(i).getId() == 7) {// popupmenu 의 TIMING 항목
                    invalidIndex = i;
                    break;
                }
            }

            // Menus built off the player screen have no timer entry, so their updates are ignored.
            if (invalidIndex == -1) return;

            if (model != null && model.getContinueTime() > 0) {
                clickModelList.get(invalidIndex).setName(
                        TimeUtil.formatMSTime(model.getContinueTime() * 1000)
                );
            } else {
                // Once the activity has been collected the default label cannot be loaded. The
                // entry then keeps its last countdown text and no update is published.
                Context context = contextRef.get();
                if (context == null) return;
                String timingText = context.getString(R.string.song_click_timing);
                clickModelList.get(invalidIndex).setName(
                        timingText
                );
            }
            list.setValue(clickModelList);
        }
    };




    /**
     * Requests the song at the chosen kbps. On success it broadcasts the returned SongModel as
     * "songkbps" with the action NOTI_CHOOSE_KBPS, limited to this app's package by setPackage.
     */
    private void chooseKbps(FragmentActivity activity, String songid, String kbps) {
        Map<String, String> params = new HashMap<>();
        params.put("id", songid);
        params.put("kbps", kbps);
        addDisposable(
                getLoginMapOb(activity, params)
                        .flatMap(new Function<Map<String, String>, ObservableSource<SongModel>>() {
                            @Override
                            public ObservableSource<SongModel> apply(Map<String, String> map) throws Exception {
                                return new Api().getChangeKbps(map);
                            }
                        })
                        .subscribe(new Consumer<SongModel>() {
                            @Override
                            public void accept(SongModel songModel) throws Exception {
                                Intent intent = new Intent();
                                intent.setAction("NOTI_CHOOSE_KBPS");
                                intent.putExtra("songkbps", (Serializable) songModel);
                                intent.setPackage(HomeApplication.getInstance().getPackageName());
                                getApplication().sendBroadcast(intent);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // A NetException with error code 8 opens the membership prompt.
                                // Any other error gives no feedback to the user.
                                if (throwable instanceof NetException && ((NetException) throwable).getErrorCode() == 8) {//免费用户
                                    gotoMember(activity, songid);
                                }
                            }
                        })
        );
    }

    /**
     * Reuses one confirm dialog. Confirming opens VipActivity with the song id, type "song" and
     * the Kbps event source value; declining does nothing.
     */
    private void gotoMember(FragmentActivity activity, final String songid) {
        if (memberDialog == null) {
            memberDialog = new RxDialogSure(activity);
            memberDialog.setTitle(activity.getString(R.string.member_dialog_txt));
            memberDialog.setSure(activity.getString(R.string.member_sure_txt));
        }
        memberDialog.getDialogOb().subscribe(new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    Bundle bundle = new Bundle();
                    bundle.putString("songid", songid);
                    bundle.putString("type", "song");
                    bundle.putString("from", EventFrom.Kbps.INSTANCE.getValue());
                    gotoActivity(VipActivity.class, bundle);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the user's albums, shows the picker, and then adds the song to the chosen album. If
     * the picked entry's id is "1", the user is instead asked for a name and addAlbumAddSong is
     * called with that name and the song id. Any step that completes empty, such as a dismissed
     * name screen, ends the chain without a request.
     */
    private Observable<LikeSongModel> getAddAlbumOb(SongModel model, FragmentActivity activity) {
        return getLoginMapOb(activity, new HashMap())
                .flatMap((Function<Map<String, String>, ObservableSource<AlbumListModel>>) params -> {
                    return new Api().getAlbumList(params)
                            .map(new Function<AlbumListModel, AlbumListModel>() {
                                @Override
                                public AlbumListModel apply(AlbumListModel albumListModel) throws Exception {
                                    if (activity instanceof PlayPagerActivity) {
                                        // Runs as soon as the album list arrives, before any album
                                        // is picked. On the player screen it therefore sends the
                                        // Collect event even if the picker is then dismissed.
                                        RecommendUtil.send(model, RecommendType.Collect.INSTANCE);
                                    }
                                    return albumListModel;
                                }
                            });
                })
                .flatMap(new Function<AlbumListModel, ObservableSource<AlbumModel>>() {
                    @Override
                    public ObservableSource<AlbumModel> apply(AlbumListModel listModel) throws Exception {
                        // Published so observers of albumList see the same list the picker shows.
                        albumList.setValue(listModel.getList());
                        if (addAlbumDialig == null) {
                            addAlbumDialig = new AddAlbumDialig(activity);
                        }
                        return addAlbumDialig.getDialogOb(listModel.getList(), false);
                    }
                })
                .flatMap(new Function<AlbumModel, ObservableSource<AlbumModel>>() {
                    @Override
                    public ObservableSource<AlbumModel> apply(AlbumModel model) throws Exception {
                        // An entry with id "1" needs a name first. getAddAlbumAddSongOb supplies
                        // it or completes empty.
                        if (model.getId().equalsIgnoreCase("1")) {
                            return getAddAlbumAddSongOb(activity, model);
                        }
                        return Observable.just(model);
                    }
                })
                .flatMap(new Function<AlbumModel, ObservableSource<LikeSongModel>>() {
                    @Override
                    public ObservableSource<LikeSongModel> apply(AlbumModel albumModel) throws Exception {
                        // Both branches send their parameters through getUserIdsOb before the Api
                        // call. The id "1" branch sends a name, and the other branch sends the
                        // chosen albumid.
                        if (albumModel.getId().equalsIgnoreCase("1")) {
                            Map<String, String> params = new HashMap<>();
                            params.put("name", albumModel.getName());
                            params.put("songid", model.getId());
                            return getUserIdsOb(params)
                                    .flatMap(new Function<Map<String, String>, ObservableSource<LikeSongModel>>() {
                                        @Override
                                        public ObservableSource<LikeSongModel> apply(Map<String, String> map) throws Exception {
                                            return new Api().addAlbumAddSong(map);
                                        }
                                    });
                        } else {
                            Map<String, String> params = new HashMap<>();
                            params.put("songid", model.getId());
                            params.put("albumid", albumModel.getId());
                            return getUserIdsOb(params)
                                    .flatMap(new Function<Map<String, String>, ObservableSource<LikeSongModel>>() {
                                        @Override
                                        public ObservableSource<LikeSongModel> apply(Map<String, String> map) throws Exception {
                                            return new Api().addSongToAlbum(map);
                                        }
                                    });
                        }
                    }
                });
    }

    /**
     * Opens the short keyboard screen with request code 3 and writes the returned "str" into the
     * album's name, changing the passed model in place. A cancelled screen or missing extra
     * completes without emitting anything.
     */
    private Observable<AlbumModel> getAddAlbumAddSongOb(Activity activity, AlbumModel albumModel) {
        return RxActivityResult.startActivityForResult(activity, IntentUtil.getKeyboardIntent(getApplication()), 3)
                .take(1)
                .flatMap(new Function<ActivityResult, ObservableSource<AlbumModel>>() {
                    @Override
                    public ObservableSource<AlbumModel> apply(ActivityResult activityResult) throws Exception {
                        if (activityResult.getData() != null
                                && activityResult.getRequestCode() == 3
                                && activityResult.getData().hasExtra("str")) {
                            albumModel.setName(activityResult.getData().getStringExtra("str"));
                            return Observable.just(albumModel);
                        }
                        return Observable.empty();
                    }
                });
    }

    /**
     * Creates a new list dialog with the three report reasons in a fixed order and shows it at
     * once. The emitted index follows that order, and gotoOpinion relies on index 2 being the
     * free-text reason.
     */
    private Observable<Integer> getOpinionOb(SongModel songModel, FragmentActivity activity) {
        if (opinionDialog != null) {
            opinionDialog = null;
        }
        opinionDialog = new ListDialog(activity);
        List<String> list = new ArrayList<>();
        list.add(activity.getString(R.string.opinion_wrong_song));
        list.add(activity.getString(R.string.opinion_song_and_title));
        list.add(activity.getString(R.string.opinion_add_word));
        opinionDialog.setList(list);
        opinionDialog.setTitleVisible();
        opinionDialog.show();
        return opinionDialog.getObservable();
    }

    /**
     * Compares exact classes, so an instance of a subclass of clazz does not match.
     */
    private Boolean isClass(Activity activity, Class clazz) {
        return activity.getClass() == clazz;
    }

    /**
     * Maps a quality code to its label, ignoring case. "HQ" and "SQ" get their own strings;
     * anything else, including null, gets the normal-quality label. For local songs the local-song
     * suffix is appended after a space, for example the SQ label followed by that suffix. A null
     * isLocal throws NullPointerException when it is unboxed.
     */
    public static String kbpsStr(String pathSize, Boolean isLocal, Context context) {
        String spk = context.getString(R.string.kbps_nq);
        if (pathSize != null && pathSize.equalsIgnoreCase("HQ")) {
            spk = context.getString(R.string.kbps_hq);// 高清
        } else if (pathSize != null && pathSize.equalsIgnoreCase("SQ")) {
            spk = context.getString(R.string.kbps_sq);// 超品
        }

        if (isLocal) {
            return spk + " " + context.getString(R.string.kbps_location_song);
        }
        return spk;
    }
}
