/*
 * Backs a settings screen by loading server-side settings and local recommendation preferences and
 * applying user changes to either. update fetches the SettingModel with the user ids and publishes
 * it. It then reads two SharedPreferences keys into string resource ids for the recommendation
 * switches. chooseKbps and chooseOpen send one change to the server and call update afterwards on
 * both success and failure, so the screen reloads what the server holds. chooseRecommend and
 * choosePersonalizedRecommend write preferences locally and ask for confirmation before turning a
 * switch off; the first does so only when the language is Chinese.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.ezen.base.util.LanguageUtil;
import com.ezen.base.util.SharedPreferenceUtil;
import com.ezen.ehshig.R;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.dialog.RxDialogSure;
import com.ezen.ehshig.model.ResultModel;
import com.ezen.ehshig.model.SettingModel;
import com.ezen.ehshig.view.LanguageText;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

public class ConfigViewModel extends BaseViewModel {

    private final MutableLiveData<SettingModel> settingModelMutableLiveData = new MutableLiveData<>();


    public MutableLiveData<SettingModel> getSettingModelMutableLiveData() {
        return this.settingModelMutableLiveData;
    }

    /**
     * Both recommendation fields hold string resource ids (recommend_on or recommend_off) rather
     * than flags, so observers can show the text directly.
     */
    private final MutableLiveData<Integer> recommendLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> personalizedRecommendLiveData = new MutableLiveData<>();
    /**
     * Set to true after the personalized recommendation preference changes, signalling observers
     * that the app should restart.
     */
    private final MutableLiveData<Boolean> restartAppLiveData = new MutableLiveData<>();


    public ConfigViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Integer> getRecommendLiveData() {
        return this.recommendLiveData;
    }

    public MutableLiveData<Integer> getPersonalizedRecommendLiveData() {
        return this.personalizedRecommendLiveData;
    }

    public MutableLiveData<Boolean> getRestartAppLiveData() {
        return this.restartAppLiveData;
    }

    public void update(final Activity activity) {
        HashMap hashMap = new HashMap<String, String>();
        // Loading is raised here, synchronously, because the subscription below uses Consumers and
        // has no onSubscribe hook to do it.
        loadingModel.setValue(true);
        addDisposable(getUserIdsOb(hashMap).flatMap(new Function<Map<String, String>, ObservableSource<SettingModel>>() {
            @Override
            public ObservableSource<SettingModel> apply(Map<String, String> params) throws Exception {
                return new Api().getSetting(params);
            }
        }).subscribe(new Consumer<SettingModel>() {
            @Override
            public void accept(SettingModel settingModel) throws Exception {
                getSettingModelMutableLiveData().setValue(settingModel);
                loadingModel.setValue(false);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failure only clears loading; no message is shown and the previous SettingModel
                // stays published.
                loadingModel.setValue(false);
            }
        }));
        // recommend_ad defaults to 1, so a missing key shows recommendation as on; only a stored 0
        // shows it as off.
        if (SharedPreferenceUtil.getInt(activity, "recommend_ad", 1) == 0) {
            recommendLiveData.setValue(R.string.recommend_off);
        } else {
            recommendLiveData.setValue(R.string.recommend_on);
        }
        // Any non-empty stored value turns personalized recommendation off, while an absent or
        // empty value keeps it on, which is how the delete in choosePersonalizedRecommend
        // re-enables it.
        String str = SharedPreferenceUtil.getString(activity, "KEY_PERSONALIZED_RECOMMEND_OFF", "");
        if (str == null || str.isEmpty()) {
            personalizedRecommendLiveData.setValue(R.string.recommend_on);
        } else {
            personalizedRecommendLiveData.setValue(R.string.recommend_off);
        }

    }

    public void chooseKbps(final Activity activity, String kbps, final int num) {
        Map<String, String> map = new HashMap<>();
        map.put("kbps", kbps);
        // num selects the target: 0 changes the listening bitrate and any other value changes the
        // download bitrate.
        addDisposable(getLoginMapOb(activity, map).flatMap(new Function<Map<String, String>, ObservableSource<ResultModel>>() {
            @Override
            public ObservableSource<ResultModel> apply(Map<String, String> map) throws Exception {
                if (num == 0) {
                    return new Api().changeListingKbps(map);
                } else {
                    return new Api().changeDownloadKbps(map);
                }
            }
        }).subscribe(new Consumer<ResultModel>() {
            @Override
            public void accept(ResultModel resultModel) throws Exception {
                // Reloads the settings before showing the server's message, so the screen shows
                // the stored bitrate rather than the tapped choice.
                update(activity);
                if (resultModel.getMsg() != null) {
                    showMsg(new LanguageText(resultModel.getMsg()));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                update(activity);
                handleException(throwable);
            }
        }));
    }

    public void chooseOpen(final Activity activity, String id, final int num) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        addDisposable(getLoginMapOb(activity, map).flatMap(stringStringMap -> {

            // num 0, 1 and 2 pick the like, favorite and build album switches; any other value,
            // for example 3, toggles the listening record.
            switch (num) {
                case 0: {
                    return new Api().changeLikeAlbum(stringStringMap);
                }
                case 1: {
                    return new Api().changeFavoriteAlbum(stringStringMap);
                }
                case 2: {
                    return new Api().changeBuildAlbum(stringStringMap);
                }
                default:
                    return new Api().changeListingRecord(stringStringMap);
            }
        }).subscribe(o -> update(activity),new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failure reloads the settings just as success does, so a switch the user
                // flipped is reset to whatever the server returns.
                update(activity);
                handleException(throwable);
            }
        }));
    }

    public void chooseRecommend(final Activity activity, final int i) {
        // Only turning recommendation off (i == 0) while the app language is Chinese asks for
        // confirmation; every other case stores i and refreshes at once.
        if (LanguageUtil.getLanguage(activity) == LanguageUtil.CHINESE && i == 0) {
            RxDialogSure dialogSure = new RxDialogSure(activity);
            dialogSure.setTitle(activity.getString(R.string.recommend_off_warning));
            dialogSure.getDialogOb().subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Registering the dialog subscription lets it be disposed along with the view
                    // model's other subscriptions.
                    addDisposable(d);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        // The preference is written and the labels refreshed only when the user
                        // confirms; declining leaves both unchanged.
                        SharedPreferenceUtil.put(getApplication(), "recommend_ad", i);
                        update(activity);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                }
            });
            dialogSure.show();
        } else {
            SharedPreferenceUtil.put(getApplication(), "recommend_ad", i);
            update(activity);
        }

    }

    public void choosePersonalizedRecommend(final Activity activity, final int i) {
        // Turning personalized recommendation off asks for confirmation in every language, while
        // turning it on does not.
        if (i == 0) {
            RxDialogSure dialogSure = new RxDialogSure(activity);
            dialogSure.setTitle(activity.getString(R.string.personalized_recommend_off_warning));
            dialogSure.getDialogOb().subscribe(new Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onNext(Boolean aBoolean) {
                    if (aBoolean) {
                        // Stores the marker value "1" under the key that update reads, then
                        // requests a restart.
                        SharedPreferenceUtil.put(getApplication(), "KEY_PERSONALIZED_RECOMMEND_OFF", "1");
                        restartAppLiveData.setValue(true);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                }
            });
            dialogSure.show();

        } else {
            // Deleting the key makes update show the switch as on again, and the restart is
            // requested without confirmation.
            SharedPreferenceUtil.delete(getApplication(), "KEY_PERSONALIZED_RECOMMEND_OFF", true);
            restartAppLiveData.setValue(true);
        }

    }
}
