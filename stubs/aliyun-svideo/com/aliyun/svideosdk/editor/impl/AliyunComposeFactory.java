/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine, camera or VOD
 * service here: projects, clips, music and settings are kept, composing writes the first clip
 * unrendered, and recording, rendering, uploading and thumbnails fail through the app's callbacks.
 */
package com.aliyun.svideosdk.editor.impl;

import com.aliyun.svideosdk.editor.AliyunIVodCompose;

public final class AliyunComposeFactory {
    private AliyunComposeFactory() {
    }

    public static AliyunIVodCompose createAliyunVodCompose() {
        return new FirstClipComposer();
    }
}
