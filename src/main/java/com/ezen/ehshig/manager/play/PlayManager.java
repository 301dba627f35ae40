/*
 * Wraps an Android MediaPlayer to play one song at a time and mirrors its state into shared live
 * data. loadSong stops and releases any old player, then records the song and the load state. It
 * resolves a playable path, either directly or through the server API, and hands it to playSong.
 * playSong builds a fresh player and prepares it asynchronously; the player's callbacks then move
 * the state and forward buffering and completion to the registered listeners. Most controls check
 * both the player and the state, so calls made during stop or load are ignored or return 0.
 */
package com.ezen.ehshig.manager.play;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.livedata.play.PlaySongLiveData;
import com.ezen.ehshig.livedata.play.PlayStateLiveData;
import com.ezen.ehshig.model.song.SongModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

/**
 * 播放器
 */
public class PlayManager implements IControlPlay {
    /**
     * Starts at stop; every change goes through setPlayState so PlayStateLiveData stays in step
     * with this field.
     */
    private EPlayMode playState = EPlayMode.stop;
    /**
     * Null after stop() and before playSong runs; each load builds a new instance.
     */
    public android.media.MediaPlayer mMediaPlayer;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    /**
     * Holds the subscription of the running path lookup so that a newer loadSong can cancel it.
     */
    private Disposable disposable;
    private SongModel song;

    @Override
    public void setPath(final SongModel song) {

    }

    @Override
    public void play() {
        // Resumes only from pause; in any other state the call does nothing.
        if (mMediaPlayer != null && playState == EPlayMode.pause) {
            setPlayState(EPlayMode.play);
            mMediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        // Pauses only while playing, so a pause during load does nothing.
        if (mMediaPlayer != null && playState == EPlayMode.play) {
            setPlayState(EPlayMode.pause);
            mMediaPlayer.pause();
        }
    }

    @Override
    public void playNum(int num) {
        // Seeking is refused during stop and load; num is a position in milliseconds as seekTo
        // expects, and the seek-complete listener restarts playback, so seeking while paused
        // resumes play.
        if (mMediaPlayer != null && playState != EPlayMode.stop && playState != EPlayMode.load) {
            mMediaPlayer.seekTo(num);
        }
    }

    @Override
    public int getCurrentTime() {
        if (mMediaPlayer != null && playState != EPlayMode.stop && playState != EPlayMode.load) {
            return mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getPlayingTime() {
        return 0;
    }

    @Override
    public int getDuration() {
        // Returns 0 while stopped or loading, when no prepared player exists.
        if (mMediaPlayer != null && playState != EPlayMode.stop && playState != EPlayMode.load) {
            return mMediaPlayer.getDuration();
        }
        return 0;
    }

    @Override
    public EPlayMode getPlayState() {
        return playState;
    }

    @Override
    public void loadSong(final SongModel song) {
        // The previous player is stopped and released before the new song is recorded and
        // published.
        stop();
        setSong(song);
        setPlayState(EPlayMode.load);
        // Completion code 0 tells the listener that a new song has started loading; the player's
        // own completion sends 1.
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(song, 0);
        }
        // Cancels a lookup still running for an earlier song so that its result cannot start a
        // second player.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        Observable.just(song)
                .flatMap(new Function<SongModel, ObservableSource<SongModel>>() {
                    @Override
                    public ObservableSource<SongModel> apply(SongModel songModel) throws Exception {
                        // Without a usable path the song is fetched from the server
                        if (songModel.getPath() == null || songModel.getPath().trim().equalsIgnoreCase("")) {
                            return netSong(song);
                        }
                        return rameteSong(song);
                    }
                })
                .subscribe(new Observer<SongModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(SongModel s) {
                        // Plays the path of whichever model the lookup emitted, either the
                        // server's model or the original one.
                        playSong(s.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("tag", "onError");
                        // A failed lookup leaves the state at stop, so seek and time queries stay
                        // disabled.
                        setPlayState(EPlayMode.stop);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void playSong(String path) {
        // Spaces are encoded, so "a b.mp3" becomes "a%20b.mp3"; other characters pass unchanged.
        path = path.replaceAll(" ", "%20");
        Log.d("tag", path);
        // A new player is built for every song; loadSong has already released the old one through
        // stop().
        mMediaPlayer = new android.media.MediaPlayer();
        mMediaPlayer.reset();
        try {
            mMediaPlayer.setDataSource(path);
        } catch (Exception e) {
            e.printStackTrace();
            // A data source that cannot be set ends the attempt at stop without preparing.
            setPlayState(EPlayMode.stop);
            return;
        }
        mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                setPlayState(EPlayMode.stop);
                Log.d("tag", "err " + what + " " + extra);
                // Returning false makes MediaPlayer also call the completion listener after an
                // error.
                return false;
            }
        });
        mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mMediaPlayer.start();
                setPlayState(EPlayMode.play);
                // Once prepared, the buffer counts as full until later buffering updates report
                // otherwise.
                bufferNum=100;
            }

        });
        mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(percent);
                }
                bufferNum=percent;
            }
        });
        mMediaPlayer.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onCompletionListener != null) {
                    // Code 1 marks a song that has played to its end.
                    onCompletionListener.onCompletion(song, 1);
                }
            }
        });
        mMediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                // Every completed seek restarts playback and sets play, whatever the state was
                // before it.
                mMediaPlayer.start();
                setPlayState(EPlayMode.play);
            }
        });
        try {
            // The state stays at load until onPrepared fires and switches it to play.
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            setPlayState(EPlayMode.stop);
        }
    }

    @Override
    public void stop() {
        setPlayState(EPlayMode.stop);
        if (mMediaPlayer != null) {
            try {
                // stop() can throw IllegalStateException, for example before preparation ends; it
                // is swallowed so that release still runs in finally.
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
            } finally {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }
    }

    @Override
    public void setLooping(Boolean isLooping) {
        if (mMediaPlayer == null) {
            return;
        }
        // Applies only to the current player; a player created by a later load starts without
        // looping.
        mMediaPlayer.setLooping(isLooping);
    }

    @Override
    public void setContext(Context context) {

    }

    private Observable<SongModel> rameteSong(SongModel song) {
        // Passes a song that already has a path straight through to playback.
        return Observable.just(song);
    }

    private Observable<SongModel> netSong(SongModel song) {
        // Looks the song up by id when it has no usable path.
        return new Api().getSong(song.getId());
    }

    private void setSong(SongModel song) {
        this.song = song;
        PlaySongLiveData.get().putValues(song);
    }

    @Override
    public SongModel getSong() {
        return song;
    }

    private void setPlayState(EPlayMode playState) {
        this.playState = playState;
        // Every state change is pushed to PlayStateLiveData for its observers.
        PlayStateLiveData.get().putValues(playState);
    }


    public interface OnCompletionListener {
        /**
         * playCompleting is 0 when a song begins loading and 1 when playback reaches its end.
         */
        void onCompletion(SongModel song, int playCompleting);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(int percent);
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener onBufferingUpdateListener) {
        this.onBufferingUpdateListener = onBufferingUpdateListener;
    }

    /**
     * The last buffering percentage, from 0 to 100, reported by the player; it is set to 100 once
     * the player is prepared.
     */
    private int bufferNum;

    @Override
    public int getBufferNum() {
        return bufferNum;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

}
