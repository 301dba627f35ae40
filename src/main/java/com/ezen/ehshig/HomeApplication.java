/*
 * Sets up process-wide app state and the shared helpers other classes reach through the static
 * instance. attachBaseContext installs MultiDex, and onCreate starts logging, tracks time in the
 * foreground, makes a session id and a stored device id, and hands them to App. The heavier setup
 * (HTTP, WeChat, analytics, push, players, ads) runs in initApplication, and onCreate calls it
 * only when privacy consent is already stored. The remaining methods serve the rest of the app:
 * error display over EventBus, push-open reporting, logout, a Volley queue for the older pages,
 * and closeApp, which tears down services and activities.
 */
package com.ezen.ehshig;

import advertisment.AdManager;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ezen.base.manager.event.log.EventLogManager;
import com.ezen.base.model.EventLogModel;
import com.ezen.base.util.ActivityUtils;
import com.ezen.base.util.App;
import com.ezen.base.util.LanguageUtil;
import com.ezen.base.util.SharedPreferenceUtil;
import com.ezen.base.util.Utils;
import com.ezen.ehshig.data.database.NewLoginDataBase;
import com.ezen.ehshig.data.net.NetException;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.download.IjkDownloadInterceptor;
import com.ezen.ehshig.event.ShowMsgEvent;
import com.ezen.ehshig.manager.play.BaseIjkPlayer;
import com.ezen.ehshig.model.DataModel;
import com.ezen.ehshig.service.PlayService;
import com.ezen.ehshig.util.AudioServiceUtilKt;
import com.ezen.ehshig.util.CommonUtilKt;
import com.ezen.ehshig.util.ContainerChecker;
import com.ezen.ehshig.util.Convert;
import com.ezen.ehshig.util.LogUtil;
import com.ezen.ehshig.util.MusicUtil;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.view.LanguageText;
import com.ezen.ehshig.viewmodel.BaseViewModel;
import com.ezen.ehshig.viewmodel.JumpViewModel;
import com.ezen.ehshig.viewmodel.MsgThrowable;
import com.ezen.ehshig.viewmodel.NoMsgThrowable;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.lzy.okgo.OkGo;
import com.ryanheise.audioservice.AudioService;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import org.greenrobot.eventbus.EventBus;

import umeng.MobclickAgentDelegate;
import umeng.PushHelper;

/**
 * description ：初始化application
 */
public class HomeApplication extends Application {

    /**
     * Set as the first step of onCreate, so getInstance returns this object for all code that runs
     * later, including the static loginOut and reportPushOpen.
     */
    private static HomeApplication instance;
    private CompositeDisposable compositeDisposable;
    private int showAdTimestamp = 0;

    public IWXAPI getmWxApi() {
        return mWxApi;
    }

    private IWXAPI mWxApi;

    public boolean mineCalledLogin = false;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes kept in secondary dex files can
        // load once app code starts.
        MultiDex.install(this);
    }


    public void onCreate() {
        instance = this;
        super.onCreate();

        CommonUtilKt.initTimber();
        AudioServiceUtilKt.switchMediaService(this, false);


        // Measures time spent in the foreground: onStart marks the start, and each onPause adds
        // the elapsed whole seconds to the current event log, if there is one.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            private long foregroundTime = 0L;
            @Override public void onStart(LifecycleOwner owner) {
                foregroundTime = System.currentTimeMillis();
            }

            @Override public void onPause(LifecycleOwner owner) {
                EventLogModel log = EventLogManager.INSTANCE.getLog();
                if (log != null) {
                    long now = System.currentTimeMillis();
                    // Integer division truncates: a start at 10,000 ms and a pause at 75,500 ms
                    // add 65 seconds.
                    log.addForegroundTime((now - foregroundTime) / 1000);
                }
                // Resets even when there is no log, so a later pause counts only the time since
                // this one.
                foregroundTime = System.currentTimeMillis();
            }
        });

        // Made anew at each process start, unlike the device id from getUUID, which is stored and
        // reused.
        sessionId = StringUtils.getUUID(this);

        App.INSTANCE.setApp(this);
        App.INSTANCE.setUuid(getUUID());
        App.INSTANCE.setSession(sessionId);
        App.INSTANCE.setUserIdGetter(BaseViewModel::getUserId);
        App.INSTANCE.setLogSender(LogUtil::sendEventLog);
        Utils.init(this);

        MobclickAgentDelegate.preInit(this);

        // Without stored consent, none of the SDKs in initApplication are set up here, so
        // initApplication must be called later for them to work.
        if (SharedPreferenceUtil.isPrivacyAgreed(this)) {
            initApplication();
        }
    }

    public void initApplication() {
        OkGo.getInstance().init(this);

        //删除足迹中的记录
        MusicUtil.INSTANCE.requestRemoveSong();
        //获取app语言
        LanguageUtil.getLanguage(getInstance());
        //注册微信api
        registToWX();
        //友盟初始化
        MobclickAgentDelegate.init(this, false);

        // Reports to analytics whether the app runs inside a container environment.
        ContainerChecker.check(isContainer -> {
            MobclickAgentDelegate.onEvent(this, "container_env", isContainer ? "zhuoyitong" : "normal");
        });

        // Push setup runs only in the main process and on its own thread, so onCreate does not
        // wait for it.
        if (Utils.isMainProcess(this)) {
            new Thread(() -> PushHelper.init(getApplicationContext(), new PushHelper.PushMessageListener() {
                @Override
                public void onToken(String token) {
                    HashMap map = new HashMap<>();
                    map.put("pushToken", token);
                    // Sends the push token to the server; both the result and any error are
                    // ignored.
                    new Api().registerPush(map)
                            .subscribe(model -> {}, error -> {});
                }

                @Override
                public boolean onMessageClick(Map<String, String> custom) {
                    String jump = custom.get("jump");
                    if (jump == null) return false;
                    DataModel dataModel = Convert.fromJson(jump, DataModel.class);
                    // The open is reported before the live check, so it is counted even when the
                    // method returns false.
                    reportPushOpen(dataModel);

                    // Routes the jump in the app only when MainActivity is alive; it returns false
                    // when the jump key is absent or MainActivity is not alive.
                    if (MainActivity.mainActivityLive) {
                        JumpViewModel viewModel = new JumpViewModel(getInstance());
                        viewModel.gotoFromHome(dataModel);
                        return true;
                    }
                    return false;
                }
            })).start();
        }

        // Set before PlayerLibrary.init, so the player library starts without its default network
        // event producer.
        PlayerConfig.setUseDefaultNetworkEventProducer(false);
        PlayerLibrary.init(this);
        BaseIjkPlayer.init(this);
        // Every data source the Ijk player opens passes through this interceptor.
        BaseIjkPlayer.setDataSourceInterceptor(new IjkDownloadInterceptor(this));

        AdManager.INSTANCE.init(this);
    }

    public static HomeApplication getInstance() {
        return instance;
    }

    private static final String TAG = "HomeApplication";

    /**
     * Sends a push_open action: a radioid of "42" gives {homeid: push_open, radioid: 42}; an empty
     * radioid with a non-null radio gives radioid "current"; with neither, only homeid is sent.
     */
    public static void reportPushOpen(DataModel dataModel) {
        Map<String, String> map = new HashMap<>();
        map.put("homeid", "push_open");
        if (!TextUtils.isEmpty(dataModel.getRadioid())) {
            map.put("radioid", dataModel.getRadioid());
        } else if (dataModel.getRadio() != null) {
            map.put("radioid", "current");
        }
        LogUtil.sendHomeDataAction(map);
    }

    private String sessionId;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;


    public String getSessionId() {
        return sessionId;
    }

    public final CoroutineScope coroutineScope = CoroutineScopeKt.MainScope();

    private void registToWX() {
        mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        mWxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public String getUUID() {
        if (sharedPreferences == null) {
            sharedPreferences = getSharedPreferences("ehshig", Context.MODE_PRIVATE);
        }
        String uuid = sharedPreferences.getString("uuid", "");
        // An empty stored value means no id yet: a new one is made and saved with apply, which
        // writes asynchronously, and the in-memory value is returned at once.
        if (uuid.equalsIgnoreCase("")) {
            uuid = StringUtils.getUUID(this);
            editor = getSharedPreferences("ehshig", Context.MODE_PRIVATE).edit();
            editor.putString("uuid", uuid);
            editor.apply();
        }
        return uuid;
    }

    public int getShowAdTimestamp() {
        return showAdTimestamp;
    }

    public void setShowAdTimestamp(int showAdTimestamp) {
        this.showAdTimestamp = showAdTimestamp;
    }

    private int welcomeAdTimestamp = 0;

    public int getWelcomeAdTimestamp() {
        return welcomeAdTimestamp;
    }

    public void setWelcomeAdTimestamp(int welcomeAdTimestamp) {
        this.welcomeAdTimestamp = welcomeAdTimestamp;
    }

    public boolean didRestorePlayList = false;


    /**
     * Broadcasts NOTI_APP_CLOSE to this package only, clears all notifications, stops both
     * playback services and finishes every activity; the process itself is left running.
     */
    public void closeApp() {
        Intent intent = new Intent();
        intent.setAction("NOTI_APP_CLOSE");
        intent.setPackage(HomeApplication.getInstance().getPackageName());
        sendBroadcast(intent);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        stopService(new Intent(this, PlayService.class));
        stopService(new Intent(this, AudioService.class));

        ActivityUtils.finishAllActivities();

    }

    /**
     * Creates the CompositeDisposable on first use and keeps every subscription added here.
     */
    protected void addDisposable(Disposable d) {
        if (this.compositeDisposable == null) {
            this.compositeDisposable = new CompositeDisposable();
        }
        this.compositeDisposable.add(d);
    }


    /**
     * Prints the stack trace, then picks the message to show. It starts from the generic error
     * string, takes the NetException message, and lets a MsgThrowable message override both. A
     * NoMsgThrowable stops here and shows nothing.
     */
    public void handleException(Throwable t) {
        t.printStackTrace();
        LanguageText msg=new LanguageText(R.string.err);
        if (t instanceof NoMsgThrowable) {
            return;
        }
        if (t instanceof NetException) {
            NetException e = (NetException) t;
            msg = e.getMsg();
            // Error code 11 also clears the stored login through loginOut.
            if (e.getErrorCode() == 11) {
                loginOut();
            }
        }
        if(t instanceof MsgThrowable){
            MsgThrowable e = (MsgThrowable) t;
            msg = e.getMsg();
        }
        // The chosen message is posted only when the throwable itself has a non-null message, so a
        // throwable with no message shows nothing, even the generic text.
        if (t.getMessage() != null) {
            EventBus.getDefault().post(new ShowMsgEvent(msg));
        }
    }

    /** The older pages (base.BasePage) that are open, oldest first. */
    public final List<Activity> activities = new ArrayList<>();

    private RequestQueue requestQueue;

    /** The Volley queue of the older pages' text and lyric loads; made on first use. */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Tags with TAG, so cancelPendingRequests(TAG) drops every request added without its own tag.
     */
    public <T> void addToRequestQueue(Request<T> request) {
        request.setTag(TAG);
        getRequestQueue().add(request);
    }

    /** Queues the request under tag, so cancelPendingRequests(tag) can drop it. */
    public <T> void addToRequestQueue(Request<T> request, String tag) {
        // A null or empty tag falls back to TAG.
        request.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(request);
    }

    public void cancelPendingRequests(Object tag) {
        // Does nothing if no request was ever queued, since the queue is only made on first use.
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    /**
     * Deletes the stored login config on an io thread and returns at once.
     */
    public static void loginOut() {
        Completable.create(new CompletableOnSubscribe() {

            @Override
            public void subscribe(CompletableEmitter e) throws Exception {
                NewLoginDataBase.getInstance(HomeApplication.getInstance()).getConfigDao().delete();
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }

}
