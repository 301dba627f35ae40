/*
 * Backs a user profile screen. It keeps the server's user info in userInfoLiveData and derives the
 * album list from it. It also runs edit flows for the icon, background, name and hometown. Each
 * edit puts one field in a map, passes the map through getLoginMapOb to an Api call, and writes
 * the returned value into the config table of NewLoginDataBase on an io thread, with the loading
 * flag raised during the work. The name and hometown edits first open a keyboard activity for a
 * result, and they go on only when a matching result with data comes back. updateUserInfo
 * publishes the fetched info and then upserts a config row built from the user's fields.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import cn.nekocode.rxactivityresult.ActivityResult;
import cn.nekocode.rxactivityresult.RxActivityResult;

import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.AlbumResumeActivity;
import com.ezen.ehshig.activity.HistoryListActivity;
import com.ezen.ehshig.activity.PhoneActivity;
import com.ezen.ehshig.data.database.NewLoginDataBase;
import com.ezen.ehshig.data.net.AndroidScheduler;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.model.ConfigModel;
import com.ezen.ehshig.model.LoginUserModel;
import com.ezen.ehshig.model.UserInfoModel;
import com.ezen.ehshig.model.album.AlbumModel;
import com.ezen.ehshig.util.IntentUtil;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import umeng.MobclickAgent;

public class UserViewModel extends BaseViewModel {
    /**
     * Holds the subscription of the most recent icon upload so its observer can dispose it after
     * the first value or an error. A second call overwrites it with the newer subscription.
     */
    private Disposable editUserdisposable;
    private Disposable editBgdisposable;

    private final MutableLiveData<UserInfoModel> userInfoLiveData = new MutableLiveData<>();
    /**
     * Transformations.map reruns this lambda on each new userInfoLiveData value while albumList
     * has active observers. The album list therefore follows whatever updateUserInfo or a caller
     * last set.
     */
    private final LiveData<List<AlbumModel>> albumList = Transformations.map(userInfoLiveData, model -> model.getAlbumlist());

    public UserViewModel(Application application) {
        super(application);
    }

    public LiveData<List<AlbumModel>> getAlbumList() {
        return albumList;
    }

    /**
     * Returned as mutable, so callers can push a UserInfoModel directly, and albumList will follow
     * it.
     */
    public MutableLiveData<UserInfoModel> getUserInfoLiveData() {
        return userInfoLiveData;
    }

    /**
     * Uploads a new user icon and then caches the icon returned by the server. The path goes in
     * under the "photos" key before getLoginMapOb processes the map.
     */
    public void editUserPhoto(String path, Activity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("photos", path);
        // Raised before any work starts. It is lowered only in onNext or onError, so an empty
        // completion from the chain would leave it on.
        getLoadingModel().postValue(true);
        getLoginMapOb(activity, map)
                .flatMap(mapp -> new Api().getUpdateUserIcon(mapp))
                .flatMap(model -> Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
                    // Runs inside flatMap, so the local update happens only after the server
                    // answers, and it uses the server's photos value rather than the local path.
                    // subscribeOn keeps this database write on an io thread.
                    NewLoginDataBase.getInstance(getApplication()).getConfigDao().updateIcon(model.getPhotos());
                    emitter.onNext(true);
                    emitter.onComplete();
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        editUserdisposable = d;
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        getLoadingModel().postValue(false);
                        // The chain emits one Boolean, so disposing here ends the subscription as
                        // soon as the result arrives. onComplete is then left with nothing to do.
                        if (editUserdisposable != null && !editUserdisposable.isDisposed())
                            editUserdisposable.dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoadingModel().postValue(false);
                        if (editUserdisposable != null && !editUserdisposable.isDisposed())
                            editUserdisposable.dispose();
                        // The loading flag is cleared before the error is passed on, so the
                        // spinner stops even if handleException shows a message.
                        handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same flow as editUserPhoto, but it calls the background endpoint and stores the returned
     * bgphotos value through updateBg.
     */
    public void editUserBgPhoto(String path, Activity activity) {
        Map<String, String> map = new HashMap<>();
        map.put("photos", path);
        getLoadingModel().postValue(true);
        getLoginMapOb(activity, map)
                .flatMap(new Function<Map<String, String>, ObservableSource<LoginUserModel>>() {
                    @Override
                    public ObservableSource<LoginUserModel> apply(Map<String, String> mapp) throws Exception {
                        return new Api().getUpdateUserBg(mapp);
                    }
                }).flatMap(new Function<LoginUserModel, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(LoginUserModel loginUserModel) throws Exception {
                return Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        // Stores the server's value, not the submitted path, so the cache matches
                        // what the server accepted.
                        NewLoginDataBase.getInstance(getApplication()).getConfigDao().updateBg(loginUserModel.getBgphotos());
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidScheduler.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        editBgdisposable = d;
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        getLoadingModel().postValue(false);
                        if (editBgdisposable != null && !editBgdisposable.isDisposed())
                            editBgdisposable.dispose();
                    }

                    @Override
                    public void onError(Throwable e) {
                        getLoadingModel().postValue(false);
                        if (editBgdisposable != null && !editBgdisposable.isDisposed())
                            editBgdisposable.dispose();
                        handleException(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Opens the keyboard activity pre-filled with the current name and a hint. It sends the edited
     * text to the server and caches the name the server returns.
     */
    public void editUserName(Activity activity, String username) {
        Intent intent = IntentUtil.getKeyboardIntent(getApplication());
        Bundle bundle = new Bundle();
        bundle.putString("str", username);
        bundle.putString("hint", activity.getString(R.string.add_user_name_hint));
        intent.putExtras(bundle);
        // Request code 6 ties the result to this call, and take(1) completes the stream after the
        // first result, so one launch yields at most one update.
        RxActivityResult.startActivityForResult(activity, intent, 6)
                .take(1)
                .flatMap(new Function<ActivityResult, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ActivityResult activityResult) throws Exception {
                        // Only the result Intent and request code are checked, not the result
                        // code. A result without data throws a plain Exception, and the error
                        // consumer then clears loading and calls handleException.
                        if (activityResult.getData() != null && activityResult.getRequestCode() == 6) {
                            return Observable.just(activityResult.getData().getStringExtra("str"));
                        }
                        throw new Exception();
                    }
                }).flatMap(new Function<String, ObservableSource<LoginUserModel>>() {
            @Override
            public ObservableSource<LoginUserModel> apply(String s) throws Exception {
                // Loading starts only after the keyboard returns text, so the spinner does not
                // show while the user is typing.
                getLoadingModel().postValue(true);
                Map<String, String> data = new HashMap<>();
                // The edited text is sent under the "name" key. It may be null if the returned
                // Intent lacks a "str" extra.
                data.put("name", s);
                return getLoginMapOb(activity, data)
                        .flatMap(new Function<Map<String, String>, ObservableSource<LoginUserModel>>() {
                            @Override
                            public ObservableSource<LoginUserModel> apply(Map<String, String> map) throws Exception {
                                return new Api().editUserName(map);
                            }
                        });
            }
        }).flatMap(new Function<LoginUserModel, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(LoginUserModel loginUserModel) throws Exception {
                return Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        // Writes the name the server sends back through updateName. The emitted
                        // Boolean is ignored by the success consumer.
                        NewLoginDataBase.getInstance(getApplication()).getConfigDao().updateName(loginUserModel.getName());
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isUpdate) throws Exception {
                        getLoadingModel().postValue(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Reached for a cancelled or empty keyboard result as well as for network
                        // or database failures.
                        getLoadingModel().postValue(false);
                        handleException(throwable);
                    }
                });
    }

    /**
     * Same flow as editUserName, with request code 7, the hometown hint and the editUserHomedown
     * endpoint.
     */
    public void editHometown(Activity activity, String hometown) {
        Intent intent = IntentUtil.getKeyboardIntent(getApplication());
        Bundle bundle = new Bundle();
        bundle.putString("str", hometown);
        bundle.putString("hint", activity.getString(R.string.add_hometown_hint));
        intent.putExtras(bundle);
        RxActivityResult.startActivityForResult(activity, intent, 7)
                .take(1)
                .flatMap(new Function<ActivityResult, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(ActivityResult activityResult) throws Exception {
                        // Must match the request code passed at startActivityForResult just above.
                        // Any other code, or a result with no data, fails the chain.
                        if (activityResult.getData() != null && activityResult.getRequestCode() == 7) {
                            return Observable.just(activityResult.getData().getStringExtra("str"));
                        }
                        throw new Exception();
                    }
                }).flatMap(new Function<String, ObservableSource<LoginUserModel>>() {
            @Override
            public ObservableSource<LoginUserModel> apply(String s) throws Exception {
                getLoadingModel().postValue(true);
                Map<String, String> data = new HashMap<>();
                // The server field is spelled "homedown", and the same spelling is used by
                // getHomedown and updateHomedown below.
                data.put("homedown", s);
                return getLoginMapOb(activity, data)
                        .flatMap(new Function<Map<String, String>, ObservableSource<LoginUserModel>>() {
                            @Override
                            public ObservableSource<LoginUserModel> apply(Map<String, String> map) throws Exception {
                                return new Api().editUserHomedown(map);
                            }
                        });
            }
        }).flatMap(new Function<LoginUserModel, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(LoginUserModel loginUserModel) throws Exception {
                return Observable.create(new ObservableOnSubscribe<Boolean>() {
                    @Override
                    public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                        // Caches the hometown the server returned so the local config row matches
                        // the server.
                        NewLoginDataBase.getInstance(getApplication()).getConfigDao().updateHomedown(loginUserModel.getHomedown());
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isUpdate) throws Exception {
                        getLoadingModel().postValue(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getLoadingModel().postValue(false);
                        handleException(throwable);
                    }
                });
    }

    /**
     * Fetches the full user info, publishes it, and then persists the user fields. No schedulers
     * are applied here, so onNext runs on the thread where the Api observable emits, and the
     * setValue call inside it requires that thread to be the main thread.
     */
    public void updateUserInfo(Activity activity) {

        // Starts from an empty map, so the request carries only what getLoginMapOb adds.
        getLoginMapOb(activity, new HashMap<>())
                .flatMap(new Function<Map<String, String>, ObservableSource<UserInfoModel>>() {
                    @Override
                    public ObservableSource<UserInfoModel> apply(Map<String, String> map) throws Exception {
                        return new Api().getUserInfo(map);
                    }
                }).subscribe(new Observer<UserInfoModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UserInfoModel o) {
                userInfoLiveData.setValue(o);
                // Publishing comes first, so observers of albumList update before the config row
                // is written in the background.
                loginComplate(o.getUser());
            }

            @Override
            public void onError(Throwable e) {
                // Failures go to handleException with false as its second argument.
                // userInfoLiveData keeps its previous value.
                handleException(e, false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Launches PhoneActivity with request code 3 and goes on only if it returns result code 16.
     * The emitted map is empty and nothing reacts to it, and every error is swallowed by the empty
     * onError.
     */
    public void addPhoneNumber(Activity activity) {
        RxActivityResult.startActivityForResult(activity, new Intent(activity, PhoneActivity.class), 3)
                .take(1)
                .flatMap(new Function<ActivityResult, ObservableSource<Map<String, String>>>() {
                    @Override
                    public ObservableSource<Map<String, String>> apply(ActivityResult activityResult) throws Exception {
                        if (activityResult.getRequestCode() != 3 || activityResult.getResultCode() != 16) {
                            throw new Exception();
                        }
                        return Observable.just(new HashMap<>());
                    }
                }).subscribe(new Observer<Map<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registered through addDisposable so the pending activity result subscription can
                // be released with the view model.
                addDisposable(d);
            }

            @Override
            public void onNext(Map<String, String> map) {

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
     * Opens the album at the given index of the current list. It needs albumList to hold a value
     * with at least position + 1 entries, otherwise the lookup throws.
     */
    public void gotoAlbumResume(int position) {
        String murl = albumList.getValue().get(position).getMurl();
        Bundle bundle = new Bundle();
        bundle.putString("murl", murl);
        // Both target activities receive the same bundle, with isaddalbum fixed to "3" and the
        // album's murl.
        bundle.putString("isaddalbum", "3");
        // A murl containing "HistoryList" opens the history list, and any other murl opens the
        // album resume page. Each branch logs its own analytics event.
        if (murl.contains("HistoryList")) {
            gotoActivity(HistoryListActivity.class, bundle);
            MobclickAgent.onEvent(getApplication(), "UM_OC_user_history");
        } else {
            gotoActivity(AlbumResumeActivity.class, bundle);
            MobclickAgent.onEvent(getApplication(), "UM_OC_user_album");
        }
    }

    /**
     * Opens the user's singer link in the web view only when user info is loaded and the singer
     * value contains "http". Otherwise it does nothing.
     */
    public void gotoVipSinger() {
        if (userInfoLiveData.getValue() != null && userInfoLiveData.getValue().getUser() != null && userInfoLiveData.getValue().getUser().getSinger().contains("http")) {
            gotoWeb(userInfoLiveData.getValue().getUser().getSinger());
        }
    }

    /**
     * Saves the user's fields into the single config record as an upsert, updating first and
     * inserting if the update touched no rows. It runs fire-and-forget on an io thread with no
     * error handler attached.
     */
    private void loginComplate(LoginUserModel loginUserModel) {
        Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) throws Exception {

                ConfigModel model = new ConfigModel();
                // Stores the current time in milliseconds as a decimal string, such as
                // "1700000000000" for that epoch instant.
                model.setA(String.valueOf(Long.valueOf(new Date().getTime())));
                model.setB(loginUserModel.getName());
                model.setC(loginUserModel.getId());
                model.setD(loginUserModel.getUuid());
                model.setE(loginUserModel.getPhotos());
                model.setF(loginUserModel.getSex());
                model.setG(loginUserModel.getHomedown());
                model.setH(loginUserModel.getBgphotos());
                model.setI(loginUserModel.getPn());
                int rows = NewLoginDataBase.getInstance(getApplication()).getConfigDao().update(model);
                // A row count of 0 means no existing record matched the model, so the same model
                // is inserted instead. A later call then finds that row and takes the update path.
                if (rows == 0) {
                    long rowid = NewLoginDataBase.getInstance(getApplication()).getConfigDao().insert(model);
                    // Logs the row id returned by the insert.
                    Log.d("tag", String.valueOf(rowid));
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}
