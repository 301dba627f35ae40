/*
 * Stands in for PlayerBase's AVPlayer (com.kk.taurus.playerbase, not served by Maven Central): an
 * audio/video player without a view, here playing through android.media.MediaPlayer whatever the
 * decoder plan id given (the ijkplayer plan the app names is not available). For that plan
 * ({@link BaseIjkPlayer#PLAN_ID}) the app's data source interceptor is asked first, as the plan
 * does: a local copy it hands back is played instead of the address.
 *
 * Events sent to OnPlayerEventListener (bundle key "int_data" where noted):
 *   -99001 data source set, -99018 prepared, -99016 playback complete,
 *   -99019 timer update (once a second while playing),
 *   -99031 state changed ("int_data": the new state, see STATE_*).
 * Errors go to OnErrorEventListener as -88011 with "int_data" = MediaPlayer's error code, and the
 * state becomes STATE_ERROR.
 */
package com.kk.taurus.playerbase;

import android.content.Context;
import android.media.MediaDataSource;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ezen.ehshig.manager.play.BaseIjkPlayer;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.OnBufferingListener;

import java.io.IOException;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

public class AVPlayer {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_PLAYBACK_COMPLETE = 6;
    public static final int STATE_END = 7;

    private static final int EVENT_DATA_SOURCE_SET = -99001;
    private static final int EVENT_PLAY_COMPLETE = -99016;
    private static final int EVENT_PREPARED = -99018;
    private static final int EVENT_TIMER_UPDATE = -99019;
    private static final int EVENT_STATE_CHANGE = -99031;
    private static final int ERROR_EVENT_COMMON = -88011;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private DataSource dataSource;
    private int state = STATE_IDLE;
    private boolean prepared;
    private boolean startWhenPrepared;
    private int startPosition;
    private float speed = 1f;
    private final int decoderPlanId;

    private OnPlayerEventListener onPlayerEventListener;
    private OnErrorEventListener onErrorEventListener;
    private OnBufferingListener onBufferingListener;

    private final Runnable timer = new Runnable() {
        @Override
        public void run() {
            if (state != STATE_STARTED) return;
            Bundle bundle = new Bundle();
            bundle.putInt("int_arg1", getCurrentPosition());
            bundle.putInt("int_arg2", getDuration());
            sendEvent(EVENT_TIMER_UPDATE, bundle);
            handler.postDelayed(this, 1000);
        }
    };

    public AVPlayer() {
        this(0);
    }

    /** Every plan plays through MediaPlayer here; the ijkplayer plan also reads local copies. */
    public AVPlayer(int decoderPlanId) {
        this.decoderPlanId = decoderPlanId;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.onPlayerEventListener = listener;
    }

    public void setOnErrorEventListener(OnErrorEventListener listener) {
        this.onErrorEventListener = listener;
    }

    public void setOnBufferingListener(OnBufferingListener listener) {
        this.onBufferingListener = listener;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        releasePlayer();
        mediaPlayer = new MediaPlayer();
        prepared = false;
        mediaPlayer.setOnPreparedListener(this::onPrepared);
        mediaPlayer.setOnCompletionListener(mp -> {
            handler.removeCallbacks(timer);
            updateState(STATE_PLAYBACK_COMPLETE);
            sendEvent(EVENT_PLAY_COMPLETE, null);
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            onError(what, extra);
            return true;
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            if (onBufferingListener != null) onBufferingListener.onBufferingUpdate(percent, null);
        });
        try {
            String data = dataSource.getData();
            Context context = PlayerLibrary.getAppContext();
            IMediaDataSource local = decoderPlanId == BaseIjkPlayer.PLAN_ID ? BaseIjkPlayer.interceptDataSource(data) : null;
            if (local != null) {
                mediaPlayer.setDataSource(new MediaDataSource() {
                    @Override
                    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
                        return local.readAt(position, buffer, offset, size);
                    }

                    @Override
                    public long getSize() throws IOException {
                        return local.getSize();
                    }

                    @Override
                    public void close() throws IOException {
                        local.close();
                    }
                });
            } else if (data != null && data.startsWith("content:") && context != null) {
                mediaPlayer.setDataSource(context, Uri.parse(data));
            } else {
                mediaPlayer.setDataSource(data);
            }
            updateState(STATE_INITIALIZED);
            sendEvent(EVENT_DATA_SOURCE_SET, null);
        } catch (Exception e) {
            onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    private void onPrepared(MediaPlayer mp) {
        prepared = true;
        updateState(STATE_PREPARED);
        sendEvent(EVENT_PREPARED, null);
        applySpeed();
        if (startWhenPrepared) {
            startWhenPrepared = false;
            if (startPosition > 0) mp.seekTo(startPosition);
            startPosition = 0;
            mp.start();
            onStarted();
        }
    }

    private void onStarted() {
        updateState(STATE_STARTED);
        handler.removeCallbacks(timer);
        handler.postDelayed(timer, 1000);
    }

    private void onError(int what, int extra) {
        handler.removeCallbacks(timer);
        updateState(STATE_ERROR);
        if (onErrorEventListener != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("int_data", what);
            bundle.putInt("int_arg1", extra);
            onErrorEventListener.onErrorEvent(ERROR_EVENT_COMMON, bundle);
        }
    }

    public void start() {
        start(0);
    }

    /** Starts (preparing first when needed) at msc milliseconds. */
    public void start(int msc) {
        if (mediaPlayer == null) return;
        if (prepared && state != STATE_STOPPED && state != STATE_ERROR) {
            if (msc > 0) mediaPlayer.seekTo(msc);
            mediaPlayer.start();
            onStarted();
            return;
        }
        if (state == STATE_STOPPED || state == STATE_ERROR) {
            // a stopped or failed player must be set up again before it can prepare
            DataSource again = dataSource;
            setDataSource(again);
            if (mediaPlayer == null || state != STATE_INITIALIZED) return;
        }
        startWhenPrepared = true;
        startPosition = msc;
        try {
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void pause() {
        if (mediaPlayer != null && state == STATE_STARTED) {
            mediaPlayer.pause();
            handler.removeCallbacks(timer);
            updateState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mediaPlayer != null && prepared && (state == STATE_PAUSED || state == STATE_PREPARED
                || state == STATE_PLAYBACK_COMPLETE)) {
            mediaPlayer.start();
            onStarted();
        }
    }

    /** Plays the current source again from msc milliseconds. */
    public void rePlay(int msc) {
        if (mediaPlayer == null) return;
        if (prepared && state != STATE_STOPPED && state != STATE_ERROR) {
            mediaPlayer.seekTo(msc);
            mediaPlayer.start();
            onStarted();
        } else {
            start(msc);
        }
    }

    public void seekTo(int msc) {
        if (mediaPlayer != null && prepared) mediaPlayer.seekTo(msc);
    }

    public void stop() {
        handler.removeCallbacks(timer);
        startWhenPrepared = false;
        if (mediaPlayer != null && state != STATE_IDLE && state != STATE_END) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            prepared = false;
            updateState(STATE_STOPPED);
        }
    }

    public void destroy() {
        releasePlayer();
        updateState(STATE_END);
        onPlayerEventListener = null;
        onErrorEventListener = null;
        onBufferingListener = null;
    }

    private void releasePlayer() {
        handler.removeCallbacks(timer);
        startWhenPrepared = false;
        if (mediaPlayer != null) {
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        applySpeed();
    }

    private void applySpeed() {
        if (mediaPlayer == null || !prepared) return;
        try {
            boolean playing = mediaPlayer.isPlaying();
            PlaybackParams params = mediaPlayer.getPlaybackParams().setSpeed(speed);
            mediaPlayer.setPlaybackParams(params);
            if (!playing && state != STATE_STARTED) mediaPlayer.pause();
        } catch (RuntimeException ignored) {
            // speed change not supported by this source
        }
    }

    public int getState() {
        return state;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && state == STATE_STARTED && mediaPlayer.isPlaying();
    }

    public int getDuration() {
        if (mediaPlayer == null || !prepared) return 0;
        return Math.max(0, mediaPlayer.getDuration());
    }

    public int getCurrentPosition() {
        if (mediaPlayer == null || !prepared) return 0;
        return mediaPlayer.getCurrentPosition();
    }

    private void updateState(int newState) {
        state = newState;
        Bundle bundle = new Bundle();
        bundle.putInt("int_data", newState);
        sendEvent(EVENT_STATE_CHANGE, bundle);
    }

    private void sendEvent(int eventCode, Bundle bundle) {
        if (onPlayerEventListener != null) onPlayerEventListener.onPlayerEvent(eventCode, bundle == null ? new Bundle() : bundle);
    }
}
