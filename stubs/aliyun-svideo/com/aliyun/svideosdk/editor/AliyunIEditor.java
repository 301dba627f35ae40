/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine or camera here:
 * projects, clips, music and settings are kept, composing writes the first clip unrendered, a VOD
 * upload sends the file over HTTP to its upload address with its upload auth, and recording,
 * rendering and thumbnails fail through the app's callbacks.
 */
package com.aliyun.svideosdk.editor;

import android.content.Context;
import android.view.SurfaceView;

import com.aliyun.svideosdk.common.struct.effect.TrackAudioStream;
import com.aliyun.svideosdk.common.struct.project.AliyunEditorProject;

/**
 * Edits one project. Here nothing can be rendered or played: init, play and seek return an error
 * code (play also reports it to the EditorCallBack, if one was given), while music, weights and the
 * project's contents are kept.
 */
public interface AliyunIEditor {
    void setMonitorSurfaceChange(boolean monitor);

    int init(SurfaceView surfaceView, Context context);

    int play();

    int pause();

    boolean isPlaying();

    int seek(long timeUs);

    /** Adds a music stream and returns its id (1, 2, ...). */
    int applyMusic(TrackAudioStream stream);

    int removeMusic(TrackAudioStream stream);

    int applyMusicWeight(int streamId, int weight);

    int applyMusicMixWeight(int streamId, int weight);

    int getVideoWidth();

    int getVideoHeight();

    /** Length of the project in microseconds. */
    long getDuration();

    /** Writes the project, with its music, back to its file. */
    int saveEffectToLocal();

    AliyunISourcePartManager getSourcePartManager();

    AliyunEditorProject getEditorProject();

    void onDestroy();
}
