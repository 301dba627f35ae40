/*
 * Stand-in for Umeng share (com.umeng.socialize): no share platform (WeChat, QQ, Facebook...) can
 * be reached here, so opening the share board reports that the share was cancelled.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
