/*
 * Stand-in for Umeng share (com.umeng.socialize): no share platform (WeChat, QQ, Facebook...) can
 * be reached here, so opening the share board reports that the share was cancelled.
 */
package com.umeng.socialize.bean;

/** Share platforms the app lists. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    WEIXIN_FAVORITE,
    FACEBOOK,
    QQ,
    QZONE
}
