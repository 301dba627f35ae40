/*
 * Holds the string IDs of custom Umeng analytics events, one public static final String per
 * tracked action, grouped by the screen named in each section comment. The class has no methods or
 * state; callers pass one of these constants to the analytics library when the matching action
 * happens. Every literal is exactly its own field name except UM_ANDROID_WIDGET, whose value is
 * lower-case "android_widget", so the ID that gets reported follows the literal, not the
 * identifier.
 */
package com.ezen.ehshig.util;

/**
 * 自定义友盟埋点事件ID
 */
 
public class UmengEvent {

    //点击小部件的埋点
    public static final String UM_ANDROID_WIDGET = "android_widget";
    //******* 核心功能 *******//
    //访问首页
    public static final  String UM_OC_Home = "UM_OC_Home";
    /**
     * A core-feature event with no description comment; like every UM_OC_ constant, its value
     * repeats the field name, so renaming only the field leaves the reported ID unchanged.
     */
    public static final String UM_OC_Acr = "UM_OC_Acr";
    /**
     * Reported as "UM_OC_Msg" exactly, since the ID is case-sensitive and the literal is sent as
     * written.
     */
    public static final String UM_OC_Msg = "UM_OC_Msg";
    //访问视频页
    public static final String UM_OC_Video = "UM_OC_Video";
    /**
     * Value "UM_OC_Dou", distinct from every other ID here, so it is counted as its own event.
     */
    public static final String UM_OC_Dou = "UM_OC_Dou";
    /**
     * Each ID must stay unique across the class, or two different actions would be counted as one
     * event.
     */
    public static final String UM_OC_Radio = "UM_OC_Radio";
    //弹出搜索
    public static final String UM_OC_Search = "UM_OC_Search";
    //滚动
    public static final String UM_OC_Scroll = "UM_OC_Scroll";
    /**
     * Separate from UM_OC_CLICK_SINGER in the playlist-detail section; the two strings differ, so
     * their counts are kept apart.
     */
    public static final String UM_OC_Singer = "UM_OC_Singer";


    /**
     * Upper-case, unlike the mixed-case core IDs above; the analytics ID is the literal as
     * written, whatever its case.
     */
    public static final String UM_OC_KBPS = "UM_OC_KBPS";
    /**
     * Counted apart from UM_OC_SEARCH_ACR in the search-screen section, because the two literals
     * differ.
     */
    public static final String UM_OC_SEARCH_LATIN = "UM_OC_SEARCH_LATIN";


    //******* 首页 *******//
    //已有专辑
    public static final String UM_OC_CLICK_HAVEALBUM = "UM_OC_CLICK_HAVEALBUM";
    //添加专辑
    public static final String UM_OC_CLICK_ADDALBUM = "UM_OC_CLICK_ADDALBUM";
    //创作MV
    public static final String UM_OC_CLICK_MV = "UM_OC_CLICK_MV";
    //闪客时刻
    public static final String UM_OC_CLICK_TIME = "UM_OC_CLICK_TIME";
    //设置铃声
    public static final String UM_OC_CLICK_RINGTONE = "UM_OC_CLICK_RINGTONE";
    //视频编辑
    public static final String UM_OC_CLICK_VIDEOEDIT = "UM_OC_CLICK_VIDEOEDIT";
    //首个视频编辑
    public static final String UM_OC_CLICK_FIRST_VIDEO_EDIT = "UM_OC_CLICK_FIRST_VIDEO_EDIT";


    //******* 个人中心 *******//
    //专辑分组
    public static final String UM_OC_albumgroup = "UM_OC_albumgroup";
    //专辑
    public static final String UM_OC_album = "UM_OC_album";
    //意见反馈
    public static final String UM_OC_CLICK_OPINION = "UM_OC_CLICK_OPINION";
    //分享
    public static final String UM_OC_CLICK_SHARING = "UM_OC_CLICK_SHARING";
    //创作的视频
    public static final String UM_OC_CLICK_ORIGIN  = "UM_OC_CLICK_ORIGIN";
    //本地专辑
    public static final String UM_OC_local_album  = "UM_OC_local_album";
    //收藏
    public static final String UM_OC_collect  = "UM_OC_collect";
    //下载
    public static final String UM_OC_download  = "UM_OC_download";
    //用户右上角
    public static final String UM_OC_vip  = "UM_OC_vip";
    //设置
    public static final String UM_OC_set  = "UM_OC_set";
    //听歌记录
    public static final String UM_OC_user_history  = "UM_OC_user_history";
    //用户专辑
    public static final String UM_OC_user_album  = "UM_OC_user_album";


    //******* 视频编辑 *******//
    //分享出去
    public static final String UM_OC_CLICK_VIDEO_EDIT_SHARE = "UM_OC_CLICK_VIDEO_EDIT_SHARE";
    //保存
    public static final String UM_OC_CLICK_VIDEO_EDIT_SAVE = "UM_OC_CLICK_VIDEO_EDIT_SAVE";
    //发布
    public static final String UM_OC_CLICK_VIDEO_EDIT_PUBLISH = "UM_OC_CLICK_VIDEO_EDIT_PUBLISH";
    //首页视频
    public static final String UM_OC_CLICK_RECOMMEND_VIDEO_EDIT = "UM_OC_CLICK_RECOMMEND_VIDEO_EDIT";
    //个人中心视频
    public static final String UM_OC_CLICK_PERSONAL_VIDEO_EDIT = "UM_OC_CLICK_PERSONAL_VIDEO_EDIT";
    //播放页视频
    public static final String UM_OC_CLICK_PLAYER_VIDEO_EDIT = "UM_OC_CLICK_PLAYER_VIDEO_EDIT";
    //原始视频
    public static final String UM_OC_CLICK_PRIMITIVE_VIDEO_EDIT = "UM_OC_CLICK_PRIMITIVE_VIDEO_EDIT";
    //插入
    public static final String UM_OC_CLICK_INSERT = "UM_OC_CLICK_INSERT";
    //去下载
    public static final String UM_OC_CLICK_DOWNLOAD = "UM_OC_CLICK_DOWNLOAD";

    //******* 播放页面 *******//
    //喜欢
    public static final String UM_OC_PLAYER_LIKE = "UM_OC_PLAYER_LIKE";
    //更多
    public static final String UM_OC_PLAYER_MORE = "UM_OC_PLAYER_MORE";
    //访问嘉宾
    public static final String UM_OC_PLAYER_GUEST = "UM_OC_PLAYER_GUEST";
    //用户单击设置为铃声并设置成功
    public static final String UM_OC_SET_RINGTONE_OK = "UM_OC_SET_RINGTONE_OK";



    //******* 歌单详情页面 *******//
    //歌手
    public static final String UM_OC_CLICK_SINGER = "UM_OC_CLICK_SINGER";


    //******* 歌手页面 *******//
    //访问音乐人列表页右侧的分部栏
    public static final String UM_OC_SINGER_SECTION = "UM_OC_SINGER_SECTION";
    //排序
    public static final String UM_OC_SINGER_SORT= "UM_OC_SINGER_SORT";


    //******* 搜索界面 *******//
    public static final String UM_OC_SEARCH_ACR = "UM_OC_SEARCH_ACR";

    

}
