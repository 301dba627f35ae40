/*
 * Hosts the app's two bottom tabs (home and mine) and the round player button, and starts
 * background work when the activity is created. onCreate launches sync, migration and widget
 * refresh, then either runs an onboarding check before the first home display or reads back saved
 * state. It uses mainViewModel and jumpViewModel, which only listingViewModel assigns, so that
 * hook must run first. listingViewModel also wires LiveData observers for the chosen tab, playback
 * and notifications. A tab click goes through MainViewModel, whose chosen index drives gotoPage to
 * show or add the matching fragment, while a version check may offer an update dialog and window
 * insets are published through static holders.
 */
package com.ezen.ehshig;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelProvider;

import com.allenliu.badgeview.BadgeView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ezen.base.util.AppUtils;
import com.ezen.ehshig.activity.BaseActivity;
import com.ezen.ehshig.activity.OnboardingActivity;
import com.ezen.ehshig.dialog.UpdateAppDialog;
import com.ezen.ehshig.download.EntitlementSync;
import com.ezen.ehshig.download.LegacyMigrator;
import com.ezen.ehshig.download.MediaDownloads;
import com.ezen.ehshig.event.ShowMsgEvent;
import com.ezen.ehshig.fragment.HomeFragment;
import com.ezen.ehshig.fragment.MineFragment;
import com.ezen.ehshig.livedata.play.PlayListModeLiveData;
import com.ezen.ehshig.livedata.play.PlayStateLiveData;
import com.ezen.ehshig.livedata.play.PlayingContextLiveData;
import com.ezen.ehshig.manager.play.EPlayListMode;
import com.ezen.ehshig.manager.play.PlayCommand;
import com.ezen.ehshig.model.AppModel;
import com.ezen.ehshig.model.DataModel;
import com.ezen.ehshig.model.NotificationModel;
import com.ezen.ehshig.model.PlayingContext;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.repository.NotificationRepository;
import com.ezen.ehshig.service.UpdateService;
import com.ezen.ehshig.util.AutoCityUtil;
import com.ezen.ehshig.util.BadgeUtil;
import com.ezen.ehshig.util.FileUtil;
import com.ezen.ehshig.util.OnboardingPref;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.view.LanguageText;
import com.ezen.ehshig.viewmodel.BaseViewModel;
import com.ezen.ehshig.viewmodel.InitViewModel;
import com.ezen.ehshig.viewmodel.JumpViewModel;
import com.ezen.ehshig.viewmodel.MainViewModel;
import com.ezen.ehshig.viewmodel.NuuqViewModel;
import com.ezen.ehshig.viewmodel.OnboardingViewModel;
import com.ezen.ehshig.viewmodel.play.LrcViewModel;
import com.ezen.ehshig.widget.CalendarWidget;
import com.ezen.ehshig.work.WeatherWidgetWork;
import com.ezen.ehshig.work.WidgetWork;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static flag set to true in onCreate and to false in onDestroy; it is shared by every
     * instance of this class.
     */
    public static boolean mainActivityLive = false;
    private final static String TAG = "MainActivity";
    private RelativeLayout homeLayout, mineLayout;
    private ImageView homeImage, mineImage, controlImage;
    private MainViewModel mainViewModel;
    private JumpViewModel jumpViewModel;
    private FrameLayout frameLayout;
    /**
     * True only until the first onResume after creation, so the work tied to it runs once per
     * activity instance.
     */
    private  boolean resumeFromCreate = true;

    /**
     * Index of the tab currently shown, or null before the first fragment commit; gotoPage changes
     * it only after its transaction commits.
     */
    private Integer currentItemNum = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Entitlement sync is posted to the main looper 5000 ms later so it does not run with the
        // rest of start-up; the lambda keeps a reference to this activity until it runs.
        new Handler(Looper.getMainLooper()).postDelayed(() -> EntitlementSync.syncOnStartup(this), 5000);
        LegacyMigrator.migrateAsync(this);
        MediaDownloads.resumePendingOnStart(this);
        super.onCreate(savedInstanceState);
        CalendarWidget.Companion.requestFromNet(this);
        WidgetWork.Companion.refreshAllWidget(getApplicationContext());
        mainActivityLive = true;
        setContentView(R.layout.activity_main);
        setupWindowInsets();
        // A fresh launch runs the onboarding gate, while on recreation the fragment manager
        // restores the tabs, so only the user id awaiting an onboarding result is read back.
        if (savedInstanceState == null) {
            runOnboardingGateThenHome();
        } else {
            onbUid = savedInstanceState.getString("onbUid");
        }
        setStatusBarIMG();
        boolean wannaJump = false;
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // The instanceof check also rejects a missing extra; the jump needs jumpViewModel,
                // which listingViewModel must already have assigned.
                if (bundle.getSerializable("data") instanceof DataModel) {
                    wannaJump = true;
                    DataModel dataModel = (DataModel) bundle.getSerializable("data");
                    dataModel.setShowPlay("show");
                    jumpViewModel.gotoFromHome(dataModel);
                }
            }
        }
        // wannaJump is passed on so that restorePlayList receives false when a jump was started
        // from the launch intent.
        init(wannaJump);
        // Cover rotation goes from 0 to 360 degrees over 20000 ms, linear and repeating, which is
        // one turn per 20 s or 18 degrees per second; the int cast means the button turns in
        // whole-degree steps.
        playingAnimation = ValueAnimator.ofInt(0, 360);
        playingAnimation.setRepeatCount(ValueAnimator.INFINITE);
        playingAnimation.setDuration(20000);
        playingAnimation.setInterpolator(new LinearInterpolator());
        playingAnimation.addUpdateListener(valueAnimator -> {
            int currentAngle = (int) valueAnimator.getAnimatedValue();
            controlImage.setRotation(currentAngle);
        });
    }

    /** Shows onboarding first when the logged-in user has not finished it, then opens the home tab. */
    private void runOnboardingGateThenHome() {
        String uid = BaseActivity.getUserId_2();
        this.onbUid = uid;
        // Home opens directly when no user id is available (null or empty) or this user already
        // finished onboarding; otherwise the server check decides.
        if (uid == null || uid.isEmpty() || OnboardingPref.isDone(this, uid)) {
            enterHome();
            return;
        }
        OnboardingViewModel vm = new ViewModelProvider(this)
                .get(OnboardingViewModel.class);
        vm.getCheckResult().observe(this, r -> {
            // Onboarding is launched only when the check asks for it and returned at least one
            // card; the cards are copied into an ArrayList so they can travel as a serializable
            // intent extra.
            if (r != null && r.isNeedOnboarding() && r.getCards() != null && !r.getCards().isEmpty()) {
                Intent i = new Intent(this, OnboardingActivity.class);
                i.putExtra("cards", new ArrayList<>(r.getCards()));
                startActivityForResult(i, REQ_ONBOARDING);
                return;
            }
            // a failed check (null result) opens home without marking onboarding as done
            if (r != null) {
                OnboardingPref.setDone(this, uid);
            }
            enterHome();
        });
        // check() produces the result handled by the observer registered just above.
        vm.check();
    }

    private void enterHome() {
        // Choosing index 0 through MainViewModel updates the choice LiveData, whose observer then
        // calls gotoPage(0).
        mainViewModel.onClickItem(this, 0);
    }

    /**
     * Request code that lets onActivityResult recognise the onboarding result.
     */
    private static final int REQ_ONBOARDING = 9701;
    /**
     * User id the onboarding gate ran for; it is saved in onSaveInstanceState so the result is
     * recorded for the same user after recreation.
     */
    private String onbUid;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancelled onboarding, marks onboarding done for onbUid and
        // then opens home.
        if (requestCode == REQ_ONBOARDING) {
            OnboardingPref.setDone(this, onbUid);
            enterHome();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("onbUid", onbUid);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Same jump as in onCreate, here for an intent delivered to the instance that is
                // already running.
                if (bundle.getSerializable("data") != null) {
                    Log.d(TAG, "onNewIntent jump");
                    DataModel dataModel = (DataModel) bundle.getSerializable("data");
                    dataModel.setShowPlay("show");
                    jumpViewModel.gotoFromHome(dataModel);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Weather widgets are enqueued only on the first resume after creation, while the
        // auto-city refresh below runs on every resume.
        if (resumeFromCreate) {
            resumeFromCreate = false;
            WeatherWidgetWork.enqueueAll(getApplicationContext());
        }
        AutoCityUtil.refreshWidgetsIfFollowing(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mainActivityLive = false;
        // The subscriber was registered in listingViewModel; the guard means unregister runs only
        // while it is still registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // The animator is cancelled so its update listener no longer rotates controlImage once the
        // activity is destroyed.
        if (playingAnimation.isRunning() || playingAnimation.isStarted()) {
            playingAnimation.cancel();
            playingAnimation = null;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        homeImage = findViewById(R.id.first_image);
        mineImage = findViewById(R.id.fourth_image);
        controlImage = findViewById(R.id.tab_control);
        View controlLayout = findViewById(R.id.control_layout);

        homeLayout = findViewById(R.id.first_layout);
        mineLayout = findViewById(R.id.fourth_layout);
        homeLayout.setOnClickListener(this);
        mineLayout.setOnClickListener(this);
        controlLayout.setOnClickListener(this);
        controlImage.setOnClickListener(this);
        // Focus is requested in a post so it runs after the view is attached, which gives the home
        // tab the initial focus.
        homeLayout.post(() -> {
            homeLayout.requestFocus();
        });
    }

    //------------------------------------------------------- 播放动画 -------------------------------------------------------
    private LrcViewModel viewModel;
    /**
     * Spins the player button; the two observers below start or resume it only while playing in
     * song-list mode, pause it otherwise, and return early once onDestroy has cleared it.
     */
    private ValueAnimator playingAnimation;

    @Override
    protected void listingViewModel() {
        super.listingViewModel();
        //----------------------------------------------------- 播放动画 -------------------------------------------------------
        viewModel = new ViewModelProvider(this).get(LrcViewModel.class);
        // switchMap turns each playing context into the id of its current song (null when none),
        // and distinctUntilChanged passes only changes, so the icon reset below runs once per new
        // song rather than on every playlist update.
        Transformations.distinctUntilChanged(
                Transformations.switchMap(
                        PlayCommand.getInstance().getSongListActualLiveData(), (Function1<PlayingContext, LiveData<String>>) playingContext -> {
                            SongModel playingSong = playingContext.getPlayingSong();
                            return new MutableLiveData<>(playingSong == null ? null : playingSong.getId());
                        }
                )
        ).observe(this, songId -> {
            Timber.tag("MaincontrolImage").d("distinctUntilChangedSongId %s", songId);
            boolean isSongList = PlayListModeLiveData.get().getValue() == EPlayListMode.songlist;
            // In song-list mode the button falls back to the default icon until the new cover
            // arrives through getBimgLiveData.
            if (isSongList) {
                // 默认歌曲列表图标
                controlImage.setImageResource(R.drawable.tab_control);
            }
        });
        viewModel.getBimgLiveData().observe(this, bimg -> {
            Timber.tag("MaincontrolImage").d("getBimgLiveData %s", bimg);
            Timber.tag("MaincontrolImage").d("PlayListMode %s", PlayListModeLiveData.get().getValue());
            // A cover is loaded only when a URL is present and the player is in song-list mode; in
            // radio mode the current icon stays.
            if (!StringUtils.isEmpty(bimg) && PlayListModeLiveData.get().getValue() == EPlayListMode.songlist) {
                // The cover is circle-cropped and cached on disk; the default tab icon shows while
                // loading and on error, and the gray colour shows when the URL is null.
                RequestOptions requestOptions = new RequestOptions()
                        .centerCrop()
                        .circleCrop()
                        .placeholder(R.drawable.tab_control)
                        .error(R.drawable.tab_control)
                        .fallback(R.color.colorGrayDark)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(this).load(bimg).apply(requestOptions).into(controlImage);
            }
        });
        PlayStateLiveData.get().observe(this, playerState -> {
            if (playingAnimation == null) return;
            boolean isSongList = PlayListModeLiveData.get().getValue() == EPlayListMode.songlist;
            if (playerState == PlayStateLiveData.PlayerState.playerPlaying && isSongList) {
                // start() runs only the first time; after a pause, resume() continues from the
                // same angle instead of restarting at 0.
                if (!playingAnimation.isStarted()) {
                    playingAnimation.start();
                }
                if (playingAnimation.isPaused()) {
                    playingAnimation.resume();
                }
                return;
            }

            // Any other state, or radio mode, pauses rather than cancels, so the next play
            // continues from the current angle.
            if (playingAnimation.isRunning()) {
                playingAnimation.pause();
            }
        });

        PlayListModeLiveData.get().observe(this, playMode -> {
            if (playingAnimation == null) return;
            // Switching into song-list mode spins the button only if playback is already in the
            // playing state; any other mode pauses the spin.
            if (playMode == EPlayListMode.songlist) {
                PlayStateLiveData.PlayerState playerState = (PlayStateLiveData.PlayerState) PlayStateLiveData.get().getValue();
                boolean isSongList = playerState == PlayStateLiveData.PlayerState.playerPlaying;
                if (!isSongList) {
                    return;
                }
                if (!playingAnimation.isStarted()) {
                    playingAnimation.start();
                }
                if (playingAnimation.isPaused()) {
                    playingAnimation.resume();
                }
                return;
            }

            if (playingAnimation.isRunning()) {
                playingAnimation.pause();
            }
        });
        //----------------------------------------------------- 播放动画结束 -------------------------------------------------------
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        // Every change of the chosen index is applied by gotoPage, which ignores the tab that is
        // already shown.
        mainViewModel.getChioceItemLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                gotoPage(integer);
            }
        });
        mainViewModel.loadCalendarIfNeeded();
        // Before any fragment is committed, the current choice (0 when unset) decides which tab
        // icon starts highlighted; for example, a restored value of 1 highlights the mine icon.
        Integer choiceItem = mainViewModel.getChioceItemLiveData().getValue();
        Log.d("tabbarindexbug", "choiceItem:" + choiceItem);
        if (choiceItem == null) {
            choiceItem = 0;
        }
        clearChioce();
        if (choiceItem == 0) {
            homeImage.setImageResource(R.drawable.tab_index_selected);
        } else {
            mineImage.setImageResource(R.drawable.tab_user_selected);
        }
        jumpViewModel = new ViewModelProvider(this).get(JumpViewModel.class);
        NotificationRepository.INSTANCE.getNotification().observe(this, new Observer<NotificationModel>() {
            @Override
            public void onChanged(NotificationModel notificationModel) {
                // BadgeUtil returns the badge it used, and that badge is kept so the next
                // notification update reuses it on homeImage.
                badgeView = BadgeUtil.INSTANCE.updateBadgeWithNotification(MainActivity.this, homeImage, notificationModel, badgeView);
            }
        });
        // Registered here and unregistered in onDestroy; Event below receives ShowMsgEvent posts.
        EventBus.getDefault().register(this);
    }

    private BadgeView badgeView = null;

    /**
     * Runs on the main thread because alertMsg shows UI; an event without a message is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShowMsgEvent messageEvent) {
        LanguageText languageText = messageEvent.getMsg();
        if (languageText == null) return;
        alertMsg(languageText.getText(this));
    }

    /**
     * Static and created lazily by getVersion from the application instance, so reading it does
     * not need an activity.
     */
    private static SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    private void init(boolean wannaJump) {
        if (!"google".equals("huawei")) {
            updateIfNeeded();
        }
        InitViewModel.restorePlayList(this, !wannaJump);
    }

    private void updateIfNeeded() {
        InitViewModel initViewModel = new ViewModelProvider(this).get(InitViewModel.class);
        if (!"google".equals("huawei")) {
            initViewModel.checkVersion("home");
        }
        // Example: for a server version of 105 and an installed version of 100, 105 is stored
        // under "version". A type of 1 stops there with no dialog. Otherwise an APK that was
        // already downloaded and has a matching MD5 turns the dialog into an install prompt, and
        // an APK with a different MD5 is deleted.
        initViewModel.getAppModelLiveData().observe(this, appModel -> {
            if (appModel == null) return;
            // The server version must be a numeric string; a non-numeric value makes parseInt
            // throw NumberFormatException inside this observer.
            int result = Integer.parseInt(appModel.getVersionandroid());
            // If the server version is equal to or lower than the installed one, nothing is stored
            // and no dialog appears.
            if (result <= AppUtils.getAppVersionCode()) return;
            editor = getSharedPreferences("ehshig", MODE_PRIVATE).edit();
            editor.putString("version", appModel.getVersionandroid());
            editor.apply();
            if (appModel.getType() == 1) {
                return;
            }
            String url = appModel.getApplinkandroid();
            String md5 = appModel.getMd5();
            String fileName = StringUtils.getFileName(url);
            String filePath = UpdateService.downloadPath() + fileName;
            String finalTitleStr = "";
            if (FileUtil.isFileExists(filePath)) {
                Log.d(TAG, "updateIfNeeded: file exsist");
                String newMd5 = FileUtil.getFileMD5ToString(filePath);
                // The MD5 is compared case-insensitively because hex digests can differ only in
                // letter case.
                if (newMd5.equalsIgnoreCase(md5)) {
                    finalTitleStr = getString(R.string.update_install);
                } else {
                    FileUtil.delete(filePath);
                }
            }
            // Copied into an effectively final local so the anonymous observer can read it; a
            // non-empty title means a verified APK is ready to install.
            String dialogTitle = finalTitleStr;
            updateVersionDialogOb(appModel, dialogTitle).subscribe(new io.reactivex.Observer<Boolean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Boolean aBoolean) {
                    // On confirm, the verified local APK is installed, or the download starts when
                    // no such file was found.
                    if (aBoolean) {
                        if (!dialogTitle.trim().equalsIgnoreCase("")) {
                            Log.d(TAG, "updateIfNeeded: installApp");
                            AppUtils.installApp(filePath);
                        } else {
                            Log.d(TAG, "updateIfNeeded: goto download");
                            initViewModel.gotoUpdateVersion(appModel);
                        }
                    } else {
                        // On dismiss, the update is still handed to gotoUpdateVersionUnInstall,
                        // but only on Wi-Fi and only when no verified APK exists.
                        boolean wifiConected = isWifiConnected(MainActivity.this);
                        if (wifiConected && dialogTitle.trim().equalsIgnoreCase("")) {
                            initViewModel.gotoUpdateVersionUnInstall(appModel);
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
        });
    }

    /**
     * Returns the newer server version last stored by updateIfNeeded, or 0 when none was stored or
     * it does not parse; for example, a stored "105" gives 105.
     */
    public static int getVersion() {
        if (sharedPreferences == null) {
            sharedPreferences = HomeApplication.getInstance().getSharedPreferences("ehshig", MODE_PRIVATE);
        }
        String versionCode = sharedPreferences.getString("version", "");
        try {
            return Integer.parseInt(versionCode);
        } catch (Exception e) {
            System.out.println(e);
            return 0;
        }
    }

    private Observable<Boolean> updateVersionDialogOb(AppModel appModel, String title) {
        // One dialog is created on first use and then reused; making it non-cancelable stops the
        // back key and outside touches from dismissing it.
        if (sureDialog == null) {
            sureDialog = new UpdateAppDialog(MainActivity.this);
            sureDialog.setCancelable(false);
        }
        // Without a title the dialog shows the server's update text; with one it shows that title
        // and relabels the confirm button as install.
        if (title.trim().equalsIgnoreCase("")) {
            sureDialog.setTitle(appModel.getUpdatetxtandroid());
        } else {
            sureDialog.setTitle(title);
            sureDialog.setSure(getString(R.string.install));
        }
        // setEnabledCancel is called when the installed version code is at or below the server's
        // outdated version; for example, an outdated version of 120 with 118 installed calls it,
        // while 121 installed does not.
        if (Integer.parseInt(appModel.getOutdatedversionandroid()) >= AppUtils.getAppVersionCode()) {
            sureDialog.setEnabledCancel();
        }
        // The Observable emits a Boolean, which updateIfNeeded treats as confirm (true) or dismiss
        // (false).
        return sureDialog.getDialogOb();
    }

    private UpdateAppDialog sureDialog;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == 0) {
            mainViewModel.onClickItem(this, 0);
            return;
        }
        switch (v.getId()) {
            case R.id.control_layout:
            case R.id.tab_control:
                // The player button first moves a radio session back to song-list mode; if that
                // throws, the error is logged and the player is not opened.
                if (PlayListModeLiveData.get().getValue() == EPlayListMode.radiolist) {
                    try {
                        PlayCommand.getInstance().switchToSongListAndResume();
                    } catch (Throwable e) {
                        Timber.e(e);
                        return;
                    }
                }
                // The player opens only when the playing list is not empty, with controlImage
                // passed as its anchor view.
                if (!PlayingContextLiveData.INSTANCE.getValue().getPlayingList().isEmpty()) {
                    BaseViewModel.openPlayerWithAnchor(MainActivity.this, controlImage);
                }
                break;
            case R.id.first_layout:
                mainViewModel.onClickItem(this, 0);
                break;
            case R.id.fourth_layout:
                mainViewModel.onClickItem(this, 1);
                break;
        }
    }

    @Override
    protected boolean hasFragments() {
        return true;
    }

    /**
     * 对fragment切换
     */
    private void gotoPage(int index) {
        FragmentManager fm = getSupportFragmentManager();
        // Pending transactions run first, so fragments added by an earlier gotoPage can be found
        // by tag and currentItemNum is already up to date.
        fm.executePendingTransactions();

        // 如果选择的是当前已经显示的Fragment，就什么都不做
        if (Integer.valueOf(index).equals(currentItemNum)) return;

        clearChioce();

        // Fragments are tagged with their index, so a tab that was added before is reused instead
        // of being created again.
        Fragment f = fm.findFragmentByTag("" + index);
        if (f == null) {
            // Index 0 builds HomeFragment, and every other index builds MineFragment.
            if (index == 0) {
                f = new HomeFragment();
            } else {
                f = new MineFragment();
            }
        }

        if (index == 0) {
            homeImage.setImageResource(R.drawable.tab_index_selected);
        } else {
            mineImage.setImageResource(R.drawable.tab_user_selected);
        }
        FragmentTransaction ft = fm.beginTransaction();
        // A fragment that is already added is shown and allowed to reach RESUMED again; a new one
        // is added under its index tag.
        if (f.isAdded()) {
            ft.setMaxLifecycle(f, Lifecycle.State.RESUMED);
            ft.show(f);
        } else {
            ft.add(R.id.fragment_content, f, "" + index);
        }
        // The tab being left is hidden and capped at STARTED so it pauses while hidden. On the
        // first call currentItemNum is null, the tag "null" matches nothing, and only the add
        // happens. For example, going from 0 to 1 adds "1" and hides "0".
        Fragment pf = fm.findFragmentByTag("" + currentItemNum);
        if (pf != null) {
            ft.setMaxLifecycle(pf, Lifecycle.State.STARTED);
            ft.hide(pf);
        }

        // 要传递一个int值,不然有可能还没来得及更新,currentItemNum就已经被改变了
        int finalIndex = index;
        // currentItemNum changes only when the transaction commits, so the early-return check
        // above compares against the tab that is actually displayed.
        ft.runOnCommit(() -> {
            currentItemNum = finalIndex;
        }).commit();
    }

    private void clearChioce() {
        // Resets both tab icons to unselected, and callers then highlight the chosen one.
        homeImage.setImageResource(R.drawable.tab_index_normal);
        mineImage.setImageResource(R.drawable.tab_user_normal);
    }

    private void hideFragments(
            FragmentTransaction transaction,
            String tag
    ) {
        FragmentManager fragmentManager = getSupportFragmentManager();

        Fragment fragment = fragmentManager.findFragmentByTag(tag);

        if (null != fragment) {
            transaction.hide(fragment);
        }

    }

    private void test() {
        String backInfo = new NuuqViewModel().stringFromJNI("ehshig");
        Log.d("tag", backInfo);
    }

    //-------------------------------------设置返回三秒退出--------------------------------------
    private long exitTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press more than 3000 ms after the last recorded one is consumed and only records
        // the time, while a press within 3000 ms goes to the default handling. For example,
        // presses at 10000 and 12000 ms: the first is swallowed and the second is passed on,
        // whereas a second press at 14000 ms would be swallowed again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 3000)
            {
                exitTime = System.currentTimeMillis();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }

        }
        return super.onKeyDown(keyCode, event);
    }
    //-------------------------------------设置返回三秒退出--------------------------------------

    public static boolean isWifiConnected(Context context) {
        // Reports Wi-Fi only for the active network; a missing ConnectivityManager or missing
        // capabilities both give false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkCapabilities cap = manager.getNetworkCapabilities(manager.getActiveNetwork());
            if (cap == null) {
                return false;
            }
            return cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
        }
        return false;
    }

    /**
     * Last system-bar insets seen by this activity, Insets.NONE until the first insets pass; it is
     * static so other screens can read it without a reference to the activity.
     */
    private static Insets systemWindowInsets = Insets.NONE;

    /**
     * Holds the same insets as systemWindowInsets, for screens that observe changes instead of
     * reading once.
     */
    private static MutableLiveData<Insets> systemWindowInsetsLiveData = new MutableLiveData<>(Insets.NONE);

    public static Insets getSystemWindowInsets() {
        return systemWindowInsets;
    }
    public static LiveData<Insets> getSystemWindowInsetsLiveData() {
        return systemWindowInsetsLiveData;
    }

    private void setupWindowInsets() {
        final View rootView = findViewById(android.R.id.content);

        // Each insets pass stores the system-bar insets in both static holders and returns the
        // insets unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, windowInsets) -> {
            Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            systemWindowInsets = systemBars;
            systemWindowInsetsLiveData.setValue(systemBars);
            return windowInsets;
        });

        // Requests a pass right away so both holders are filled without waiting for the system to
        // change the insets.
        ViewCompat.requestApplyInsets(rootView);
    }

}
