/*
 * Sends a login verification code to a phone number and then drives a 60-second resend countdown.
 * It also logs in with phone plus code and saves the returned account into DuuchinSession. The
 * screen observes three LiveData fields: the countdown value, whether the send button is usable,
 * and a completion flag raised once a login succeeds. The two calls share no state besides these
 * fields, so the phone number has to be passed to login again.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.ezen.ehshig.data.net.AndroidScheduler;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.DuuchinLoginModel;
import com.ezen.ehshig.util.DuuchinSession;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.view.LanguageText;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DuuchinLoginViewModel extends BaseViewModel {

    /**
     * Seconds left before another code can be requested, counting from 60 down to 0.
     */
    private final MutableLiveData<Integer> timeLiveData = new MutableLiveData<>();
    /**
     * False while a send request or its countdown is running, and true again when the countdown
     * completes or the request fails.
     */
    private final MutableLiveData<Boolean> enabledLiveData = new MutableLiveData<>();
    /**
     * Set to true only after a login returns both an author id and a token and the session has
     * been saved.
     */
    private final MutableLiveData<Boolean> completeLiveData = new MutableLiveData<>();

    public DuuchinLoginViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Integer> getTimeLiveData() {
        return timeLiveData;
    }

    public MutableLiveData<Boolean> getEnabledLiveData() {
        return enabledLiveData;
    }

    public MutableLiveData<Boolean> getCompleteLiveData() {
        return completeLiveData;
    }

    public void sendCode(String loginPhoneEditText) {
        // An empty phone number shows a message and sends no request, so the button stays enabled.
        if (StringUtils.isEmpty(loginPhoneEditText)) {
            showMsg(new LanguageText("请输入手机号"));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", loginPhoneEditText);
        // The countdown starts only after the send request emits a response; a failed request
        // skips it and goes straight to onError.
        new Api().authorSendCode(map)
                // count down from 60 to 0 once the code has been sent
                .flatMap(new Function<DuuchinLoginModel, ObservableSource<Long>>() {
                    @Override
                    public ObservableSource<Long> apply(@NonNull DuuchinLoginModel duuchinLoginModel) throws Exception {
                        // interval with take(61) emits 0, 1, ..., 60 one second apart, starting
                        // immediately, and then completes.
                        return Observable.interval(0, 1, TimeUnit.SECONDS).take(61);
                    }
                })
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@NonNull Long aLong) throws Exception {
                        // Turns elapsed ticks into remaining seconds: tick 0 shows 60, tick 15
                        // shows 45 and tick 60 shows 0.
                        return 60 - aLong;
                    }
                })
                .observeOn(AndroidScheduler.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Runs when the chain is subscribed, before the request goes out, so the
                        // button is disabled at once. It runs on the caller's thread, so sendCode
                        // must be called on the main thread.
                        enabledLiveData.setValue(false);
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registered so that the request and the countdown are cancelled when the
                        // view model is cleared.
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        timeLiveData.setValue(aLong.intValue());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        enabledLiveData.setValue(true);
                        handleException(e);
                    }

                    @Override
                    public void onComplete() {
                        enabledLiveData.setValue(true);
                    }
                });
    }

    public void login(final String loginPhoneEditText, String loginCodeEditText,
                      boolean isAgreed, String agreementVersion) {
        if (StringUtils.isEmpty(loginPhoneEditText)) {
            showMsg(new LanguageText("请输入手机号"));
            return;
        }
        // Codes shorter than 4 characters are rejected locally, without a request.
        if (StringUtils.isEmpty(loginCodeEditText) || loginCodeEditText.length() < 4) {
            showMsg(new LanguageText("请输入验证码"));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("phone", loginPhoneEditText);
        map.put("code", loginCodeEditText);
        // Agreement fields are sent only when the user agreed; a null version is sent as an empty
        // string rather than left out.
        if (isAgreed) {
            map.put("agreed", "1");
            map.put("agreement_version", agreementVersion == null ? "" : agreementVersion);
        }
        new Api().authorLogin(map)
                .subscribe(new Observer<DuuchinLoginModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull DuuchinLoginModel duuchinLoginModel) {
                        // A needSelect of "1" means the phone maps to several singer accounts,
                        // which this screen cannot choose between, so no session is saved.
                        if ("1".equals(duuchinLoginModel.getNeedSelect())) {
                            showMsg(new LanguageText("该手机号下有多个歌手账号,请联系客服处理"));
                        } else {
                            // A missing id or a missing token counts as a failed login, even
                            // though the request itself succeeded.
                            if (StringUtils.isEmpty(duuchinLoginModel.getAuthorid()) ||
                                    StringUtils.isEmpty(duuchinLoginModel.getToken())) {
                                showMsg(new LanguageText("登录失败,请重试"));
                            } else {
                                // The phone number saved is the one typed on this screen, not a
                                // value from the response.
                                DuuchinSession.save(duuchinLoginModel.getAuthorid(),
                                        duuchinLoginModel.getToken(), duuchinLoginModel.getName(),
                                        duuchinLoginModel.getPhotos(), loginPhoneEditText);
                                completeLiveData.setValue(true);
                            }
                        }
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
}
