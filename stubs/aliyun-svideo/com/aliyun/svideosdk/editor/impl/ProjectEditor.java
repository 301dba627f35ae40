/*
 * Stand-in for the Aliyun short-video SDK (com.aliyun.svideosdk: recorder, importer, editor,
 * composer, thumbnails; not served by any registry). There is no media engine or camera here:
 * projects, clips, music and settings are kept, composing writes the first clip unrendered, a VOD
 * upload sends the file over HTTP to its upload address with its upload auth, and recording,
 * rendering and thumbnails fail through the app's callbacks.
 */
package com.aliyun.svideosdk.editor.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceView;

import com.aliyun.svideosdk.common.struct.common.AliyunClip;
import com.aliyun.svideosdk.common.struct.common.AliyunVideoParam;
import com.aliyun.svideosdk.common.struct.effect.TrackAudioStream;
import com.aliyun.svideosdk.common.struct.project.AliyunEditorProject;
import com.aliyun.svideosdk.common.struct.project.AudioTrack;
import com.aliyun.svideosdk.common.struct.project.AudioTrackClip;
import com.aliyun.svideosdk.editor.AliyunIEditor;
import com.aliyun.svideosdk.editor.AliyunISourcePartManager;
import com.aliyun.svideosdk.editor.EditorCallBack;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

final class ProjectEditor implements AliyunIEditor {
    static final int ERROR_NO_ENGINE = -20004001;
    static final int ERROR_NO_SUCH_STREAM = -20004002;
    static final int ERROR_SAVE_FAILED = -20004003;
    private static final String TAG = "AliyunEditorStandIn";

    private final String projectPath;
    private final EditorCallBack callBack;
    private final AliyunEditorProject project;
    private final Map<Integer, TrackAudioStream> music = new LinkedHashMap<>();
    private final Map<Integer, Integer> weights = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int nextStreamId = 1;
    private boolean monitorSurfaceChange;
    private boolean destroyed;

    ProjectEditor(String projectPath, EditorCallBack callBack) {
        this.projectPath = projectPath;
        this.callBack = callBack;
        AliyunEditorProject loaded;
        try {
            loaded = AliyunEditorProject.load(projectPath);
        } catch (IOException e) {
            Log.w(TAG, "cannot read project " + projectPath, e);
            loaded = new AliyunEditorProject(Collections.<AliyunClip>emptyList(), null);
        }
        this.project = loaded;
        for (AudioTrack track : project.getTimeline().getAudioTracks()) {
            nextStreamId = Math.max(nextStreamId, track.getId() + 1);
        }
    }

    @Override
    public void setMonitorSurfaceChange(boolean monitor) {
        monitorSurfaceChange = monitor;
    }

    @Override
    public int init(SurfaceView surfaceView, Context context) {
        // Always fails in this stub and draws nothing on the surface, unlike the SDK, whose init
        // sets up the preview there and returns 0 on success.
        return ERROR_NO_ENGINE;
    }

    @Override
    public int play() {
        // Nothing is played here: unlike the SDK, which starts the preview, this stub only posts
        // ERROR_NO_ENGINE to onError on the main thread and returns it.
        if (callBack != null && !destroyed) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        callBack.onError(ERROR_NO_ENGINE);
                    }
                }
            });
        }
        return ERROR_NO_ENGINE;
    }

    @Override
    public int pause() {
        return 0;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public int seek(long timeUs) {
        // Never moves anything, unlike the SDK, which seeks the preview to timeUs.
        return ERROR_NO_ENGINE;
    }

    @Override
    public int applyMusic(TrackAudioStream stream) {
        int id = nextStreamId++;
        music.put(id, stream);
        weights.put(id, stream.getAudioWeight());
        AudioTrack track = new AudioTrack(id);
        track.getAudioTrackClips().add(new AudioTrackClip(AudioTrackClip.TYPE_MUSIC,
                stream.getSource() == null ? null : stream.getSource().getPath()));
        project.getTimeline().getAudioTracks().add(track);
        return id;
    }

    @Override
    public int removeMusic(TrackAudioStream stream) {
        Integer found = null;
        for (Map.Entry<Integer, TrackAudioStream> entry : music.entrySet()) {
            if (entry.getValue() == stream || entry.getKey() == stream.getStreamId()) {
                found = entry.getKey();
                break;
            }
        }
        if (found == null) {
            return ERROR_NO_SUCH_STREAM;
        }
        music.remove(found);
        weights.remove(found);
        Iterator<AudioTrack> tracks = project.getTimeline().getAudioTracks().iterator();
        while (tracks.hasNext()) {
            if (tracks.next().getId() == found) {
                tracks.remove();
            }
        }
        return 0;
    }

    @Override
    public int applyMusicWeight(int streamId, int weight) {
        if (!music.containsKey(streamId)) {
            return ERROR_NO_SUCH_STREAM;
        }
        weights.put(streamId, weight);
        return 0;
    }

    /** Sets the weight of the video's own sound against the music (stream 0 is the video). */
    @Override
    public int applyMusicMixWeight(int streamId, int weight) {
        weights.put(streamId, weight);
        return 0;
    }

    @Override
    public int getVideoWidth() {
        AliyunVideoParam param = project.getVideoParam();
        if (param != null) {
            return param.getOutputWidth();
        }
        return project.getClips().isEmpty() ? 0 : project.getClips().get(0).getClipWidth();
    }

    @Override
    public int getVideoHeight() {
        AliyunVideoParam param = project.getVideoParam();
        if (param != null) {
            return param.getOutputHeight();
        }
        return project.getClips().isEmpty() ? 0 : project.getClips().get(0).getClipHeight();
    }

    @Override
    public long getDuration() {
        return project.getDurationUs();
    }

    @Override
    public int saveEffectToLocal() {
        try {
            project.save(projectPath);
            return 0;
        } catch (IOException e) {
            Log.w(TAG, "cannot save project " + projectPath, e);
            return ERROR_SAVE_FAILED;
        }
    }

    @Override
    public AliyunISourcePartManager getSourcePartManager() {
        return new AliyunISourcePartManager() {
            @Override
            public int getMediaClipCount() {
                return project.getClips().size();
            }
        };
    }

    @Override
    public AliyunEditorProject getEditorProject() {
        return project;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        music.clear();
        weights.clear();
    }
}
