/*
 * Turns a DataModel from a home entry, link or notification into one app action: opening a screen
 * or sheet, starting a Flutter route, playing songs or a radio, starting a purchase, or refreshing
 * a widget. jump first waits on an optional login check and then walks a fixed chain of model
 * fields, where the first non-empty field picks the action. The playback helpers fetch songs
 * through Api, copy scene, trace and recommendation fields from the models onto them, and hand
 * them to the inherited playback methods. RxJava subscriptions are kept with addDisposable, while
 * the buy view model and loading dialog are created lazily and shared across calls.
 */
package com.ezen.ehshig.viewmodel;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ezen.base.model.EventFrom;
import com.ezen.base.model.EventProperties;
import com.ezen.base.util.ActivityUtils;
import com.ezen.ehshig.dialog.LoadingDialog;
import com.ezen.base.util.SharedPreferenceUtil;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.activity.AlbumGroupActivity;
import com.ezen.ehshig.activity.AlbumResumeActivity;
import com.ezen.ehshig.activity.CardActivity;
import com.ezen.ehshig.activity.CardListActivity;
import com.ezen.ehshig.activity.CollectionActivity;
import com.ezen.ehshig.activity.DownloadSongActivity;
import com.ezen.ehshig.activity.FlutterBrowserActivity;
import com.ezen.ehshig.activity.FlutterLiveActivity;
import com.ezen.ehshig.activity.FriendActivity;
import com.ezen.ehshig.activity.ListingActivity;
import com.ezen.ehshig.activity.LiveActivity;
import com.ezen.ehshig.activity.MemberListActivity;
import com.ezen.ehshig.activity.NewSongActivity;
import com.ezen.ehshig.activity.NotificationActivity;
import com.ezen.ehshig.activity.PlayPagerActivity;
import com.ezen.ehshig.activity.RecommendActivity;
import com.ezen.ehshig.activity.RedemptionActivity;
import com.ezen.ehshig.activity.SearchClassActivity;
import com.ezen.ehshig.activity.SearchSuggestionActivity;
import com.ezen.ehshig.activity.ShortVideoPlayerActivity;
import com.ezen.ehshig.activity.SingerResumeActivity;
import com.ezen.ehshig.activity.UserGoodsActivity;
import com.ezen.ehshig.activity.VideoActivity;
import com.ezen.ehshig.activity.VideoPlayActivity;
import com.ezen.ehshig.activity.VipActivity;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.dialog.MemberPaySheet;
import com.ezen.ehshig.fragment.WeatherSettingFragment;
import com.ezen.ehshig.manager.play.IControlSongList;
import com.ezen.ehshig.manager.play.PlayCommand;
import com.ezen.ehshig.manager.play.RadioListManager;
import com.ezen.ehshig.model.DataModel;
import com.ezen.ehshig.model.ShortVideoLogModel;
import com.ezen.ehshig.model.PaymentContext;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongListModel;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.service.PlayService;
import com.ezen.ehshig.util.AudioServiceUtilKt;
import com.ezen.ehshig.util.AutoCityUtil;
import com.ezen.ehshig.util.CommonUtilKt;
import com.ezen.ehshig.util.FaceVerifyUtil;
import com.ezen.ehshig.util.StringExKt;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.viewmodel.play.LrcViewModel;
import com.ezen.ehshig.widget.WeatherBigWidget;
import com.ezen.ehshig.widget.WeatherSmallWidget;
import com.ezen.ehshig.work.WeatherWidgetWork;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import timber.log.Timber;

import umeng.MobclickAgentDelegate;

/**
 * Dispatcher view model for model-driven navigation; most targets are resolved against the top
 * usable activity at call time rather than a stored context.
 */
public class JumpViewModel extends BaseViewModel {
    /**
     * Created on the first pay call and reused afterwards, so its loading observer is registered
     * only once; it is cleared by hand in onCleared.
     */
    private BuyViewModel buyViewModel;
    /**
     * Holds at most one visible loading dialog; null means none is showing, and cancelLoadDialog
     * resets it so the next show binds to the then-current top activity.
     */
    private LoadingDialog loadingDialog;

    public JumpViewModel(Application application) {
        super(application);

    }

    /**
     * Home entries go through the plain jump path with no callback.
     */
    public void gotoFromHome(DataModel dataModel){
        jump(dataModel);
    }

    /**
     * Plays a whole home list starting at the tapped song; dataModels must be non-null, and song
     * is dereferenced later in playSongList, so it must be non-null too.
     */
    public void gotoFromHomeList(List<DataModel> dataModels, DataModel song){
        // Builds a comma-separated id list and skips entries with an empty songid; for ids "a", ""
        // and "c" the result is "a,c".
        String songIds = "";
        for (int i=0;i<dataModels.size();i++){
            if (!StringUtils.isEmpty(dataModels.get(i).getSongid())){
                if (songIds.equalsIgnoreCase("")){
                    songIds = dataModels.get(i).getSongid();
                }else{
                    songIds = songIds+","+ dataModels.get(i).getSongid();
                }
            }
        }

        // The original models travel with the id string so each returned song can get back its own
        // attribution fields.
        playSongList(songIds, dataModels, song);
    }

    /**
     * Fire-and-forget form of jump for callers that need no outcome.
     */
    public void jump(DataModel dataModel) {
        jump(dataModel, null);
    }

    /**
     * Reports through callback whether a jump ran: false for a null model, a refused login or an
     * error, true once a branch ran, or the face-verification result when that path is taken.
     */
    public void jump(DataModel dataModel, OnJumpListener callback) {
        // A null model ends the jump at once, and the listener still hears about it so it is not
        // left waiting.
        if (dataModel == null) {
            if (callback != null) {
                callback.onJump(false);
            }
            return;
        }

        Observable<Boolean> needLogin;
        // Any non-empty needlogin value gates the jump behind the login observable built for the
        // current top activity; otherwise the chain runs straight away through an immediate true.
        if (!StringUtils.isEmpty(dataModel.getNeedlogin())) {
            Activity activity = ActivityUtils.getTopUsefulActivity();
            needLogin = getLoginOb(activity);
        } else {
            needLogin = Observable.just(true);
        }

        // The subscription is registered so it is disposed with this view model; a jump still
        // waiting on login is dropped when the view model is cleared.
        addDisposable(needLogin.subscribe(success -> {
                    if (success) {
                        // A model carrying both face phone and face token goes only to identity
                        // verification; none of the branches below run, and the callback gets the
                        // verification result instead of the finally's true.
                        if (!StringUtils.isEmpty(dataModel.getFacephone()) && !StringUtils.isEmpty(dataModel.getFacetoken())) {//是否需要实名认证
                            faceVerify(dataModel.getFacephone(), dataModel.getFacetoken(), callback);
                            return;
                        }
                        // The else-if chain below is ordered by priority: only the first non-empty
                        // field acts, so a model with both aurl and songid opens the album and
                        // never plays the song.
                        try {
                            // This branch only stores the value in a static field on
                            // LoginViewModel for the login flow to read; it does not navigate.
                            if (!StringUtils.isEmpty(dataModel.getWxwebqrcodeLogin())){//web扫码登录
                                LoginViewModel.wxWebQrCodeLogin = dataModel.getWxwebqrcodeLogin();
                            }else if (!StringUtils.isEmpty(dataModel.getSongmsg())) {
                                gotoSongMsg(dataModel.getSongmsg());
                            } else if (!StringUtils.isEmpty(dataModel.getBuycard())) {
                                gotoBuyCard(dataModel);
                            } else if (!StringUtils.isEmpty(dataModel.getGame2024step())) {
                                gotoGameGuess(dataModel.getGame2024step(), dataModel.getBainuid());
                            } else if (!StringUtils.isEmpty(dataModel.getGame2024())) {
                                gotoGameGuess(null, dataModel.getBainuid());
                            } else if (dataModel.getPaydialog() != null && !dataModel.getPaydialog().trim().equalsIgnoreCase("")) {
                                gotoPaySheet(dataModel.getVipEventFrom());
                            } else if (dataModel.getGoodcards() != null && !dataModel.getGoodcards().trim().equalsIgnoreCase("")) {
                                gotoGoodCards(dataModel.getGoodcards());
                            } else if (dataModel.getGoodsongs() != null && !dataModel.getGoodsongs().trim().equalsIgnoreCase("")) {
                                gotoGoodSongs();
                            } else if (dataModel.getGoodmembers() != null && !dataModel.getGoodmembers().trim().equalsIgnoreCase("")) {
                                gotoGoodMembers();
                            } else if (dataModel.getChargemember() != null && !dataModel.getChargemember().trim().equalsIgnoreCase("")) {
                                JumpViewModelExKt.chargeCard(this, dataModel);
                            } else if (dataModel.getCollecting() != null && !dataModel.getCollecting().trim().equalsIgnoreCase("")) {
                                gotoCollecting(dataModel.getCollecting());
                            } else if (dataModel.getUserid() != null && !dataModel.getUserid().trim().equalsIgnoreCase("")) {
                                gotoFriend(dataModel.getUserid());
                            } else if (dataModel.getVideoid() != null && !dataModel.getVideoid().trim().equalsIgnoreCase("")) {
                                gotoVideo(dataModel.getVideoid());
                            } else if (!StringUtils.isEmpty(dataModel.getShortvid())) {//外链短视频
                                Bundle bundle = new Bundle();
                                bundle.putString("videoId", dataModel.getShortvid());
                                bundle.putString("from", ShortVideoLogModel.From.SHARE.getValue());
                                gotoActivity(ShortVideoPlayerActivity.class, bundle);
                            } else if (!StringUtils.isEmpty(dataModel.getLiveid())) {
                                gotoLiveWithId(dataModel.getLiveid());
                            } else if (!StringUtils.isEmpty(dataModel.getNewsong())) {
                                gotoSongMsg();
                            } else if (!StringUtils.isEmpty(dataModel.getVip())) {
                                gotoVip(dataModel.getVipEventFrom());
                            } else if (!StringUtils.isEmpty(dataModel.getMiniprogram())) {
                                gotoMiniProgram(dataModel.getMiniprogram());
                            } else if (dataModel.getAurl() != null && !dataModel.getAurl().trim().equalsIgnoreCase("")) {
                                // homeid is passed along so the album screen can tell which home
                                // section it was opened from.
                                gotoAlbum(dataModel.getAurl(), dataModel.getHomeid());
                            } else if (dataModel.getSurl() != null && !dataModel.getSurl().trim().equalsIgnoreCase("")) {
                                gotoSinger(dataModel.getSurl(), dataModel.getHomeid());
                            } else if (dataModel.getSongid() != null && !dataModel.getSongid().trim().equalsIgnoreCase("")) {
                                // showPlay is true for any non-empty show-play value, and then the
                                // full player opens after the song is queued.
                                playSong(dataModel,dataModel.getShowPlay()!=null&&!dataModel.getShowPlay().isEmpty());
                            } else if (dataModel.getSongIds() != null && !dataModel.getSongIds().trim().equalsIgnoreCase("")) {
                                playSongForIds(dataModel,dataModel.getShowPlay()!=null&&!dataModel.getShowPlay().isEmpty());
                            } else if (dataModel.getFlutterfullscreen() != null && !dataModel.getFlutterfullscreen().trim().equalsIgnoreCase("")) {
                                gotoFlutterWebViewFullScreen(dataModel.getFlutterfullscreen());
                            }else if (dataModel.getFlutterurl() != null && !dataModel.getFlutterurl().trim().equalsIgnoreCase("")) {
                                gotoFlutterWebView(dataModel.getFlutterurl());
                            } else if (dataModel.getWeburl() != null && dataModel.getWeburl().contains("http")) {
                                gotoBrowser(dataModel.getWeburl());
                            } else if (dataModel.getUrl() != null && dataModel.getUrl().contains("http")) {
                                gotoWeb(dataModel.getUrl());
                            } else if (dataModel.getClassName() != null && !dataModel.getClassName().trim().equalsIgnoreCase("")) {
                                gotoPage(dataModel.getClassName());
                            } else if (dataModel.getGurl() != null && !dataModel.getGurl().trim().equalsIgnoreCase("")) {
                                gotoAlbumGroup(dataModel.getGurl(), dataModel.getHomeid());
                            } else if (dataModel.getRadio() != null && !dataModel.getRadio().trim().equalsIgnoreCase("")) {
                                gotoRadio("current",dataModel.getHooksongid());
                            } else if (dataModel.getRadioid() != null && !dataModel.getRadioid().trim().equalsIgnoreCase("")) {
                                // Coming from the home recommended-radio slot, a radio that is
                                // already playing is kept and its player reopened rather than
                                // switched.
                                if ("home_recommend_radio".equals(dataModel.getHomeid())) {
                                    gotoRadio(dataModel.getRadioid(), dataModel.getHooksongid(), true);
                                } else {
                                    gotoRadio(dataModel.getRadioid(), dataModel.getHooksongid());
                                }
                            } else if (dataModel.getMsglist() != null&& !dataModel.getMsglist().trim().equalsIgnoreCase("")){
                                gotoMsgList(dataModel.getMsglist());
                            } else if (dataModel.getLike() != null && !dataModel.getLike().trim().equalsIgnoreCase("")) //喜欢列表
                                    gotoLike();
                            else if (dataModel.getDownload() != null && !dataModel.getDownload().trim().equalsIgnoreCase("")) //下载列表
                                    gotoDownload();
                            else if (dataModel.getListingsong() != null && !dataModel.getListingsong().trim().equalsIgnoreCase("")) //播出歌曲
                                    gotoListing(0);
                            else if (dataModel.getListingalbum() != null && !dataModel.getListingalbum().trim().equalsIgnoreCase(""))//推荐专辑
                                    gotoListing(1);
                            else if (!StringUtils.isEmpty(dataModel.getFriendid()) && !dataModel.getFriendid().trim().equalsIgnoreCase(""))//他人页面
                                    gotoFriend(dataModel.getFriendid());
                            else if (!StringUtils.isEmpty(dataModel.getMvlist())) {//Mv精选
                                gotoMvList();
                            } else if (!StringUtils.isEmpty(dataModel.getLive())) {//直播
                                gotoLive(dataModel.getLive(), dataModel.getText());
                            } else if (!StringUtils.isEmpty(dataModel.getSelectcid())) {
                                gotoSelectCityId(dataModel.getSelectcid());
                            } else if (!StringUtils.isEmpty(dataModel.getWeather())) {
                                gotoWeather(dataModel.getWeather(), dataModel.getCityid());
                            } else if (!StringUtils.isEmpty(dataModel.getRecommend())) {
                                gotoRecommend(dataModel.getHooksongid());
                            }else if (!StringUtils.isEmpty(dataModel.getRedemption())){// 新人劵码兑换
                                gotoRedemption(dataModel);
                            } else if (!StringUtils.isEmpty(dataModel.getViptypeid())){//唤起购买
                                pay(dataModel);
                            }else if (!StringUtils.isEmpty(dataModel.getPage())){//搜索页跳转到歌单/专辑列表
                                gotoSearchClass(dataModel.getPage());
                            }else if (!StringUtils.isEmpty(dataModel.getSearch())){//搜索关键字
                                gotoSearch(dataModel.getSearch());
                            }else if (!StringUtils.isEmpty(dataModel.getRefreshWidget())){//刷新小组件
                                // The widget type must parse as an int; a non-numeric value is
                                // caught here and only logged, so the jump still counts as
                                // successful.
                                try {
                                    int widgetType = Integer.parseInt(dataModel.getRefreshWidget());
                                    WeatherWidgetWork.Companion.enqueueWeatherRequest(HomeApplication.getInstance(), widgetType);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } finally {
                            if (callback != null) {
                                callback.onJump(true);
                            }
                        }
                    } else if (callback != null) {
                        callback.onJump(false);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    if (callback != null) {
                        callback.onJump(false);
                    }
                }
        ));
    }

    /**
     * Verification needs a FragmentActivity host; with none on top the jump fails at once instead
     * of hanging.
     */
    private void faceVerify(String facePhone, String faceToken, OnJumpListener callback) {
        FragmentActivity fragmentActivity = ActivityUtils.getTopUsefulActivity(FragmentActivity.class);
        if (fragmentActivity == null) {
            if (callback != null) {
                callback.onJump(false);
            }
            return;
        }
        // The verifier's boolean is forwarded unchanged as the jump result.
        FaceVerifyUtil.Companion.verify(fragmentActivity, faceToken, facePhone, success -> {
            if (callback != null) {
                callback.onJump(success);
            }
        });
    }

    /**
     * Shows the member pay sheet only over an AppCompatActivity; on any other top activity nothing
     * happens.
     */
    private void gotoPaySheet(String from) {
        Activity activity = ActivityUtils.getTopUsefulActivity();
        if (activity instanceof AppCompatActivity) {
            // Looking up the fixed tag stops a second tap from stacking a duplicate sheet while
            // one is already added.
            Fragment fragment = ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentByTag("MemberPaySheet");
            if (fragment != null && fragment.isAdded()) {
                return;
            }
            MemberPaySheet sheet = new MemberPaySheet();
            Bundle bundle = new Bundle();
            // The type "jumpPayDialog" marks the sheet as opened from a jump; from is added only
            // when present, so empty values never reach the sheet.
            bundle.putString("type", "jumpPayDialog");
            if (!TextUtils.isEmpty(from)) {
                bundle.putString("from", from);
            }
            sheet.setArguments(bundle);
            sheet.show(((AppCompatActivity) activity).getSupportFragmentManager(), "MemberPaySheet");
        }
    }

    private void gotoGoodMembers() {
        gotoActivity(MemberListActivity.class);
    }

    /**
     * "gift" opens the card list at index 1; every other value, including unknown ones, falls back
     * to index 0.
     */
    private void gotoGoodCards(String cards) {
        Bundle bundle = new Bundle();
        int index;
        if ("gift".equals(cards)) {
            index = 1;
        } else {
            index = 0;
        }
        bundle.putInt("index", index);
        gotoActivity(CardListActivity.class, bundle);
    }

    private void gotoGoodSongs() {
        gotoActivity(UserGoodsActivity.class);
    }

    /**
     * Carries only the event source into the card screen, so the later purchase can be attributed.
     */
    private void gotoBuyCard(DataModel dataModel) {
        Bundle bundle = new Bundle();
        String from = dataModel.getVipEventFrom();
        if(!TextUtils.isEmpty(from)){
            bundle.putString("from", from);
        }
        gotoActivity(CardActivity.class, bundle);
    }

    /**
     * When search is already on top, the keyword is fed into that screen rather than opening a
     * second instance on top of it.
     */
    private void gotoSearch(String keyword) {
        Activity activity = ActivityUtils.getTopUsefulActivity();
        if (activity == null) {
            return;
        }
        if (activity instanceof SearchSuggestionActivity) {
            SearchSuggestionActivity searchSuggestionActivity = (SearchSuggestionActivity) activity;
            // The flag is set before setText so the screen can treat the following text change as
            // one made by code and not typing.
            searchSuggestionActivity.setSetTextCalled(true);
            searchSuggestionActivity.binding.mongolKeyboardTxt.setText(keyword);
            searchSuggestionActivity.startResult();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("defaultKeyword", keyword);
        // Otherwise the keyword travels as the default keyword of a newly opened search screen.
        gotoActivity(SearchSuggestionActivity.class, bundle);
    }

    private void gotoSearchClass(String page) {
        Bundle bundle = new Bundle();
        bundle.putString("page", page);
        gotoActivity(SearchClassActivity.class, bundle);
    }

    /**
     * Opens the game route in the Flutter browser; a null top activity ends the call with no
     * navigation.
     */
    private void gotoGameGuess(String id, String bainuid) {
        Activity activity = ActivityUtils.getTopUsefulActivity();
        if (activity == null) {
            return;
        }

        List<String> segments = new ArrayList<>();
        if (!TextUtils.isEmpty(id)) {
            segments.add("id=" + id);
        }
        if (!TextUtils.isEmpty(bainuid)) {
            segments.add("bainuid=" + bainuid);
        }

        String routeName = "guessgame2024";
        String url;
        // Builds the query only from present parts: id "3" and bainuid "u9" give
        // "/guessgame2024?id=3&bainuid=u9", and neither gives "/guessgame2024".
        if (segments.isEmpty()) {
            url = "/" + routeName;
        } else {
            url = "/" + routeName + "?" + TextUtils.join("&", segments);
        }
        FlutterBrowserActivity.Companion.start(url, 0, false, "guessSong", new String[0]);
    }

    /**
     * Starts a member purchase for the model's vip type id, logging an analytics event and saving
     * the payment context before placing the order.
     */
    private void pay(DataModel dataModel) {
        String vipTypeId = dataModel.getViptypeid();
        if (buyViewModel == null) {
            buyViewModel = new BuyViewModel(getApplication());
            // observeForever keeps the observer active with no lifecycle owner, so the loading
            // dialog follows the buy model's loading state; null values are ignored.
            buyViewModel.getLoadingModel().observeForever(loading -> {
                if (loading != null) {
                    if (loading) {
                        showLoadDialog();
                    } else {
                        cancelLoadDialog();
                    }
                }
            });
        }
        // Empty price strings count as 0.0 rather than being parsed; others go through parsePrice,
        // so the event and saved context always get numbers.
        double originalPriceValue = TextUtils.isEmpty(dataModel.getOriginalPrice()) ? 0.0 : StringExKt.parsePrice(dataModel.getOriginalPrice());
        double priceValue = TextUtils.isEmpty(dataModel.getPrice()) ? 0.0 : StringExKt.parsePrice(dataModel.getPrice());

        Map<String, Object> props = EventProperties.create()
                .purchaseType(EventProperties.PaymentType.JUMP_MODEL)
                .from(EventFrom.Companion.fromValue(dataModel.getVipEventFrom()))
                .vipTypeId(vipTypeId)
                .originalPrice(originalPriceValue)
                .price(priceValue)
                .build();
        MobclickAgentDelegate.onEventObject(HomeApplication.getInstance(), "eg_start_purchase", props);

        // The jump payment type, prices and source are saved in the shared payment context so code
        // running after the order can attribute the purchase to this jump.
        PaymentContext.INSTANCE.savePayment(
                EventProperties.PaymentType.JUMP_MODEL,
                vipTypeId,
                originalPriceValue,
                priceValue,
                EventFrom.Companion.fromValue(dataModel.getVipEventFrom()),
                null
        );
        // "jumpPay" labels the order source for the buy view model; the loading dialog shows and
        // hides through the observer set up above.
        buyViewModel.orderingMember(vipTypeId, "jumpPay", null);
    }

    /**
     * Opens the coupon redemption screen with an optional prefilled code and source; a null top
     * activity means nothing happens.
     */
    private void gotoRedemption(DataModel dataModel) {
        Activity activity = CommonUtilKt.getTopUsefulActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, RedemptionActivity.class);
            String code = dataModel.getRedemption();
            if (!TextUtils.isEmpty(code)){
                intent.putExtra("code", code);
            }
            String from = dataModel.getVipEventFrom();
            if (!TextUtils.isEmpty(from)){
                intent.putExtra("from", from);
            }
            // CLEAR_TOP reuses an existing redemption screen in the task and drops the screens
            // above it, so repeated links do not stack copies.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);


        }

    }

    /**
     * Shows the weather city picker as a dialog fragment for the given widget id; it needs a
     * FragmentActivity on top.
     */
    private void gotoSelectCityId(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("widgetid", id);
        Activity activity = ActivityUtils.getTopUsefulActivity();
        if (activity instanceof FragmentActivity) {
            WeatherSettingFragment weatherSettingFragment = new WeatherSettingFragment();
            weatherSettingFragment.setArguments(bundle);
            weatherSettingFragment.show(((FragmentActivity) activity).getSupportFragmentManager(), "weatherSettingFragment");
        }
    }

    /**
     * Resolves which city to show and opens the Flutter weather route; type "0" means the in-app
     * view rather than a home-screen widget.
     */
    private void gotoWeather(String widgetType, int cityId) {
        if ("0".equals(widgetType)) {
            widgetType = "app";
            // The app view keeps its own saved city under "weather_app"; zero means none has been
            // chosen yet.
            cityId = SharedPreferenceUtil.getInt(HomeApplication.getInstance(), "weather_app", 0);
            if (cityId == 0) {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(HomeApplication.getInstance());
                // With no saved app city, the first big weather widget is used, then the first
                // small one; if neither exists widgetId stays 0 and key "weather_city_0" is read.
                int[] widgetIds = appWidgetManager.getAppWidgetIds(ComponentName.createRelative(HomeApplication.getInstance(), WeatherBigWidget.class.getName()));
                int widgetId = 0;
                if (widgetIds != null && widgetIds.length > 0) {
                    widgetId = widgetIds[0];
                } else {
                    int[] widgetIdsSmall = appWidgetManager.getAppWidgetIds(ComponentName.createRelative(HomeApplication.getInstance(), WeatherSmallWidget.class.getName()));
                    if (widgetIdsSmall != null && widgetIdsSmall.length > 0) {
                        widgetId = widgetIdsSmall[0];
                    }
                }
                // Example: big widget id 17 with nothing saved under "weather_city_17" reads 0, so
                // the fixed default 2036 is used and saved under "weather_app", and the next call
                // skips the lookup.
                cityId = SharedPreferenceUtil.getInt(HomeApplication.getInstance(), "weather_city_" + widgetId, 0);
                if (cityId == 0) {
                    cityId = 2036;
                }
                SharedPreferenceUtil.put(HomeApplication.getInstance(), "weather_app", cityId);
            }
        }
        // -1 asks for automatic location; it is checked after the app branch, so a saved -1 is
        // resolved too, and a failed resolution giving 0 falls back to the default.
        if (cityId == -1) {
            cityId = AutoCityUtil.resolve(HomeApplication.getInstance(), cityId);
            if (cityId == 0) {
                cityId = 2036;
            }
        }
        // For example the app view with the default city builds "/weather?type=app&city_id=2036".
        String url = "/weather?type=" + widgetType + "&city_id=" + cityId;
        FlutterBrowserActivity.start(url, "weather");
    }

    /**
     * The lyric view model's static pause runs and the media service is switched before the live
     * page opens, so song playback does not go on under the live stream.
     */
    private void gotoLiveWithId(String id) {
        LrcViewModel.staticPause();

        String url = "/start/" + id;
        AudioServiceUtilKt.switchMediaService(HomeApplication.getInstance(), true);
        FlutterLiveActivity.start(url, R.drawable.outline_share_black_18, "live");
    }

    private void gotoLive(String url, String text) {
        Intent intent = new Intent(HomeApplication.getInstance(), LiveActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", text);
        // The intent starts from the application context, and Android needs FLAG_ACTIVITY_NEW_TASK
        // for any activity started from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        HomeApplication.getInstance().startActivity(intent);

    }

    private void gotoMvList() {
        gotoActivity(VideoActivity.class);
    }

    private void gotoFriend(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        gotoActivity(FriendActivity.class, bundle);
    }

    /**
     * "video" opens the collection screen at index 1; any other value opens index 0.
     */
    private void gotoCollecting(String collecting) {
        Bundle bundle = new Bundle();
        int index = "video".equals(collecting) ? 1 : 0;
        bundle.putInt("index", index);
        gotoActivity(CollectionActivity.class, bundle);
    }

    private void gotoVideo(String videoId) {
        Bundle bundle = new Bundle();
        bundle.putString("videoid", videoId);
        gotoActivity(VideoPlayActivity.class, bundle);
    }

    /**
     * Unlike gotoSinger, only a null home id is left out here; an empty string is still passed on.
     */
    private void gotoAlbum(String albumId, String mHomeId) {
        Bundle bundle = new Bundle();
        bundle.putString("murl", albumId);
        if (mHomeId != null) {
            bundle.putString("homeid", mHomeId);
        }
        gotoActivity(AlbumResumeActivity.class, bundle);
    }

    private void gotoSinger(String singerId, String mHomeId) {
        Bundle bundle = new Bundle();
        bundle.putString("murl", singerId);
        if (!StringUtils.isEmpty(mHomeId)) {
            bundle.putString("homeid", mHomeId);
        }
        gotoActivity(SingerResumeActivity.class, bundle);
    }

    /**
     * Fetches one song by id, copies the model's scene, trace and recommendation fields onto it,
     * queues it with a JUMP play form, and can open the player.
     */
    private void playSong(DataModel data, boolean showPlay) {
        addDisposable(new Api().getSongVo(data.getSongid()).subscribe(new Consumer<SongModel>() {
            @Override
            public void accept(SongModel song) {
                PlaySongData songData = new PlaySongData();
                songData.setType(PlaySongData.PlayForm.JUMP);
                if (!StringUtils.isEmpty(data.getHomeid())) {
                    songData.setHomeid(data.getHomeid());
                }
                // These values are set after fetching because the server response does not carry
                // the entry's scene and tracking data; the model that was tapped supplies them.
                song.setTraceinfo(data.getTraceinfo());
                song.setSceneid(data.getSceneid());
                song.setIsrecommend(data.getIsrecommend());
                applyRecommendationAttribution(song, data);
                insertAndPlay(song, songData);
                if (showPlay) {
                    Activity activity = ActivityUtils.getTopUsefulActivity();
                    if (activity != null) {
                        // The player is not reopened when it is already the top screen; elsewhere
                        // it animates from the tab_control view.
                        if (!(activity instanceof PlayPagerActivity)) {
                            BaseViewModel.openPlayerWithAnchor(activity, activity.findViewById(R.id.tab_control));
                        }
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Fetch errors go to the shared exception handler and nothing is played.
                handleException(throwable);
            }
        }));
    }

    /**
     * Same flow as playSong but asks the server with the model's song-id list; one song comes back
     * in the callback and is queued alone.
     */
    private void playSongForIds(DataModel data, boolean showPlay) {
        addDisposable(new Api().getSongVoIds(data.getSongIds()).subscribe(song -> {
            PlaySongData songData = new PlaySongData();
            songData.setType(PlaySongData.PlayForm.JUMP);
            if (!StringUtils.isEmpty(data.getHomeid())) {
                songData.setHomeid(data.getHomeid());
            }

            song.setSceneid(data.getSceneid());
            song.setTraceinfo(data.getTraceinfo());
            song.setIsrecommend(data.getIsrecommend());

            applyRecommendationAttribution(song, data);
            insertAndPlay(song, songData);
            if (showPlay) {
                Activity activity = ActivityUtils.getTopUsefulActivity();
                if (activity != null) {
                    if (!(activity instanceof PlayPagerActivity)) {
                        BaseViewModel.openPlayerWithAnchor(activity, activity.findViewById(R.id.tab_control));
                    }
                }
            }
        }, this::handleException));
    }

    /**
     * Fetches the listed songs in one call, puts each model's attribution back on the matching
     * song, and then plays the list from the tapped song.
     */
    private void playSongList(String songIds, List<DataModel> dataModels, DataModel currentSongData) {
        Map<String, String> map = new HashMap<>();
        map.put("musics", songIds);
        addDisposable(new Api().getSongForList(map).subscribe(new Consumer<SongListModel>() {
            @Override
            public void accept(SongListModel songModel) throws Exception {
                List<SongModel> songModels = songModel.getList();
                // Matching works on a copy so takeSongData can remove entries without changing the
                // caller's list; a null list becomes empty and every song falls back to
                // currentSongData.
                List<DataModel> dataModelList = dataModels == null ? new ArrayList<>() : new ArrayList<>(dataModels);
                for (SongModel song : songModels) {
                    DataModel songData = takeSongData(dataModelList, song.getId());
                    // Songs with no matching model still get scene, trace and recommend flags from
                    // the tapped song, but request and delivery attribution is copied only from a
                    // real match.
                    DataModel attributionData = songData == null ? currentSongData : songData;
                    if (attributionData != null) {
                        song.setSceneid(attributionData.getSceneid());
                        song.setTraceinfo(attributionData.getTraceinfo());
                        song.setIsrecommend(attributionData.getIsrecommend());
                    }
                    if (songData != null) {
                        applyRecommendationAttribution(song, songData);
                    }
                }
                // currentSongData is used without a null check here, so the tapped song must be
                // non-null; its id picks the start position.
                playList(songModels, currentSongData.getSongid(),currentSongData.getHomeid());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                handleException(throwable);
            }
        }));
    }

    /**
     * Finds and removes the first model whose songid equals the song id, so duplicates pair up in
     * order: models A and B both with id 7 go to the first and second song 7 in turn.
     */
    private DataModel takeSongData(List<DataModel> dataModels, String songId) {
        if (dataModels == null || StringUtils.isEmpty(songId)) {
            return null;
        }
        for (int i = 0; i < dataModels.size(); i++) {
            DataModel dataModel = dataModels.get(i);
            if (dataModel != null && songId.equals(dataModel.getSongid())) {
                dataModels.remove(i);
                return dataModel;
            }
        }
        return null;
    }

    /**
     * Copies the recommendation request, delivery, server position and schema version from a model
     * onto the song; a null on either side leaves the song as it is.
     */
    private void applyRecommendationAttribution(SongModel song, DataModel dataModel) {
        if (song == null || dataModel == null) {
            return;
        }
        song.setRequestId(dataModel.getRequestId());
        song.setDeliveryId(dataModel.getDeliveryId());
        song.setServerPosition(dataModel.getServerPosition());
        song.setSchemaVersion(dataModel.getSchemaVersion());
    }

    /**
     * An empty result plays nothing; otherwise the JUMPLIST play form goes to the play service
     * with a start index.
     */
    private void playList(List<SongModel> songModels, String songId,String homeid) {
        if (songModels.size() == 0) {
            return;
        }
        PlaySongData playSongData = new PlaySongData();
        playSongData.setType(PlaySongData.PlayForm.JUMPLIST);
        if (!StringUtils.isEmpty(homeid)){
            playSongData.setHomeid(homeid);
        }
        int index = 0;
        // The match ignores case, and when the tapped id is missing from the result the list
        // starts at index 0.
        for (int i = 0; i < songModels.size(); i++) {
            SongModel songModel = songModels.get(i);
            if (songModel.getId().equalsIgnoreCase(songId)) {
                index = i;
                break;
            }
        }

        gotoPlayService(songModels, index,playSongData);
    }

    /**
     * Opens any activity by its fully qualified class name through reflection; an unknown name is
     * only logged, and a class that is not an activity is not checked here.
     */
    private void gotoPage(String className) {

        try {
            Class myClass =
                    Class.forName(className);
            gotoActivity(myClass);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void gotoAlbumGroup(String albumId, String mHomeId) {
        Bundle bundle = new Bundle();
        bundle.putString("aurl", albumId);
        if (!StringUtils.isEmpty(mHomeId)) {
            bundle.putString("homeid", mHomeId);
        }
        gotoActivity(AlbumGroupActivity.class, bundle);
    }

    //进入电台
    public static void gotoRadio(String radioId, String trackId) {
        gotoRadio(radioId, trackId, false);
    }

    /**
     * Decides whether to reopen the player for the radio already playing or to start another;
     * "current" is first resolved through the server.
     */
    private static void gotoRadio(String radioId, String trackId, boolean keepCurrentRadio) {
        String playingRadioId = "";
        IControlSongList currentSongList = PlayCommand.getInstance().getCurrentSongList();
        // A radio counts as playing only when the current song list is a RadioListManager;
        // otherwise the id stays empty and no match is possible.
        if (currentSongList instanceof RadioListManager) {
            playingRadioId = ((RadioListManager) currentSongList).getRadioId();
        }
        // With keepCurrentRadio set, any playing radio wins whatever id was asked for.
        if (keepCurrentRadio && !TextUtils.isEmpty(playingRadioId)) {
            openPlayer();
            return;
        }
        if (playingRadioId.equals(radioId)) {
            openPlayer();
            return;
        }
        // "current" sends the locally stored radio id, when one exists, after the login parameters
        // are added, and then calls back in with the resolved id, so the same-radio check applies
        // to the answer.
        if ("current".equals(radioId)) {
            Map<String, String> paramsMap = new HashMap<>();
            String currentRadioId = PlayCommand.getInstance().getCurrentRadioId();
            if (!StringUtils.isEmpty(currentRadioId)) {
                paramsMap.put("localradioid", currentRadioId);
            }
            getLoginMapObStatic(ActivityUtils.getTopActivity(), paramsMap)
                    .flatMap(stringStringMap -> new Api().getFirstRadio(stringStringMap))
                    .subscribe(radioModel -> {
                        // The recursion uses the two-argument form, so keepCurrentRadio is false
                        // for the resolved id.
                        gotoRadio(radioModel.getId(), trackId);
                    }, throwable -> {
                        throwable.printStackTrace();
                    });
        } else {
            startRadio(radioId, trackId);
        }

    }

    /**
     * Brings up the player animated from the frp_cover view unless the player is already on top or
     * no activity exists.
     */
    private static void openPlayer() {
        Activity activity = ActivityUtils.getTopUsefulActivity();
        if (activity != null) {
            if (!(activity instanceof PlayPagerActivity)) {
                BaseViewModel.openPlayerWithAnchor(activity, activity.findViewById(R.id.frp_cover));
            }
        }
    }

    /**
     * Starts the play service in radio mode with the id in both the play data and its own extra,
     * and the hook song only when given, then brings the player screen forward.
     */
    private static void startRadio(String radioId, String trackId) {
        Intent intent = new Intent(HomeApplication.getInstance(), PlayService.class);
        PlaySongData data = new PlaySongData();
        data.setType(PlaySongData.PlayForm.RADIO);
        data.setRadioId(radioId);
        intent.putExtra("play_song_data", data);
        intent.putExtra("radioid", radioId);
        if (!TextUtils.isEmpty(trackId)){
            intent.putExtra("hooksongid", trackId);
        }

        Timber.tag("PlaybackFlow").i("JumpViewModel gotoRadio start service");
        HomeApplication.getInstance().startService(intent);
        Activity activity = ActivityUtils.getTopUsefulActivity();
        if (activity != null) {
            if (!(activity instanceof PlayPagerActivity)) {
                // REORDER_TO_FRONT moves an existing player screen forward instead of creating a
                // second one, and the scene transition animates the switch.
                gotoActivity(activity,
                        PlayPagerActivity.class,
                        Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,
                        ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
            }
        }
    }

    private void gotoSongMsg() {
        gotoActivity(NewSongActivity.class);
    }

    /**
     * The type "jump" tells the vip screen how it was reached; from is added only when non-empty.
     */
    private void gotoVip(String from) {
        Bundle bundle = new Bundle();
        bundle.putString("type", "jump");
        if (!StringUtils.isEmpty(from)) {
            bundle.putString("from", from);
        }
        gotoActivity(VipActivity.class, bundle);
    }

    @Override
    public void gotoBrowser(String url) {
        // Links containing "m.tb" open straight in that external app's detail screen when the
        // package is installed; all other links use the inherited browser.
        if (url.contains("m.tb") && checkPackage("com.taobao.taobao")) {
            Intent intent = new Intent();
            intent.setAction("Android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getApplication().startActivity(intent);
            return;
        }
        super.gotoBrowser(url);
    }

    /**
     * The payload is JSON with a required "username" and optional "path"; bad JSON or a missing
     * username is caught and logged, and nothing is launched.
     */
    public void gotoMiniProgram(String minProgram) {
        //拉取小程序
        try {
            JSONObject jsonObject = new JSONObject(minProgram);
            String userName = jsonObject.getString("username");
            String path = jsonObject.optString("path");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userName; // 填小程序原始id
            req.path = path;                  ///拉起小程序页面的可带参路径，不填默认拉起小程序首页
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            HomeApplication.getInstance().getmWxApi().sendReq(req);
        } catch (Exception e) {
            Log.i("tag", e.toString());
        }
    }

    //跳转到消息列表
    public void gotoMsgList(String chatId) {

        // Index 1 selects the message list inside the notification screen, and the chat id is
        // added only when present.
        Intent intent =new Intent(HomeApplication.getInstance(), NotificationActivity.class);
        intent.putExtra("index", 1);
        if (!TextUtils.isEmpty(chatId))
            intent.putExtra("id", chatId);
        // Started from the top usable activity rather than the application context, so no NEW_TASK
        // flag is set.
        ActivityUtils.getTopUsefulActivity().startActivity(intent);
    }

    //跳转到新歌资讯
    public void gotoSongMsg(String count) {
        // Same notification screen as gotoMsgList but at index 0; the count argument is not used.
        Intent intent =new Intent(HomeApplication.getInstance(), NotificationActivity.class);
        intent.putExtra("index", 0);
        ActivityUtils.getTopUsefulActivity().startActivity(intent);
    }

    public void gotoLike() {
        //我喜欢的歌曲
        String userId = BaseViewModel.getUserId();
        // Likes are per user, so without a logged-in user id nothing opens.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        Intent intent = new Intent(getApplication().getApplicationContext(), AlbumResumeActivity.class);
        Bundle bundle = new Bundle();
        // The liked-songs list reuses the album screen, with a server path carrying the user id as
        // its album url.
        bundle.putSerializable("murl", "/vip/AlbumMusic/getLikeAlbumMusic/userid/" + userId);

        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
    }

    public void gotoDownload() {
        //下载列表
        Intent intent = new Intent(getApplication().getApplicationContext(), DownloadSongActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
    }

    public void gotoListing(int type) {
        //推荐
        Intent intent = new Intent(getApplication().getApplicationContext(), ListingActivity.class);
        // The jump chain passes 0 for played songs and 1 for recommended albums.
        intent.putExtra("index", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
    }

    public void gotoRecommend() {
        gotoRecommend(null);
    }

    /**
     * Recommendations need a login; the screen opens only when the login observable emits true,
     * and the hook song id is passed when present.
     */
    public void gotoRecommend(String trackId) {
        Activity topUsefulActivity = ActivityUtils.getTopUsefulActivity();
        if (topUsefulActivity == null) {
            return;
        }
        addDisposable(getLoginOb(topUsefulActivity).subscribe(result -> {
            if (result) {
                Intent intent = new Intent(getApplication().getApplicationContext(), RecommendActivity.class);
                if (!TextUtils.isEmpty(trackId)) {
                    intent.putExtra("hooksongid", trackId);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getApplication().startActivity(intent);
            }
        }, throwable -> {
            throwable.printStackTrace();
        }));
    }

    //浏览器webview
    public void gotoFlutterWebView(String value) {
        // The value is appended to the route as it is; the fullscreen variant below differs only
        // in its route and the true flag.
        FlutterBrowserActivity.start("/webview?url=" + value, null, false, "webview", new String[0]);
    }

    //浏览器全屏webview
    public void gotoFlutterWebViewFullScreen(String value) {
        FlutterBrowserActivity.start("/webview/fullscreen?url=" + value, null, true, "webview", new String[0]);
    }

    /**
     * A package counts as present when the package manager returns its info; NameNotFoundException
     * means it is not installed, and a null or empty name returns false at once.
     */
    private boolean checkPackage(String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            getApplication().getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A dialog already held is not shown again, and with no top activity none is created, so a
     * later cancel does nothing.
     */
    public void showLoadDialog() {
        if (loadingDialog == null) {
            Activity activity = ActivityUtils.getTopUsefulActivity();
            if (activity != null) {
                loadingDialog = new LoadingDialog(activity);
                // Non-cancelable so it stays up until the buy view model reports that loading has
                // ended.
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }
        }
    }

    /**
     * Cancels only a dialog that is showing, but always clears the reference so a stale dialog
     * from an old activity is not reused.
     */
    public void cancelLoadDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
            loadingDialog = null;
        }
    }

    /**
     * The buy view model was built directly rather than through a provider, so it has to be
     * cleared here along with this one.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        if (buyViewModel != null) {
            buyViewModel.onCleared();
            buyViewModel = null;
        }
    }

    /**
     * Outcome callback for jump: success is true once a branch ran, or the verification result on
     * the face path.
     */
    public interface OnJumpListener {
        void onJump(boolean success);
    }
}
