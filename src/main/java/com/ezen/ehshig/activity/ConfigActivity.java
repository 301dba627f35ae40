/*
 * Builds the settings screen: it links each row to a dialog or another screen and shows current
 * values that come from view models and shared preferences. initViews binds the views and click
 * handlers. Its lambdas use configViewModel and initViewModel, which listingViewModel creates, so
 * both must be set before the first click. listingViewModel observes LiveData for audio quality
 * labels, login state, update info, download progress, recommendation labels and app restart.
 * feedbackUnread is filled by a network call in initViews and later read by addOpinion to choose
 * the feedback screen.
 */
package com.ezen.ehshig.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.allenliu.badgeview.BadgeFactory;
import com.ezen.base.util.AppUtils;
import com.ezen.base.util.LanguageUtil;
import com.ezen.base.util.SharedPreferenceUtil;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.dialog.ListDialog;
import com.ezen.ehshig.dialog.RxDialogSure;
import com.ezen.ehshig.model.AppModel;
import com.ezen.ehshig.model.SettingModel;
import com.ezen.ehshig.service.UpdateService;
import com.ezen.ehshig.util.DataCleanManager;
import com.ezen.ehshig.util.FileUtil;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.util.UpdateJump;
import com.ezen.ehshig.view.LanguageText;
import com.ezen.ehshig.view.PageMor;
import com.ezen.ehshig.viewmodel.BaseViewModel;
import com.ezen.ehshig.viewmodel.ConfigViewModel;
import com.ezen.ehshig.viewmodel.InitViewModel;
import com.ezen.ehshig.viewmodel.JumpViewModel;
import com.ezen.ehshig.viewmodel.LoginViewModel;
import com.ezen.ehshig.viewmodel.SongClickViewModel;
import com.ezen.ehshig.wxapi.WXEntryActivity;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConfigActivity extends BaseActivity {
    /**
     * Shared by the store-update and download-update paths: created on first use, then retitled
     * and relabelled each time.
     */
    private RxDialogSure updateSureDialog;
    private InitViewModel initViewModel;
    private ConfigViewModel configViewModel;
    private PageMor listingKbpsText;
    private PageMor downloadKbpsText;
    private PageMor cacheSizeText;
    private ListDialog chooseKbpsDialog;
    private RxDialogSure sureDialog;
    private PageMor loginOutText;
    private JumpViewModel jumpViewModel;
    private SongClickViewModel songClickViewModel;
    private PageMor versionText;
    private PageMor recommendText;//歌曲推荐
    private PageMor personalizedRecommendText;//个性化推荐
    private ListDialog chooseOpenDialog;
    private ListDialog personalizedRecommendDialog;//个性化推荐对话框
    /**
     * Unread feedback count from the server; stays 0 when the user is not logged in or the request
     * fails.
     */
    private int feedbackUnread = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);
    }
    @Override
    protected void initViews() {
        super.initViews();
        jumpViewModel = new ViewModelProvider(this).get(JumpViewModel.class);
        listingKbpsText = findViewById(R.id.config_listing_kbps);
        downloadKbpsText = findViewById(R.id.config_download_kbps);
        cacheSizeText = findViewById(R.id.config_clear_cache_size);
        loginOutText = findViewById(R.id.config_login_out_text);
        (findViewById(R.id.config_account)).setOnClickListener(v -> addDisposable(configViewModel.getLoginOb(this).subscribe(b -> {
            if (b){
                configViewModel.gotoActivity(AccountConfigActivity.class);
            }
        },throwable -> {})));
        // The argument picks which quality setting is changed: 0 for listening, 1 for download; it
        // is passed on to chooseKbps.
        findViewById(R.id.config_listing_kbps_btn).setOnClickListener(v -> showChooseDialog(0));
        findViewById(R.id.config_download_kbps_btn).setOnClickListener(v -> showChooseDialog(1));
        (findViewById(R.id.config_privacy)).setOnClickListener(v -> configViewModel.gotoActivity(PrivacyConfigActivity.class));
        (findViewById(R.id.config_language)).setOnClickListener(v -> startActivity(new Intent(this, LanguageConfigActivity.class)));
        View fontView = findViewById(R.id.config_font);
        fontView.setOnClickListener(v -> startActivity(new Intent(this, FontConfigActivity.class)));
        // The font row is hidden when the interface language is Chinese and shown for every other
        // language.
        if (LanguageUtil.getLanguage(this) == LanguageUtil.CHINESE){
            fontView.setVisibility(View.GONE);
        }
        (findViewById(R.id.config_clear_cache)).setOnClickListener(v -> showCacheClearDialog());
        final View opinionView = findViewById(R.id.config_opinion);
        opinionView.setOnClickListener(v -> addOpinion());
        // 意见反馈是否有小红点提示
        if(!StringUtils.isEmpty(BaseViewModel.getUserId())){
            addDisposable(new Api().feedbackNotification(new HashMap<>())
                    .subscribe(feedbackNotificationModel -> {
                        feedbackUnread = feedbackNotificationModel.getNum();
                        if (feedbackUnread > 0) {
                            BadgeFactory.createCircle(this)
                                    .setWidthAndHeight(8, 8)
                                    .setBadgeCount("")
                                    .bind(opinionView);
                        }
                    },throwable -> {}));
        }
        (findViewById(R.id.config_about_us)).setOnClickListener(v -> gotoAboutUs());
        (findViewById(R.id.config_login_out)).setOnClickListener(v -> {
            // An empty user id means nobody is logged in, so this row opens login instead of the
            // logout confirmation.
            if (StringUtils.isEmpty(BaseViewModel.getUserId())){
                configViewModel.gotoActivity(WXEntryActivity.class);
               return;
            }
            loginOut();
        });
        View updateView = findViewById(R.id.config_update);
        // Adds an update badge when the version known to MainActivity is higher than the installed
        // version code.
        if (MainActivity.getVersion() > AppUtils.getAppVersionCode()) {
            BadgeFactory.createCircle(this)
                    .setWidthAndHeight(8, 8)
                    .setBadgeCount("")
                    .bind(updateView);
        }
        versionText = findViewById(R.id.config_update_version);
        // The same text view later shows download progress, written by the getDownloadAppLiveData
        // observer.
        versionText.setText(AppUtils.getAppVersionName());
        if ("google".equals("huawei")) {
            updateView.setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("market://details?id=com.ezen.ehshig"));
                startActivity(intent);
            });
        } else {
            // The result of the check is not handled here; it arrives through getAppModelLiveData,
            // observed in listingViewModel.
            updateView.setOnClickListener(v -> initViewModel.checkVersion("setting"));
        }
        // Fills the cache size once at startup; showCacheClearDialog refreshes it after a clear.
        updateCacheSize();
        findViewById(R.id.config_recommend).setOnClickListener(v -> showRecommendDialog());
        recommendText = findViewById(R.id.config_recommend_title);
        // 添加个性化推荐设置
        findViewById(R.id.config_personalized_recommend).setOnClickListener(v -> showPersonalizedRecommendDialog());
        personalizedRecommendText = findViewById(R.id.config_personalized_recommend_title);
        // Reads the preference directly for the first label; later changes arrive through
        // getPersonalizedRecommendLiveData.
        updatePersonalizedRecommendText();
        findViewById(R.id.config_publish_singer).setOnClickListener(v -> {
            startActivity(new Intent(this, DuuchinHomeActivity.class));
        });

        if ("google".equals("huawei")) {
            findViewById(R.id.config_publish_singer).setVisibility(View.GONE);
        }else{
            findViewById(R.id.config_publish_singer).setVisibility(View.VISIBLE);
        }

        //青少年模式开关
        String teenager = SharedPreferenceUtil.getString(this, "KEY_TEENAGER_PASS", "");
        PageMor teenagerModeText = findViewById(R.id.config_teenager_mode);
        // Any non-empty stored teenager pass counts as the mode being on; an empty or missing one
        // shows it as off.
        if(StringUtils.isEmpty(teenager)){
            teenagerModeText.setText(this.getString(R.string.recommend_off));
        }else{
            teenagerModeText.setText(this.getString(R.string.recommend_on));
        }
        findViewById(R.id.config_teenager).setOnClickListener(v -> startActivity(new Intent(this, TeenagerActivity.class)));

        //隐私政策跳转点击事件
        findViewById(R.id.privacy_contact).setOnClickListener(v -> {
            Intent welcome = new Intent(getApplication().getApplicationContext(), WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://web.musicapp.example/privacy_v2.html");
            welcome.putExtras(bundle);
            // The activity is started from the application context, not an Activity, so Android
            // requires FLAG_ACTIVITY_NEW_TASK.
            welcome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplication().startActivity(welcome);
        });
        findViewById(R.id.config_personal_info).setOnClickListener(v -> {
            startActivity(new Intent(this, PersonalInfoListActivity.class));
        });
        findViewById(R.id.config_third_party_info).setOnClickListener(v -> {
            // Same pattern as the privacy link, with only the page URL changed.
            Intent welcome = new Intent(getApplication().getApplicationContext(), WebActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", "https://web.musicapp.example/thirdSdk_v2.html");
            welcome.putExtras(bundle);
            welcome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplication().startActivity(welcome);
        });
    }
    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        // configViewModel is created here, so the click lambdas set up in initViews depend on this
        // having run first.
        configViewModel = new ViewModelProvider(this).get(ConfigViewModel.class);
        configViewModel.getSettingModelMutableLiveData().observe(this, new Observer<SettingModel>() {
            @Override
            public void onChanged(SettingModel settingModel) {
                listingKbpsText.setText(settingModel.getListingkbpsstr());
                downloadKbpsText.setText(settingModel.getDownloadkbpsstr());
            }
        });
        // Loads the stored settings into getSettingModelMutableLiveData; until then
        // showChooseDialog returns without showing anything.
        configViewModel.update(this);
        configViewModel.getLoadingModel().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
            }
        });
        LoginViewModel loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        // true shows the logout label, false the login label, so one row serves both actions.
        loginViewModel.getIsLoginLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
               if (aBoolean){
                   loginOutText.setText(getString(R.string.login_out));
               }else {
                   loginOutText.setText(getString(R.string.login_mn));
               }
            }
        });

        initViewModel = new ViewModelProvider(this).get(InitViewModel.class);
        initViewModel.getAppModelLiveData().observe(this, new Observer<AppModel>() {
            @Override
            public void onChanged(AppModel appModel) {
                // A null model means no version info, so nothing is shown.
                if(appModel == null){
                    return;
                }
                // Unparseable versions count as 0 and so take the "no new version" branch.
                // Example: "57" with installed 57 gives 57 <= 57 and shows the message; "58" opens
                // an update dialog.
                if (parseVersion(appModel.getVersionandroid()) <= AppUtils.getAppVersionCode()){
                    initViewModel.showMsg(new LanguageText(R.string.not_new_version));
                }else{
                    // Update type 1 sends the user to an app store; any other value downloads the
                    // package directly.
                    if(appModel.getUpdatetype() == 1){
                        showStoreUpdateDialog(appModel);
                    }else {
                        showDownloadUpdateDialog(appModel);
                    }
                }
            }
        });
        initViewModel.getDownloadAppLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Progress arrives as a bare number: "42" is shown as "42%" in place of the
                // version name.
                if(!StringUtils.isEmpty(s)){
                    s = s + "%";
                    versionText.setText(s);
                }
            }
        });
        songClickViewModel = new ViewModelProvider(this).get(SongClickViewModel.class);
        configViewModel.getRecommendLiveData().observe(this, integer -> {
            recommendText.setText(getString(integer));

        });
        //个性化推荐设置 LiveData 观察
        configViewModel.getPersonalizedRecommendLiveData().observe(this, integer -> {
            personalizedRecommendText.setText(getString(integer));
        });
        // Only true triggers a restart. A null launch intent means no restart and the process
        // keeps running.
        configViewModel.getRestartAppLiveData().observe(this, aBoolean -> {
            if(aBoolean) {
                // 获取启动Intent
                Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (intent != null) {
                    // 清除任务栈中的所有Activity
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    // 杀死当前进程
                    Runtime.getRuntime().exit(0);
                }
            }
        });
    }
    /**
     * Turns a version string into an int, returning 0 on any parse failure, including null.
     * Example: "120" gives 120, and "1.2.0" or null gives 0.
     */
    private static int parseVersion(String value){
        try {
            return Integer.parseInt(value);
        }catch (Exception e){
            return 0;
        }
    }
    /**
     * On confirmation, hands the store package name and the web URL to UpdateJump; a decline does
     * nothing.
     */
    private void showStoreUpdateDialog(AppModel appModel) {
        if (updateSureDialog == null) {
            updateSureDialog = new RxDialogSure(this);
        }
        updateSureDialog.setTitle(appModel.getUpdatetxtandroid());
        updateSureDialog.setSure(this.getString(R.string.song_click_download));
        updateSureDialog.setNo(this.getString(R.string.cancel));
        updateSureDialog.getDialogOb().subscribe(new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    UpdateJump.toStore(ConfigActivity.this, appModel.getStorepkg(), appModel.getWeburl());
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
     * Reuses an already downloaded package when its MD5 matches and otherwise starts a new
     * download through initViewModel.
     */
    private void showDownloadUpdateDialog(AppModel appModel) {
        final String appUrl = appModel.getApplinkandroid();
        // No download link means no direct download is possible, so the user gets the "no new
        // version" message.
        if (StringUtils.isEmpty(appUrl)) {
            initViewModel.showMsg(new LanguageText(R.string.not_new_version));
            return;
        }
        updateVersionDialogOb(appModel).subscribe(new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if(aBoolean){
                    final String md5 = appModel.getMd5();
                    final String fileName = StringUtils.getFileName(appUrl);
                    final String downloadFilePath = UpdateService.downloadPath() + fileName;
                    // The file name comes from the last part of the URL, so a previous download of
                    // the same URL lands on this path.
                    if (FileUtil.isFileExists(downloadFilePath)) {
                        String fileMD5 = FileUtil.getFileMD5ToString(downloadFilePath);
                        // Compared case-insensitively, because hex digests may differ in letter
                        // case. A null or differing MD5 deletes the stale file so the new download
                        // does not collide with it.
                        if ((fileMD5 != null) && fileMD5.equalsIgnoreCase(md5)) {
                            AppUtils.installApp(downloadFilePath);
                            return;
                        } else {
                            FileUtil.delete(downloadFilePath);
                        }
                    }
                    initViewModel.gotoUpdateVersion(appModel);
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
    //显示更新对话框
    private Observable<Boolean> updateVersionDialogOb(AppModel appModel) {
        if (updateSureDialog == null) {
            updateSureDialog = new RxDialogSure(this);
        }
        updateSureDialog.setTitle(appModel.getUpdatetxtandroid());
        updateSureDialog.setSure(getString(R.string.sure_yes));
        updateSureDialog.setNo(getString(R.string.sure_no));
        // A forced update occurs when the installed code is at or below the outdated version.
        // Example: outdated "50" and installed 48 give 50 >= 48, so the dialog cannot be
        // dismissed; an unparseable value gives 0 and no forcing.
        boolean needUpdate = (parseVersion(appModel.getOutdatedversionandroid()) >= AppUtils.getAppVersionCode());
        if (needUpdate){
            updateSureDialog.setEnabledCancel();
            updateSureDialog.setCancelable(false);
        }
        return updateSureDialog.getDialogOb();
    }
    /**
     * Uses the same three-option dialog for both quality settings; num is captured by the
     * subscriber, so the choice is applied to the setting whose row was tapped.
     */
    private void showChooseDialog(int num){
        // Returns early when the settings have not loaded yet, so no choice is made against
        // missing data.
        if( configViewModel.getSettingModelMutableLiveData().getValue() == null ||
        configViewModel.getSettingModelMutableLiveData().getValue().getDownloadkbps() == null){
            return;
        }
        // The option list is built once, on first use, and reused afterward.
        if (chooseKbpsDialog == null){
            chooseKbpsDialog = new ListDialog(this);
            List<String> list = new ArrayList<>();
            list.add(getString(R.string.kbps_nq));
            list.add(getString(R.string.kbps_hq));
            list.add(getString(R.string.kbps_sq));
            chooseKbpsDialog.setList(list);
        }
        addDisposable(chooseKbpsDialog.getObservable().subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // The dialog index maps to the quality code: 0 normal, 1 high, 2 lossless-grade
                // label string. Indexes outside 0..2 change nothing but still close the dialog.
                if (integer == 0){
                    configViewModel.chooseKbps(ConfigActivity.this,getString(R.string.nq), num);
                }else if(integer == 1){
                    configViewModel.chooseKbps(ConfigActivity.this,getString(R.string.hq), num);
                }else if(integer == 2){
                    configViewModel.chooseKbps(ConfigActivity.this,getString(R.string.sq), num);
                }
                chooseKbpsDialog.cancel();
            }
        }));
        chooseKbpsDialog.setTitle(getString(R.string.setting_listing_net));
        chooseKbpsDialog.show();
    }
    //音乐推荐对话框
    private void showRecommendDialog(){
        if (chooseOpenDialog == null){
            chooseOpenDialog = new ListDialog(this);
            List<String> list = new ArrayList<>();
            list.add(getString(R.string.recommend_off));
            list.add(getString(R.string.recommend_on));
            chooseOpenDialog.setList(list);
        }
        addDisposable(chooseOpenDialog.getObservable().subscribe(integer -> {
                // The selected index goes straight to chooseRecommend: 0 means off and 1 means on,
                // in the order of the list.
                configViewModel.chooseRecommend(this, integer);
                chooseOpenDialog.cancel();
            }));
        chooseOpenDialog.setTitle(getString(R.string.song_click_config_recommend));
        chooseOpenDialog.show();
    }

    //个性化推荐对话框
    private void showPersonalizedRecommendDialog(){
        if (personalizedRecommendDialog == null){
            personalizedRecommendDialog = new ListDialog(this);
            List<String> list = new ArrayList<>();
            list.add(getString(R.string.recommend_off));//关闭
            list.add(getString(R.string.recommend_on)); //开启
            personalizedRecommendDialog.setList(list);
        }
        // finalOff holds the index of the current state in the dialog list: 1 (on) when the
        // preference is empty, 0 (off) otherwise.
        int off = 0;
        String offStr = SharedPreferenceUtil.getString(this, "KEY_PERSONALIZED_RECOMMEND_OFF", "");
        // 空字符串表示开启
        if(StringUtils.isEmpty(offStr)){
            off = 1;
        }
        int finalOff = off;
        addDisposable(personalizedRecommendDialog.getObservable().subscribe(integer -> {
            // Picking the state already active is ignored. Example: with an empty preference,
            // choosing 1 only closes the dialog, while choosing 0 calls
            // choosePersonalizedRecommend with 0.
            if (integer != finalOff) {
                configViewModel.choosePersonalizedRecommend(this, integer);
            }
            personalizedRecommendDialog.cancel();
        }));
        personalizedRecommendDialog.setTitle(getString(R.string.personalized_recommend_setting));
        personalizedRecommendDialog.show();
    }

    /**
     * 更新个性化推荐相关选项显示文本
     */
    private void updatePersonalizedRecommendText() {
        String offStr = SharedPreferenceUtil.getString(this, "KEY_PERSONALIZED_RECOMMEND_OFF", "");
        // 空字符串表示开启
        if (StringUtils.isEmpty(offStr)) {
            personalizedRecommendText.setText(getString(R.string.recommend_on));
        } else {
            personalizedRecommendText.setText(getString(R.string.recommend_off));
        }
    }
    //清除缓存对话框
    private void showCacheClearDialog() {
        // The dialog and its title are created once; later calls just subscribe again and show it.
        if(sureDialog == null){
            sureDialog = new RxDialogSure(this);
            sureDialog.setTitle(this.getString(R.string.setting_sure_clear_cache));
        }
        sureDialog.getDialogOb().subscribe(new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the subscription lets the activity dispose of it with its other
                // subscriptions.
                addDisposable(d);
            }
            @Override
            public void onNext(Boolean aBoolean) {
               if(aBoolean){
                   // Clears first and then recalculates, so the displayed size reflects what
                   // remains after clearing.
                   DataCleanManager.clearAllCache(ConfigActivity.this);
                   updateCacheSize();
               }
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onComplete() {
            }
        });
        sureDialog.show();
    }
    //更新缓存大小
    private void updateCacheSize() {
        // If computing the size throws, the exception is printed and the previous text stays on
        // screen.
        try {
            String size = DataCleanManager.getTotalCacheSize(this);
            cacheSizeText.setText(size);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void addOpinion() {

        // Unread feedback sends the user to the feedback list; otherwise to the service center.
        startActivity(new Intent(this, feedbackUnread > 0 ? FeedbackListActivity.class : ServiceCenterActivity.class));
    }
    private void gotoAboutUs() {
        Intent welcome = new Intent(getApplication().getApplicationContext(), WebActivity.class);
        Bundle bundle = new Bundle();
        // The Mongolian interface gets one page, and every other language gets the other.
        if (LanguageUtil.getLanguage(this) == LanguageUtil.MONGOL) {
            bundle.putString("url", "https://web.musicapp.example/help");
        } else {
            bundle.putString("url", "http://musicapp.example/view_cn.html");
        }
        welcome.putExtras(bundle);
        welcome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(welcome);
    }
    /**
     * Builds a new confirmation dialog on each call; only a confirmed choice logs out.
     */
    private void loginOut() {
        RxDialogSure dialogSure = new RxDialogSure(this);
        dialogSure.setTitle(getString(R.string.sure_login_out));
        dialogSure.getDialogOb().subscribe(new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean){
                    // ViewModelProvider with this activity returns the same LoginViewModel whose
                    // login LiveData updates the logout label.
                    LoginViewModel loginViewModel = new ViewModelProvider(ConfigActivity.this).get(LoginViewModel.class);
                    loginViewModel.loginOut();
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
}
