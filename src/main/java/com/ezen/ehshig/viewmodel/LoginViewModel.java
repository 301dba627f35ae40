/*
 * Tracks and performs user login. The config table in NewLoginDataBase is the login record:
 * configLiveData and isLoginLiveData both map its DAO LiveData. The first row counts as logged in
 * only when its C field is non-empty. startLoad fetches a LoginUserModel either by uuid or by a
 * web QR code and passes it to loginComplate, which rewrites the config row on the io scheduler.
 * The static wxWebQrCodeLogin is a one-shot hand-off that checkWxWebQrcodeLogin consumes.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.ezen.base.manager.event.log.EventLogManager;
import com.ezen.base.model.EventLogModel;
import com.ezen.ehshig.activity.WebActivity;
import com.ezen.ehshig.data.database.NewLoginDataBase;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.ConfigModel;
import com.ezen.ehshig.model.LoginUserModel;
import com.ezen.ehshig.util.StringUtils;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

import umeng.MobclickAgentDelegate;

public class LoginViewModel extends BaseViewModel {
    private static final String TAG = "LoginViewModel";

    /**
     * Static, so it can be set from elsewhere before a LoginViewModel exists.
     * checkWxWebQrcodeLogin reads it once and then clears it.
     */
    public static String wxWebQrCodeLogin;

    private final LiveData<List<ConfigModel>> configListLiveData;
    private final LiveData<ConfigModel> configLiveData;
    private final LiveData<Boolean> isLoginLiveData;

    public LoginViewModel(@NonNull Application application) {
        super(application);

        configListLiveData = NewLoginDataBase.getInstance(getApplication()).getConfigDao().getAll();

        configLiveData = Transformations.map(configListLiveData, list -> getUserData(list));

        isLoginLiveData = Transformations.map(configListLiveData, list -> getIsLogin(list));
    }

    /**
     * The field is cleared before loading, so calling this again does not repeat a login with the
     * same code.
     */
    public void checkWxWebQrcodeLogin() {
        if (StringUtils.isEmpty(wxWebQrCodeLogin)) return;
        String code = wxWebQrCodeLogin;
        wxWebQrCodeLogin = null;
        startLoad(code, true);
    }

    public LiveData<ConfigModel> getConfigLiveData() {
        return configLiveData;
    }

    public LiveData<Boolean> getIsLoginLiveData() {
        return isLoginLiveData;
    }

    public void startLoad(String uuid) {
        startLoad(uuid, false);
    }

    /**
     * The flag chooses the Api endpoint. On success the user id is reported to
     * MobclickAgentDelegate before the user is saved. Errors go to handleException, and the
     * disposable is not kept.
     */
    public void startLoad(String uuid, boolean isWxWebQrCode) {
        Api api = new Api();

        Observable<LoginUserModel> ob;
        if (isWxWebQrCode) {
            ob = api.getLoginUserWxWebQrCode(uuid);
        } else {
            ob = api.getLoginUser(uuid);
        }

        ob.subscribe(new Observer<LoginUserModel>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull LoginUserModel loginUserModel) {
                MobclickAgentDelegate.onProfileSignIn(loginUserModel.getId());
                loginComplate(loginUserModel);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                handleException(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * A direct read through getAllData, using the same rule as the mapped version below. For
     * example, one row whose C is "" gives null.
     */
    public ConfigModel getUserData() {
        List<ConfigModel> all = NewLoginDataBase.getInstance(getApplication()).getConfigDao().getAllData();
        if (all == null || all.size() == 0 || all.get(0).getC().equalsIgnoreCase("")) {
            return null;
        }
        return all.get(0);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
     * context rather than from an activity.
     */
    public void gotoUserAgreements() {
        Intent starter = new Intent(getApplication().getApplicationContext(), WebActivity.class);
        Bundle bundle = new Bundle();
        String murl = "https://web.musicapp.example/privacy_v2.html";
        bundle.putString("url", murl);
        starter.putExtras(bundle);
        starter.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(starter);
    }

    /**
     * Feeds configLiveData: it returns the first row, or null when the list is null, empty, or its
     * first C is empty.
     */
    private ConfigModel getUserData(List<ConfigModel> all) {
        if (all == null || all.size() == 0 || all.get(0).getC().equalsIgnoreCase("")) {
            return null;
        }
        return all.get(0);
    }

    /**
     * Feeds isLoginLiveData with the same test as getUserData, but returns false or true instead
     * of a row.
     */
    private Boolean getIsLogin(List<ConfigModel> all) {
        if (all == null || all.size() == 0 || all.get(0).getC().equalsIgnoreCase("")) {
            return false;
        }
        return true;
    }

    /**
     * Runs in order: delete the config rows, then build a ConfigModel from the login user and save
     * it. The save tries update first and inserts when no row was updated. C stores the user id,
     * which is the field the login checks read. The shared event log, when present, is marked as
     * logged in.
     */
    public void loginComplate(LoginUserModel model) {
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {
                NewLoginDataBase.getInstance(getApplication()).getConfigDao().delete();
                emitter.onComplete();
            }
        }).andThen(Completable.create(new CompletableOnSubscribe() {
                    @Override
                    public void subscribe(CompletableEmitter emitter) throws Exception {
                        ConfigModel configModel = new ConfigModel();
                        // A holds the current time in milliseconds.
                        configModel.setA(String.valueOf(new Date().getTime()));
                        configModel.setB(model.getName());
                        configModel.setC(model.getId());
                        configModel.setD(model.getUuid());
                        configModel.setE(model.getPhotos());
                        configModel.setF(model.getSex());
                        configModel.setG(model.getHomedown());
                        configModel.setH(model.getBgphotos());
                        configModel.setI(model.getPn());

                        int update = NewLoginDataBase.getInstance(getApplication()).getConfigDao().update(configModel);
                        if (update == 0) {
                            long insert = NewLoginDataBase.getInstance(getApplication()).getConfigDao().insert(configModel);
                            Log.d("tag", String.valueOf(insert));
                        }

                        EventLogModel log = EventLogManager.INSTANCE.getLog();
                        if (log != null) {
                            log.setLogin(true);
                        }

                        emitter.onComplete();
                    }
                })
        ).subscribeOn(Schedulers.io()).subscribe();
    }
}
