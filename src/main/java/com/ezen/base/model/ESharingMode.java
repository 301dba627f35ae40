/*
 * Names the five share destinations a caller can choose between.
 */
package com.ezen.base.model;

public enum ESharingMode {
    wechat,
    wechatLine,
    wechatFavorite,
    wechatMini,
    more,
}
