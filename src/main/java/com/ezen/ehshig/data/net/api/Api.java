/*
 * Builds and sends HTTP calls to the app's backends and returns each reply as an RxJava
 * Observable, parsed by JsonConvert into the model class the caller names. Each public method only
 * picks a base address plus path, a cache mode and a model type, then hands off to one of five
 * private request builders. get folds default values and caller parameters into the URL as
 * slash-separated key/value segments. post and postOnCalledThread put defaults and tokens into the
 * form body, authorPost adds defaults without user id or tokens, and postOnly sends the body as
 * given. Defaults are read from application state, stored preferences and the logged-in user id on
 * every call. Work runs on the io scheduler; every builder except postOnCalledThread then delivers
 * on the main thread.
 */
package com.ezen.ehshig.data.net.api;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.ezen.base.model.BaseModel;
import com.ezen.base.model.SharingSongModel;
import com.ezen.base.model.VideoSongModel;
import com.ezen.base.util.AppUtils;
import com.ezen.base.util.DeviceUtils;
import com.ezen.base.util.LanguageUtil;
import com.ezen.base.util.SharedPreferenceUtil;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.activity.BaseActivity;
import com.ezen.ehshig.data.net.AndroidScheduler;
import com.ezen.ehshig.data.net.BackendAddress;
import com.ezen.ehshig.data.net.JsonConvert;
import com.ezen.ehshig.model.AccountConfirmStatusModel;
import com.ezen.ehshig.model.AcrConfigModel;
import com.ezen.ehshig.model.AdModel;
import com.ezen.ehshig.model.AppModel;
import com.ezen.ehshig.model.AudioUrlModel;
import com.ezen.ehshig.model.BannerModel;
import com.ezen.ehshig.model.BayModel;
import com.ezen.ehshig.model.CardListModel;
import com.ezen.ehshig.model.CertifyIdModel;
import com.ezen.ehshig.model.CollectListModel;
import com.ezen.ehshig.model.ConvertMenkModel;
import com.ezen.ehshig.model.DidPayCardListModel;
import com.ezen.ehshig.model.DidPayCardModel;
import com.ezen.ehshig.model.DuuchinLoginModel;
import com.ezen.ehshig.model.DuuchinSongsListModel;
import com.ezen.ehshig.model.FaqListModel;
import com.ezen.ehshig.model.FeedbackAddModel;
import com.ezen.ehshig.model.FeedbackDetailModel;
import com.ezen.ehshig.model.FeedbackListModel;
import com.ezen.ehshig.model.FeedbackNotificationModel;
import com.ezen.ehshig.model.FirstAdModel;
import com.ezen.ehshig.model.FriendInfoModel;
import com.ezen.ehshig.model.GuestBookLikeModel;
import com.ezen.ehshig.model.GuestBookListModel;
import com.ezen.ehshig.model.GuestReplayModel;
import com.ezen.ehshig.model.HistoryListModel;
import com.ezen.ehshig.model.HourWeatherResponse;
import com.ezen.ehshig.model.IatAuthModel;
import com.ezen.ehshig.model.IncomeAuthorInfoModel;
import com.ezen.ehshig.model.IncomeDetailModel;
import com.ezen.ehshig.model.IncomeMonthListModel;
import com.ezen.ehshig.model.IncomeTop10Model;
import com.ezen.ehshig.model.LocationListModel;
import com.ezen.ehshig.model.LoginUserModel;
import com.ezen.ehshig.model.MemberListModel;
import com.ezen.ehshig.model.MemberSongModel;
import com.ezen.ehshig.model.MiniAppJumpModel;
import com.ezen.ehshig.model.MsgListModel;
import com.ezen.ehshig.model.MsgResumeModel;
import com.ezen.ehshig.model.NewSongModel;
import com.ezen.ehshig.model.NotificationModel;
import com.ezen.ehshig.model.OnboardingOtpModel;
import com.ezen.ehshig.model.OnboardingVerifyModel;
import com.ezen.ehshig.model.PlayAdModel;
import com.ezen.ehshig.model.ProfileInfoModel;
import com.ezen.ehshig.model.RadioListModel;
import com.ezen.ehshig.model.RadioModel;
import com.ezen.ehshig.model.RamModel;
import com.ezen.ehshig.model.RecommendSongModel;
import com.ezen.ehshig.model.ReportListModel;
import com.ezen.ehshig.model.ResultModel;
import com.ezen.ehshig.model.SearchClassGroupModel;
import com.ezen.ehshig.model.SearchListModel;
import com.ezen.ehshig.model.SearchSuggestionListModel;
import com.ezen.ehshig.model.SendSmsResultModel;
import com.ezen.ehshig.model.SettingModel;
import com.ezen.ehshig.model.ShortVideoCommentListModel;
import com.ezen.ehshig.model.ShortVideoCommentModel;
import com.ezen.ehshig.model.ShortVideoCountModel;
import com.ezen.ehshig.model.ShortVideoListModel;
import com.ezen.ehshig.model.ShareFileListModel;
import com.ezen.ehshig.model.SigningCompleteModel;
import com.ezen.ehshig.model.SigningStartModel;
import com.ezen.ehshig.model.SongIdListModel;
import com.ezen.ehshig.model.StsModel;
import com.ezen.ehshig.model.SubmitResultModel;
import com.ezen.ehshig.model.UserGoodsListModel;
import com.ezen.ehshig.model.UserInfoModel;
import com.ezen.ehshig.model.VideoCommentLikeModel;
import com.ezen.ehshig.model.VideoLikeModel;
import com.ezen.ehshig.model.VideoListModel;
import com.ezen.ehshig.model.VipUserModel;
import com.ezen.ehshig.model.WeatherResponse;
import com.ezen.ehshig.model.WechatPayModel;
import com.ezen.ehshig.model.WidgetBannerModel;
import com.ezen.ehshig.model.WidgetListModel;
import com.ezen.ehshig.model.WidgetModel;
import com.ezen.ehshig.model.album.AlbumBuyModel;
import com.ezen.ehshig.model.album.AlbumGridModel;
import com.ezen.ehshig.model.album.AlbumHeadModel;
import com.ezen.ehshig.model.album.AlbumListModel;
import com.ezen.ehshig.model.album.AlbumResumeModel;
import com.ezen.ehshig.model.album.AlbumSectionListModel;
import com.ezen.ehshig.model.album.AlbumSectionModel;
import com.ezen.ehshig.model.album.AlbumTagListModel;
import com.ezen.ehshig.model.home.HomeNewModel;
import com.ezen.ehshig.model.home.RecommendHookModel;
import com.ezen.ehshig.model.home.SearchClassHomeModel;
import com.ezen.ehshig.model.onboarding.OnboardingCheckModel;
import com.ezen.ehshig.model.singer.NetSingerListModel;
import com.ezen.ehshig.model.singer.SingerResumeModel;
import com.ezen.ehshig.model.song.DownloadGrantModel;
import com.ezen.ehshig.model.song.DownloadListModel;
import com.ezen.ehshig.model.song.DownloadPlanModel;
import com.ezen.ehshig.model.song.ImportDbModel;
import com.ezen.ehshig.model.song.LikeSongModel;
import com.ezen.ehshig.model.song.LrcModel;
import com.ezen.ehshig.model.song.MemberSnapshotModel;
import com.ezen.ehshig.model.song.SongListModel;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.model.song.VideoUploadModel;
import com.ezen.ehshig.model.song.VipSongModel;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.viewmodel.BaseViewModel;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okrx2.adapter.ObservableBody;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no per-request state: the three base fields are fixed when an instance is built, so every
 * instance produces the same URLs, and all user, language and preference values are re-read each
 * time a request is made.
 */
public class Api {

    /**
     * Main API base, resolved once through BackendAddress.of when the object is built; nearly
     * every endpoint in the class appends its relative path to this value.
     */
    private final String JsonDomin = BackendAddress.of("https://api.music-service.example/");
    /**
     * Base used only by the three payment methods redemption, chargeCard and redemptionList; they
     * still go through post, so they get the same defaults and tokens as main-base calls.
     */
    private final String PayDomain = BackendAddress.of("https://pay.music-service.example/");
    /**
     * Base for the widget and weather calls; the three widget calls use postOnCalledThread, while
     * the three weather calls use post and so deliver on the main thread.
     */
    private final String WidgetDomain = BackendAddress.of("https://widget.music-service.example/");


    /**
     * Relative path that getShowAd appends to the main base, kept as a constant instead of an
     * inline string.
     */
    private static final String check_ShowAd = "/Config/showad";//检测广告是否显示

    public static final String getSongSongUrl = "vip/song/getListByMusic/ids/";



    //获取歌曲艺术家对应的新歌
    public Observable<SongListModel> getSingerNewSongs(Map<String, String> params) {

        // Like most methods here this is a thin wrapper: post writes the shared defaults into the
        // caller's map, sends it as a form body with no caching, and delivers the parsed
        // SongListModel on the main thread.
        String url = JsonDomin + "user/collect/getCollectSong";
        return post(url, params,CacheMode.NO_CACHE, SongListModel.class);
    }

    //获取歌曲推荐
    public Observable<SongListModel> getRecommend(Map<String, String> params) {

        // Shares the vip/song path family with recommendLittle below; both send the caller's map
        // unchanged apart from the defaults and tokens that post fills in.
        String url = JsonDomin + "vip/song/getRecommendList";
        return post(url, params,CacheMode.NO_CACHE, SongListModel.class);
    }

    public Observable<BaseModel> recommendLittle(Map<String, String> params) {

        // Only the BaseModel envelope is parsed, so the subscriber learns success or failure but
        // receives no list data.
        String url = JsonDomin + "vip/song/recommendLittle";
        return post(url, params,CacheMode.NO_CACHE, BaseModel.class);
    }

    //上报播放完成
    public Observable<BaseModel> reportPlayComplete(Map<String, String> params) {

        // The reply is parsed as a bare BaseModel and nothing is cached; a failed report reaches
        // the subscriber as an error and is not retried here.
        String url = JsonDomin + "user/report/playcomplete";
        return post(url, params,CacheMode.NO_CACHE, BaseModel.class);
    }

    //首页列表
    public Observable<HomeNewModel> getHomeList(Map<String, String> params) {

        // With NO_CACHE a network failure reaches the subscriber as an error rather than falling
        // back to a stored copy of the home list.
        String url = JsonDomin + "home2023/homelist";
        return post(url, params,CacheMode.NO_CACHE, HomeNewModel.class);
    }

    //首页活动Banner
    public Observable<BannerModel> getActivityBanner() {

        // Uses get with no params, so the URL ends with only the default segments get appends:
        // version, language, userid, uuid and any channel, teenager or recommendoff flags.
        String url = JsonDomin + "home2023/activityBanner";
        return get(url,CacheMode.NO_CACHE, BannerModel.class);
    }

    //猜你喜欢
    public Observable<RecommendHookModel> getHomeRecommendHook(Map<String, String> params) {

        // The posted body is whatever the caller put in params plus the defaults; the reply is
        // parsed into RecommendHookModel.
        String url = JsonDomin + "home2023/homeRecommendHook";
        return post(url, params,CacheMode.NO_CACHE, RecommendHookModel.class);
    }

    //根据歌曲找歌手
    public Observable<AlbumListModel> searchSinger(String id) {

        // The song id becomes a path segment and get appends its defaults after it, e.g. id 42
        // gives song/getsingerbysong/ids/42/app/android/version/<code>/language/... on the main
        // base.
        String url = JsonDomin + "song/getsingerbysong/ids/" + id;
        return get(url, CacheMode.NO_CACHE, AlbumListModel.class);
    }


    public Observable<NetSingerListModel> getSingerList(String sex, String search) {

        // Without a search term the path carries only sex; with one, searchStr comes first and sex
        // second, e.g. sex 1 and search abc give singer/getlist/searchStr/abc/sex/1 before get
        // adds its defaults.
        String url = JsonDomin + "singer/getlist/sex/" + sex;
        if (!search.equalsIgnoreCase("")) {
            url = JsonDomin + "singer/getlist/searchStr/" + search + "/sex/" + sex;
        }
        return get(url,CacheMode.NO_CACHE, NetSingerListModel.class);
    }

    public Observable<NetSingerListModel> getSingerListMore(String url) {

        // The caller supplies the whole relative path; only the base is prefixed here, and get
        // still appends each default whose key text is not already in that path.
        url = JsonDomin + url;
        return get(url,CacheMode.NO_CACHE, NetSingerListModel.class);
    }

    public Observable<SingerResumeModel> getSingerResume(String murl, CacheMode cacheMode) {

        // The only get wrapper whose cache mode comes from the caller, so the same resume path can
        // be loaded network-only or with a cache fallback.
        String url = JsonDomin + murl;
        return get(url,cacheMode,SingerResumeModel.class);

    }
    public Observable<SongModel> getSong(String id) {

        // Song lookup by id through get, with the id in the path; getSongPath below reaches a
        // different endpoint by posting its fields in the body instead.
        String url = JsonDomin + "song/getPath/id/" + id;
        return get(url,CacheMode.NO_CACHE,SongModel.class);
    }
    public Observable<SongModel> getSongPath(Map<String, String> params) {

        // Posted variant of the path lookup; because it uses post, user id and tokens travel in
        // the body rather than as URL segments.
        String url = JsonDomin + "vip/songpath/getPath";
        return post(url, params,CacheMode.NO_CACHE, SongModel.class);
    }



    public Observable<LrcModel> getLrc(Map<String, String> params) {

        // Uses REQUEST_FAILED_READ_CACHE: the network is asked first and a stored reply is
        // returned only when that request fails. No explicit cache key is passed, so OkGo's own
        // default key applies.
        String url = JsonDomin + "song/getSongFirst";
        return post(url, params,CacheMode.REQUEST_FAILED_READ_CACHE, LrcModel.class);
    }

    public Observable<DownloadPlanModel> getDownloadPlan(Map<String, String> params) {

        // Posted with no caching, so each call goes to the network and a failure surfaces as an
        // error.
        String url = JsonDomin + "vip/download/plan";
        return post(url, params, CacheMode.NO_CACHE, DownloadPlanModel.class);
    }

    public Observable<MemberSnapshotModel> getMemberSnapshot(Map<String, String> params) {

        // Same post path as the download plan call; the reply is parsed as MemberSnapshotModel.
        String url = JsonDomin + "vip/member/snapshot";
        return post(url, params, CacheMode.NO_CACHE, MemberSnapshotModel.class);
    }

    public Observable<DownloadGrantModel> getDownloadGrant(Map<String, String> params) {

        String url = JsonDomin + "vip/download/grant";
        // Uses postOnCalledThread, so the parsed DownloadGrantModel is emitted on the io thread,
        // not the main thread; a subscriber that touches views must switch threads itself.
        return postOnCalledThread(url, params, CacheMode.NO_CACHE, null, DownloadGrantModel.class);
    }

    public Observable<DownloadListModel> getDownloadHistory(Map<String, String> params) {

        // This and verifyDownloadHistory share DownloadListModel as the reply type but post to
        // different collect paths.
        String url = JsonDomin + "user/collect/getDownloadHistory";
        return post(url, params, CacheMode.NO_CACHE, DownloadListModel.class);
    }

    public Observable<DownloadListModel> verifyDownloadHistory(Map<String, String> params) {

        String url = JsonDomin + "user/collect/getDownloadShow";
        return post(url, params, CacheMode.NO_CACHE, DownloadListModel.class);
    }
    public Observable<SingerResumeModel> getSearchSong(String str, String searchId) {

        // Builds a fresh mutable map because post writes default keys into whatever map it
        // receives; str and searchid are the only fields this method supplies itself.
        String url = JsonDomin + "vip/song/search";
        Map<String, String> map = new HashMap<String, String>();
        map.put("str", str);
        map.put("searchid", searchId);
        return post(url, map, CacheMode.NO_CACHE, SingerResumeModel.class);
    }
    public Observable<SingerResumeModel> getSearchCnSong(String str, String searchId) {

        // Same body shape and reply type as getSearchSong; only the endpoint differs.
        String url = JsonDomin + "vip/song/searchCn";
        Map<String, String> map = new HashMap<String, String>();
        map.put("str", str);
        map.put("searchid", searchId);
        return post(url, map, CacheMode.NO_CACHE, SingerResumeModel.class);
    }

    public Observable<NetSingerListModel> getSearchSinger(String str, String searchId) {

        // Singer search with the same str and searchid body, parsed into NetSingerListModel rather
        // than a song list.
        String url = JsonDomin + "singer/search";
        Map<String, String> map = new HashMap<String, String>();
        map.put("str", str);
        map.put("searchid", searchId);
        return post(url, map, CacheMode.NO_CACHE, NetSingerListModel.class);
    }
    public Observable<SingerResumeModel> getSearchLrc(String str, String searchId) {

        // Lyric search shares the song-search body and the SingerResumeModel reply type.
        String url = JsonDomin + "vip/lrc/searchLrc";
        Map<String, String> map = new HashMap<String, String>();
        map.put("str", str);
        map.put("searchid", searchId);
        return post(url, map, CacheMode.NO_CACHE, SingerResumeModel.class);
    }
    public Observable<SingerResumeModel> getSearchKey(String id) {

        // The key is placed in the path as given, and get appends its own default segments after
        // it.
        String url = JsonDomin + "vip/song/getListBySearchKey/key/" + id;
        return get(url,CacheMode.NO_CACHE,SingerResumeModel.class);
    }



    public Observable<LoginUserModel> getLoginUser(String code) {

        // The authorization code becomes a path segment; the path has no userid, so get appends
        // whatever BaseActivity.getUserId_2 currently returns, even an empty value.
        String url = JsonDomin + "user/Registered/registeredWx/code/" + code;
        return get(url, CacheMode.NO_CACHE, LoginUserModel.class);
    }

    public Observable<LoginUserModel> getLoginUserWxWebQrCode(String code) {
        // Same shape as getLoginUser against a different registration path; both parse
        // LoginUserModel.
        String url = JsonDomin + "user/Registered/registeredWxQrcode/code/" + code;
        return get(url, CacheMode.NO_CACHE, LoginUserModel.class);
    }

    public Observable<RamModel> getRam(Map<String, String> params) {

        // User-side token request through post; getAuthorRam reaches an author path through
        // authorPost, which adds no user id or tokens.
        String url = JsonDomin + "user/ram/getToken";
        return post(url, params, CacheMode.NO_CACHE, RamModel.class);
    }

    public Observable<LoginUserModel> getUpdateUserIcon(Map<String, String> params) {

        // Photo and background updates both parse the reply as LoginUserModel, the same type the
        // login calls return.
        String url = JsonDomin + "user/user/setPhoto";
        return post(url, params, CacheMode.NO_CACHE, LoginUserModel.class);
    }

    public Observable<LoginUserModel> getUpdateUserBg(Map<String, String> params) {

        String url = JsonDomin + "user/user/setBgPhoto";
        return post(url, params, CacheMode.NO_CACHE, LoginUserModel.class);
    }

    public Observable<AlbumSectionListModel> getMyAlbumList(Map<String, String> params) {
        // Reads userid before post runs, so it sees only what the caller put in; if the caller
        // left it out the value is null and the string join writes null into the cache key.
        String id = params.get("userid");
        String url = JsonDomin + "user/album/albums";
        // The only call with an explicit cache key: a fixed album path plus the user id, so each
        // user's album list is stored separately and returned under REQUEST_FAILED_READ_CACHE when
        // the network request fails.
        return post(url, params, CacheMode.REQUEST_FAILED_READ_CACHE, "https://api.music-service.example/user/album/albums" + id, AlbumSectionListModel.class);
    }

    public Observable<AlbumSectionModel> albumList(Map<String, String> params) {

        // Fetches the list that orderAlbumsList below sends back in a new order; each is a
        // separate post with no shared state in this class.
        String url = JsonDomin + "user/album/getAlbumListSort";
        return post(url, params, CacheMode.NO_CACHE, AlbumSectionModel.class);
    }

    public Observable<BaseModel> orderAlbumsList(Map<String, String> params) {
        // The new order is carried entirely in the caller's params; only the BaseModel success
        // result is parsed.
        String url = JsonDomin + "user/album/sortAlbumList";
        return post(url, params, CacheMode.NO_CACHE, BaseModel.class);
    }

    public Observable<AlbumResumeModel> getAlbumResume(String murl) {
        // Relative path from the caller, prefixed with the main base and sent through get with no
        // caching.
        String url = JsonDomin + murl;
        return get(url, CacheMode.NO_CACHE, AlbumResumeModel.class);
    }

    public Observable<ResultModel> addAlbum(Map<String, String> params) {

        String url = JsonDomin + "user/album/addAlbum";
        // Add and delete both parse a ResultModel; apart from defaults and tokens the caller's
        // params make up the whole request.
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }
    public Observable<ResultModel> deleteAlbum(Map<String, String> params) {

        String url = JsonDomin + "user/album/deleteAlbum";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }
    public Observable<FriendInfoModel> getFriendInfo(Map<String, String> params) {

        // Friend info and the friend's album list are separate posts; the friend to load is named
        // only by the caller's params.
        String url = JsonDomin + "user/friend/friendInfoNew";
        return post(url, params, CacheMode.NO_CACHE, FriendInfoModel.class);
    }
    public Observable<AlbumSectionListModel> getFriendAlbumList(Map<String, String> params) {

        String url = JsonDomin + "user/friend/getAlbumList";
        return post(url, params, CacheMode.NO_CACHE, AlbumSectionListModel.class);
    }

    public Observable<AlbumHeadModel> getAlbumHead(Map<String, String> params) {

        // Album header data comes from a POST, while getAlbumResume above uses get with a caller
        // path.
        String url = JsonDomin + "user/album/getAlbumResume";
        return post(url, params, CacheMode.NO_CACHE, AlbumHeadModel.class);
    }
    public Observable<ResultModel> getAlbumNameEdit(Map<String, String> params) {

        // Name and photo edits are separate endpoints with the same ResultModel reply.
        String url = JsonDomin + "user/album/editAlbumName";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }
    public Observable<ResultModel> getAlbumPhotosEdit(Map<String, String> params) {

        String url = JsonDomin + "user/album/editAlbumPhoto";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }

    public Observable<AlbumListModel> getAlbumList(Map<String, String> params) {

        String url = JsonDomin + "user/album/getAlbumList";
        return post(url, params, CacheMode.NO_CACHE, AlbumListModel.class);
    }
    public Observable<LikeSongModel> addSongToAlbum(Map<String, String> params) {

        // Single-song add parses LikeSongModel, while the multi-song variants further down parse
        // ResultModel.
        String url = JsonDomin + "user/album/addmusic";
        return post(url, params, CacheMode.NO_CACHE, LikeSongModel.class);
    }

    public Observable<LikeSongModel> addAlbumAddSong(Map<String, String> params) {

        String url = JsonDomin + "user/album/addAlbumAddSong";
        return post(url, params, CacheMode.NO_CACHE, LikeSongModel.class);
    }
    public Observable<BaseModel> removeAccount() {
        // Passes a new empty HashMap because post writes defaults into the map it is given; the
        // body therefore holds only defaults, user id and tokens.
        String url = JsonDomin + "user/user/removeUser";
        return post(url, new HashMap<String, String>(), CacheMode.NO_CACHE, BaseModel.class);
    }
    public Observable<LikeSongModel> donwloadAddAlbum(Map<String, String> params) {

        String url = JsonDomin + "user/album/downloadAddAlbum";
        // The single download-add call parses LikeSongModel; its multi-song sibling below parses
        // ResultModel.
        return post(url, params, CacheMode.NO_CACHE, LikeSongModel.class);
    }
    public Observable<ResultModel> donwloadAddMoreAlbum(Map<String, String> params) {

        String url = JsonDomin + "user/album/downloadAddAlbumMore";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }
    public Observable<ResultModel> addAlbumAddMoreSong(Map<String, String> params) {

        String url = JsonDomin + "user/album/addAlbumAddMoreSong";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }

    public Observable<LikeSongModel> removeSongsToAlbum(Map<String, String> params) {

        // Despite the single-song reply type, this posts to the multi-song delete path; which
        // songs go is carried by the caller's params.
        String url = JsonDomin + "user/album/deleteAlbumMusicMore";
        return post(url, params, CacheMode.NO_CACHE, LikeSongModel.class);
    }
    public Observable<LikeSongModel> addSongToLike(Map<String, String> params) {

        // Adding and removing a like post to paired paths and both parse LikeSongModel.
        String url = JsonDomin + "user/album/addLikeAlbum";
        return post(url, params, CacheMode.NO_CACHE, LikeSongModel.class);
    }
    public Observable<LikeSongModel> removeSongToLike(Map<String, String> params) {

        String url = JsonDomin + "user/album/removeLikeAlbum";
        return post(url, params, CacheMode.NO_CACHE, LikeSongModel.class);
    }
    public Observable<LikeSongModel> isLikeSong(String id, String uid) {

        // Both ids sit in the path; because the URL already contains userid, get does not append
        // the logged-in user id, so the uid argument decides whose likes are checked.
        String url = JsonDomin + "user/albumMusic/isLikeMusic/musicid/" + id + "/userid/" + uid;
        return get(url,CacheMode.NO_CACHE,LikeSongModel.class);
    }


    public Observable<ResultModel> removeSongToAlbum(Map<String, String> params) {

        // Single-song removal, parsing ResultModel rather than the LikeSongModel used by the
        // multi-song delete above.
        String url = JsonDomin + "user/album/deleteAlbumMusic";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }

    public Observable<AlbumTagListModel> getAlbumTagList(Map<String, String> params) {

        // Tag read, set and delete are three separate posts; the tag itself is named only in the
        // caller's params.
        String url = JsonDomin + "user/albumTag/getTag";
        return post(url, params, CacheMode.NO_CACHE, AlbumTagListModel.class);
    }
    public Observable<ResultModel> addTag(Map<String, String> params) {

        String url = JsonDomin + "user/albumTag/setTag";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }
    public Observable<ResultModel> removeTag(Map<String, String> params) {

        String url = JsonDomin + "user/albumTag/deleteTag";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }

    public Observable<AlbumGridModel> albumGridList() {
        // No-arg get; only the default segments follow the path.
        String url = JsonDomin + "user/AlbumGroup/grouplist";
        return get(url,CacheMode.NO_CACHE, AlbumGridModel.class);
    }
    public Observable<ResultModel> collectAlbum(Map<String, String> params) {

        // Album favourite and unfavourite are paired posts with the same ResultModel reply.
        String url = JsonDomin + "user/AlbumFavorite/favoriteAlbum";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }
    public Observable<ResultModel> removeCollectAlbum(Map<String, String> params) {

        String url = JsonDomin + "user/AlbumFavorite/deleteFavoriteAlbum";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }
    public Observable<CollectListModel> getCollectList(Map<String, String> params) {

        // Collection list posted with no caching; the reply is CollectListModel.
        String url = JsonDomin + "user/collect/getCollect";
        return post(url, params, CacheMode.NO_CACHE, CollectListModel.class);
    }
    public Observable<ResultModel> collectSinger(Map<String, String> params) {

        // Singer favourite add and remove follow the same paired-post pattern as albums and
        // videos.
        String url = JsonDomin + "user/collect/addSinger";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }
    public Observable<ResultModel> collectRemoveSinger(Map<String, String> params) {

        String url = JsonDomin + "user/collect/deleteFavoriteSinger";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }

    public Observable<ResultModel> updateMusicOrder(Map<String, String> params) {

        // The new song order travels entirely in the caller's params.
        String url = JsonDomin + "user/album/updateMusicOrder";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }

    public Observable<LoginUserModel> editUserName(Map<String, String> params) {

        // Name and hometown edits both parse the reply as LoginUserModel.
        String url = JsonDomin + "user/user/setName";
        return post(url, params, CacheMode.NO_CACHE, LoginUserModel.class);
    }

    public Observable<LoginUserModel> editUserHomedown(Map<String, String> params) {

        String url = JsonDomin + "user/user/setHomedown";
        return post(url, params, CacheMode.NO_CACHE, LoginUserModel.class);
    }

    public Observable<RadioModel> getFirstRadio(Map<String, String> params) {

        // Radio first item, next song and list are independent posts; this class keeps no radio
        // position between them.
        String url = JsonDomin + "user/radio/getFirst";
        return post(url, params, CacheMode.NO_CACHE, RadioModel.class);
    }
    public Observable<SongModel> getRadioSong(Map<String, String> params) {

        String url = JsonDomin + "user/radio/getSong";
        return post(url, params, CacheMode.NO_CACHE, SongModel.class);
    }
    public Observable<RadioListModel> getRadioList(Map<String, String> params) {

        String url = JsonDomin + "user/radio/getRadioList";
        return post(url, params, CacheMode.NO_CACHE, RadioListModel.class);
    }

    public Observable<VideoListModel> getVideoList() {

        // No-arg get of the video list, with only default segments after the path.
        String url = JsonDomin + "mv/getMvList";
        return get(url,CacheMode.NO_CACHE,VideoListModel.class);
    }
    public Observable<VideoListModel> getMvPlayToken(String id, String uid) {

        String url = JsonDomin + "mv/getMvToken/id/" + id;
        // uid is optional: when null the path lacks userid and get appends the stored user id
        // instead, so both branches send a userid segment.
        if(uid!=null){
            url = url + "/userid/" +uid;
        }
        // The token reply is parsed as VideoListModel, the same type getVideoList uses.
        return get(url,CacheMode.NO_CACHE,VideoListModel.class);
    }

    public Observable<ResultModel> collectVideo(Map<String, String> params) {

        // Video favourite add and remove mirror the singer pair, parsing ResultModel.
        String url = JsonDomin + "user/collect/addVideo";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }
    public Observable<ResultModel> collectRemoveVideo(Map<String, String> params) {

        String url = JsonDomin + "user/collect/deleteFavoriteVideo";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }

    public Observable<ShortVideoListModel> getListVideo(Map<String, String> params) {

        // The three short-video list calls differ only in path and all parse ShortVideoListModel.
        String url = JsonDomin + "user/shortv/getList";
        return post(url, params, CacheMode.NO_CACHE, ShortVideoListModel.class);
    }

    public Observable<ShortVideoListModel> getLikeListVideo(Map<String, String> params) {

        String url = JsonDomin + "user/shortv/getLikeList";
        return post(url, params, CacheMode.NO_CACHE, ShortVideoListModel.class);
    }

    public Observable<ShortVideoListModel> getSongListVideo(Map<String, String> params) {

        String url = JsonDomin + "user/shortv/getSongList";
        return post(url, params, CacheMode.NO_CACHE, ShortVideoListModel.class);
    }

    public Observable<VideoLikeModel> likeVideo(Map<String, String> params) {

        // Like toggles are posted with no caching; the reply is VideoLikeModel.
        String url = JsonDomin + "user/shortv/like";
        return post(url, params, CacheMode.NO_CACHE, VideoLikeModel.class);
    }

    public Observable<ResultModel> deleteShortVideo(Map<String, String> params) {

        String url = JsonDomin + "user/shortv/delete";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }

    public Observable<ShortVideoCommentListModel> videoCommentList(Map<String, String> params) {

        // Comment list, add, like and delete are four separate posts; each names its video or
        // comment only through the caller's params.
        String url = JsonDomin + "user/shortv/commentList";
        return post(url, params, CacheMode.NO_CACHE, ShortVideoCommentListModel.class);
    }

    public Observable<ShortVideoCommentModel> commentVideo(Map<String, String> params) {

        String url = JsonDomin + "user/shortv/comment";
        return post(url, params, CacheMode.NO_CACHE, ShortVideoCommentModel.class);
    }

    public Observable<VideoCommentLikeModel> likeVideoComment(Map<String, String> params) {

        String url = JsonDomin + "user/shortv/likeComment";
        return post(url, params, CacheMode.NO_CACHE, VideoCommentLikeModel.class);
    }

    public Observable<ResultModel> deleteVideoComment(Map<String, String> params) {

        String url = JsonDomin + "user/shortv/deleteComment";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }

    public Observable<VideoSongModel> getVideoSong(Map<String, String> params) {

        String url = JsonDomin + "user/shortv/getSong";
        // Song for a short video, parsed into VideoSongModel from the base module rather than an
        // app model.
        return post(url, params, CacheMode.NO_CACHE, VideoSongModel.class);
    }

    public Observable<ShortVideoCountModel> getVideoCount(Map<String, String> params) {

        String url = JsonDomin + "user/shortv/getCount";
        // Count request through the ordinary post path, so results arrive on the main thread.
        return post(url, params, CacheMode.NO_CACHE, ShortVideoCountModel.class);
    }

    // The short-video maker calls these two from a background thread and waits for the answer, so
    // they deliver on the calling thread.
    public Observable<VideoUploadModel> createShortVideoUpload(Map<String, String> params) {

        String url = JsonDomin + "user/shortv/createUpload";
        // Passing null as cacheKey leaves OkGo's default key in place; with NO_CACHE the cache is
        // not consulted anyway.
        return postOnCalledThread(url, params, CacheMode.NO_CACHE, null, VideoUploadModel.class);
    }

    public Observable<ResultModel> publishShortVideo(Map<String, String> params) {

        String url = JsonDomin + "user/shortv/publish";
        // Like createShortVideoUpload, results are emitted on the io thread, not the main thread.
        return postOnCalledThread(url, params, CacheMode.NO_CACHE, null, ResultModel.class);
    }

    public Observable<SongModel> getSongVo(String id) {
        // Song lookup by id through get; getSongVoIds below differs only in path.
        String url = JsonDomin + "/song/getSong/id/"+id;
        return get(url,CacheMode.NO_CACHE,SongModel.class);
    }

    public Observable<SongModel> getSongVoIds(String id) {
        String url = JsonDomin + "/song/getSongIds/id/"+id;
        return get(url,CacheMode.NO_CACHE,SongModel.class);
    }

    public Observable<SharingSongModel> getSharingSong(String id) {
        // Sharing data for a song through get, parsed into SharingSongModel from the base module.
        String url = JsonDomin + "/song/sharing/id/" + id;
        return get(url,CacheMode.NO_CACHE,SharingSongModel.class);

    }

    public Observable<AlbumGridModel> getAlbumGroup(String url) {
        // Caller-supplied relative path, prefixed with the main base and sent through get.
        url = JsonDomin + url;
        return get(url,CacheMode.NO_CACHE,AlbumGridModel.class);
    }

    public Observable<ResultModel> getAddHistory(Map<String, String> params) {

        // History entries are added by post; the listing counterpart is getHistoryList.
        String url = JsonDomin + "/history/add";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }

    public Observable<AdModel> getHomeAd(Map<String, String> params) {

        // The home, banner and interstitial ad calls share AdModel, while the open-screen and page
        // ad calls below share FirstAdModel.
        String url = JsonDomin + "/ad/getNativeHomeAd";
        return post(url, params, CacheMode.NO_CACHE, AdModel.class);
    }
    public Observable<AdModel> getBannerAd(Map<String, String> params) {

        String url = JsonDomin + "/ad/getUnifiedBannerAd";
        return post(url, params, CacheMode.NO_CACHE, AdModel.class);
    }
    public Observable<AdModel> getInterstitialAd(Map<String, String> params) {

        String url = JsonDomin + "/ad/getUnifiedInterstitial";
        return post(url, params, CacheMode.NO_CACHE, AdModel.class);
    }
    public Observable<FirstAdModel> getFirstAd(Map<String, String> params) {

        String url = JsonDomin + "ad/getOpenScreenAd";
        return post(url, params, CacheMode.NO_CACHE, FirstAdModel.class);
    }
    public Observable<VipSongModel> getFreeTrialAd(Map<String, String> params) {

        // The free-trial reply is parsed as VipSongModel rather than an ad model; freeTrialResult
        // below reports the outcome back as a bare BaseModel.
        String url = JsonDomin + "ad/freeTrialAd";
        return post(url, params, CacheMode.NO_CACHE, VipSongModel.class);
    }
    public Observable<BaseModel> freeTrialResult(Map<String, String> params) {

        String url = JsonDomin + "ad/freeTrialResult";
        return post(url, params, CacheMode.NO_CACHE, BaseModel.class);
    }
    public Observable<FirstAdModel> getInsertAd(Map<String, String> params) {

        String url = JsonDomin + "ad/pageAdAndroid0905";
        return post(url, params, CacheMode.NO_CACHE, FirstAdModel.class);
    }

    public Observable<ResultModel> getShowAd(Map<String, String> params) {

        // Joins the main base with the check_ShowAd constant instead of an inline path.
        String url = JsonDomin + check_ShowAd;
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }
    public Observable<CardListModel> getCardList() {

        String url = JsonDomin + "/vip/vip/cardList";
        // Uses the four-argument get with an empty map, so the loop adds no segments and the URL
        // matches the three-argument form.
        return get(url, new HashMap<String, String>(), CacheMode.NO_CACHE, CardListModel.class);
    }

    public Observable<ResultModel> getOrderCard(Map<String, String> params) {
        // Card order through post; the ResultModel reply is the only result this class returns.
        String url = JsonDomin + "/vip/buy/orderCard";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }
    /**
     * Takes no params and posts a fresh empty map, so the body is the defaults plus user id and
     * tokens only.
     */
    @SuppressWarnings("WeakerAccess")
    public Observable<DidPayCardListModel> getMyCardList() {
        String url = JsonDomin + "/user/user/getCardList";
        return post(url,new HashMap<String, String>(), CacheMode.NO_CACHE,DidPayCardListModel.class);
    }
    public Observable<DidPayCardListModel> receiveCardList() {
        // Same empty-map pattern as getMyCardList, against the receive path.
        String url = JsonDomin + "/user/user/receiveCardList";
        return post(url,new HashMap<String, String>(), CacheMode.NO_CACHE,DidPayCardListModel.class);
    }
    @SuppressWarnings("WeakerAccess")
    public Observable<DidPayCardModel> getCard(Map<String, String> params) {
        // Single card fetch; which card is chosen only by the caller's params.
        String url = JsonDomin + "user/user/getCard";
        return post(url, params, CacheMode.NO_CACHE, DidPayCardModel.class);
    }
    public Observable<AlbumTagListModel> getAlbumTag() {
        String url = JsonDomin + "user/AlbumGroup/getAllTag";
        // All-tag list through get, then albumGridListForTag loads a caller-built path for one
        // tag.
        return get(url, CacheMode.NO_CACHE, AlbumTagListModel.class);
    }
    public Observable<AlbumGridModel> albumGridListForTag(String url) {

        url = JsonDomin + url;
        return get(url, CacheMode.NO_CACHE, AlbumGridModel.class);
    }
    public Observable<UserInfoModel> getUserInfo(Map<String, String> params) {

        // User info posted with no caching, parsed into UserInfoModel.
        String url = JsonDomin + "user/user/getUserInfoNew";
        return post(url, params, CacheMode.NO_CACHE, UserInfoModel.class);
    }

    public Observable<HistoryListModel> getHistoryList(String url, Map<String, String> params) {
        // Caller supplies both the relative path and the body; this is the only post wrapper
        // taking a caller path.
        url = JsonDomin + url;
        return post(url, params, CacheMode.NO_CACHE, HistoryListModel.class);
    }

    public Observable<AppModel> getApp(String from) {
        String url = JsonDomin + "app/getVersion";
        // The from value travels as a path segment: get appends /from/<value> after all default
        // segments, e.g. from x ends the URL with .../uuid/<uuid>/from/x when no flags are set.
        Map<String, String> params = new HashMap<String, String>();
        params.put("from",from);
        return get(url,params,CacheMode.NO_CACHE, AppModel.class);
    }
    public Observable<ImportDbModel> getIdForIds(Map<String, String> params) {

        // Maps a set of ids posted in the body to ImportDbModel.
        String url = JsonDomin + "song/getIdForIds";
        return post(url, params, CacheMode.NO_CACHE, ImportDbModel.class);
    }

    public Observable<SharingSongModel> getSharingAlbum(String id) {
        // Album and singer sharing data use get with the id in the path and parse
        // SharingSongModel.
        String url = JsonDomin + "user/albumMusic/getAlbumSharing/id/" + id;
        return get(url,CacheMode.NO_CACHE,SharingSongModel.class);
    }

    public Observable<SharingSongModel> getSharingSinger(String id) {
        String url = JsonDomin + "singer/getSingerSharing/id/" + id;
        return get(url,CacheMode.NO_CACHE,SharingSongModel.class);
    }
    public Observable<ResultModel> getOpinion(Map<String, String> params) {

        // Opinion add is separate from the feedback endpoints below and parses ResultModel.
        String url = JsonDomin + "user/opinion/add";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }
    public Observable<FeedbackAddModel> feedbackAdd(Map<String, String> params) {

        // The feedback add, list, detail and reply calls share the feedback path prefix; each is
        // stateless here, so the caller passes any feedback id in params.
        String url = JsonDomin + "user/feedback/add";
        return post(url, params, CacheMode.NO_CACHE, FeedbackAddModel.class);
    }
    public Observable<FeedbackListModel> feedbackList(Map<String, String> params) {

        String url = JsonDomin + "user/feedback/getList";
        return post(url, params, CacheMode.NO_CACHE, FeedbackListModel.class);
    }
    public Observable<FeedbackDetailModel> feedbackDetail(Map<String, String> params) {

        String url = JsonDomin + "user/feedback/getDetail";
        return post(url, params, CacheMode.NO_CACHE, FeedbackDetailModel.class);
    }
    public Observable<ResultModel> feedbackReply(Map<String, String> params) {

        String url = JsonDomin + "user/feedback/reply";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }
    public Observable<FeedbackNotificationModel> feedbackNotification(Map<String, String> params) {

        // Feedback notification and faq calls post with no caching; faqPublicList below hits a
        // different path for the same FaqListModel.
        String url = JsonDomin + "user/feedback/notification";
        return post(url, params, CacheMode.NO_CACHE, FeedbackNotificationModel.class);
    }
    public Observable<FaqListModel> feedbackFaq(Map<String, String> params) {

        String url = JsonDomin + "user/feedback/faq";
        return post(url, params, CacheMode.NO_CACHE, FaqListModel.class);
    }
    public Observable<FaqListModel> faqPublicList(Map<String, String> params) {
        String url = JsonDomin + "user/faq/getList";
        return post(url, params, CacheMode.NO_CACHE, FaqListModel.class);
    }

    public Observable<SongModel> getChangeKbps(Map<String, String> params) {

        // Bitrate path lookup posted to its own endpoint, parsing SongModel like the other path
        // calls.
        String url = JsonDomin + "vip/path/getPathForKbpsTest";
        return post(url, params, CacheMode.NO_CACHE, SongModel.class);
    }

    public Observable<SettingModel> getSetting(Map<String, String> params) {

        // Settings are read with this call and changed with the toggles below.
        String url = JsonDomin + "user/collect/getSetting";
        return post(url, params, CacheMode.NO_CACHE, SettingModel.class);
    }

    public Observable<ResultModel> changeListingKbps(Map<String, String> params) {

        String url = JsonDomin + "user/collect/changeListingKbps";
        // Each settings toggle posts to its own user/collect path and parses ResultModel; the new
        // value is carried entirely in the caller's params.
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }

    public Observable<ResultModel> changeDownloadKbps(Map<String, String> params) {

        String url = JsonDomin + "user/collect/changeDownloadKbps";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }

    public Observable<ResultModel> changeLikeAlbum(Map<String, String> params) {

        String url = JsonDomin + "user/collect/changeLikeAlbum";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }

    public Observable<ResultModel> changeFavoriteAlbum(Map<String, String> params) {

        String url = JsonDomin + "user/collect/changeFavoriteAlbum";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }

    public Observable<ResultModel> changeListingRecord(Map<String, String> params) {

        String url = JsonDomin + "user/collect/changeListingRecord";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }

    public Observable<ResultModel> changeBuildAlbum(Map<String, String> params) {

        String url = JsonDomin + "user/collect/changeBuildAlbum";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }

    public Observable<RecommendSongModel> getRecommendSong(String id) {

        // Song id in the path, parsed into RecommendSongModel.
        String url = JsonDomin + "song/getAlbumAndUser/songid/" + id;
        return get(url,CacheMode.NO_CACHE,RecommendSongModel.class);
    }

    public Observable<GuestBookListModel> getGuestBookList(Map<String, String> params) {

        // Guestbook list calls use two different paths but the same GuestBookListModel reply.
        String url = JsonDomin + "user/Guestbooklist/getlist";

        return post(url, params, CacheMode.NO_CACHE, GuestBookListModel.class);
    }
    public Observable<GuestBookListModel> getGuestBookMessage(Map<String, String> params) {

        String url = JsonDomin + "user/user/getGuestBookList";
        return post(url, params, CacheMode.NO_CACHE, GuestBookListModel.class);
    }
    public Observable<GuestReplayModel> getGuestBookReplays(Map<String, String> params) {

        // Replies for one guestbook entry; the entry is named in the caller's params.
        String url = JsonDomin + "user/Guestbook/getListGuest";
        return post(url, params, CacheMode.NO_CACHE, GuestReplayModel.class);
    }
    public Observable<ResultModel> getLeaveMessage(Map<String, String> params) {

        String url = JsonDomin + "user/guestbook/add";
        // Message add, like, unlike, remove and report are separate posts; like and unlike parse
        // GuestBookLikeModel, the rest ResultModel.
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }
    public Observable<GuestBookLikeModel> getAddGuestLike(Map<String, String> params) {

        String url = JsonDomin + "user/guestbook/addLike";
        return post(url, params, CacheMode.NO_CACHE, GuestBookLikeModel.class);
    }
    public Observable<GuestBookLikeModel> getRemoveGuestLike(Map<String, String> params) {

        String url = JsonDomin + "user/guestbook/removeLike";
        return post(url, params, CacheMode.NO_CACHE, GuestBookLikeModel.class);
    }
    public Observable<ResultModel> getRemoveGuest(Map<String, String> params) {

        String url = JsonDomin + "user/guestbook/removeGuest";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }
    public Observable<ResultModel> sendSms(Map<String, String> params) {

        // SMS send and phone binding are separate calls; only addPhone parses the reply as
        // LoginUserModel.
        String url = JsonDomin + "user/sms/send";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }
    public Observable<LoginUserModel> getAddPhone(Map<String, String> params) {

        String url = JsonDomin + "user/sms/addPhone";
        return post(url, params, CacheMode.NO_CACHE, LoginUserModel.class);
    }
    public Observable<ReportListModel> getReportList(Map<String, String> params) {

        // Report keys and report add share the guestbook path family, each posted with no caching.
        String url = JsonDomin + "user/guestbook/keyList/";
        return post(url, params, CacheMode.NO_CACHE, ReportListModel.class);
    }
    public Observable<ResultModel> getAddReport(Map<String, String> params) {

        String url = JsonDomin + "user/guestbook/addReport/";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }

    public Observable<NewSongModel> getNewSong() {

        // No-arg get for new songs; getNewSongMurl below loads a caller-built path into the same
        // model.
        String url = JsonDomin + "vip/song/getNewSong/";
        return get(url,CacheMode.NO_CACHE,NewSongModel.class);
    }
    public Observable<NewSongModel> getNewSongMurl(String url) {

        url = JsonDomin + url;
        return get(url,CacheMode.NO_CACHE,NewSongModel.class);
    }
    public Observable<BayModel> getBayContent(String id) {

        // Song id in the path, parsed into BayModel.
        String url = JsonDomin + "vip/song/getBayContent/songid/" + id;
        return get(url,CacheMode.NO_CACHE,BayModel.class);
    }
    public Observable<ResultModel> getOrder(Map<String, String> params) {

        // Song order through post on the main base; payWechat below is a separate post parsing
        // WechatPayModel.
        String url = JsonDomin + "vip/buy/ordersong/";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }

    public Observable<WechatPayModel> payWechat(Map<String, String> params) {

        String url = JsonDomin + "vip/buy/paywechat/";
        return post(url, params, CacheMode.NO_CACHE, WechatPayModel.class);
    }
    public Observable<BaseModel> redemption(Map<String, String> params) {

        // Uses PayDomain instead of the main base but still goes through post, so defaults, user
        // id and tokens are added.
        String url = PayDomain + "payment/addCart";
        return post(url, params, CacheMode.NO_CACHE, BaseModel.class);
    }
    public Observable<BaseModel> chargeCard(Map<String, String> params) {

        String url = PayDomain + "payment/addcardid";
        return post(url, params, CacheMode.NO_CACHE, BaseModel.class);
    }
    public Observable<MemberListModel> redemptionList(Map<String, String> params) {

        String url = PayDomain + "payment/getCartList";
        // Payment-base list request, parsed into the same MemberListModel as getMemberList on the
        // main base.
        return post(url, params, CacheMode.NO_CACHE, MemberListModel.class);
    }

    @SuppressWarnings("WeakerAccess")
    public Observable<UserGoodsListModel> getUserGoodsList(Map<String, String> params) {

        // User goods list posted with no caching, parsed into UserGoodsListModel.
        String url = JsonDomin + "user/user/getUserGoods/";
        return post(url, params, CacheMode.NO_CACHE, UserGoodsListModel.class);
    }

    public Observable<AlbumBuyModel> getAlbumBuy(String id) {

        // Album and song purchase info both use get with the id in the path and parse
        // AlbumBuyModel.
        String url = JsonDomin + "vip/albumMusic/getVipAlbum/albumid/" + id;
        return get(url, CacheMode.NO_CACHE, AlbumBuyModel.class);
    }

    public Observable<AlbumBuyModel> getSongBuy(String id) {

        String url = JsonDomin + "vip/albumMusic/getVipSong/songid/" + id;
        return get(url, CacheMode.NO_CACHE, AlbumBuyModel.class);
    }

    public Observable<BaseModel> postCloseAlbumRecommend(Map<String, String> params) {

        // Only the BaseModel envelope is parsed, so the caller learns only whether the server
        // accepted the request.
        String url = JsonDomin + "vip/albumMusic/closeRecommend";
        return post(url, params, CacheMode.NO_CACHE, BaseModel.class);
    }

    public Observable<OnboardingCheckModel> checkOnboarding(Map<String, String> params) {

        // These two onboarding calls go through post, unlike the author onboarding OTP calls,
        // which use authorPost.
        String url = JsonDomin + "vip/onboarding/check";
        return post(url, params, CacheMode.NO_CACHE, OnboardingCheckModel.class);
    }

    @SuppressWarnings("WeakerAccess")
    public Observable<BaseModel> saveOnboarding(Map<String, String> params) {

        String url = JsonDomin + "vip/onboarding/save";
        return post(url, params, CacheMode.NO_CACHE, BaseModel.class);
    }

    public Observable<BaseModel> logout(Map<String, String> params) {

        // Logout is an ordinary post; this class clears no stored user state, so the stored user
        // id keeps being added until something else changes it.
        String url = JsonDomin + "user/Registered/loginout";
        return post(url, params, CacheMode.NO_CACHE, BaseModel.class);
    }

    public Observable<MiniAppJumpModel> getMiniAppJumpUrl(Map<String, String> params) {

        // Jump url and login check are separate posts; the check parses LoginUserModel like the
        // other login paths.
        String url = JsonDomin + "user/MiniApp/getJumpUrl";
        return post(url, params, CacheMode.NO_CACHE, MiniAppJumpModel.class);
    }

    public Observable<LoginUserModel> checkMiniAppLogin(Map<String, String> params) {

        String url = JsonDomin + "user/MiniApp/checkLogin";
        return post(url, params, CacheMode.NO_CACHE, LoginUserModel.class);
    }
    public Observable<VipUserModel> getVipUserMsg(Map<String, String> params) {

        String url = JsonDomin + "vip/member/getMemberMsg";
        // Member message and vip list share VipUserModel as the reply type.
        return post(url, params, CacheMode.NO_CACHE, VipUserModel.class);
    }
    public Observable<VipUserModel> getVipList(Map<String, String> params) {

        String url = JsonDomin + "vip/vip/viplist";
        return post(url, params, CacheMode.NO_CACHE, VipUserModel.class);
    }
    public Observable<MemberSongModel> getMemberSongList(Map<String, String> params) {

        String url = JsonDomin + "vip/member/getMemberSong";
        // Member song list, member order and member list are independent posts on the vip paths.
        return post(url, params, CacheMode.NO_CACHE, MemberSongModel.class);
    }
    public Observable<ResultModel> getOrderMember(Map<String, String> params) {

        String url = JsonDomin + "vip/buy/ordermember/";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }
    public Observable<MemberListModel> getMemberList(Map<String, String> params) {

        String url = JsonDomin + "vip/member/getMemberList/";
        return post(url, params, CacheMode.NO_CACHE, MemberListModel.class);
    }

    public Observable<AcrConfigModel> getAcrConfig(Map<String, String> params) {
        // Recognition-related config, auth and convert calls each post with no caching to their
        // own paths.
        String url = JsonDomin + "vip/song/getAcrConfig";
        return post(url, params, CacheMode.NO_CACHE, AcrConfigModel.class);
    }
    public Observable<IatAuthModel> iatAuth(Map<String, String> params) {
        String url = JsonDomin + "recognition/iatAuth";
        return post(url, params, CacheMode.NO_CACHE, IatAuthModel.class);
    }
    public Observable<ConvertMenkModel> convertMenk(Map<String, String> params) {
        String url = JsonDomin + "recognition/convertMenk";
        return post(url, params, CacheMode.NO_CACHE, ConvertMenkModel.class);
    }

    public Observable<SingerResumeModel> getSongForIds(Map<String, String> params) {

        // Ids posted in the body, reply parsed as SingerResumeModel.
        String url = JsonDomin + "vip/song/getSongForIds";
        return post(url, params, CacheMode.NO_CACHE, SingerResumeModel.class);
    }

    public Observable<MsgListModel> getMsgList(Map<String, String> params) {

        // Message list, notification, resume and all-read are separate posts; read state changes
        // only through getAllRead.
        String url = JsonDomin + "user/msg/getMsgList";
        return post(url, params, CacheMode.NO_CACHE, MsgListModel.class);
    }

    public Observable<NotificationModel> getNotification(Map<String, String> params) {

        String url = JsonDomin + "user/msg/notification";
        return post(url, params, CacheMode.NO_CACHE, NotificationModel.class);
    }

    public Observable<MsgResumeModel> getMsgResume(Map<String, String> params) {

        String url = JsonDomin + "user/msg/getMsgResume";
        return post(url, params, CacheMode.NO_CACHE, MsgResumeModel.class);
    }

    public Observable<ResultModel> getAllRead(Map<String, String> params) {

        String url = JsonDomin + "user/msg/allRead";
        return post(url, params, CacheMode.NO_CACHE, ResultModel.class);
    }


    public Observable<StsModel> getSts() {

        // Fetched with get, so the path gains the default segments; the user-side getRam
        // counterpart posts instead.
        String url = JsonDomin + "user/ram/getShortVToken";

        return get(url, CacheMode.NO_CACHE, StsModel.class);
    }

    public Observable<SongIdListModel> removeSong() {
        String url = JsonDomin + "song/getRemoveSong";
        // Posts an empty map, so only defaults, user id and tokens go in the body.
        return post(url, new HashMap<String, String>(),CacheMode.NO_CACHE, SongIdListModel.class);

    }

    public Observable<SongListModel> getSongForList(Map<String, String> params) {

        String url = JsonDomin + "song/getSongForList";
        return post(url, params, CacheMode.NO_CACHE, SongListModel.class);
    }

    public Observable<CertifyIdModel> getCertifyId(Map<String, String> params) {

        // Uses a separate fixed address resolved through BackendAddress.of on each call, and
        // postOnly, so no defaults, user id or tokens are added; params go exactly as the caller
        // built them.
        String url = BackendAddress.of("https://a.music-service.example/singer/auth");
        return postOnly(url, params, CacheMode.NO_CACHE, CertifyIdModel.class);
    }

    public Observable<BaseModel> verifySuccess(Map<String, String> params) {

        String url = BackendAddress.of("https://a.music-service.example/singer/authid");
        // Same separate address family and postOnly path as getCertifyId, replying with only a
        // BaseModel.
        return postOnly(url, params, CacheMode.NO_CACHE, BaseModel.class);
    }

    public Observable<BaseModel> registerPush(Map<String, String> params) {

        String url = JsonDomin + "push/register";
        // Push registration through post, so user id and tokens come from the current stored
        // state.
        return post(url, params, CacheMode.NO_CACHE, BaseModel.class);
    }

    public Observable<SearchClassGroupModel> classList() {

        // Class list and class home use get; the page id is a path segment.
        String url = JsonDomin + "/search/homeList";
        return get(url,CacheMode.NO_CACHE,SearchClassGroupModel.class);
    }
    public Observable<SearchClassHomeModel> classListHome(String id) {

        String url = JsonDomin + "/home2023/gotoHome/pageid/"+id;
        return get(url,CacheMode.NO_CACHE,SearchClassHomeModel.class);
    }
    public Observable<SearchSuggestionListModel> suggestion(Map<String, String> params) {

        // Suggestion and full search both post the caller's params with no caching.
        String url = JsonDomin + "search/suggestion";
        return post(url, params, CacheMode.NO_CACHE, SearchSuggestionListModel.class);
    }
    public Observable<SearchListModel> searchResult(Map<String, String> params) {

        String url = JsonDomin + "search/search";
        return post(url, params, CacheMode.NO_CACHE, SearchListModel.class);
    }

    public Observable<WidgetModel> getWidget(Map<String, String> params) {


        // Widget calls use postOnCalledThread, so results arrive on the io thread; a caller
        // already off the main thread can wait on them directly.
        String url = WidgetDomain + "odor/getDayAndroid";
        return postOnCalledThread(url, params, CacheMode.NO_CACHE, null,WidgetModel.class);
    }

    public Observable<WidgetListModel> getCalendars(Map<String, String> params) {


        String url = WidgetDomain + "odor/getlist";
        // Same io-thread delivery as getWidget, parsed into WidgetListModel.
        return postOnCalledThread(url, params, CacheMode.NO_CACHE, null,WidgetListModel.class);
    }

    public Observable<WidgetBannerModel> getBanner(Map<String, String> params) {


        String url = WidgetDomain + "odor/getBanner";
        // Same io-thread delivery as getWidget, parsed into WidgetBannerModel.
        return postOnCalledThread(url, params, CacheMode.NO_CACHE, null,WidgetBannerModel.class);
    }
    public Observable<LocationListModel> searchLocation(Map<String, String> params) {


        String url = WidgetDomain + "weather/searchAddress";
        // The weather calls on the widget base use post instead, so they deliver on the main
        // thread.
        return post(url, params,  CacheMode.NO_CACHE,LocationListModel.class);
    }
    public Observable<WeatherResponse> getWeather(Map<String, String> params) {


        String url = WidgetDomain + "weather/getWeatherNew";
        return post(url, params,  CacheMode.NO_CACHE,WeatherResponse.class);
    }
    public Observable<HourWeatherResponse> getDayWeather(Map<String, String> params) {


        String url = WidgetDomain + "weather/get24HourWeatherNew";
        return post(url, params,  CacheMode.NO_CACHE,HourWeatherResponse.class);
    }

    //获取活动广告
    public Observable<PlayAdModel> getPlayAd(Map<String, String> params) {

        // Posted on the main base with no caching, parsed into PlayAdModel.
        String url = JsonDomin + "ad/playActivityAd0901";
        return post(url, params,  CacheMode.NO_CACHE,PlayAdModel.class);
    }



    private <T> Observable<T> get(String url, CacheMode cacheMode, Class<T> clazz) {
        // Delegates with null params, which skips the segment loop in the four-argument form.
        return get(url, null, cacheMode, clazz);
    }
    private <T> Observable<T> get(String url, Map<String, String> params, CacheMode cacheMode, Class<T> clazz) {
        // Adds the app/android/version segment unless the URL already contains the text version
        // anywhere; the test is a plain substring match over the whole URL, not a key match.
        url = url + (!url.contains("version")?"/app/android/version/" + AppUtils.getAppVersionCode():"");
        //url中不含language时，加入当前语系参数
        if (!url.contains("language")) {
            // CHINESE maps to cn and every other language to mn; the post builders use the same
            // mapping for their language field.
            url = url + "/language/" + (LanguageUtil.getLanguage(HomeApplication.getInstance()) == LanguageUtil.CHINESE ? "cn" : "mn");
        }
        // Unlike postOnCalledThread, the user id is appended even when empty, so a call made
        // without a stored user still carries a userid segment.
        if (!url.contains("userid")) {

            url = url + "/userid/" + BaseActivity.getUserId_2();
        }

        if (!url.contains("uuid")) {
            // Device uuid from the application, appended unless the URL already contains uuid.
            url = url + "/uuid/" + HomeApplication.getInstance().getUUID();
        }
        // The channel is read from the manifest on every call and appended only when non-empty,
        // with no check for an existing channel segment.
        String channel = getMetaDataFromApp();
        if (!StringUtils.isEmpty(channel)) {
            url = url + "/channel/" + channel;
        }
        // Any non-empty KEY_TEENAGER_PASS preference adds a teenager flag of 1; the stored value
        // itself is never sent.
        if (!StringUtils.isEmpty(SharedPreferenceUtil.getString(HomeApplication.getInstance(), "KEY_TEENAGER_PASS", ""))) {
            url = url + "/teenager/" + '1';
        }

        // Any non-empty KEY_PERSONALIZED_RECOMMEND_OFF preference adds recommendoff/1 the same
        // way.
        if (!StringUtils.isEmpty(SharedPreferenceUtil.getString(HomeApplication.getInstance(), "KEY_PERSONALIZED_RECOMMEND_OFF", ""))) {
            url = url + "/recommendoff/" + '1';
        }

        // Caller params are appended last as /key/value pairs, after every default. Their order
        // follows the map's iteration order, which for a HashMap need not match insertion order.
        // Example: {from=x} adds /from/x.
        if (params != null) {
            StringBuilder builder = new StringBuilder(url);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.append("/").append(entry.getKey()).append("/").append(entry.getValue());
            }
            url = builder.toString();
        }

        // Subscribed on the io scheduler and observed on the main thread, so subscribers can
        // update views; the converter parses the body into clazz.
        return OkGo.<T>get(url)
                .converter(new JsonConvert<T>(clazz))
                .cacheMode(cacheMode)
                .adapt(new ObservableBody<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread());
    }
    /**
     * Sends params as given, with no default fields, user id, tokens or explicit cache time; only
     * the two certification calls use it.
     */
    private <T> Observable<T> postOnly(String url, Map<String, String> params, CacheMode cacheMode, Class<T> clazz) {
        return OkGo.<T>post(url)
                .params(params)
                .converter(new JsonConvert<T>(clazz))
                .cacheMode(cacheMode)
                .adapt(new ObservableBody<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread());
    }

    private <T> Observable<T> post(String url, Map<String, String> params, CacheMode cacheMode, Class<T> clazz) {
        // A null cache key keeps OkGo's default key.
        return post(url, params, cacheMode, null, clazz);
    }

    private <T> Observable<T> post(String url, Map<String, String> params, CacheMode cacheMode, String cacheKey, Class<T> clazz) {
        // Adds main-thread delivery on top of postOnCalledThread, so every post wrapper shares the
        // same parameter filling and differs only in where results are observed.
        return postOnCalledThread(url, params, cacheMode, cacheKey, clazz)
                .observeOn(AndroidScheduler.mainThread());
    }

    private <T> Observable<T> postOnCalledThread(String url, Map<String, String> params, CacheMode cacheMode, String cacheKey, Class<T> clazz) {
        // Logs the cache key, which is null for every caller except getMyAlbumList.
        Log.d("HttpHelper", "post: cacheKey -> " + cacheKey);
        //put sth by default
        if (!params.containsKey("app")) {
            params.put("app", "android");
        }
        if (!params.containsKey("version")) {
            params.put("version", String.valueOf(AppUtils.getAppVersionCode()));
        }
        if (!params.containsKey("language")) {
            params.put("language", LanguageUtil.getLanguage(HomeApplication.getInstance()) == LanguageUtil.CHINESE ? "cn" : "mn");
        }

        try {
            // devicestr is overwritten on every call; if building it throws an Error, the field
            // becomes err so the request still goes out.
            params.put("devicestr", DeviceUtils.getDeviceStr());
        } catch (Error e) {
            params.put("devicestr", "err");
        }
        // The user id is added only when the caller gave none and the stored id is non-empty, so a
        // request made with no stored user carries no userid field at all.
        if (!params.containsKey("userid") && !TextUtils.isEmpty(BaseActivity.getUserId_2())) {
            params.put("userid", BaseActivity.getUserId_2());
        }
        if (!params.containsKey("uuid")) {
            params.put("uuid", HomeApplication.getInstance().getUUID());
        }
        // The channel is put without a containsKey check, so a non-empty manifest channel replaces
        // any channel the caller set.
        String channel = getMetaDataFromApp();
        if (!StringUtils.isEmpty(channel)) {
            params.put("channel", channel);
        }
        if (!params.containsKey("sdkVersion")) {
            params.put("sdkVersion", String.valueOf(DeviceUtils.getSDKVersionCode()));
        }

        // Both token helpers run after every default is in place, so they receive the filled map;
        // what they add is defined in BaseActivity and BaseViewModel.
        BaseActivity.addIdsToken(params);

        BaseViewModel.getToken(params);
        // A cacheTime of -1 marks stored entries as never expiring in OkGo, so under
        // REQUEST_FAILED_READ_CACHE an old reply can be returned after any later failure.
        PostRequest<T> request = OkGo.<T>post(url)
                .params(params)
                .converter(new JsonConvert<T>(clazz))
                .cacheTime(-1)
                .cacheMode(cacheMode);
        // Set only when given, so OkGo otherwise keeps its own key.
        if (cacheKey != null) {
            request = request.cacheKey(cacheKey);
        }
        // No observeOn here: emissions stay on the io thread. Callers that need the main thread go
        // through post.
        return request.adapt(new ObservableBody<T>())
                .subscribeOn(Schedulers.io());
    }

    private static String getMetaDataFromApp() {
        // Reads the UMENG_CHANNEL entry from the app's manifest meta-data each time it is called.
        try {
            PackageManager packageManager = HomeApplication.getInstance().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(HomeApplication.getInstance().getPackageName(), PackageManager.GET_META_DATA);
            String channel = applicationInfo.metaData.getString("UMENG_CHANNEL");
            return channel;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package logs the stack trace and falls through to the empty string, which
            // every caller treats as no channel.
            e.printStackTrace();
        }
        return "";
    }

    // ==================== Author API Methods ====================

    public Observable<DuuchinLoginModel> authorSendCode(Map<String, String> params) {
        // The code and login calls use post, not authorPost, so they still receive user id and
        // token fields; the author calls after them switch to authorPost.
        return post(JsonDomin + "author/auth_login/sendCode", params, CacheMode.NO_CACHE, DuuchinLoginModel.class);
    }

    public Observable<DuuchinLoginModel> authorLogin(Map<String, String> params) {
        // Same post path as authorSendCode, parsing DuuchinLoginModel.
        return post(JsonDomin + "author/auth_login/login", params, CacheMode.NO_CACHE, DuuchinLoginModel.class);
    }

    public Observable<RamModel> getAuthorRam(Map<String, String> params) {
        // authorPost adds only device and app defaults, leaving every other field to the caller's
        // params.
        return authorPost(JsonDomin + "author/ram/getToken", params, CacheMode.NO_CACHE, RamModel.class);
    }

    public Observable<BaseModel> authorAddFile(Map<String, String> params) {
        // File add for the author share list; getFileList and deleteFile below work on the same
        // list.
        return authorPost(JsonDomin + "author/share/addFile", params, CacheMode.NO_CACHE, BaseModel.class);
    }

    public Observable<DuuchinSongsListModel> authorMySongs(Map<String, String> params) {
        // Song list, submit, delete, lyric update and audio url are independent authorPost calls;
        // the song is named only in the caller's params.
        return authorPost(JsonDomin + "author/upload/mySongs", params, CacheMode.NO_CACHE, DuuchinSongsListModel.class);
    }

    public Observable<SubmitResultModel> authorSubmitSong(Map<String, String> params) {
        return authorPost(JsonDomin + "author/upload/submit", params, CacheMode.NO_CACHE, SubmitResultModel.class);
    }

    public Observable<BaseModel> authorDeleteSong(Map<String, String> params) {
        return authorPost(JsonDomin + "author/upload/deleteSong", params, CacheMode.NO_CACHE, BaseModel.class);
    }

    public Observable<BaseModel> authorUpdateLyrics(Map<String, String> params) {
        return authorPost(JsonDomin + "author/upload/updateLyrics", params, CacheMode.NO_CACHE, BaseModel.class);
    }

    public Observable<AudioUrlModel> authorGetSongAudioUrl(Map<String, String> params) {
        return authorPost(JsonDomin + "author/upload/getSongAudioUrl", params, CacheMode.NO_CACHE, AudioUrlModel.class);
    }

    public Observable<AccountConfirmStatusModel> authorAccountStatus(Map<String, String> params) {
        // Status, SMS send and verify are three separate calls; this class keeps nothing between
        // them, so the caller must pass along anything the verify step needs.
        return authorPost(JsonDomin + "author/accountConfirm/signingStatus", params, CacheMode.NO_CACHE, AccountConfirmStatusModel.class);
    }

    public Observable<SendSmsResultModel> authorAccountSendSms(Map<String, String> params) {
        return authorPost(JsonDomin + "author/accountConfirm/sendSms", params, CacheMode.NO_CACHE, SendSmsResultModel.class);
    }

    public Observable<BaseModel> authorAccountVerify(Map<String, String> params) {
        return authorPost(JsonDomin + "author/accountConfirm/verify", params, CacheMode.NO_CACHE, BaseModel.class);
    }

    // Onboarding OTP
    public Observable<OnboardingOtpModel> onboardingSendOtp(Map<String, String> params) {
        // Unlike checkOnboarding and saveOnboarding, which go through post, these OTP calls use
        // authorPost and so carry no user id or tokens.
        return authorPost(JsonDomin + "author/onboarding/sendOtp", params, CacheMode.NO_CACHE, OnboardingOtpModel.class);
    }

    public Observable<OnboardingVerifyModel> onboardingVerifyOtp(Map<String, String> params) {
        // Verify step for the OTP sent above, parsed into OnboardingVerifyModel.
        return authorPost(JsonDomin + "author/onboarding/verifyOtp", params, CacheMode.NO_CACHE, OnboardingVerifyModel.class);
    }

    // Profile
    public Observable<ProfileInfoModel> authorProfileInfo(Map<String, String> params) {
        // Profile read and update are separate authorPost calls; update parses only a BaseModel.
        return authorPost(JsonDomin + "author/profile/info", params, CacheMode.NO_CACHE, ProfileInfoModel.class);
    }

    public Observable<BaseModel> authorProfileUpdate(Map<String, String> params) {
        return authorPost(JsonDomin + "author/profile/update", params, CacheMode.NO_CACHE, BaseModel.class);
    }

    // Income
    public Observable<IncomeAuthorInfoModel> authorIncomeInfo(Map<String, String> params) {
        // Author info, month list and top10 each parse their own model; detail and preview below
        // share IncomeDetailModel but hit different paths.
        return authorPost(JsonDomin + "author/income/authorInfo", params, CacheMode.NO_CACHE, IncomeAuthorInfoModel.class);
    }

    public Observable<IncomeMonthListModel> authorIncomeMonthList(Map<String, String> params) {
        return authorPost(JsonDomin + "author/income/monthList", params, CacheMode.NO_CACHE, IncomeMonthListModel.class);
    }

    public Observable<IncomeTop10Model> authorIncomeTop10(Map<String, String> params) {
        return authorPost(JsonDomin + "author/income/top10", params, CacheMode.NO_CACHE, IncomeTop10Model.class);
    }

    public Observable<IncomeDetailModel> authorIncomeDetail(Map<String, String> params) {
        return authorPost(JsonDomin + "author/income/detail", params, CacheMode.NO_CACHE, IncomeDetailModel.class);
    }

    public Observable<IncomeDetailModel> authorIncomePreview(Map<String, String> params) {
        return authorPost(JsonDomin + "author/income/preview", params, CacheMode.NO_CACHE, IncomeDetailModel.class);
    }

    // Signing flow
    public Observable<SigningStartModel> authorSigningStart(Map<String, String> params) {
        // The three signing calls are separate requests with no state kept in this class, so any
        // value returned by start must be carried by the caller into the later calls.
        return authorPost(JsonDomin + "author/signing/start", params, CacheMode.NO_CACHE, SigningStartModel.class);
    }

    public Observable<BaseModel> authorSigningCollectIdentity(Map<String, String> params) {
        return authorPost(JsonDomin + "author/signing/collectIdentity", params, CacheMode.NO_CACHE, BaseModel.class);
    }

    public Observable<SigningCompleteModel> authorSigningComplete(Map<String, String> params) {
        return authorPost(JsonDomin + "author/signing/complete", params, CacheMode.NO_CACHE, SigningCompleteModel.class);
    }

    // Share file list
    public Observable<ShareFileListModel> authorGetFileList(Map<String, String> params) {
        // File list and file delete share the author share path family and go through authorPost.
        return authorPost(JsonDomin + "author/share/getFileList", params, CacheMode.NO_CACHE, ShareFileListModel.class);
    }

    public Observable<BaseModel> authorDeleteShareFile(Map<String, String> params) {
        return authorPost(JsonDomin + "author/share/deleteFile", params, CacheMode.NO_CACHE, BaseModel.class);
    }

    // Author API POST helper
    private <T> Observable<T> authorPost(String url, Map<String, String> params, CacheMode cacheMode, Class<T> clazz) {
        // Fills app, version, language, devicestr, uuid, channel and sdkVersion by the same rules
        // as postOnCalledThread, but never adds userid and never calls the token helpers; results
        // are delivered on the main thread.
        if (!params.containsKey("app")) {
            params.put("app", "android");
        }
        if (!params.containsKey("version")) {
            params.put("version", String.valueOf(AppUtils.getAppVersionCode()));
        }
        if (!params.containsKey("language")) {
            params.put("language", LanguageUtil.getLanguage(HomeApplication.getInstance()) == LanguageUtil.CHINESE ? "cn" : "mn");
        }
        try {
            // As in the post path, devicestr is always overwritten and an Error while building it
            // becomes err.
            params.put("devicestr", DeviceUtils.getDeviceStr());
        } catch (Error e) {
            params.put("devicestr", "err");
        }
        if (!params.containsKey("uuid")) {
            params.put("uuid", HomeApplication.getInstance().getUUID());
        }
        String channel = getMetaDataFromApp();
        if (!StringUtils.isEmpty(channel)) {
            params.put("channel", channel);
        }
        if (!params.containsKey("sdkVersion")) {
            params.put("sdkVersion", String.valueOf(DeviceUtils.getSDKVersionCode()));
        }

        // Stored entries would never expire through cacheTime -1, but every author caller passes
        // NO_CACHE, so the cache is not used on this path.
        return OkGo.<T>post(url)
                .params(params)
                .converter(new JsonConvert<T>(clazz))
                .cacheTime(-1)
                .cacheMode(cacheMode)
                .adapt(new ObservableBody<T>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread());
    }

}
