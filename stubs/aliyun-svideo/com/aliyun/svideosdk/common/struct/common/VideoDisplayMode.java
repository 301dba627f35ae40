/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine, camera or VOD
 * service here: projects, clips, music and settings are kept, while recording, rendering,
 * composing, uploading and thumbnails fail through the callbacks the app handles.
 */
package com.aliyun.svideosdk.common.struct.common;

public enum VideoDisplayMode {
    SCALE,
    FILL
}
