/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine, camera or VOD
 * service here: projects, clips, music and settings are kept, composing writes the first clip
 * unrendered, and recording, rendering, uploading and thumbnails fail through the app's callbacks.
 */
package com.aliyun.svideosdk.importer.impl;

import android.content.Context;

import com.aliyun.svideosdk.importer.AliyunIImport;

public final class AliyunImportCreator {
    private AliyunImportCreator() {
    }

    public static AliyunIImport getImportInstance(Context context) {
        return new ProjectImporter(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
