/*
 * Handles binding a phone number to the account. sendSms validates the number, asks the server to
 * send a code and then runs a 60-second countdown. submit validates the number and code, sends
 * them, and saves the returned pn locally. The view observes timeLiveData for the seconds left,
 * enabledLiveData to lock the send control while a request or countdown runs, and completeLiveData
 * for a finished binding. Validation failures show a localized message and send nothing.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.ezen.ehshig.R;
import com.ezen.ehshig.data.database.NewLoginDataBase;
import com.ezen.ehshig.data.net.AndroidScheduler;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.LoginUserModel;
import com.ezen.ehshig.model.ResultModel;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.view.LanguageText;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class PhoneViewModel extends BaseViewModel {


    public PhoneViewModel(@NonNull Application application) {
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

    /**
     * Seconds left in the countdown, from 60 down to 0.
     */
    private final MutableLiveData<Integer> timeLiveData = new MutableLiveData<>();
    /**
     * False from subscription until the countdown ends or the chain fails, then true again.
     */
    private final MutableLiveData<Boolean> enabledLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> completeLiveData = new MutableLiveData<>();


    /**
     * Must be called on the main thread, because doOnSubscribe sets LiveData directly on the
     * subscribing thread.
     */
    public void sendSms(Activity activity, String phone) {
        if (!StringUtils.isMobile(phone)) {
            showMsg(new LanguageText(R.string.phone_number_err));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);

        // The map goes through getLoginMapOb with the activity before the SMS request; the
        // countdown starts only after that request emits a result.
        getLoginMapOb(activity, map).flatMap(new Function<Map<String, String>, ObservableSource<ResultModel>>() {
            @Override
            public ObservableSource<ResultModel> apply(Map<String, String> it) throws Exception {
                return new Api().sendSms(it);
            }
        }).flatMap(new Function<ResultModel, ObservableSource<Long>>() {
            @Override
            public ObservableSource<Long> apply(@NotNull ResultModel resultModel) throws Exception {
                // take(61) yields ticks 0 to 60 one second apart, the first at once, so the stream
                // completes about 60 seconds after the server replies.
                return Observable.interval(0, 1, TimeUnit.SECONDS).take(61);
            }
        }).map(new Function<Long, Long>() {
            @Override
            public Long apply(Long aLong) throws Exception {
                // Converts ticks into seconds left: tick 0 gives 60, tick 45 gives 15 and tick 60
                // gives 0.
                return 60 - aLong;
            }
        }).observeOn(AndroidScheduler.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        enabledLiveData.setValue(false);
                    }
                }).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull Long aLong) {
                // interval ticks on a background scheduler; the observeOn above moves them to the
                // main thread, where setValue is allowed.
                timeLiveData.setValue(aLong.intValue());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                enabledLiveData.setValue(true);
                handleException(e);
            }

            @Override
            public void onComplete() {
                // Reached after the 0 tick, so the send control is enabled again for another
                // request.
                enabledLiveData.setValue(true);
            }
        });

    }


    /**
     * Codes shorter than four characters, such as 123, are rejected locally before any request.
     */
    public void submit(String phone, String code) {
        if (!StringUtils.isMobile(phone)) {
            showMsg(new LanguageText(R.string.phone_number_err));
            return;
        }

        if (StringUtils.isEmpty(code)) {
            showMsg(new LanguageText(R.string.phone_code_err));
            return;
        } else if (code.length() < 4) {
            showMsg(new LanguageText(R.string.phone_code_err));
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);

        // Unlike sendSms this uses getUserIdsOb; the server response carries the pn that is stored
        // next.
        getUserIdsOb(map).flatMap(new Function<Map<String, String>, ObservableSource<LoginUserModel>>() {
            @Override
            public ObservableSource<LoginUserModel> apply(Map<String, String> it) throws Exception {
                return new Api().getAddPhone(it);
            }
        }).flatMap(new Function<LoginUserModel, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(@NotNull LoginUserModel loginUserModel) throws Exception {
                // Writes the returned pn into the local config table, then emits true once; an
                // exception thrown by the database write is routed to onError by
                // Observable.create.
                return Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        NewLoginDataBase.getInstance(getApplication())
                                .getConfigDao()
                                .updatePn(loginUserModel.getPn());
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(@NonNull Boolean aBoolean) {
                // Only a completed local save reaches here, so completeLiveData turns true after
                // both the server call and the database update.
                completeLiveData.setValue(aBoolean);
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
