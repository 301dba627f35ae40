/*
 * Stand-in for the Aliyun VOD downloader (com.aliyun.downloader): the VOD service cannot be
 * reached here, so a download fails through its error listener and no file is written.
 */
package com.aliyun.downloader;

import android.content.Context;

public final class AliDownloaderFactory {
    private AliDownloaderFactory() {
    }

    public static AliMediaDownloader create(Context context) {
        return new AliMediaDownloader();
    }
}
