/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine or camera here:
 * projects, clips, music and settings are kept, composing writes the first clip unrendered, a VOD
 * upload sends the file over HTTP to its upload address with its upload auth, and recording,
 * rendering and thumbnails fail through the app's callbacks.
 */
package com.aliyun.svideosdk.editor;

/** Editor playback and render callbacks. */
public abstract class EditorCallBack {
    public abstract void onEnd(int state);

    public abstract void onError(int errorCode);

    public abstract void onDataReady();

    public abstract void onPlayProgress(long currentPlayTime, long currentStreamPlayTime);

    public abstract int onTextureRender(int srcTextureID, int width, int height);

    public abstract int onCustomRender(int srcTextureID, int width, int height);
}
