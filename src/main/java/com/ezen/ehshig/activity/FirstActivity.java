/*
 * Launch screen that routes every start of the app. It first handles song sign-done deep links. It
 * then records whether this is a cold start or a splash start, and runs an RxJava chain that shows
 * the privacy dialog and then the language dialog when they are still needed. Finally it picks a
 * target from the launch intent: a deep-link URI, a notification "jump" extra, a widget
 * "widget_jump" extra, or plain MainActivity. Deep-link, notification and widget data are turned
 * into a DataModel and passed to FirstViewModel.gotoForUrl. The observer in listing then opens
 * MainActivity with that model and finishes this screen.
 */
package com.ezen.ehshig.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.ezen.base.manager.event.log.EventLogManager;
import com.ezen.base.util.LanguageUtil;
import com.ezen.base.util.SharedPreferenceUtil;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.advertisment.SplashAdManager;
import com.ezen.ehshig.dialog.ListDialog;
import com.ezen.ehshig.dialog.PrivateCnDialog;
import com.ezen.ehshig.event.SongSignDoneEvent;
import com.ezen.ehshig.model.DataModel;
import com.ezen.ehshig.util.Convert;
import com.ezen.ehshig.util.SongSigningFlowState;
import com.ezen.ehshig.viewmodel.FirstViewModel;
import com.google.gson.Gson;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class FirstActivity extends BaseActivity {

    private FirstViewModel firstViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Uri uri;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            uri = getIntent().getData();
        } else {
            uri = null;
        }
        if (uri != null && "ehshig".equals(uri.getScheme())) {
            boolean isSignDone = "song".equals(uri.getHost())
                    && String.valueOf(uri.getPath()).contains("sign-done");
            if (isSignDone || SongSigningFlowState.active) {
                if (isSignDone) {
                    EventBus.getDefault().post(
                            new SongSignDoneEvent(uri.getQueryParameter("flow")));
                }
                // When a sign-done link or an active signing flow finds other activities below
                // this one in the task, this screen closes at once so the existing task comes
                // back. A task root continues with the normal start-up.
                if (!isTaskRoot()) {
                    finish();
                    return;
                }
            }
        }
        // The start type is static state. The first FirstActivity created in a process sees null
        // and records Start; any later one in the same process records Splash.
        if (SplashAdManager.getAppStartType() == null) {
            SplashAdManager.setAppStartType(SplashAdManager.AppStartType.Start.INSTANCE);
        } else {
            SplashAdManager.setAppStartType(SplashAdManager.AppStartType.Splash.INSTANCE);
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 查看是否是第一次启动应用
        boolean langed = 0 != SharedPreferenceUtil.getInt(this, "first_set_lang", 0);
        // The chain carries a pair of (privacy dialog shown, privacy accepted). A stored
        // "private_v2" of 1 skips the dialog as (false, true). Otherwise the dialog's answer b
        // gives (true, b), and the application is initialised only when b is true.
        addDisposable(Observable.just(getSharedPreferences("ehshig", MODE_PRIVATE).getInt("private_v2", 0))
                .flatMap(integer -> {
                    if (integer == 1) {
                        return Observable.just(new Pair<>(false, true));
                    }
                    PrivateCnDialog dialog = new PrivateCnDialog(this);
                    dialog.show();
                    // Touching outside the dialog does not close it, so an explicit answer is
                    // needed before the chain goes on.
                    dialog.setCanceledOnTouchOutside(false);
                    return dialog.getObservable().map(b -> {
                        if (b) {
                            // 同意，初始化 application
                            HomeApplication.getInstance().initApplication();
                        }
                        return new Pair<>(true, b);
                    });
                })
                .map(pair -> {
                    // Acceptance is saved as "private_v2" = 1 so the dialog does not show again. A
                    // refusal ends the process through System.exit(0), so the chain never goes on
                    // without consent.
                    if (pair.second) {
                        SharedPreferences sp = getSharedPreferences("ehshig", MODE_PRIVATE);
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putInt("private_v2", 1);
                        edit.apply();
                    } else {
                        System.exit(0);
                    }
                    return pair.first;
                })
                .flatMap(b -> {
                    // 如果第一次启动应用，要求设置语言
                    if (!langed) {
                        // The dialog cannot be cancelled. The chosen index (0 for Mongolian, 1 for
                        // Chinese, in list order) is passed to LanguageUtil.setLanguage. Then
                        // "first_set_lang" is set to 1 so later starts skip this step.
                        ListDialog dialog = new ListDialog(this);
                        dialog.setCancelable(false);
                        List<String> list = new ArrayList<>();
                        list.add(getString(R.string.setting_language_mn));
                        list.add(getString(R.string.setting_language_cn));
                        dialog.setList(list);
                        dialog.setTitle(getString(R.string.setting_language));
                        dialog.show();
                        return dialog.getObservable().map(integer -> {
                            LanguageUtil.setLanguage(this, integer);
                            SharedPreferenceUtil.put(this, "first_set_lang", 1);
                            return true;
                        });
                    }
                    return Observable.just(b);
                })
                .subscribe(b -> {
                    // The layout is set only after both dialogs have been answered. The b value is
                    // not used from here on.
                    setContentView(R.layout.activity_first);
                    Intent intent = getIntent();
                    Uri data = intent.getData();
                    // 是第三方启动我们的APP
                    if (data != null) {
                        // A URI on the launch intent means another app started this one. Every
                        // non-empty query parameter is copied into a map and converted to a
                        // DataModel through a JSON round trip.
                        EventLogManager.INSTANCE.init("ThirdParty");
                        DataModel dataModel;
                        try {
                            Set<String> names = data.getQueryParameterNames();
                            Map<String, String> map = new HashMap<>();
                            for (String name : names) {
                                String value = data.getQueryParameter(name);
                                if (!TextUtils.isEmpty(value)) {
                                    map.put(name, value);
                                }
                            }
                            dataModel = Convert.fromJson(Convert.toJson(map), DataModel.class);
                            String murl = data.getQueryParameter("murl");
                            String mid = data.getQueryParameter("mid");
                            String vid = data.getQueryParameter("vid");
                            String svid = data.getQueryParameter("svid");
                            // A murl containing "AlbumMusic" is stored as aurl, any other
                            // non-empty one as surl. mid, vid and svid override songIds, videoid and shortvid.
                            if (murl != null && murl.contains("AlbumMusic")) {
                                dataModel.setAurl(murl);
                            } else if (!TextUtils.isEmpty(murl)) {
                                dataModel.setSurl(murl);
                            }
                            if (!TextUtils.isEmpty(mid)) {
                                dataModel.setSongIds(mid);
                            }
                            if (!TextUtils.isEmpty(vid)) {
                                dataModel.setVideoid(vid);
                            }
                            if (!TextUtils.isEmpty(svid)) {
                                dataModel.setShortvid(svid);
                            }
                        } catch (Exception e) {
                            // If the conversion throws, the model is built field by field from the
                            // known parameters. An "AlbumMusic" murl then clears surl and takes
                            // the place of the aurl parameter.
                            String songIds = data.getQueryParameter("mid");
                            String url = data.getQueryParameter("murl");
                            String aurl = data.getQueryParameter("aurl");
                            String videoid = data.getQueryParameter("vid");
                            String originurl = data.getQueryParameter("url");
                            String radioid = data.getQueryParameter("radioid");
                            String gurl = data.getQueryParameter("gurl");
                            String shortvid = data.getQueryParameter("svid");
                            String redemption = data.getQueryParameter("redemption");

                            dataModel = new DataModel();
                            dataModel.setUrl(originurl);
                            dataModel.setGurl(gurl);
                            dataModel.setSongIds(songIds);
                            dataModel.setVideoid(videoid);
                            dataModel.setRadioid(radioid);
                            dataModel.setShortvid(shortvid);
                            dataModel.setRedemption(redemption);
                            if (url != null && url.contains("AlbumMusic")) {
                                dataModel.setSurl(null);
                                dataModel.setAurl(url);
                            } else {
                                dataModel.setSurl(url);
                                dataModel.setAurl(aurl);
                            }

                        }
                        firstViewModel.gotoForUrl(dataModel);
                    } else {
                        // A notification jump may be JSON text or a ready DataModel. Either one is
                        // routed directly and returns before the widget check.
                        Serializable jump = intent.getSerializableExtra("jump");
                        if (jump instanceof String || jump instanceof DataModel) {
                            EventLogManager.INSTANCE.init("Notification");
                            DataModel jumpModel = (jump instanceof String) ?
                                    Convert.fromJson((String) jump, DataModel.class)
                                    : (DataModel) jump;
                            firstViewModel.gotoForUrl(jumpModel);
                            return;
                        }
                        // getStringExtra gives a String or null, so null fails the instanceof test
                        // and takes the plain start-up branch.
                        Serializable activity = intent.getStringExtra("widget_jump");
                        if (activity instanceof String) {
                            if (TextUtils.isEmpty((String) activity)) {
                                EventLogManager.INSTANCE.init("Normal");
                                gotoActivityWithoutNewTask(MainActivity.class, null);
                                Log.e("FinishBug", "FirstActivity onCreate");
                                finish();
                            } else {
                                EventLogManager.INSTANCE.init("Widget");
                                String wUri = (String) activity;
                                Uri parse = Uri.parse(wUri);
                                String query = parse.getQuery();
                                // The widget URI's query is turned into a flat JSON object by
                                // hand. For example, surl=x&mid=3 becomes {"surl":"x","mid":"3"}.
                                // Pairs that do not split into exactly two parts around "=" are
                                // skipped, and the trailing comma is removed before the closing
                                // brace.
                                String[] split = query.split("&");
                                StringBuilder sb = new StringBuilder();
                                sb.append("{");

                                for (String sp : split) {
                                    String[] strings = sp.split("=");
                                    if (strings.length == 2) {
                                        sb.append("\"").append(strings[0])
                                                .append("\":\"")
                                                .append(strings[1])
                                                .append("\",");
                                    }
                                }
                                if (sb.charAt(sb.length() - 1) == ',') {
                                    sb.deleteCharAt(sb.length() - 1);
                                }
                                sb.append("}");
                                DataModel wDataModel = new Gson().fromJson(sb.toString(), DataModel.class);
                                firstViewModel.gotoForUrl(wDataModel);
                            }
                        } else {
                            EventLogManager.INSTANCE.init("Normal");
                            gotoActivityWithoutNewTask(MainActivity.class, null);
                            Log.e("FinishBug", "FirstActivity onCreate");
                            finish();
                        }
                    }
                }, throwable -> {
                    // Any error in the chain, including a failing dialog observable, falls back to
                    // opening MainActivity and closing this screen.
                    throwable.printStackTrace();
                    gotoActivityWithoutNewTask(MainActivity.class, null);
                    finish();
                }));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d("FirstActivityLogger", "onNewIntent: " + intent);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        Log.d("FirstActivityLogger", "onPostCreate: " + savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.d("FirstActivityLogger", "onRestoreInstanceState: " + savedInstanceState);
    }

    @Override
    protected void listingViewModel() {
        // The view model is created before listing registers its observer, because that observer
        // is the only path from gotoForUrl to MainActivity.
        firstViewModel = new ViewModelProvider(this).get(FirstViewModel.class);
        listing();
    }

    private void listing() {
        // The base listingViewModel is called from here, after firstViewModel has been assigned.
        super.listingViewModel();
        firstViewModel.getDataLiveData().observe(this, new Observer<DataModel>() {
            @Override
            public void onChanged(DataModel dataModel) {
                // The routed DataModel goes to MainActivity under the "data" key, and this screen
                // then finishes so it does not stay in the back stack.
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", dataModel);
                gotoActivityWithoutNewTask(MainActivity.class, bundle);
                Log.e("FinishBug", "FirstActivity listing");
                finish();
            }
        });
    }

    private void gotoActivityWithoutNewTask(Class<?> activity, Bundle bundle) {
        // The intent is built on the application context, and extras are added only when a bundle
        // is given.
        Intent intent = new Intent(getApplication().getApplicationContext(), activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
