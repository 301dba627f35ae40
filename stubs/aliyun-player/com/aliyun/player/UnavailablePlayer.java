/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player): there is no playback engine here, so a
 * player keeps the state the app gives it and reports through its error listener that the source
 * cannot be played. Only the members the app calls are present.
 */
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.StsInfo;
import com.aliyun.player.source.UrlSource;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The one player behind both factory methods. It holds its sources, surface, loop flag and state;
 * preparing or moving to a source fails on the main thread with an error, since nothing can be
 * decoded or rendered here.
 */
final class UnavailablePlayer implements AliPlayer, AliListPlayer {
    static final int ERROR_NO_ENGINE = 0x20010001;
    private static final int STATE_IDLE = 0;
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_STOPPED = 5;
    private static final int STATE_ERROR = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlayerConfig config = new PlayerConfig();
    private final Map<String, String> vidsByUid = new LinkedHashMap<>();
    private OnErrorListener onErrorListener;
    private OnPreparedListener onPreparedListener;
    private OnStateChangedListener onStateChangedListener;
    private OnCompletionListener onCompletionListener;
    private OnInfoListener onInfoListener;
    private OnLoadingStatusListener onLoadingStatusListener;
    private OnRenderingStartListener onRenderingStartListener;
    private Surface surface;
    private UrlSource urlSource;
    private String definition;
    private int preloadCount;
    private boolean loop;
    private int state = STATE_IDLE;
    private boolean released;

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        onLoadingStatusListener = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void surfaceChanged() {
    }

    @Override
    public PlayerConfig getConfig() {
        return config;
    }

    @Override
    public boolean isLoop() {
        return loop;
    }

    @Override
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    @Override
    public long getDuration() {
        // This is always 0 here because no media is ever prepared; the real player gives the
        // prepared media's length in milliseconds.
        return 0;
    }

    @Override
    public void setDataSource(UrlSource source) {
        urlSource = source;
        setState(STATE_INITIALIZED);
    }

    @Override
    public void setPreloadCount(int count) {
        // The count is stored but never read; the real list player preloads this many sources
        // around the current one.
        preloadCount = count;
    }

    @Override
    public void addVid(String vid, String uid) {
        vidsByUid.put(uid, vid);
    }

    @Override
    public void removeSource(String uid) {
        vidsByUid.remove(uid);
    }

    @Override
    public void setDefinition(String definition) {
        this.definition = definition;
    }

    @Override
    public void prepare() {
        fail(urlSource == null ? "no data source" : "cannot play " + urlSource.getUri());
    }

    @Override
    public void moveTo(String uid, StsInfo stsInfo) {
        // stsInfo is ignored here; the real list player uses these credentials to fetch and play
        // the source that the uid names.
        String vid = vidsByUid.get(uid);
        fail(vid == null ? "no source for uid " + uid : "cannot play vid " + vid);
    }

    /** Nothing is prepared, so there is nothing to start. */
    @Override
    public void start() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void stop() {
        if (!released && state != STATE_IDLE) {
            setState(STATE_STOPPED);
        }
    }

    /**
     * Ignored here; the real player moves playback to this position.
     */
    @Override
    public void seekTo(long positionMs, SeekMode mode) {
    }

    @Override
    public void release() {
        released = true;
        handler.removeCallbacksAndMessages(null);
        vidsByUid.clear();
        surface = null;
        onErrorListener = null;
        onPreparedListener = null;
        onStateChangedListener = null;
        onCompletionListener = null;
        onInfoListener = null;
        onLoadingStatusListener = null;
        onRenderingStartListener = null;
    }

    private void fail(final String message) {
        if (released) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                setState(STATE_ERROR);
                if (onErrorListener != null) {
                    onErrorListener.onError(new ErrorInfo(ERROR_NO_ENGINE, message, null));
                }
            }
        });
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }
}
