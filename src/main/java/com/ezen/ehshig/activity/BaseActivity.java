/*
 * Supplies the shared behaviour of the app's screens. Each screen's context gets the stored app
 * language, the status bar is styled, page views go to MobclickAgentDelegate, and broadcast
 * messages show as toasts while a screen is resumed. Any setContentView variant runs initViews and
 * then wires BaseViewModel and BuyViewModel LiveData to the loading, buy and payment flow.
 * Permission requests, the help menu and member prompts are RxJava chains of dialogs whose
 * subscriptions mostly go into one CompositeDisposable that onDestroy disposes. In radio list mode
 * a draggable floating radio player is added on resume and removed on pause, and static fields
 * carry its last position and side to the next screen.
 */
package com.ezen.ehshig.activity;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ezen.base.manager.event.log.EventLogManager;
import com.ezen.base.model.EventFrom;
import com.ezen.base.model.EventLogModel;
import com.ezen.base.model.EventProperties;
import com.ezen.base.model.FirstAction;
import com.ezen.base.util.AppUtils;
import com.ezen.base.util.LanguageUtil;
import com.ezen.ehshig.dialog.LoadingDialog;
import com.ezen.base.util.PxUtils;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.MainActivity;
import com.ezen.ehshig.R;
import com.ezen.ehshig.advertisment.InsertAdManager;
import com.ezen.ehshig.data.database.NewLoginDataBase;
import com.ezen.ehshig.dialog.BuyDialog;
import com.ezen.ehshig.dialog.ListDialog;
import com.ezen.ehshig.dialog.RxDialogSure;
import com.ezen.ehshig.livedata.play.PlayListModeLiveData;
import com.ezen.ehshig.livedata.play.PlayStateLiveData;
import com.ezen.ehshig.livedata.play.PlayingContextLiveData;
import com.ezen.ehshig.manager.play.EPlayListMode;
import com.ezen.ehshig.manager.play.PlayCommand;
import com.ezen.ehshig.model.BayModel;
import com.ezen.ehshig.model.ConfigModel;
import com.ezen.ehshig.model.PaymentContext;
import com.ezen.ehshig.model.PlayingContext;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.util.StatusBarUtil;
import com.ezen.ehshig.util.StringExKt;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.view.LanguageText;
import com.ezen.ehshig.viewmodel.BaseViewModel;
import com.ezen.ehshig.viewmodel.BuyViewModel;
import com.ezen.ehshig.wxapi.WXEntryActivity;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.studymongolian.mongollibrary.MongolToast;

import umeng.MobclickAgentDelegate;

/**
 * Subclasses fill initViews. They return true from hasFragments when their fragments report pages
 * themselves. They may set prohibitDeprecatedStatusBarEdgeToEdge before super.onCreate runs to
 * keep the white status bar off.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Read once in onCreate, so a subclass must set it in a field initializer or before calling
     * super.onCreate; changing it later has no effect.
     */
    protected boolean prohibitDeprecatedStatusBarEdgeToEdge = false;
    /**
     * Created lazily by addDisposable and set back to null in onDestroy, so a later addDisposable
     * starts a fresh container.
     */
    private CompositeDisposable compositeDisposable;
    private Dialog msgDialog;
    private LoadingDialog loadingDialog;
    /**
     * Assigned in listingViewModel, which runs from setContentView; gotoAcr and gotoMember
     * dereference it, so they need a content view to have been set first.
     */
    private BaseViewModel viewModel;
    private BuyDialog buyDialog;
    private RxDialogSure memberDialog;
    private RxDialogSure sureDialog;
    private ListDialog aboutUsDialog;

    /**
     * Set at the end of the first onResume, after the play list mode observer is registered, so
     * later resumes skip registering it again.
     */
    private boolean onCreateDidCalled = false;

    /**
     * 废弃的状态栏设置方法
     */
    @Deprecated
    protected void setStatusBarIMG() {
        // Lets content draw under a translucent status bar. When setStatusBarDarkTheme reports it
        // cannot switch the icons, the bar gets a semi-transparent black (alpha 0x55) so light
        // icons stay readable.
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
    }

    /**
     * Hook run from init right after the content view is set and before the ViewModel observers
     * are attached; the default does nothing.
     */
    protected void initViews() {
    }

    /**
     * Name sent to MobclickAgentDelegate on page start and end, e.g. a subclass named
     * ConfigActivity reports ConfigActivity.
     */
    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With fragments, only the session resume is recorded here and page starts are left to the
        // fragments; otherwise this activity itself counts as the page.
        if (hasFragments()) {
            MobclickAgentDelegate.onResume(this);
        } else {
            MobclickAgentDelegate.onPageStart(getPageName());
            MobclickAgentDelegate.onResume(this);
        }

        // The receiver is registered on every resume and unregistered on every pause, so the pair
        // must stay balanced. unregisterReceiver throws if this registration is skipped.
        // RECEIVER_NOT_EXPORTED limits it to broadcasts from this app.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("NOTI_MSG");
        ContextCompat.registerReceiver(this, musicreceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Observe the list mode only once; on later resumes re-attach the FRP if already in radio list mode.
        EPlayListMode mode = PlayListModeLiveData.get().getValue();
        // LiveData hands an observer only values newer than the one it last received. An unchanged
        // radio list mode therefore does not re-run updateFrpVisibility after onPause removed the
        // overlay, so the overlay is re-added here by hand.
        if (onCreateDidCalled) {
            if (mode == EPlayListMode.radiolist) {
                setupFloatingRadioPlayerOverlayIfNeed();
            }
            return;
        }
        // On the first resume the activity is already started, so observing delivers the current
        // mode at once and updateFrpVisibility attaches the overlay if needed.
        PlayListModeLiveData.get().observe(this, this::updateFrpVisibility);
        onCreateDidCalled = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: a page end is recorded only when this activity itself counts as the
        // page.
        if (hasFragments()) {
            MobclickAgentDelegate.onPause(this);
        } else {
            MobclickAgentDelegate.onPageEnd(getPageName());
            MobclickAgentDelegate.onPause(this);
        }
        // 主Activity退到后台时
        unregisterReceiver(musicreceiver);

        // Remove floating radio player overlay when activity is not visible
        releaseFloatingRadioPlayerOverlay();
    }

    /**
     * Release floating radio player overlay safely (used on pause, on close or when leaving radio list mode).
     */
    private void releaseFloatingRadioPlayerOverlay() {
        // Returns when no overlay is attached, so repeated calls from onPause, the close button
        // and updateFrpVisibility do nothing extra.
        if (frpView == null) return;
        // Stops both callbacks while the overlay is gone; setup adds the same instances again.
        PlayingContextLiveData.INSTANCE.removeObserver(frpPlayingContextObserver);
        PlayStateLiveData.get().removeObserver(frpPlayStateObserver);
        // The animator object is kept here. A new one replaces it on the next setup, and onDestroy
        // cancels whatever is left.
        if (frpRotateAnimation != null && frpRotateAnimation.isRunning()) {
            frpRotateAnimation.cancel();
        }

        // Stores the position in frpStartX and frpStartY only. The static lastFrpX and lastFrpY
        // change only when a drag ends, and they drive the restore on the next attach.
        frpStartX = frpView.getX();
        frpStartY = frpView.getY();
        // The parent can be null if the view is no longer attached; removal is skipped then, and
        // the references are cleared either way.
        ViewGroup parent = (ViewGroup) frpView.getParent();
        if (parent != null) parent.removeView(frpView);
        frpView = null;
        frpCoverView = null;
        frpCloseView = null;
    }

    protected void listingViewModel() {
        viewModel = new ViewModelProvider(this).get(BaseViewModel.class);
        // Accepts only non-empty text. After uploading, it puts an empty LanguageText back, which
        // fails this check, so a repeated delivery of the live data does not upload the same
        // request twice.
        viewModel.getBuySongLiveData().observe(this, new Observer<LanguageText>() {
            @Override
            public void onChanged(LanguageText s) {
                if (s != null && !StringUtils.isEmpty(s.getText(BaseActivity.this))) {
                    viewModel.uploadBuyModel(s.getText(BaseActivity.this).toString());
                    viewModel.getBuySongLiveData().putValues(new LanguageText(""));
                }
            }
        });

        BuyViewModel buyViewModel = new ViewModelProvider(this).get(BuyViewModel.class);
        // Null means no state yet and is ignored; true shows the shared loading dialog and false
        // dismisses it.
        buyViewModel.getLoadingModel().observe(this, loading -> {
            if (loading == null) return;
            if (loading) {
                showLoadDialog();
            } else {
                cancelLoadDialog();
            }
        });

        // A null model is ignored. Otherwise one BuyDialog is reused across purchases and is shown
        // before setBayModel fills it. The subscription to its result goes through addDisposable
        // so onDestroy ends it.
        viewModel.getBayModelLiveData().observe(this, bayModel -> {
            if (bayModel == null) return;
            if (buyDialog == null) buyDialog = new BuyDialog(this);
            buyDialog.show();
            buyDialog.setBayModel(bayModel);

            Observable<BayModel> bayModelObservable = buyDialog.getDialogOb();
            bayModelObservable.subscribe(new io.reactivex.Observer<BayModel>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onNext(BayModel bayModel) {
                    // Price falls back to 0 when the model has no total price. Otherwise
                    // StringExKt.parsePrice converts it, and the same value is logged and saved as
                    // both original and final price.
                    double price = 0;
                    if (bayModel.getTotalprice() != null) {
                        price = StringExKt.parsePrice(bayModel.getTotalprice());
                    }
                    EventFrom.OtherJump otherJump = new EventFrom.OtherJump("other_jump");
                    Map<String, Object> map = EventProperties.create()
                            .purchaseType(EventProperties.PaymentType.SONG)
                            .from(otherJump)
                            .vipTypeId(bayModel.getSongid())
                            .originalPrice(price)
                            .price(price)
                            .build();
                    MobclickAgentDelegate.onEventObject(BaseActivity.this, "eg_start_purchase", map);

                    // The song payment is recorded in PaymentContext with its id, prices and the
                    // other_jump source before buyViewModel.ordering starts the order; the last
                    // argument is null.
                    PaymentContext.INSTANCE.savePayment(
                            EventProperties.PaymentType.SONG,
                            bayModel.getSongid(),
                            price,
                            price,
                            otherJump,
                            null
                    );

                    buyViewModel.ordering(bayModel.getSongid());
                }

                // Dialog errors and completion are ignored; only a confirmed BayModel leads to an
                // order.
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Each null check falls back to the unchanged base context, so the screen still starts,
        // with the system language, when resources or configuration are missing.
        Resources resources = newBase.getResources();
        if (resources == null) {
            super.attachBaseContext(newBase);
            return;
        }
        Configuration config = resources.getConfiguration();
        if (config == null) {
            super.attachBaseContext(newBase);
            return;
        }
        //加载用户选择语言
        config = LanguageUtil.refreshLanguage(newBase, config);
        // The activity's resources come from a context built on the language-adjusted
        // configuration, so strings load in the language LanguageUtil holds.
        Context context = newBase.createConfigurationContext(config);
        super.attachBaseContext(context);
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // A null override is passed on as is. Any other override gets the stored language applied
        // first, so it carries the same language that attachBaseContext set.
        if (overrideConfiguration == null) {
            super.applyOverrideConfiguration(null);
            return;
        }
        overrideConfiguration = LanguageUtil.refreshLanguage(this, overrideConfiguration);
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 只有当没有设置禁止标志时才应用浅色状态栏
        if (!prohibitDeprecatedStatusBarEdgeToEdge) {

            setLightMode();
        }

        // Show interstitial ad if needed, except on FirstActivity
        if (!(this instanceof FirstActivity)) {
            // Every subclass except FirstActivity asks InsertAdManager whether to show an
            // interstitial as it is created.
            InsertAdManager.INSTANCE.showIfNeed(this);
        }
    }

    @Deprecated
    public void setLightMode() {
        // Drawing system bar backgrounds must be on and translucent status off for
        // setStatusBarColor to take effect. The light-status flag makes the icons dark on the
        // white bar. setSystemUiVisibility replaces the previous flags rather than adding to them.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(Color.WHITE);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Deprecated
    public void transStatusBar() {
        // Same setup as setLightMode, but with a transparent bar; the light-status flag keeps the
        // icons dark.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        );
    }

    @Override
    public void setContentView(int layoutResID) {
        // Each setContentView variant runs init after the content is in place, so initViews can
        // find views and the ViewModel observers start with the screen.
        super.setContentView(layoutResID);
        init();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        init();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        init();
    }

    private void init() {
        initViews();
        listingViewModel();
    }

    // 含 Fragment 的子类返回 true，此时不在 Activity 中统计页面
    protected boolean hasFragments() {
        // Default for screens without fragments; onResume and onPause then record page start and
        // end for this activity.
        return false;
    }

    //底部弹出动画+满屏宽
    public void showDialoging(AlertDialog dialog) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.dialogWindowAnimEnter); //添加动画
        // getWindow is used without a null check before this point. The attributes are changed
        // after show, so the size below applies to the displayed window.
        dialog.show();

        WindowManager manager = getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // The dialog takes the full short side of the screen and half of the long side. A 1080 by
        // 2340 portrait screen gives 1080 wide by 1170 high; a 2340 by 1080 landscape screen gives
        // 1170 wide by 1080 high.
        if (height <= width) {
            lp.height = height; // 高度
            lp.width = width / 2; // 宽度
        } else {
            lp.width = width; // 宽度
            lp.height = height / 2; // 高度
        }
        window.setAttributes(lp);
    }

    public void alertMsg(CharSequence desc) {
        // Uses the application context, so the toast does not depend on this activity staying
        // alive.
        MongolToast.makeText(getApplicationContext(), desc, Toast.LENGTH_LONG).show();
    }

    /**
     * The dialog is built on first use and then reused, so its title and button labels come from
     * the call that created it. Empty sure or no text keeps RxDialogSure's own labels.
     */
    public Observable<Boolean> alertSureDialog(String title, String sure, String no) {
        if (sureDialog == null) {
            sureDialog = new RxDialogSure(this);
            sureDialog.setTitle(title);

            if (!TextUtils.isEmpty(sure)) sureDialog.setSure(sure);
            if (!TextUtils.isEmpty(no)) sureDialog.setNo(no);
        }
        return sureDialog.getDialogOb();
    }

    public void showLoadDialog() {
        // Created once and made non-cancelable so back presses do not dismiss it. It is shown only
        // when hidden, so repeated true loading values do not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void cancelLoadDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.cancel();
        }
    }

    /**
     * Raw finger coordinates and the overlay position at finger down. A move places the overlay at
     * its start position plus the finger's raw offset.
     */
    private float frpDownRawX, frpDownRawY;
    private float frpStartX, frpStartY;
    private ImageView frpCoverView;
    private ImageView frpCloseView;
    private View frpView;
    private ValueAnimator frpRotateAnimation;
    // Track whether current interaction is a drag (not a simple click)
    private boolean frpIsDragging = false;
    // 持久化的悬浮球位置与吸附方向（跨 Activity 恢复）
    private static float lastFrpX = -1, lastFrpY = -1;
    /**
     * The static position is shared by every activity in the process, and -1 means no drag has
     * ended yet, so the overlay keeps its END and BOTTOM layout position. The side flag is true
     * when the last drag ended on the left half and decides child order and background on restore.
     */
    private static boolean lastFrpSnapLeft = false;
    // 为占位图缓存圆角位图，避免每次刷新重复创建
    private Drawable frpCircularPlaceholder;
    // The same observer instances are added and removed, so removeObserver finds them.
    private final Observer<PlayingContext> frpPlayingContextObserver = this::onPlayingContextChanged;
    private final Observer<PlayStateLiveData.PlayerState> frpPlayStateObserver = this::onPlayStateChanged;
    private final BroadcastReceiver musicreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ordered broadcasts are aborted so lower-priority receivers do not also handle the
            // message. The msg extra is shown as a long toast.
            if (isOrderedBroadcast()) {
                abortBroadcast();
            }
            String msg = intent.getStringExtra("msg");
            alertMsg(msg);
        }
    };

    public boolean isMongolAppLang() {
        return LanguageUtil.getLanguage(this) == LanguageUtil.MONGOL;
    }

    /**
     * Recreates every live activity, so each one picks up the language now stored in LanguageUtil.
     */
    public void refreshActivities() {
        // Iterates over a copy because recreating activities can change the tracked activity list
        // during the loop; finishing activities are skipped.
        for (android.app.Activity activity : new ArrayList<>(com.ezen.base.util.Utils.getActivityList())) {
            if (!activity.isFinishing()) {
                activity.recreate();
            }
        }
    }

    /**
     * FRP（悬浮电台播放器）只在电台列表模式下显示。
     * 添加浮动层（若需要）。
     */
    private void setupFloatingRadioPlayerOverlayIfNeed() {
        // Excluded screens never get the overlay, and an existing overlay is not added twice, so
        // repeated calls from onResume and the mode observer add it once.
        if (!shouldAttachFrpForThisActivity()) return;
        if (frpView != null) return;

        ViewGroup root = findViewById(android.R.id.content);
        // Only a FrameLayout content root is handled, since the overlay relies on
        // FrameLayout.LayoutParams gravity; otherwise nothing is attached.
        if (!(root instanceof FrameLayout)) return;

        // Inflate the floating player layout
        frpView = LayoutInflater.from(this).inflate(R.layout.floating_radio_player, root, false);
        // 初始不可见，布局恢复后再显示
        frpView.setVisibility(android.view.View.INVISIBLE);
        frpCoverView = frpView.findViewById(R.id.frp_cover);
        frpCloseView = frpView.findViewById(R.id.frp_close);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END | Gravity.BOTTOM;
        // The overlay starts in the bottom end corner, raised 76 dp from the bottom edge.
        int margin = PxUtils.dpToPx(this, 76); // 底部预留
        lp.setMargins(0, 0, 0, margin);
        root.addView(frpView, lp);

        // 有持久化位置时在布局后恢复位置与吸附方向，否则仅按吸附方向初始化布局
        if (lastFrpX >= 0 && lastFrpY >= 0) {
            frpView.post(() -> {
                if (frpView != null) {
                    frpView.setX(lastFrpX);
                    frpView.setY(lastFrpY);
                    restoreFrpLayoutFromSnapDirection();
                }
            });
        } else {
            restoreFrpLayoutFromSnapDirection();
        }

        // Removes the overlay first, then asks PlayCommand to switch to the song list and resume.
        // Any Throwable is printed so a failing switch does not crash the tap.
        frpCloseView.setOnClickListener(v -> {
            releaseFloatingRadioPlayerOverlay();
            try {
                PlayCommand.getInstance().switchToSongListAndResume();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        });

        // Taps on the cover reach this listener through performClick in the touch handler. In
        // PlayPagerActivity nothing opens.
        frpView.setOnClickListener(v -> {
            if (!(this instanceof PlayPagerActivity)) {
                BaseViewModel.openPlayerWithAnchor(this,frpCoverView);
            }
        });

        // Down resets the drag state and records the start points. Returning true keeps the
        // following move and up events coming to this listener.
        frpCoverView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                int action = ev.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        frpIsDragging = false;
                        frpDownRawX = ev.getRawX();
                        frpDownRawY = ev.getRawY();
                        frpStartX = frpView.getX();
                        frpStartY = frpView.getY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = ev.getRawX() - frpDownRawX;
                        float dy = ev.getRawY() - frpDownRawY;
                        // A gesture becomes a drag only when the finger moves farther than the
                        // system touch slop in straight-line distance. With a slop of 16 px, a
                        // move of 9 by 12 px (distance 15) stays a tap, while 12 by 16 px
                        // (distance 20) starts the drag.
                        if (!frpIsDragging) {
                            float touchSlop = ViewConfiguration.get(BaseActivity.this).getScaledTouchSlop();
                            if ((float) Math.hypot(dx, dy) > touchSlop) {
                                frpIsDragging = true;
                                // 拖动开始时切换为完整圆形背景，并隐藏关闭按钮
                                frpView.setBackgroundResource(R.drawable.shape_full_round_bg);
                                frpCloseView.setVisibility(android.view.View.GONE);
                            } else {
                                return true;
                            }
                        }
                        // The position is clamped inside the parent. X runs from 0 to parent width
                        // minus overlay width, and y from 0 to parent height minus overlay height
                        // minus 24 dp. A 1080 px parent and a 200 px overlay allow x from 0 to
                        // 880.
                        float newX = frpStartX + dx;
                        float newY = frpStartY + dy;
                        int bottomMargin = PxUtils.dpToPx(BaseActivity.this, 24);
                        float maxX = ((ViewGroup) frpView.getParent()).getWidth() - frpView.getWidth();
                        float maxY = ((ViewGroup) frpView.getParent()).getHeight() - frpView.getHeight() - bottomMargin;
                        if (newX < 0) newX = 0; else if (newX > maxX) newX = maxX;
                        if (newY < 0) newY = 0; else if (newY > maxY) newY = maxY;
                        frpView.setX(newX);
                        frpView.setY(newY);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Without a drag the gesture counts as a tap. The click goes to the whole
                        // overlay, so its click listener opens the player.
                        if (!frpIsDragging) {
                            frpView.performClick();
                            return true;
                        }
                        ViewGroup parent = (ViewGroup) frpView.getParent();
                        // Snaps to the side that holds the overlay's centre. With a 1080 px parent
                        // and a 200 px overlay, x 300 (centre 400) snaps left to 28 dp, while x
                        // 500 (centre 600) snaps right to 880, flush with the edge.
                        boolean snapLeft = (frpView.getX() + frpView.getWidth() / 2f) < (parent.getWidth() / 2f);
                        float endX = snapLeft ? PxUtils.dpToPx(BaseActivity.this, 28) : (parent.getWidth() - frpView.getWidth());
                        float endY = frpView.getY();
                        int yMargin = PxUtils.dpToPx(BaseActivity.this, 24);
                        // The end position keeps the same 24 dp bottom margin as the drag clamp.
                        float maxEndY = parent.getHeight() - frpView.getHeight() - yMargin;
                        if (endY < 0) endY = 0;
                        else if (endY > maxEndY) endY = maxEndY;
                        final float genderSaveX = endX;
                        final float genderSaveY = endY;
                        final boolean genderSaveSnapLeft = snapLeft;
                        frpView.animate()
                                .x(endX)
                                .y(endY)
                                .setDuration(200)
                                .setInterpolator(new DecelerateInterpolator())
                                .withEndAction(() -> {
                                    // Position and side are stored before the null check, so the
                                    // next screen gets them even if the overlay was removed during
                                    // the 200 ms animation.
                                    lastFrpX = genderSaveX;
                                    lastFrpY = genderSaveY;
                                    lastFrpSnapLeft = genderSaveSnapLeft;
                                    if (frpView == null) return;
                                    // 根据最终位置调整布局与背景
                                    LinearLayout ll = (LinearLayout) frpView;
                                    // The cast relies on the inflated root being a LinearLayout.
                                    // Removing both children and adding them back fixes their
                                    // order, which decides on which side the close button sits.
                                    if (genderSaveSnapLeft) {
                                        // 关闭按钮在左、封面在右，背景为右半圆
                                        ll.removeView(frpCloseView);
                                        ll.removeView(frpCoverView);
                                        ll.addView(frpCloseView);
                                        ll.addView(frpCoverView);
                                        frpView.setBackgroundResource(R.drawable.shape_right_half_round_bg);
                                    } else {
                                        // 封面在左、关闭按钮在右，背景为左半圆
                                        ll.removeView(frpCoverView);
                                        ll.removeView(frpCloseView);
                                        ll.addView(frpCoverView);
                                        ll.addView(frpCloseView);
                                        frpView.setBackgroundResource(R.drawable.shape_left_half_round_bg);
                                    }
                                    frpCloseView.setVisibility(android.view.View.VISIBLE);
                                    // Runs after the reordering, so the cover view handed over is
                                    // already in its final place.
                                    BaseViewModel.updatePlayerAnchor(frpCoverView);
                                })
                                .start();
                        return true;
                    default:
                        return false;
                }
            }
        });

        // 初次按当前播放状态刷新圆角封面
        PlayingContextLiveData.INSTANCE.observe(this, frpPlayingContextObserver);

        // 旋转动画（约 20 秒转一圈）
        frpRotateAnimation = ValueAnimator.ofInt(0, 360);
        // The cover turns 360 degrees every 20000 ms with linear timing, about 18 degrees per
        // second, repeating forever. A new animator is made on each attach. Both observers
        // registered around it deliver current values at once, so the cover and rotation match the
        // player right after attach.
        frpRotateAnimation.setRepeatCount(ValueAnimator.INFINITE);
        frpRotateAnimation.setDuration(20000);
        frpRotateAnimation.setInterpolator(new LinearInterpolator());
        frpRotateAnimation.addUpdateListener(animation -> {
            if (frpCoverView != null) {
                frpCoverView.setRotation((int) animation.getAnimatedValue());
            }
        });

        // 观察播放状态，实时启动或暂停旋转动画
        PlayStateLiveData.get().observe(this, frpPlayStateObserver);
    }

    /** 正在播放上下文变化时，把按钮图标刷新为对应歌曲的圆形封面。 */
    private void onPlayingContextChanged(PlayingContext ctx) {
        // Skipped when the overlay is gone or no context is set.
        if (frpCoverView == null || ctx == null) return;
        SongModel song = ctx.getPlayingSong();
        // 即使 song 为 null，也要应用圆形占位图
        String photoUrl = (song != null) ? song.getPhotos() : null;
        Drawable placeholder = getFrpCircularPlaceholder();
        RequestOptions opts = RequestOptions.circleCropTransform()
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder);
        // Glide shows the fallback drawable when the URL is null and the error drawable when
        // loading fails, so the circular placeholder covers both cases. Glide.with(this) ties the
        // request to this activity's lifecycle.
        Glide.with(this)
                .load(photoUrl)
                .apply(opts)
                .into(frpCoverView);
    }

    /** 观察播放状态：电台列表模式下播放时匀速旋转封面，否则暂停旋转。 */
    private void onPlayStateChanged(PlayStateLiveData.PlayerState state) {
        if (frpRotateAnimation == null) return;
        // Rotation needs an attached overlay and radio list mode. In any other case, or any
        // non-playing state, a running animation is paused and keeps its angle.
        boolean isRadio = frpView != null && PlayListModeLiveData.get().getValue() == EPlayListMode.radiolist;
        if (state == PlayStateLiveData.PlayerState.playerPlaying && isRadio) {
            // A paused animator still counts as started, so start runs only on the first play and
            // resume continues from the paused angle.
            if (!frpRotateAnimation.isStarted()) {
                frpRotateAnimation.start();
            }
            if (frpRotateAnimation.isPaused()) {
                frpRotateAnimation.resume();
            }
        } else {
            if (frpRotateAnimation.isRunning()) {
                frpRotateAnimation.pause();
            }
        }
    }

    // 根据吸附方向恢复封面与关闭按钮的左右位置，并设置对应背景
    private void restoreFrpLayoutFromSnapDirection() {
        if (frpView == null || frpCoverView == null || frpCloseView == null) return;
        LinearLayout ll = (LinearLayout) frpView;
        // A drag hides the close button, so it is made visible again before the layout is
        // restored.
        if (frpCloseView.getVisibility() != android.view.View.VISIBLE) {
            frpCloseView.setVisibility(android.view.View.VISIBLE);
        }
        // Mirrors the end of a drag: on the left side the close button goes first and the cover
        // second, with the right-half-round background; the right side reverses both.
        if (lastFrpSnapLeft) {
            ll.removeView(frpCloseView);
            ll.removeView(frpCoverView);
            ll.addView(frpCloseView);
            ll.addView(frpCoverView);
            frpView.setBackgroundResource(R.drawable.shape_right_half_round_bg);
        } else {
            ll.removeView(frpCoverView);
            ll.removeView(frpCloseView);
            ll.addView(frpCoverView);
            ll.addView(frpCloseView);
            frpView.setBackgroundResource(R.drawable.shape_left_half_round_bg);
        }
        // 在布局与背景恢复后再显示
        frpView.setVisibility(android.view.View.VISIBLE);
    }

    /**
     * 列表模式变化时刷新 FRP 可见性。
     */
    private void updateFrpVisibility(EPlayListMode mode) {
        // Excluded screens get the overlay removed whatever the mode.
        if (!shouldAttachFrpForThisActivity()) {
            releaseFloatingRadioPlayerOverlay();
            return;
        }
        if (mode == EPlayListMode.radiolist) {
            // 当切换到电台列表时，确保浮动按钮被添加到当前 Activity
            setupFloatingRadioPlayerOverlayIfNeed();
        } else {
            // 非电台列表模式下，从当前 Activity 移除该按钮
            releaseFloatingRadioPlayerOverlay();
        }
    }

    // 判断当前 Activity 是否应该渲染 FRP
    private boolean shouldAttachFrpForThisActivity() {
        // 不在 PlayPagerActivity 中渲染
        if (this instanceof PlayPagerActivity) return false;
        // 不在 PlayViewActivity 中渲染
        if (this instanceof PlayViewActivity) return false;
        // 不在搜索建议 Activity 中渲染
        if (this instanceof SearchSuggestionActivity) return false;
        // 不在蒙古键盘 Activity 中渲染
        if (this instanceof MongolKeyBoardActivity) return false;
        // 不在微信入口 Activity 中渲染
        if (this instanceof WXEntryActivity) return false;
        // 其余 Activity 允许渲染
        return true;
    }

    /**
     * 生成用于占位/错误/回退的圆形占位图。
     * 由 drawable 资源转换得到，缓存以便复用。
     */
    private Drawable getFrpCircularPlaceholder() {
        // Built once per activity. BitmapFactory returns null for resources it cannot decode as a
        // bitmap, such as a vector drawable, and then the drawable is used as is, without circular
        // rounding.
        if (frpCircularPlaceholder == null) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.tab_control);
            if (bmp != null) {
                RoundedBitmapDrawable rounded = RoundedBitmapDrawableFactory.create(getResources(), bmp);
                rounded.setCircular(true);
                frpCircularPlaceholder = rounded;
            } else {
                frpCircularPlaceholder = ContextCompat.getDrawable(this, R.drawable.tab_control);
            }
        }
        return frpCircularPlaceholder;
    }

    public static Map<String, String> addIdsToken(Map<String, String> dic) {
        // Adds the device id under the key divice. Login is detected from the first ConfigModel
        // row having a non-empty getC, which gives userid, with getD as token. The map returned by
        // BaseViewModel.getToken replaces dic, and the caller's map is changed as well as
        // returned.
        dic.put("divice", HomeApplication.getInstance().getUUID());
        // 如果用户已登录，添加用户ID和token
        List<ConfigModel> modelLis = NewLoginDataBase.getInstance(HomeApplication.getInstance()).getConfigDao().getAllData();
        if (modelLis != null && modelLis.size() != 0 && !modelLis.get(0).getC().equalsIgnoreCase("")) {
            dic.put("userid", modelLis.get(0).getC());
            dic.put("token", modelLis.get(0).getD());
            dic = BaseViewModel.getToken(dic);
        }
        return dic;
    }

    /**
     * Uses the same login test as addIdsToken and adds version code and language; no token is
     * added here.
     */
    public static Map<String, String> addLogToken(Map<String, String> dic) {
        dic.put("divice", HomeApplication.getInstance().getUUID());
        dic.put("version", String.valueOf(AppUtils.getAppVersionCode()));
        dic.put("lang", String.valueOf(LanguageUtil.getLanguage(HomeApplication.getInstance())));

        // 如果用户已登录，添加用户ID
        List<ConfigModel> modelLis = NewLoginDataBase.getInstance(HomeApplication.getInstance()).getConfigDao().getAllData();
        if (modelLis != null && modelLis.size() != 0 && !modelLis.get(0).getC().equalsIgnoreCase("")) {
            dic.put("userid", modelLis.get(0).getC());
        }
        return dic;
    }

    /**
     * Returns the logged-in user id, or an empty string when no row or no id is stored.
     */
    public static String getUserId_2() {
        List<ConfigModel> modelLis = NewLoginDataBase.getInstance(HomeApplication.getInstance()).getConfigDao().getAllData();
        if (modelLis != null && modelLis.size() != 0 && !modelLis.get(0).getC().equalsIgnoreCase("")) {
            return modelLis.get(0).getC();
        }
        return "";
    }

    /**
     * Granted already gives true at once. Otherwise a rationale dialog comes first, and declining
     * gives false. Accepting requests the permission: granted gives true, and a denial that can be
     * asked again gives false. A permanent denial shows a settings dialog that can open app
     * settings, and that branch ends in an error rather than false, so subscribers need onError.
     */
    public Observable<Boolean> getAcrPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        if (rxPermission.isGranted(android.Manifest.permission.RECORD_AUDIO)) {
            return Observable.just(true);
        }
        return permissionAcrOb().flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean bool) {
                if (bool) {
                    return rxPermission.requestEachCombined(android.Manifest.permission.RECORD_AUDIO)
                            .flatMap(new Function<Permission, ObservableSource<Boolean>>() {
                                @Override
                                public ObservableSource<Boolean> apply(Permission permission) {
                                    if (permission.granted) {
                                        return Observable.just(true);
                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                        return Observable.just(false);
                                    } else {
                                        return permissionAcrSettingOb().flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                            @Override
                                            public ObservableSource<Boolean> apply(Boolean isOk) {
                                                if (isOk) {
                                                    toSelfSetting(getApplication());
                                                }
                                                return Observable.error(new Throwable());
                                            }
                                        });
                                    }
                                }
                            });
                }
                return Observable.just(false);
            }
        });
    }

    /**
     * Same flow as getAcrPermission but for the camera, and a permanent denial emits false after
     * the settings dialog instead of an error. It is static so any FragmentActivity can use it.
     */
    public static Observable<Boolean> getCameraPermission(FragmentActivity activity) {
        RxPermissions rxPermission = new RxPermissions(activity);
        if (rxPermission.isGranted(android.Manifest.permission.CAMERA)) {
            return Observable.just(true);
        }
        return permissionCameraOb(activity).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean bool) {
                if (bool) {
                    return rxPermission.requestEachCombined(android.Manifest.permission.CAMERA)
                            .flatMap(new Function<Permission, ObservableSource<Boolean>>() {
                                @Override
                                public ObservableSource<Boolean> apply(Permission permission) {
                                    if (permission.granted) {
                                        return Observable.just(true);
                                    } else if (permission.shouldShowRequestPermissionRationale) {
                                        return Observable.just(false);
                                    } else {
                                        return permissionCameraSettingOb(activity).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                            @Override
                                            public ObservableSource<Boolean> apply(Boolean isOk) {
                                                if (isOk) {
                                                    toSelfSetting(activity.getApplicationContext());
                                                }
                                                return Observable.just(false);
                                            }
                                        });
                                    }
                                }
                            });
                }
                return Observable.just(false);
            }
        });
    }


    /**
     * Camera and microphone, for recording short videos: the same flow as getCameraPermission,
     * with the short-video rationale dialog first.
     */
    public Observable<Boolean> getDouCameraPermission() {
        // requestEachCombined merges both permissions into one result, granted only when both are
        // granted. A permanent denial reuses the camera settings dialog.
        RxPermissions rxPermission = new RxPermissions(this);
        if (rxPermission.isGranted(android.Manifest.permission.CAMERA)
                && rxPermission.isGranted(android.Manifest.permission.RECORD_AUDIO)) {
            return Observable.just(true);
        }
        return permissionDouOb().flatMap(bool -> {
            if (!bool) {
                return Observable.just(false);
            }
            return rxPermission.requestEachCombined(android.Manifest.permission.CAMERA,
                            android.Manifest.permission.RECORD_AUDIO)
                    .flatMap(permission -> {
                        if (permission.granted) {
                            return Observable.just(true);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            return Observable.just(false);
                        }
                        return permissionCameraSettingOb(this).flatMap(isOk -> {
                            if (isOk) {
                                toSelfSetting(getApplicationContext());
                            }
                            return Observable.just(false);
                        });
                    });
        });
    }

    public void gotoAcr() {
        // Opens AcrActivity only when getLoginOb emits true; false and errors do nothing.
        viewModel.getLoginOb(this).subscribe(new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    viewModel.gotoActivity(AcrActivity.class);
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
     * The member dialog is built once, so its title comes from the first call.
     */
    public void gotoMember(String type, EventFrom from, String songid, String title) {
        if (memberDialog == null) {
            memberDialog = new RxDialogSure(this);
            memberDialog.setTitle(title);
            memberDialog.setSure(getString(R.string.member_sure_txt));
        }
        // Declining maps to an empty observable, so nothing opens. Confirming goes on to the login
        // check.
        memberDialog.getDialogOb().flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                if (aBoolean)
                    return viewModel.getLoginOb(BaseActivity.this);
                return Observable.empty();
            }
        }).subscribe(new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", type);
                    if (songid != null) {
                        bundle.putString("songid", songid);
                    }
                    // from must be non-null because getValue is called on it; songid is added only
                    // when given.
                    bundle.putString("from", from.getValue());
                    viewModel.gotoActivity(VipActivity.class, bundle);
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
     * Each permission dialog below is a new RxDialogSure per call with a fixed title, and its
     * observable carries the user's answer.
     */
    public Observable<Boolean> permissionAcrOb() {
        RxDialogSure dialogSure = new RxDialogSure(BaseActivity.this);
        dialogSure.setTitle(getString(R.string.microphone_permission));
        return dialogSure.getDialogOb();
    }

    public Observable<Boolean> permissionAcrSettingOb() {
        RxDialogSure dialogSure = new RxDialogSure(BaseActivity.this);
        dialogSure.setTitle(getString(R.string.microphone_permission_setting));
        return dialogSure.getDialogOb();
    }

    public Observable<Boolean> permissionDouOb() {
        RxDialogSure dialogSure = new RxDialogSure(BaseActivity.this);
        dialogSure.setTitle(getString(R.string.dou_permission));
        return dialogSure.getDialogOb();
    }

    public static Observable<Boolean> permissionCameraOb(Context context) {
        RxDialogSure dialogSure = new RxDialogSure(context);
        dialogSure.setTitle(context.getString(R.string.camera_permission));
        return dialogSure.getDialogOb();
    }

    public static Observable<Boolean> permissionCameraSettingOb(Context context) {
        RxDialogSure dialogSure = new RxDialogSure(context);
        dialogSure.setTitle(context.getString(R.string.camera_permission_setting));
        return dialogSure.getDialogOb();
    }

    /**
     * 跳转到系统设置页，查看自己的应用信息
     */
    public static void toSelfSetting(Context context) {
        // FLAG_ACTIVITY_NEW_TASK is set because callers pass an application context. The package
        // URI opens this app's details page in system settings.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(localIntent);
    }

    /**
     * Only the title_back view is handled. It logs the class name at error level under FinishBug
     * and then finishes.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.title_back) {
            Log.e("FinishBug", this.getClass().getName() + " onClick");
            finish();
        }
    }

    //帮助
    public void showAboutUsDialog(Boolean showMember) {
        // A new ListDialog is built on each call and replaces the earlier reference.
        if (aboutUsDialog != null) {
            aboutUsDialog = null;
        }
        aboutUsDialog = new ListDialog(this);
        List<String> list = new ArrayList<>();
        // A comma is appended to the settings entry when MainActivity.getVersion() is greater than
        // the installed version code.
        if (MainActivity.getVersion() > AppUtils.getAppVersionCode()) {
            list.add(getString(R.string.sett) + ",");
        } else {
            list.add(getString(R.string.sett));
        }
        list.add(getString(R.string.setting_scan));
        list.add(getString(R.string.sett_timing));
        list.add(getString(R.string.sett_asr));

        list.add(getString(R.string.setting_privacy_contact));
        list.add(getString(R.string.exit_soft));
        aboutUsDialog.setList(list);
        aboutUsDialog.setTitleVisible();
        aboutUsDialog.show();
        aboutUsDialog.getObservable().subscribe(new io.reactivex.Observer<Integer>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Integer v) {
                // Indexes follow the list order above, so adding or reordering entries needs both
                // places changed. For example, index 3 is the sett_asr entry and leads to gotoAsr.
                if (v == 0) {
                    gotoSetting();
                } else if (v == 1) {
                    gotoScan();
                } else if (v == 2) {
                    gotoTiming();
                } else if (v == 3) {//在线识别
                    gotoAsr();
                } else if (v == 4) {
                    gotoPrivacyAgreement();
                } else if (v == 5) {
                    exit();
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

    //设置
    private void gotoSetting() {
        // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK. The first
        // action is recorded only when an event log exists.
        Intent intent = new Intent(getApplication().getApplicationContext(), ConfigActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);

        EventLogModel log = EventLogManager.INSTANCE.getLog();
        if (log != null) {
            log.setFirstAction(FirstAction.Setting.INSTANCE);
        }
    }

    private void gotoPrivacyAgreement() {
        Intent intent = new Intent(getApplication().getApplicationContext(), WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", "https://web.example/privacy_v2.html");
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
    }

    //扫一扫
    protected void gotoScan() {
        // Scanning needs camera permission. The subscription is tracked through addDisposable, and
        // a false result does nothing.
        Observable<Boolean> ob = getCameraPermission(this);
        addDisposable(ob.subscribe(aBoolean -> {
            if (aBoolean) {
                // The Flutter entry route depends on the app language: scan for Mongolian, scanZH
                // otherwise.
                String entry = LanguageUtil.getLanguage(this) == LanguageUtil.MONGOL ? "scan" : "scanZH";
                FlutterBrowserActivity.Companion.start("/", entry);
                EventLogModel log = EventLogManager.INSTANCE.getLog();
                if (log != null) {
                    log.setFirstAction(FirstAction.Scan.INSTANCE);
                }
            }
        }));
    }

    private void gotoTiming() {
        Intent intent = new Intent(getApplication().getApplicationContext(), TimeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
        EventLogModel log = EventLogManager.INSTANCE.getLog();
        if (log != null) {
            log.setFirstAction(FirstAction.TimerStop.INSTANCE);
        }
    }

    /**
     * Records Acr as the first action right away, before the login check started by gotoAcr
     * completes.
     */
    private void gotoAsr() {
        gotoAcr();
        EventLogModel log = EventLogManager.INSTANCE.getLog();
        if (log != null) {
            log.setFirstAction(FirstAction.Acr.INSTANCE);
        }
    }

    /**
     * The log gets Close and the end reason exit before closeApp runs.
     */
    private void exit() {
        EventLogModel log = EventLogManager.INSTANCE.getLog();
        if (log != null) {
            log.setFirstAction(FirstAction.Close.INSTANCE);
            log.setEndReason("exit");
        }
        HomeApplication.getInstance().closeApp();
    }

    /**
     * Returns its argument so a call can wrap a subscribe expression.
     */
    public Disposable addDisposable(Disposable disposable) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        compositeDisposable.add(disposable);
        return disposable;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dispose ends every tracked subscription. The field is then nulled so a later
        // addDisposable creates a new container.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
            compositeDisposable.clear();
            compositeDisposable = null;
        }
        // Cancelling and removing update listeners stops the animator from touching the cover
        // view. Any Throwable is ignored so the rest of the teardown still runs.
        if (frpRotateAnimation != null) {
            try {
                frpRotateAnimation.cancel();
                frpRotateAnimation.removeAllUpdateListeners();
            } catch (Throwable ignored) {
            }
            frpRotateAnimation = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes every key to the default handling, leaving the override point to subclasses.
        return super.onKeyDown(keyCode, event);
    }
}
