/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine or camera here:
 * projects, clips, music and settings are kept, composing writes the first clip unrendered, a VOD
 * upload sends the file over HTTP to its upload address with its upload auth, and recording,
 * rendering and thumbnails fail through the app's callbacks.
 */
package com.aliyun.svideosdk.recorder;

/** The recorded parts; durations are in milliseconds. */
public interface AliyunIClipManager {
    int getMaxDuration();

    void setMaxDuration(int maxDurationMs);

    int getMinDuration();

    void setMinDuration(int minDurationMs);

    int getPartCount();

    /** Total length of the recorded parts. */
    long getDuration();

    void deleteLastPart();
}
