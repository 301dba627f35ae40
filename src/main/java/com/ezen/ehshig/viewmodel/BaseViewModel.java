/*
 * Base Android view model that bundles navigation, login gating, playback service control, user
 * messaging and error handling for the app's screens. Login state is read from the first row of
 * the config table in NewLoginDataBase, and an empty user id there means "not logged in". The
 * login helpers either wrap the stored id and token, or open WXEntryActivity for a result and
 * continue only on a successful status. getToken adds a fresh random ssr and a native-computed
 * tokenstr to the request map. Rx subscriptions started here are collected by addDisposable and
 * disposed in onCleared.
 */
package com.ezen.ehshig.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import cn.nekocode.rxactivityresult.ActivityResult;
import cn.nekocode.rxactivityresult.RxActivityResult;

import com.ezen.base.manager.event.log.EventLogManager;
import com.ezen.base.model.BaseModel;
import com.ezen.base.model.EventLogModel;
import com.ezen.base.model.FirstAction;
import com.ezen.base.util.ActivityUtils;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.PlayPagerActivity;
import com.ezen.ehshig.activity.WebActivity;
import com.ezen.ehshig.data.database.NewLoginDataBase;
import com.ezen.ehshig.data.net.NetException;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.event.ShowMsgEvent;
import com.ezen.ehshig.livedata.play.PlayListModeLiveData;
import com.ezen.ehshig.model.BayModel;
import com.ezen.ehshig.model.ConfigModel;
import com.ezen.ehshig.model.LoginUserModel;
import com.ezen.ehshig.model.song.PlayActionData;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.service.PlayService;
import com.ezen.ehshig.util.IntentUtil;
import com.ezen.ehshig.view.LanguageText;
import com.ezen.ehshig.viewmodel.play.BuySongLiveData;
import com.ezen.ehshig.wxapi.WXEntryActivity;
import com.kunminx.architecture.ui.callback.UnPeekLiveData;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CancellationException;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

import umeng.MobclickAgentDelegate;

public class BaseViewModel extends AndroidViewModel {
    protected boolean listLoading = false;
    //界面控制状态
    public UnPeekLiveData<LoadingEnd<Unit>> loadingEnd = new UnPeekLiveData<>();
    /**
     * Loading and finish flags for the owning screen; they are exposed through the getters below
     * and are not set here.
     */
    protected final MutableLiveData<Boolean> loadingModel = new MutableLiveData<>();
    protected final MutableLiveData<Boolean> finishModel = new MutableLiveData<>();

    public MutableLiveData<Boolean> getLoadingModel() {
        return loadingModel;
    }

    public MutableLiveData<Boolean> getFinishModel() {
        return finishModel;
    }

    /**
     * Created lazily by addDisposable and released in onCleared, so subscriptions tied to this
     * view model end when it is cleared.
     */
    private CompositeDisposable compositeDisposable;
    // 播放列表模式
    private final PlayListModeLiveData modeLiveData = PlayListModeLiveData.get();
    //购买的歌曲
    private final BuySongLiveData buySongLiveData = BuySongLiveData.get();
    //付款页面
    private final MutableLiveData<BayModel> bayModelLiveData = new MutableLiveData<>();
    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public BuySongLiveData getBuySongLiveData(){
        return buySongLiveData;
    }

    public MutableLiveData<BayModel> getBayModelLiveData() {
        return bayModelLiveData;
    }

    /**
     * 获取购买的信息
     * @param songids 歌曲id
     */
    public void uploadBuyModel(String songids){
        // The subscription is tracked so it is disposed with the view model. Errors are ignored
        // and leave bayModelLiveData unchanged. setValue requires the emission to arrive on the
        // main thread.
        new Api().getBayContent(songids).subscribe(new Observer<BayModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(BayModel bayModel) {
                bayModelLiveData.setValue(bayModel);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void gotoActivity(Class<?> clazz){
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK, which
        // is why every application-context launch here adds it.
        Intent intent = new Intent(getApplication().getApplicationContext(),clazz);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
    }

    public void gotoActivity(Class<?> clazz,boolean isLogin){
        // If isLogin is false the target opens at once. Otherwise getLoginOb may open the login
        // screen on the top activity first. Errors, including a failed or cancelled login, are
        // swallowed, so nothing opens in that case.
        addDisposable((!isLogin ? Observable.just(true) : getLoginOb(ActivityUtils.getTopActivity())).subscribe(hasLogin -> {
            if (hasLogin) {
                Intent intent = new Intent(getApplication().getApplicationContext(), clazz);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(intent);
            }
        },throwable -> {

        }));
    }

    /**
     * The anim argument is added to the intent as flags rather than used as an animation resource.
     */
    public static void gotoActivity(Activity activity, Class<?> clazz, int anim, Bundle animBundle){
        Intent intent = new Intent(HomeApplication.getInstance().getApplicationContext(),clazz);
        intent.addFlags(anim);
        // For the player page, the options bundle is dropped and the transition is set to none.
        // Any caller passing scene-transition options for this target, such as gotoPlayerSonglist,
        // therefore gets no animation.
        if (clazz == PlayPagerActivity.class) {
            // 播放页不使用传入的 ActivityOptions,也不使用系统切换动画
            activity.startActivity(intent, null);
            activity.overridePendingTransition(0, 0);
        } else {
            activity.startActivity(intent, animBundle);
        }
    }

    /**
     * 以锚点数据打开播放器,并记录首个操作为播放
     */
    public static void openPlayerWithAnchor(Activity activity, View anchor) {
        Intent intent = updatePlayerAnchor(anchor);
        activity.startActivity(intent, null);
        activity.overridePendingTransition(0, 0);
        // Records Play as the first action only when a log session exists; a null log is skipped
        // silently.
        EventLogModel eventLog = EventLogManager.INSTANCE.getLog();
        if (eventLog != null) {
            eventLog.setFirstAction(FirstAction.Play.INSTANCE);
        }
    }

    /**
     * Builds the player intent with a pivot at the horizontal centre and bottom edge. It also
     * stores the anchor geometry both in extras and through PlayPagerActivity.updateLastAnchor.
     */
    public static Intent updatePlayerAnchor(View anchor) {
        Intent intent = new Intent(HomeApplication.getInstance().getApplicationContext(), PlayPagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("pivotXFraction", 0.5f);
        intent.putExtra("pivotYFraction", 1f);
        // With no anchor, every geometry value is -1. The zero-size case below uses the same
        // marker.
        if (anchor == null) {
            // 没有锚点时全部传 -1
            intent.putExtra("anchorCenterX", -1);
            intent.putExtra("anchorCenterY", -1);
            intent.putExtra("anchorWidth", -1);
            intent.putExtra("anchorHeight", -1);
            PlayPagerActivity.updateLastAnchor(-1, -1, -1, -1);
            return intent;
        }
        int[] loc = new int[2];
        // The on-screen position is the anchor's top-left corner, so the centre is computed from
        // it.
        anchor.getLocationOnScreen(loc);
        int w = anchor.getWidth();
        int h = anchor.getHeight();
        // A view that has not been laid out yet reports zero width or height. It is treated like a
        // missing anchor.
        if (w <= 0 || h <= 0) {
            intent.putExtra("anchorCenterX", -1);
            intent.putExtra("anchorCenterY", -1);
            intent.putExtra("anchorWidth", -1);
            intent.putExtra("anchorHeight", -1);
            PlayPagerActivity.updateLastAnchor(-1, -1, -1, -1);
            return intent;
        }
        // Integer division truncates: an anchor at (100, 400) sized 61x40 gives centre (130, 420).
        int cx = loc[0] + w / 2;
        int cy = loc[1] + h / 2;
        intent.putExtra("anchorCenterX", cx);
        intent.putExtra("anchorCenterY", cy);
        intent.putExtra("anchorWidth", w);
        intent.putExtra("anchorHeight", h);
        PlayPagerActivity.updateLastAnchor(cx, cy, w, h);
        return intent;
    }

    public void gotoActivity(Class<?> clazz, Bundle bundle){
        Intent intent = new Intent(getApplication().getApplicationContext(),clazz);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
    }

    /**
     * Same login gating as the two-argument variant; the bundle is copied into the intent only
     * after login succeeds.
     */
    public void gotoActivity(Class<?> clazz, Bundle bundle, boolean isLogin){
        addDisposable((!isLogin ? Observable.just(true) : getLoginOb(ActivityUtils.getTopActivity())).subscribe(hasLogin -> {
            if (hasLogin) {
                Intent intent = new Intent(getApplication().getApplicationContext(), clazz);
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(intent);
            }
        },throwable -> {

        }));
    }

    public void gotoActivity(Activity activity, Class<?> clazz, Bundle bundle, int anim, boolean isLogin){
        addDisposable((!isLogin ? Observable.just(true) : getLoginOb(ActivityUtils.getTopActivity())).subscribe(hasLogin -> {
            if (hasLogin) {
                Intent intent = new Intent(getApplication().getApplicationContext(), clazz);
                // setFlags replaces all existing flags with anim. Because the launch goes through
                // the given activity, FLAG_ACTIVITY_NEW_TASK is not needed here.
                intent.setFlags(anim);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        },throwable -> {

        }));
    }

    public void gotoActivity(Activity activity, Class<?> clazz, Bundle bundle, int anim){
        Intent intent = new Intent(getApplication().getApplicationContext(),clazz);
        intent.setFlags(anim);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public void gotoPlayService(List<SongModel> list, int index, PlaySongData play_song_data){
        List<SongModel> bundleSongModels = list;
        // Lists longer than 1000 songs are cut to their first 1000 and copied into a new
        // ArrayList. If the requested index falls beyond that cut, for example index 1200 of 1500,
        // the method returns and the service is not started.
        if (bundleSongModels.size() > 1000) {
            bundleSongModels = new ArrayList<>(bundleSongModels.subList(0,1000));
            if(index >= 1000){
                return;
            }
        }
        // The service reads the song data, the wrapped list under "list" and the start position
        // under "id"; these extra keys must match what PlayService expects.
        Intent intent = new Intent(getApplication(), PlayService.class);
        BundleSongList bundleSongList = new BundleSongList();
        bundleSongList.setList(bundleSongModels);
        intent.putExtra("play_song_data",play_song_data);
        intent.putExtra("list",bundleSongList);
        intent.putExtra("id" , index);
        Timber.tag("PlaybackFlow").i("BaseViewModel gotoPlayService start play service");
        getApplication().startService(intent);
    }

    /**
     * 播放对应的动作
     */
    public static void sendPlayAction(PlayActionData playActionData){
        // The broadcast is restricted to this app's package by setPackage, so only its own
        // receivers for NOTI_PLAY_ACTION get the action.
        Intent intent = new Intent();
        intent.setAction("NOTI_PLAY_ACTION");
        intent.putExtra("play_action",playActionData);
        intent.setPackage(HomeApplication.getInstance().getPackageName());
        HomeApplication.getInstance().sendBroadcast(intent);
    }


    public void insertAndPlay(SongModel songModel,PlaySongData play_song_data){
        // Unlike gotoPlayService, this sends a single song under "song_insert_play" for the
        // service to insert and play, and it does not replace the queue with a list.
        Intent intent = new Intent(getApplication(), PlayService.class);
        intent.putExtra("insert_song_data",play_song_data);
        intent.putExtra("song_insert_play",(Serializable) songModel);
        Timber.tag("PlaybackFlow").i("BaseViewModel insertAndPlay start play service");
        getApplication().startService(intent);
    }


    /**
     * @param activity 当前页面
     */
    public void gotoPlayerSonglist(Activity activity){
        // Passes a scene-transition bundle, but the static gotoActivity ignores it because the
        // target is PlayPagerActivity.
        gotoActivity(activity,PlayPagerActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
    }

    public void gotoWeb(String url){
        Map<String,String> parameter = new HashMap<>();
        // Only the first config row is read. A row with an empty user id counts as logged out, and
        // then the URL is opened unchanged.
        List<ConfigModel> dataList = NewLoginDataBase.getInstance(getApplication()).getConfigDao().getAllData();
        if(dataList != null && dataList.size() > 0 && !dataList.get(0).getC().equalsIgnoreCase("")){
            parameter.put("userid",dataList.get(0).getC());
            parameter.put("token",dataList.get(0).getD());
        }
        // getToken fills ssr and tokenstr only when both userid and token were put in the map
        // above.
        parameter = getToken(parameter);
        String urlStr = url;
        if(parameter.containsKey("userid")){
            // The separator depends on the URL: "page?a=1" becomes "page?a=1&userid=...", while
            // "page" becomes "page?userid=...".
            urlStr = url+(url.contains("?") ? "&" : "?")+"userid="+parameter.get("userid")+"&token="+parameter.get("token")+"&ssr="+parameter.get("ssr")+"&tokenstr="+parameter.get("tokenstr");
        }
        Intent intent = new Intent(getApplication().getApplicationContext(),WebActivity.class);
        Bundle data = new Bundle();
        data.putString("url",urlStr);
        intent.putExtras(data);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
    }

    public void gotoBrowser(String url){
        Map<String,String> parameter = new HashMap<>();
        List<ConfigModel> dataList = NewLoginDataBase.getInstance(getApplication()).getConfigDao().getAllData();
        if(dataList != null &&  dataList.size() > 0 && !dataList.get(0).getC().equalsIgnoreCase("")){
            parameter.put("userid",dataList.get(0).getC());
            parameter.put("token",dataList.get(0).getD());
        }
        parameter = getToken(parameter);
        String urlStr = url;
        if(parameter.containsKey("userid")){
            // The query is always started with "?" here, whatever the URL already contains.
            urlStr = url+"?userid="+parameter.get("userid")+"&token="+parameter.get("token")+"&ssr="+parameter.get("ssr")+"&tokenstr="+parameter.get("tokenstr");
        }
        Uri uri = Uri.parse(urlStr);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is started from the current top activity. If none is available, the browser
        // is not opened and no error is raised.
        Activity activity = ActivityUtils.getTopUsefulActivity();
        if (activity !=null){
            activity.startActivity(intent);
        }
    }

    public void showMsg(String msg,int aaa){
        // An ordered broadcast limited to this app's package carries the text under "msg" to
        // whichever receiver handles NOTI_MSG.
        Intent intent = new Intent();
        intent.setAction("NOTI_MSG");
        intent.putExtra("msg",msg);
        intent.setPackage(HomeApplication.getInstance().getPackageName());
        getApplication().sendOrderedBroadcast(intent,null);
    }
    public void showMsg(LanguageText msg){
        // The localized text travels as a ShowMsgEvent on the default EventBus, so a subscriber
        // must be registered to display it.
        EventBus.getDefault().post(new ShowMsgEvent(msg));
    }


    /**
     * ViewModel被回收时执行
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        // The container is nulled after disposal, so a later addDisposable would start a new one.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
            compositeDisposable = null;
        }
    }

    /**
     * Convenience overloads that start from an empty map and/or the top activity. They all end in
     * getLoginMapObStatic.
     */
    public Observable<Map<String,String>> getLoginMapOb(){
        return getLoginMapOb(ActivityUtils.getTopActivity(), new HashMap<>());
    }

    public Observable<Map<String,String>> getLoginMapOb(Map<String,String> parameter){
        return getLoginMapOb(ActivityUtils.getTopActivity(), parameter);
    }


    public Observable<Map<String, String>> getLoginMapOb(Activity activity, Map<String, String> parameter) {
        return getLoginMapObStatic(activity,parameter);
    }

    public static Observable<Map<String,String>> getLoginMapObStatic(){
        return getLoginMapObStatic(ActivityUtils.getTopActivity(), new HashMap<>());
    }

    public static Observable<Map<String,String>> getLoginMapObStatic(Map<String,String> parameter){
        return getLoginMapObStatic(ActivityUtils.getTopActivity(), parameter);
    }


    /**
     * 获取登录的Observe
     * @param parameter 上传聚合
     * @return 参数
     */
    public static Observable<Map<String, String>> getLoginMapObStatic(Activity activity, Map<String, String> parameter) {
        // Logged-in state is the first config row with a non-empty user id. Its two columns become
        // the "userid" and "token" entries.
        List<ConfigModel> dataList = NewLoginDataBase.getInstance(HomeApplication.getInstance()).getConfigDao().getAllData();
        if (dataList == null || dataList.size() <= 0 || dataList.get(0).getC().equalsIgnoreCase("")) {
            //未登录 需要跳转登录
            return RxActivityResult.startActivityForResult(activity, new Intent(HomeApplication.getInstance(), WXEntryActivity.class), 11).take(1).flatMap(new Function<ActivityResult, ObservableSource<Map<String, String>>>() {
                @Override
                public ObservableSource<Map<String, String>> apply(@NonNull ActivityResult activityResult) throws Exception {
                    // A missing result intent, a different request code or any status other than
                    // the expected completion literal all fail the stream with NetException code
                    // 10.
                    if (activityResult.getData() != null && activityResult.getRequestCode() == 11) {
                        String status = activityResult.getData().getStringExtra("status");
                        if (status.equalsIgnoreCase("complate")) {
                            String userID = activityResult.getData().getStringExtra("userid");
                            // The token returned by the login screen arrives under the "uuid"
                            // extra, not under "token".
                            String uuId = activityResult.getData().getStringExtra("uuid");
                            parameter.put("userid", userID);
                            parameter.put("token", uuId);
                            return Observable.just(getToken(parameter));
                        } else {
                            throw new NetException(10, new LanguageText(""));
                        }
                    } else {
                        throw new NetException(10, new LanguageText(""));
                    }
                }
            });
        } else {
            parameter.put("userid", dataList.get(0).getC());
            parameter.put("token", dataList.get(0).getD());
            return Observable.just(getToken(parameter));
        }
    }


    /**
     * 让用户输入用户名并保存
     * @param activity 弹出界面
     * @return 保存完成后发出 true
     */
    private Observable<Boolean> getAddNameOb(Activity activity){
        // Opens the keyboard input screen with a hint, under request code 6. The entered text is
        // read from the "str" result extra.
        Intent keyIntent = IntentUtil.getKeyboardIntent(getApplication());
        Bundle bundle = new Bundle();
        bundle.putString("hint",activity.getString(R.string.add_user_name_hint));
        keyIntent.putExtras(bundle);
        return RxActivityResult.startActivityForResult(activity,keyIntent,6).take(1).flatMap(new Function<ActivityResult, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(@NonNull ActivityResult activityResult) throws Exception {
                if (activityResult.getData() != null && activityResult.getRequestCode() == 6) {
                    return Observable.just(activityResult.getData().getStringExtra("str"));
                }
                // When no data comes back, the stream completes without emitting. A caller such as
                // getLoginOb then ends without a true value.
                return Observable.empty();
            }
        }).flatMap(new Function<String, ObservableSource<LoginUserModel>>() {
            @Override
            public ObservableSource<LoginUserModel> apply(String s) throws Exception {
                Map<String,String> map = new HashMap<>();
                map.put("name",s);
                // The new name is sent together with the login fields; if the user is still logged
                // out, this step may open the login screen again.
                return getLoginMapOb(activity,map).flatMap(new Function<Map<String, String>, ObservableSource<LoginUserModel>>() {
                    @Override
                    public ObservableSource<LoginUserModel> apply(Map<String, String> stringStringMap) throws Exception {
                        return new Api().editUserName(stringStringMap);
                    }
                });
            }
        }).flatMap(new Function<LoginUserModel, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(LoginUserModel loginUserModel ) throws Exception {
                return Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        // The stored user name is updated locally only after the editUserName
                        // request has emitted a LoginUserModel.
                        NewLoginDataBase.getInstance(getApplication()).getConfigDao().updateName(loginUserModel.getName());
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                return Observable.just(true);
            }
        });
    }

    /**
     * Unlike getLoginMapOb, this never opens a login screen: a logged-out user makes the stream
     * fail with an "user not login" exception.
     */
    public Observable<Map<String,String>> getUserIdsOb(Map<String,String> parameter){

        List<ConfigModel> dataList = NewLoginDataBase.getInstance(getApplication()).getConfigDao().getAllData();
        if(dataList == null || dataList.size() <= 0 || dataList.get(0).getC().equalsIgnoreCase("")){
            //未登录
            return Observable.create(emitter -> {
                emitter.onError(new Exception("user not login"));
            });
        }else{
            parameter.put("userid",dataList.get(0).getC());
            parameter.put("token",dataList.get(0).getD());
            return Observable.just(getToken(parameter));
        }
    }

    /**
     * Static twin of getUserIdsOb, which uses the application instance because no view model is
     * available.
     */
    public static Observable<Map<String,String>> getUserIdsObStatic(Map<String,String> parameter){

        List<ConfigModel> dataList = NewLoginDataBase.getInstance(HomeApplication.getInstance()).getConfigDao().getAllData();
        if(dataList == null || dataList.size() <= 0 || dataList.get(0).getC().equalsIgnoreCase("")){
            //未登录
            return Observable.create(emitter -> {
                emitter.onError(new Exception("user not login"));
            });
        }else{
            parameter.put("userid",dataList.get(0).getC());
            parameter.put("token",dataList.get(0).getD());
            return Observable.just(getToken(parameter));
        }
    }

    /**
     * Returns null both when there is no config row and when the stored user id is empty;
     * getLoginOb uses this null check as its test for being logged out.
     */
    public static String getUserId(){
        List<ConfigModel> dataList = NewLoginDataBase.getInstance(HomeApplication.getInstance()).getConfigDao().getAllData();
        if(dataList == null || dataList.size() ==0 || dataList.get(0).getC().equalsIgnoreCase("")){
            return null;
        }else{
            return dataList.get(0).getC();
        }
    }


    protected void showDialoging(AlertDialog alertDialog,Activity activity){
        Window window = alertDialog.getWindow();
        // The dialog is anchored to the bottom of the screen and given the enter/exit animation
        // style before it is shown.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnimEnter);
        alertDialog.show();
        WindowManager windowManager = activity.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // The window size is set after show(): full display width and half the display height. For
        // example, a 1080x2340 display gives a 1080x1170 dialog.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = width;
        attributes.height = (int)(height/2);
        window.setAttributes(attributes);
    }


    /**
     * 获取登录，如果登录了，那最好，如果没有登录，就让用户登录一下
     * @param activity 当前的Activity
     * @return 返回接收
     */
    public Observable<Boolean> getLoginOb(Activity activity){
        if (getUserId()!=null){
            return Observable.just(true);
        }else{
            // Same login flow and failure rules as getLoginMapObStatic, but it emits a Boolean. A
            // successful login with an empty username extra continues into getAddNameOb, so true
            // is emitted only after a name is saved.
            return RxActivityResult.startActivityForResult(activity,new Intent(getApplication(), WXEntryActivity.class),11).take(1).flatMap(new Function<ActivityResult, ObservableSource<Boolean>>() {
                @Override
                public ObservableSource<Boolean> apply(@NonNull ActivityResult activityResult) throws Exception {
                    if (activityResult.getData() != null && activityResult.getRequestCode() == 11) {
                        String status = activityResult.getData().getStringExtra("status");
                        if (status.equalsIgnoreCase("complate")) {
                            String username = activityResult.getData().getStringExtra("username");
                            if (username.equalsIgnoreCase("")){
                                return getAddNameOb(activity);
                            }else{
                                //登录成功
                                return Observable.just(true);
                            }
                        } else {
                            throw new NetException(10, new LanguageText(""));
                        }
                    } else {
                        throw new NetException(10, new LanguageText(""));
                    }
                }
            });
        }
    }


    protected void handleException(Throwable thr) {
        // The error message shown defaults to the generic err string. A NetException or
        // MsgThrowable replaces it with the message it carries.
        Log.e("handleException",thr.getLocalizedMessage(),thr);
        LanguageText str = new LanguageText(R.string.err);

        if (thr instanceof NetException) {
            NetException errorMsg = (NetException) thr;
            str = errorMsg.getMsg();
            // Error code 11 from the server logs the user out locally and remotely, in addition to
            // showing the message.
            if (((NetException) thr).getErrorCode() == 11) {
                loginOut();
            }
        }
        if (thr instanceof MsgThrowable) {
            str = ((MsgThrowable) thr).getMsg();
        }
        String msg = thr.getMessage();
        // A cancelled operation is neither shown nor treated as an error, although a code-11
        // logout above has already been triggered by then.
        if (thr instanceof CancellationException) {
            return;
        }
        showMsg(str);
    }


    /**
     * Same classification as the one-argument overload; showMsg only controls whether the
     * resulting text is displayed.
     */
    protected void handleException(Throwable thr, Boolean showMsg) {
        thr.printStackTrace();
        LanguageText str = new LanguageText(R.string.err);

        if (thr instanceof NetException) {
            NetException errorMsg = (NetException) thr;
            str = errorMsg.getMsg();
            if (((NetException) thr).getErrorCode() == 11) {
                loginOut();
            }
        }

        if (thr instanceof MsgThrowable) {
            str = ((MsgThrowable) thr).getMsg();
        }
        String msg = thr.getMessage();
        if (thr instanceof CancellationException) {
            return;
        }
        if(showMsg){
            showMsg(str);
        }
    }

    public static void loginOut(){
        // The server logout is fire-and-forget: both its result and any error are ignored, and the
        // local sign-out proceeds regardless.
        new Api().logout(new HashMap<>()).subscribe(new Consumer<BaseModel>() {
            @Override
            public void accept(BaseModel baseModel) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        MobclickAgentDelegate.onProfileSignOff();
        // The config rows are deleted on an io thread. getUserId may still return the old id until
        // that delete has run.
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                NewLoginDataBase.getInstance(HomeApplication.getInstance()).getConfigDao().delete();
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }


    public static Map<String,String> getToken(Map<String,String> parameter){
        // Only a map with both userid and token is extended. Each call adds a new random ssr, so
        // tokenstr differs between calls even for the same user and token.
        if (parameter.containsKey("userid") && parameter.containsKey("token")) {
            String userid = parameter.get("userid");
            String token = parameter.get("token");
            parameter.put("userid", userid);
            parameter.put("token", token);
            String ssr = UUID.randomUUID().toString();
            parameter.put("ssr", ssr);
            NuuqViewModel nuuqViewModel = new NuuqViewModel();
            // tokenstr is computed natively from "userid_token_ssr" joined with underscores. The
            // server side must receive the same three values to match it.
            String tokenStr = nuuqViewModel.stringFromJNI(userid + "_" + token + "_" + ssr);
            parameter.put("tokenstr", tokenStr);
        }
        return parameter;
    }

    protected void addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
    }

    /**
     * Returns true only when both write and read external storage permissions are granted; either
     * one missing yields false.
     */
    public static Boolean getPermissionStorage(Context context) {
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }
}
