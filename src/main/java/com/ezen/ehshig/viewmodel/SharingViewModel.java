/*
 * Drives sharing for songs, albums, singers and videos. It fetches share data from Api where
 * needed, shows a ShareSheet and waits for the sheet's observable to emit the model the user
 * picked. It then routes by sharing mode to the system chooser, a WeChat mini program message, or
 * Share. The fields sharingDialog and subscribe are shared by every path. Each finishing step
 * dismisses the sheet if it is visible and disposes subscribe, so a share started before the
 * previous one ends replaces both, and only the latest one is cleaned up. Song shares also report
 * a SHARE play action through sendPlayAction.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.ezen.base.model.ESharingMode;
import com.ezen.base.model.SharingSongModel;
import com.ezen.base.util.ActivityUtils;
import com.ezen.base.util.RecommendType;
import com.ezen.base.util.VoidFunction1;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.activity.PlayPagerActivity;
import com.ezen.ehshig.data.net.AndroidScheduler;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.song.PlayActionData;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.sheet.ShareSheet;
import com.ezen.ehshig.util.RecommendUtil;
import com.ezen.ehshig.view.LanguageText;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;

import umeng.Share;

public class SharingViewModel extends BaseViewModel {


    /**
     * The sheet currently shown. It is replaced on each share request and dismissed by whichever
     * routing method finishes the share.
     */
    private ShareSheet sharingDialog;


    /**
     * Subscription of the latest fetch-and-sheet chain. Disposing it after routing stops the
     * sheet's observable from delivering further picks. sharingMv does not assign it, because its
     * subscription goes through addDisposable instead.
     */
    private Disposable subscribe;

    /**
     * Static, so one value is shared by every instance of this view model; it stays false until
     * other code sets it.
     */
    public static Boolean isInitBainu = false;


    public SharingViewModel(Application application) {
        super(application);
    }

    /**
     * 开始分享
     */
    public void startSharing(SongModel songModel, FragmentActivity activity) {
        // flatMap shows the sheet once the song share data arrives, then switches to the sheet's
        // observable, so the subscriber receives the user's pick and not the network result.
        // Because the sheet is shown inside flatMap, it appears only after the request succeeds; a
        // request error goes to handleException and no sheet is shown.
        subscribe = new Api().getSharingSong(songModel.getId()).flatMap((Function<SharingSongModel, ObservableSource<SharingSongModel>>) sharingSongModel -> {
            sharingDialog = new ShareSheet();
            sharingDialog.setSharingSongModel(sharingSongModel);
            sharingDialog.show(activity.getSupportFragmentManager(), null);
            if (isInitBainu) {
            }
            return sharingDialog.getObservable();
        }).subscribe(sharingSongModel -> {
            // Only shares started from the play screen are reported to RecommendUtil; other
            // screens go straight to sharing.
            if (activity instanceof PlayPagerActivity) {
                RecommendUtil.send(songModel, RecommendType.Share.INSTANCE);
            }
            sharing(sharingSongModel, activity);
        }, this::handleException);

    }

    /**
     * 分享地址
     */
    public void sharingUrl(FragmentActivity activity, String id) {
        // The same fetch, show and wait chain as startSharing, using album share data, with no
        // recommendation report.
        subscribe = new Api().getSharingAlbum(id).flatMap((Function<SharingSongModel, Observable<SharingSongModel>>) sharingSongModel -> {
            sharingDialog = new ShareSheet();
            sharingDialog.setSharingSongModel(sharingSongModel);
            sharingDialog.show(activity.getSupportFragmentManager(), null);
            if (isInitBainu) {
            }
            return sharingDialog.getObservable();
        }).subscribe(sharingSongModel -> {
            sharing(sharingSongModel, activity);
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleException(throwable);
            }
        });

    }

    /**
     * 分享歌手
     */
    public void sharingSinger(FragmentActivity activity, String id) {
        // The same chain again, using singer share data for the given id.
        subscribe = new Api().getSharingSinger(id).flatMap(new Function<SharingSongModel, ObservableSource<SharingSongModel>>() {
            @Override
            public ObservableSource<SharingSongModel> apply(SharingSongModel sharingSongModel) throws Exception {
                sharingDialog = new ShareSheet();
                sharingDialog.setSharingSongModel(sharingSongModel);
                sharingDialog.show(activity.getSupportFragmentManager(), null);
                if (isInitBainu) {
                }
                return sharingDialog.getObservable();
            }
        }).subscribe(new Consumer<SharingSongModel>() {
            @Override
            public void accept(SharingSongModel sharingSongModel) throws Exception {
                sharing(sharingSongModel, activity);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleException(throwable);
            }
        });

    }

    /**
     * @param weburl 分享链接
     * @param id     id
     * @param photos 图片连接
     * @param title  标题
     */
    public void sharingMv(FragmentActivity activity, String weburl, String id, String photos, String title) {
        // No request is made here: the sheet gets an empty SharingSongModel, and its fields are
        // filled from the arguments after the user picks a mode.
        sharingDialog = new ShareSheet();
        sharingDialog.setSharingSongModel(new SharingSongModel());
        sharingDialog.show(activity.getSupportFragmentManager(), null);
        if (isInitBainu) {
        }
        // Unlike the other entry points, this subscription is tracked through addDisposable and is
        // not stored in subscribe.
        sharingDialog.getObservable().subscribe(new Observer<SharingSongModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(SharingSongModel sharingSongModel) {
                // Overwrites the picked model with the caller's data. photos fills both photos and
                // bigphotos, weburl fills link and linkbainu, and title fills bainutitle and
                // minititle. sn is blanked, so the mini program message gets an empty description.
                sharingSongModel.setId(id);
                sharingSongModel.setBainutitle(title);
                sharingSongModel.setLinkbainu(weburl);
                sharingSongModel.setPhotos(photos);
                sharingSongModel.setBigphotos(photos);
                sharingSongModel.setLink(weburl);
                sharingSongModel.setMinititle(title);
                sharingSongModel.setSn("");
                // Routes the way sharing() does, but the mini program branch uses the video mini
                // program and the default branch passes weburl and title directly; no play action
                // is sent for videos.
                if (sharingSongModel.getSharingMode() == ESharingMode.more) {
                    sharingMore(sharingSongModel.getLinkbainu());
                } else if (sharingSongModel.getSharingMode() == ESharingMode.wechatMini) {
                    sharingMiniMv(sharingSongModel, activity);
                } else {
                    Share.shareWeb(weburl, title, activity, sharingSongModel);
                    if (sharingDialog != null && sharingDialog.isVisible()) {
                        sharingDialog.dismiss();
                    }
                    if (subscribe != null && !subscribe.isDisposed()) {
                        subscribe.dispose();
                    }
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
     * Convenience overload that passes no completion listener.
     */
    public void sharing(SharingSongModel sharingSongModel, Activity activity) {
        sharing(sharingSongModel, activity, null);
    }

    /**
     * The mode checks come first: more and wechatMini return early and each does its own cleanup.
     * Otherwise a non-null path selects Share.shareMusic, and anything else goes to Share.shareWeb
     * with the listener. For example, a model in wechatMini mode that also has a path still goes
     * to sharingMini.
     */
    public void sharing(SharingSongModel sharingSongModel, Activity activity, VoidFunction1<Boolean> listener) {
        if (sharingSongModel.getSharingMode() == ESharingMode.more) {
            sharingMore(sharingSongModel.getLinkbainu());
            return;
        } else if (sharingSongModel.getSharingMode() == ESharingMode.wechatMini) {
            sharingMini(sharingSongModel, activity);
            return;
        } else if (sharingSongModel.getPath() != null) {
            Share.shareMusic(activity, sharingSongModel);
        } else {
            Share.shareWeb(activity, sharingSongModel.getSharingMode(), sharingSongModel.getLink(), sharingSongModel.getName(), sharingSongModel.getMsg(), sharingSongModel.getPhotos(), listener);
        }
        // This cleanup and the SHARE play action below run only for the two Share branches; more
        // mode sends no play action.
        if (sharingDialog != null && sharingDialog.isVisible()) {
            sharingDialog.dismiss();
        }
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
        // Records the share using getId() as the song id. Album and singer shares also reach this
        // line, so their ids are sent the same way.
        PlayActionData playActionData = new PlayActionData();
        playActionData.setActionData(PlayActionData.PlayActionForm.SHARE);
        playActionData.setSongid(sharingSongModel.getId());
        sendPlayAction(playActionData);
    }

    /**
     * Loads bigphotos as a 300x300 bitmap using Glide's blocking get() on the io scheduler, so the
     * main thread does not wait. The message is then built on the main thread.
     */
    private void sharingMini(SharingSongModel sharingSongModel, Activity activity) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                // A failed load throws from get(), which Observable.create passes to onError, so
                // no message is sent.
                emitter.onNext(Glide.with(activity)
                        .asBitmap()
                        .load(sharingSongModel.getBigphotos()).submit(300, 300).get());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Observer<Bitmap>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // Targets the song mini program and opens its player page with the song
                        // id; for example, id 42 gives the path /pages/player/player?id=42.
                        sharingMiniProgram(sharingSongModel, bitmap, "gh_song_mini_program_id", "/pages/player/player?id=" + sharingSongModel.getId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMsg(new LanguageText("err bitmap"));
                    }

                    @Override
                    public void onComplete() {
                        // The play action is sent only after a successful load, since onComplete
                        // follows onNext and is skipped when an error occurs.
                        PlayActionData playActionData = new PlayActionData();
                        playActionData.setActionData(PlayActionData.PlayActionForm.SHARE);
                        playActionData.setSongid(sharingSongModel.getId());
                        sendPlayAction(playActionData);
                    }
                });
    }


    /**
     * Same bitmap loading as sharingMini, but it targets the video mini program and sends no play
     * action on completion.
     */
    private void sharingMiniMv(SharingSongModel sharingSongModel, Activity activity) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                emitter.onNext(Glide.with(activity)
                        .asBitmap()
                        .load(sharingSongModel.getBigphotos()).submit(300, 300).get());
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Observer<Bitmap>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        sharingMiniProgram(sharingSongModel, bitmap, "gh_mv_mini_program_id", "/pages/player/player?id=" + sharingSongModel.getId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        showMsg(new LanguageText("err bitmap"));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds a WeChat mini program message using link as webpageUrl, minititle as the title, sn as
     * the description and the bitmap as a JPEG thumbnail. It sends the message through the
     * app-wide WeChat API, then dismisses the sheet and disposes subscribe as the other routing
     * paths do.
     */
    private void sharingMiniProgram(SharingSongModel sharingSongModel, Bitmap bitmap, String userName, String path) {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = sharingSongModel.getLink();
        miniProgramObj.userName = userName;
        miniProgramObj.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = sharingSongModel.getMinititle();
        msg.description = sharingSongModel.getSn();

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 adds no extra JPEG loss, so the thumbnail size depends only on the 300x300
        // load.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        msg.thumbData = stream.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.message = msg;
        // WXSceneSession sends the message to a chat session, not to the timeline or favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession;

        HomeApplication.getInstance().getmWxApi().sendReq(req);

        if (sharingDialog != null && sharingDialog.isVisible()) {
            sharingDialog.dismiss();
        }
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    /**
     * Opens the Android chooser with the url as plain text, started through ActivityUtils without
     * an activity argument, then cleans up like the other paths.
     */
    private void sharingMore(String url) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent.setType("text/plain");
        ActivityUtils.startActivity(Intent.createChooser(shareIntent, "share"));
        if (sharingDialog != null && sharingDialog.isVisible()) {
            sharingDialog.dismiss();
        }
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

}
