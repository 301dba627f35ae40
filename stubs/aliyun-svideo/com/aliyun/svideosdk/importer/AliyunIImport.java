/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine or camera here:
 * projects, clips, music and settings are kept, composing writes the first clip unrendered, a VOD
 * upload sends the file over HTTP to its upload address with its upload auth, and recording,
 * rendering and thumbnails fail through the app's callbacks.
 */
package com.aliyun.svideosdk.importer;

import com.aliyun.svideosdk.common.struct.common.AliyunClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;

import java.util.List;

/** Collects clips and output settings into a project file. */
public interface AliyunIImport {
    /** Returns 0, or an error code when the clip's file cannot be read (the clip is then left out). */
    int addMediaClip(AliyunClip clip);

    List<AliyunClip> getAllClips();

    void setVideoParam(AliyunVideoParam param);

    /** Writes the project and returns the path of its file, or null if it could not be written. */
    String generateProjectConfigure();

    void release();
}
