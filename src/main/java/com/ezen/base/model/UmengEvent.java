/*
 * Holds only public string constants used as fixed event or tag identifiers; the class has no
 * state or methods. Every constant except the first two uses its own field name as its string
 * value, so renaming a field leaves the sent value unchanged unless the literal is edited too.
 */
package com.ezen.base.model;

public class UmengEvent {

    /**
     * Lowercase snake-case value, unlike the name-equals-value pattern of the UM_OC_ constants
     * below.
     */
    public static final String UM_CONTAINER_ENV = "container_env";

    /**
     * Also lowercase, and its value differs from the field name, so search by the value string
     * when tracing where it is used.
     */
    public static final String UM_ANDROID_WIDGET = "android_widget";

    /**
     * These suffixes are mixed-case, and the value keeps that exact casing, so Home and HOME would
     * be two different identifiers.
     */
    public static final String UM_OC_Home = "UM_OC_Home";
    public static final String UM_OC_Singer = "UM_OC_Singer";
    public static final String UM_OC_Radio = "UM_OC_Radio";
    public static final String UM_OC_Video = "UM_OC_Video";
    public static final String UM_OC_Search = "UM_OC_Search";
    public static final String UM_OC_Msg = "UM_OC_Msg";
    public static final String UM_OC_Dou = "UM_OC_Dou";
    public static final String UM_OC_Acr = "UM_OC_Acr";
    public static final String UM_OC_Scroll = "UM_OC_Scroll";
    /**
     * Upper-case suffix, unlike the mixed-case entries just above; the value still matches the
     * field name exactly.
     */
    public static final String UM_OC_SET_RINGTONE_OK = "UM_OC_SET_RINGTONE_OK";
    /**
     * 个人主页
     */
    public static final String UM_OC_PLAYER_GUEST = "UM_OC_PLAYER_GUEST";

    /**
     * 播放更多
     */
    public static final String UM_OC_PLAYER_MORE = "UM_OC_PLAYER_MORE";

    /**
     * 播放区喜欢
     */
    public static final String UM_OC_PLAYER_LIKE = "UM_OC_PLAYER_LIKE";
    /**
     * 专辑组件
     */
    public static final String UM_OC_albumgroup = "UM_OC_albumgroup";

    /**
     * 酷我数字专辑的 访问
     */
    public static final String UM_OC_album = "UM_OC_album";
    /**
     * 酷我专辑的 点赞
     */
    public static final String UM_OC_collect = "UM_OC_collect";


    /**
     * 用户历史-设置
     */
    public static final String UM_OC_user_history = "UM_OC_user_history";

    /**
     * 用户专辑
     */
    public static final String UM_OC_user_album = "UM_OC_user_album";

    /**
     * 设置
     */
    public static final String UM_OC_set = "UM_OC_set";


    /**
     * 歌手首页tab 更多
     */
    public static final String UM_OC_SINGER_SORT = "UM_OC_SINGER_SORT";

    /**
     * 歌手首页tab 分区
     */
    public static final String UM_OC_SINGER_SECTION = "UM_OC_SINGER_SECTION";

    /**
     * Vip
     */
    public static final String UM_OC_vip = "UM_OC_vip";

    /**
     * 私有包
     */
    public static final String UM_OC_listing = "UM_OC_listing";

    /**
     * 下载
     */
    public static final String UM_OC_download = "UM_OC_download";
    /**
     * No doc comment here; the value equals the field name, as for its neighbours.
     */
    public static final String UM_OC_KBPS = "UM_OC_KBPS";

    /**
     * 搜索拉丁榜
     */
    public static final String UM_OC_SEARCH_LATIN = "UM_OC_SEARCH_LATIN";

    /**
     * Shares the UM_OC_SEARCH_ prefix with the Latin entry above.
     */
    public static final String UM_OC_SEARCH_ACR = "UM_OC_SEARCH_ACR";


    /**
     * Every identifier from here to the end of the class starts with UM_OC_CLICK_, so a prefix
     * check on the value cannot tell this group apart from the video ones below.
     */
    public static final String UM_OC_CLICK_ORIGIN = "UM_OC_CLICK_ORIGIN";
    public static final String UM_OC_CLICK_MV = "UM_OC_CLICK_MV";
    public static final String UM_OC_CLICK_SINGER = "UM_OC_CLICK_SINGER";
    public static final String UM_OC_CLICK_HAVEALBUM = "UM_OC_CLICK_HAVEALBUM";
    public static final String UM_OC_CLICK_ADDALBUM = "UM_OC_CLICK_ADDALBUM";
    public static final String UM_OC_CLICK_SHARING = "UM_OC_CLICK_SHARING";
    public static final String UM_OC_CLICK_TIME = "UM_OC_CLICK_TIME";
    public static final String UM_OC_CLICK_UDISK = "UM_OC_CLICK_UDISK";
    public static final String UM_OC_CLICK_DOWNLOAD = "UM_OC_CLICK_DOWNLOAD";
    public static final String UM_OC_CLICK_RINGTONE = "UM_OC_CLICK_RINGTONE";
    public static final String UM_OC_CLICK_OPINION = "UM_OC_CLICK_OPINION";
    public static final String UM_OC_CLICK_INSERT = "UM_OC_CLICK_INSERT";


    /**
     * VIDEO
     */
    public static final String UM_OC_CLICK_PERSONAL_VIDEO_EDIT = "UM_OC_CLICK_PERSONAL_VIDEO_EDIT";
    /**
     * Same _VIDEO_EDIT suffix as the line above; only the leading word differs.
     */
    public static final String UM_OC_CLICK_FIRST_VIDEO_EDIT = "UM_OC_CLICK_FIRST_VIDEO_EDIT";
    public static final String UM_OC_CLICK_PLAYER_VIDEO_EDIT = "UM_OC_CLICK_PLAYER_VIDEO_EDIT";
    public static final String UM_OC_CLICK_RECOMMEND_VIDEO_EDIT = "UM_OC_CLICK_RECOMMEND_VIDEO_EDIT";
    public static final String UM_OC_CLICK_RECOMMEND_LITTLE = "UM_OC_CLICK_RECOMMEND_LITTLE";

    /**
     * VIDEOEDIT has no underscore, so this string differs from every value ending in _VIDEO_EDIT.
     */
    public static final String UM_OC_CLICK_VIDEOEDIT = "UM_OC_CLICK_VIDEOEDIT";
    public static final String UM_OC_CLICK_PRIMITIVE_VIDEO_EDIT = "UM_OC_CLICK_PRIMITIVE_VIDEO_EDIT";

    /**
     * VIDEO edit
     */
    public static final String UM_OC_CLICK_VIDEO_EDIT_SAVE = "UM_OC_CLICK_VIDEO_EDIT_SAVE";
    /**
     * Save, share and publish form one set under the VIDEO edit note above and differ only in
     * their last word.
     */
    public static final String UM_OC_CLICK_VIDEO_EDIT_SHARE = "UM_OC_CLICK_VIDEO_EDIT_SHARE";
    public static final String UM_OC_CLICK_VIDEO_EDIT_PUBLISH = "UM_OC_CLICK_VIDEO_EDIT_PUBLISH";


}
