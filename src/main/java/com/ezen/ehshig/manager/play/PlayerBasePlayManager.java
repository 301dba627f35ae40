/*
 * Plays one song at a time through a lazily created AVPlayer and mirrors its state into shared
 * live data. loadSong stops the current source and resolves the song on an IO thread, either to an
 * offline path (possibly gated by a VIP entitlement check) or to a network path fetched with
 * exponential retry. setPath then hands the result to playSong, but only if the song is still the
 * one in PlayingContextLiveData. Player events feed PlayStateLiveData and the completion listener,
 * and an ERROR state schedules up to three delayed reloads that resume from the last observed
 * position.
 */
package com.ezen.ehshig.manager.play;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.ezen.base.util.ActivityUtils;
import com.ezen.base.util.RecommendType;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.activity.BaseActivity;
import com.ezen.ehshig.advertisment.RewardAdManager;
import com.ezen.ehshig.data.net.AndroidScheduler;
import com.ezen.ehshig.data.net.NetException;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.download.EntitlementStore;
import com.ezen.ehshig.download.EntitlementSync;
import com.ezen.ehshig.download.SongSourceResolver;
import com.ezen.ehshig.livedata.play.PayListingLiveData;
import com.ezen.ehshig.livedata.play.PlayStateLiveData;
import com.ezen.ehshig.livedata.play.PlayingContextLiveData;
import com.ezen.ehshig.livedata.play.VipPlaySongLiveData;
import com.ezen.ehshig.model.PlayingContext;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.util.RecommendUtil;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.viewmodel.play.BuySongLiveData;
import com.kk.taurus.playerbase.AVPlayer;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.player.OnBufferingListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class PlayerBasePlayManager implements IControlPlay {

    private static final String TAG = "PlayerBasePlayManager";

    /**
     * Last position in ms seen while playing, captured only by getCurrentTime; a retried load
     * starts playback from here, and a fresh load resets it to 0.
     */
    private int errorPlayingTime;
    private AVPlayer avPlayer;
    /**
     * Count of timer-update events received while the player was actually playing; reset by
     * playSong and read by getPlayingTime.
     */
    private int playingTime;
    /**
     * Song passed to the latest loadSong call; the error-retry path reloads this one, whereas
     * getSong reads the shared PlayingContext.
     */
    private SongModel currentSongForPlayback;
    /**
     * Path of the last successfully resolved song; a value not starting with http marks a player
     * error as an offline failure.
     */
    private String currentResolvedPath;
    /**
     * Ids of songs whose local path failed to play; the set is handed to
     * SongSourceResolver.resolve on every load.
     */
    private final Set<String> offlineFailedSongIds = new HashSet<>();

    /**
     * Reloads made for the current song after player errors; kept across retry loads, reset on a
     * fresh load or once playback is declared failed.
     */
    private int playRetryCount = 0;
    private static final int MAX_PLAY_RETRIES = 3;

    private String playId;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    /**
     * Subscription of the in-flight song resolution; disposed when another load starts, and
     * checked by the retry task so a retry does not race a newer load.
     */
    private Disposable disposable;
    private int lastErrorCode;
    /**
     * Pending delayed retry; only one is kept, since any earlier one is disposed before a new one
     * is scheduled.
     */
    private Disposable retryDisposable;
    /**
     * Last buffering percent delivered, forced to 100 for non-http paths; zeroed by stop().
     */
    private int bufferNum;

    public PlayerBasePlayManager() {
    }

    /**
     * Resumes the existing player; before the first playSong there is no player and the call does
     * nothing.
     */
    @Override
    public void play() {
        Timber.tag("PlaybackFlow").i("play() called, avPlayer null? %b", avPlayer == null);
        if (this.avPlayer != null) {
            Timber.tag("PlaybackFlow").i("Resuming playback, current state: %d", this.avPlayer.getState());
            this.avPlayer.resume();
        }
    }

    /**
     * Pauses the player; a no-op until playSong has created it.
     */
    @Override
    public void pause() {
        Timber.tag("PlaybackFlow").i("pause() called, avPlayer null? %b", avPlayer == null);
        if (this.avPlayer != null) {
            Timber.tag("PlaybackFlow").i("Pausing playback, current state: %d", this.avPlayer.getState());
            this.avPlayer.pause();
        }
    }

    @Override
    public void setLooping(Boolean aBoolean) {

    }

    /**
     * Public entry for a new song, always a non-retry load.
     */
    @Override
    public void loadSong(SongModel songs) {
        loadSong(songs, false);
    }

    /**
     * Shared by fresh loads and error retries. With retry false, the retry count, resume position
     * and last error code are cleared and any pending retry is cancelled, so an old song's retry
     * cannot reload over the new one. With retry true they are kept, so playSong can resume at
     * errorPlayingTime.
     */
    private void loadSong(SongModel songs, boolean retry){
        currentSongForPlayback = songs;

        if(!retry){
            playRetryCount = 0;
            errorPlayingTime = 0;
            lastErrorCode = 0;
            if (retryDisposable != null && !retryDisposable.isDisposed()) {
                retryDisposable.dispose();
            }
        }

        Timber.tag("PlaybackFlow").i("loadSong called for song: %s, id: %s", songs.getName(), songs.getId());
        Log.d(TAG, "loadSong: "+songs);
        this.playId = StringUtils.getUUID(null);
        // Publishes the song to PlayingContextLiveData first, so the id check in setPath later
        // matches this song rather than the previous one.
        this.setSong(songs);
        // Cancels a resolution still running for an earlier song, so its result never reaches
        // setPath.
        if (this.disposable != null && !this.disposable.isDisposed()){
            this.disposable.dispose();
        }

        // The old source is stopped, with its event listener detached, before sourceLoading is
        // announced.
        this.stop();

        PlayStateLiveData.get().putValues(PlayStateLiveData.PlayerState.sourceLoading);

        // A missing song or an empty path is turned into an error, so onError handles it instead
        // of playSong.
        this.getSongOb(songs).map((song) -> {
            if (song == null) {
                Timber.tag("PlaybackFlow").e("Song is null for id: %s", songs.getId());
                throw new RuntimeException("song is empty, songid:" + songs.getId());
            } else if (StringUtils.isEmpty(song.getPath())) {
                Timber.tag("PlaybackFlow").e("Song path is empty for id: %s", songs.getId());
                throw new RuntimeException("song or path is empty, songid:" + songs.getId());
            } else {
                return song;
            }
        }).subscribe(new Observer<SongModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                PlayerBasePlayManager.this.disposable = d;
            }

            @Override
            public void onNext(SongModel song) {
                Timber.tag("PlaybackFlow").i("Song loaded successfully: %s, path: %s", song.getName(), song.getPath());
                // Sends an Expose recommendation event for the resolved song before playback
                // starts.
                RecommendUtil.send(song, RecommendType.Expose.INSTANCE);
                // Remembered so that a later player error can tell a local-file failure from a
                // network one.
                currentResolvedPath = song.getPath();
                PlayerBasePlayManager.this.setPath(song);
                if(song.getListingpay() == 1){
                    PayListingLiveData.get().putValues(song.getId());
                }

                VipPlaySongLiveData.INSTANCE.setValue(song);
            }

            @Override
            public void onError(Throwable throwable) {
                Timber.tag("PlaybackFlow").e(throwable, "Error loading song: %s", throwable.getMessage());
                NetException e;
                // Error code 7 is the purchase-required case, which netSong does not retry. In the
                // background, the completion listener is told with code 1 and no error state is
                // posted; in the foreground, the server message goes to BuySongLiveData.
                if (throwable instanceof NetException
                        && (e = (NetException)throwable).getErrorCode() == 7) {
                    if (ActivityUtils.isAppIsInBackground(HomeApplication.getInstance())){
                        if (onCompletionListener != null) {
                            onCompletionListener.onCompletion(PlayerBasePlayManager.this.getSong(), 1);
                        }
                        return;
                    }
                    BuySongLiveData.get().putValues(e.getMsg());
                } else {
                    // Any other failure goes to the application's exception handler; both
                    // foreground paths then post sourceError.
                    HomeApplication.getInstance().handleException(throwable);
                }

                PlayStateLiveData.get().putValues(PlayStateLiveData.PlayerState.sourceError);
            }



            @Override
            public void onComplete() {
                Timber.tag("PlaybackFlow").i("Song loading completed");
            }
        });
    }

    @Override
    public void setPath(SongModel song) {
        // Plays only if the resolved song is still the current one (ids compared ignoring case),
        // so a late result for a song the user already left is dropped. With no PlayingContext,
        // getSong is null and nothing plays.
        if (null != this.getSong() && this.getSong().getId().equalsIgnoreCase(song.getId())) {
            this.playSong(song.getPath(), song.getName());
            // 刷新当前播放歌曲缓存
            PlayingContext playingContext = PlayingContextLiveData.INSTANCE.getValue();
            if (playingContext != null) {
                // Replaces the cached playing song with the resolved one, which carries the path
                // and any server-supplied fields.
                PlayingContext newPlayingContext = playingContext.setPlayingSong(song);
                PlayingContextLiveData.INSTANCE.setValue(newPlayingContext);
            }
        }

    }

    @Override
    public void playNum(int num) {
        // Seeks the player to num; ignored before a player exists.
        if (this.avPlayer != null) {
            this.avPlayer.seekTo(num);
        }

    }

    /**
     * Returns 0 when there is no player or it is in state 5. While playing, it also records the
     * position in errorPlayingTime, so the resume point after an error is only as fresh as the
     * last call to this method.
     */
    @Override
    public int getCurrentTime() {
        // state 5: stopped
        if (this.avPlayer != null && avPlayer.getState() != 5) {
            if (this.avPlayer.isPlaying()) {
                errorPlayingTime = this.avPlayer.getCurrentPosition();
            }
            return this.avPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }

    /**
     * Same absent-or-stopped guard as getCurrentTime, but without touching the resume point.
     */
    @Override
    public int getDuration() {
        return this.avPlayer != null && avPlayer.getState() != 5 ? this.avPlayer.getDuration() : 0;
    }

    @Override
    public int getBufferNum() {
        return this.bufferNum;
    }


    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener onBufferingUpdateListener) {
        this.onBufferingUpdateListener = onBufferingUpdateListener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener onCompletionListener) {
        this.onCompletionListener = onCompletionListener;
    }

    @Override
    public SongModel getSong() {
        // The current song is read from PlayingContextLiveData on every call; null when no context
        // has been set.
        PlayingContext playingContext = PlayingContextLiveData.INSTANCE.getValue();
        return playingContext != null ? playingContext.getPlayingSong() : null;
    }

    @Override
    public int getPlayingTime() {
        return playingTime;
    }

    @Override
    public int getLastErrorCode() {
        return lastErrorCode;
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Passed to SongSourceResolver.resolve in getSongOb.
     */
    private Context context;

    /**
     * Points the player at path and starts it. The player and its buffering and error listeners
     * are built once, while the event listener is set on every call because stop() clears it;
     * playingTime restarts at 0.
     */
    public void playSong(String path, String name) {
        this.playingTime = 0;
        Timber.tag("PlaybackFlow").i("playSong called with path: %s, name: %s", path, name);

        // First call only: creates the player and attaches the listeners that outlive individual
        // songs.
        if (this.avPlayer == null) {
            Timber.tag("PlaybackFlow").i("Creating new AVPlayer with BaseIjkPlayer.PLAN_ID");
            // 101: ijk player plan id
            this.avPlayer = new AVPlayer(BaseIjkPlayer.PLAN_ID);
            this.avPlayer.setOnBufferingListener(new OnBufferingListener() {
                @Override
                public void onBufferingUpdate(int percent, Bundle ext) {
                    int currentPercent = percent;
                    // A current song whose path lacks http is treated as local and reported as
                    // fully buffered; for example, a reported 40 becomes 100.
                    if (PlayerBasePlayManager.this.getSong() != null && PlayerBasePlayManager.this.getSong().getPath() != null && !PlayerBasePlayManager.this.getSong().getPath().contains("http")) {
                        currentPercent = 100;
                    }

                    if (PlayerBasePlayManager.this.onBufferingUpdateListener != null) {
                        PlayerBasePlayManager.this.onBufferingUpdateListener.onBufferingUpdate(currentPercent);
                    }

                    PlayerBasePlayManager.this.bufferNum = currentPercent;
                }
            });

            // Keeps the raw error code unless the bundle carries an int_data value, which then
            // wins; getLastErrorCode exposes the result.
            this.avPlayer.setOnErrorEventListener((code, bundle) -> {
                lastErrorCode = code;
                if(bundle != null){
                    lastErrorCode = bundle.getInt("int_data",code);
                }
            });

        }

        DataSource dataSource = new DataSource();
        if (path.contains("http")) {
            Timber.tag("PlaybackFlow").i("Using network path: %s", path);
        } else {
            Timber.tag("PlaybackFlow").i("Using local path: %s", path);
        }

        // Only spaces are encoded: 'my song.mp3' becomes 'my%20song.mp3', and no other characters
        // are escaped.
        dataSource.setData(path.replaceAll(" ", "%20"));
        dataSource.setTitle(name);
        this.avPlayer.setDataSource(dataSource);

        // Routes player events into playingTime, the completion listener and PlayStateLiveData,
        // with the state numbers mapped as the log lines below name them.
        this.avPlayer.setOnPlayerEventListener((event, bundle) -> {
            // -99019: timer update while playing
            if(event == -99019){
                // Ticks arriving while paused are not counted, so playingTime reflects only time
                // actually playing.
                if(avPlayer.isPlaying()){
                    playingTime++;
                }
            }

            // -99016: playback complete
            if (event == -99016) {
                Timber.tag("PlaybackFlow").i("Playback completed for song: %s", name);
                if (this.onCompletionListener != null) {
                    // Completion reports the song currently in PlayingContext, with code 1.
                    this.onCompletionListener.onCompletion(this.getSong(), 1);
                }
            } else if (event == -99031) {
                // -99031: player state changed
                int state = bundle.getInt("int_data");
                if (state == 3) {
                    Timber.tag("PlaybackFlow").i("Player state changed to STARTED");
                    PlayStateLiveData.get().putValues(PlayStateLiveData.PlayerState.playerPlaying);
                } else if (state == 4) {
                    Timber.tag("PlaybackFlow").i("Player state changed to PAUSED");
                    PlayStateLiveData.get().putValues(PlayStateLiveData.PlayerState.playerPaused);
                } else if (state == 5) {
                    Timber.tag("PlaybackFlow").i("Player state changed to STOPPED");
                    PlayStateLiveData.get().putValues(PlayStateLiveData.PlayerState.playerStopped);
                } else if(state == -1) {
                    Timber.tag("PlaybackFlow").e("Player state changed to ERROR, playing time: " + errorPlayingTime + " ms. Current retry count: " + playRetryCount + " for song: " + (currentSongForPlayback != null ? currentSongForPlayback.getName() : "unknown"));

                    // With retries left, a failure on a local path adds the song id to
                    // offlineFailedSongIds, so the next resolve sees it. A delayed reload is then
                    // scheduled, with the delay doubling per attempt.
                    if (playRetryCount < MAX_PLAY_RETRIES) {
                        if (!StringUtils.isEmpty(currentResolvedPath) && !currentResolvedPath.startsWith("http")) {
                            if (currentSongForPlayback != null) {
                                offlineFailedSongIds.add(currentSongForPlayback.getId());
                            }
                        }
                        // Only the newest error's retry survives.
                        if (retryDisposable != null && !retryDisposable.isDisposed()) {
                            retryDisposable.dispose();
                        }

                        long delayMillis = 500 * (1 << Math.min(playRetryCount, 2)); // 500ms, 1s, 2s

                        // delay waits on its default scheduler, and observeOn brings the reload
                        // back to the main thread.
                        retryDisposable = Observable.just(1)
                                .delay(delayMillis, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidScheduler.mainThread())
                                .subscribeOn(AndroidScheduler.mainThread())
                                .subscribe(ignored -> {
                                    // Skip the retry if another song load is active
                                    if (disposable != null && !disposable.isDisposed()) {
                                        Timber.tag("PlaybackFlow").i("Retry for song '%s' aborted, another song loading (disposable) is active.", currentSongForPlayback != null ? currentSongForPlayback.getName() : "unknown");
                                        return;
                                    }

                                    // The count rises only when the retry actually runs, so a
                                    // retry aborted by a newer load does not use up an attempt.
                                    playRetryCount++;
                                    Timber.tag("PlaybackFlow").i("Attempting retry " + playRetryCount + "/" + MAX_PLAY_RETRIES + " for song: " + (currentSongForPlayback != null ? currentSongForPlayback.getName() : "unknown"));
                                    if (currentSongForPlayback != null) {
                                        // retry true keeps playRetryCount and errorPlayingTime, so
                                        // playSong resumes at the recorded position.
                                        loadSong(currentSongForPlayback,true);
                                    } else {
                                        Timber.tag("PlaybackFlow").e("Cannot retry: current song is null. Failing playback.");
                                        PlayStateLiveData.get().putValues(PlayStateLiveData.PlayerState.playerFailed);
                                        playRetryCount = 0;
                                    }
                                });
                    } else {
                        Timber.tag("PlaybackFlow").e("Player state changed to ERROR. Max retries (" + MAX_PLAY_RETRIES + ") reached. Failing playback permanently for this attempt.");
                        // An error arriving after three retries have already been made ends the
                        // cycle. The count is reset, so a later error starts a fresh round of
                        // retries.
                        PlayStateLiveData.get().putValues(PlayStateLiveData.PlayerState.playerFailed);
                        playRetryCount = 0;
                    }
                }
            } else if (event == -99001) {
                // -99001: data source set
                Timber.tag("PlaybackFlow").i("Data source set successfully");
            } else if (event == -99018) {
                // -99018: player prepared
                Timber.tag("PlaybackFlow").i("Player prepared successfully");
            }
        });

        Timber.tag("PlaybackFlow").i("Starting player for song: %s", name);
        // Retries resume where playback broke off: a failure at 73000 ms restarts the reload at
        // 73000. A fresh load, or a retry before any position was captured, starts from the
        // beginning.
        if (playRetryCount > 0 && errorPlayingTime > 0) {
            Timber.tag("PlaybackFlow").i("Resuming: Seeking to %d ms", errorPlayingTime);
            this.avPlayer.start(errorPlayingTime);
        } else {
            this.avPlayer.start();
        }

        // playerPreparing is posted after start(); the event listener later moves the state to
        // playing, paused, stopped or the error handling.
        PlayStateLiveData.get().putValues(PlayStateLiveData.PlayerState.playerPreparing);
    }

    /**
     * Detaches the event listener before stopping, so the old source's stop produces no state or
     * completion events; the next playSong installs a new listener. The buffer percent is reset
     * even when no player exists.
     */
    @Override
    public void stop() {
        this.bufferNum = 0;

        if (this.avPlayer != null) {
            Timber.tag("PlaybackFlow").i("Stopping player");
            this.avPlayer.setOnPlayerEventListener(null);
            this.avPlayer.stop();
        }

    }

    /**
     * Resolves on an IO thread against offlineFailedSongIds and delivers the song on the main
     * thread. Offline sources use their local path, subject to the VIP gate below, and every other
     * source goes to netSong.
     */
    private Observable<SongModel> getSongOb(SongModel songs) {
        return Observable.fromCallable(() -> SongSourceResolver.resolve(context, songs, offlineFailedSongIds))
                .subscribeOn(Schedulers.io())
                .flatMap(resolution -> {
                    SongModel song = resolution.getSong();
                    SongSourceResolver.Source source = resolution.getSource();
                    if (source instanceof SongSourceResolver.Source.Offline) {
                        String path = ((SongSourceResolver.Source.Offline) source).getPath();
                        // When offline VIP playback is blocked, an offline copy of a VIP track
                        // needs an online entitlement check first. If it is not allowed, or the
                        // check fails, the song is fetched from the server instead.
                        if (song.getIsVip() != null && song.getIsVip() == 1
                                && EntitlementStore.offlineVipBlocked(HomeApplication.getInstance())) {
                            Timber.tag("PlaybackFlow").w("VIP download gated, verifying online: %s", song.getId());
                            return EntitlementSync.verifyAndPromptRx(HomeApplication.getInstance())
                                    .onErrorReturnItem(false)
                                    .flatMap(allow -> {
                                        if (!allow) {
                                            Timber.tag("PlaybackFlow").i("offline copy revoked, falling back to online: %s", song.getId());
                                            return netSong(song);
                                        }
                                        // The resolver's song object is given the local path in
                                        // place.
                                        song.setPath(path);
                                        return Observable.just(song);
                                    });
                        }
                        song.setPath(path);
                        return Observable.just(song);
                    } else {
                        return netSong(song);
                    }
                })
                .observeOn(AndroidScheduler.mainThread());
    }


    /**
     * Requests the playable path from the server. id and isrecommend are always sent, trace and
     * scene fields only when non-null, and the recommendation attribution fields only when the
     * song has attribution and each value is present; the map passes through
     * BaseActivity.addIdsToken first.
     */
    private Observable<SongModel> netSong(SongModel song) {
        Timber.tag("PlaybackFlow").i("Fetching song from network: %s", song.getId());
        Map<String, String> params = new HashMap();
        params.put("id", song.getId());
        if (song.getTraceinfo() != null) {
            params.put("traceinfo", song.getTraceinfo());
        }

        if (song.getSceneid() != null) {
            params.put("sceneid", song.getSceneid());
        }

        params.put("isrecommend", String.valueOf(song.getIsrecommend()));
        if (song.hasRecommendationAttribution()) {
            if (!StringUtils.isEmpty(song.getRequestId())) {
                params.put("request_id", song.getRequestId());
            }
            if (!StringUtils.isEmpty(song.getDeliveryId())) {
                params.put("delivery_id", song.getDeliveryId());
            }
            if (song.getServerPosition() != null) {
                params.put("server_position", String.valueOf(song.getServerPosition()));
            }
            if (!StringUtils.isEmpty(song.getSchemaVersion())) {
                params.put("schema_version", song.getSchemaVersion());
            }
        }
        Map<String, String> restData = BaseActivity.addIdsToken(params);
        // Up to 99 retries, with delays of 2000 ms doubling to a 60000 ms cap (2000, 4000, ...
        // 32000, then 60000); purchase-required errors are not retried.
        return retryExponentially(
                (new Api()).getSongPath(restData).map(songModel -> {
                    Timber.tag("PlaybackFlow").i("Network response received for song: %s", song.getId());
                    if (songModel != null && songModel.getAd() != null) {
                        int need = songModel.getAd().getNeed();

                        // An ad with need 2 is dropped from the response if a reward ad was
                        // watched within the last 600000 ms, which is ten minutes.
                        if (need == 2) {
                            if (System.currentTimeMillis() - RewardAdManager.INSTANCE.getClientRewardTime() < 10 * 60 * 1000) {
                                songModel.setAd(null);
                                Timber.tag("PlaybackFlow").i("Ad requirement cleared due to recent reward ad view");
                            } else {
                                Timber.tag("PlaybackFlow").i("Song requires reward ad viewing");
                            }
                        }
                    }

                    if (songModel != null) {
                        // Copies the request's tracking and recommendation fields onto the
                        // server's model, which replaces the original song downstream.
                        songModel.setTraceinfo(song.getTraceinfo());
                        songModel.setSceneid(song.getSceneid());
                        songModel.setIsrecommend(song.getIsrecommend());
                        songModel.copyRecommendationAttributionFrom(song);
                        Timber.tag("PlaybackFlow").i("Network song path: %s", songModel.getPath());
                    } else {
                        Timber.tag("PlaybackFlow").e("Network returned null song for id: %s", song.getId());
                    }

                    return songModel;
                }),
                100,
                2000,
                60000,
                (throwable) -> {
                    // Only error code 7 stops the retries; every other error, including
                    // non-network ones, is retried.
                    boolean isPurchaseRequired = throwable instanceof NetException && ((NetException) throwable).getErrorCode() == 7;
                    if (isPurchaseRequired) {
                        Timber.tag("PlaybackFlow").i("Purchase required for song: %s", song.getId());
                    } else {
                        Timber.tag("PlaybackFlow").e("Network error for song %s: %s", song.getId(), throwable.getMessage());
                    }
                    return isPurchaseRequired;
                }
        );
    }

    /**
     * Does nothing when PlayingContextLiveData has no value; otherwise publishes a new context
     * with this song as the playing one.
     */
    private void setSong(SongModel songModel) {
        PlayingContext playingContext = PlayingContextLiveData.INSTANCE.getValue();
        if (playingContext != null) {
            PlayingContext newPlayingContext = playingContext.setPlayingSong(songModel);
            PlayingContextLiveData.INSTANCE.setValue(newPlayingContext);
        }
    }

    /**
     * Resubscribes to observable after errors, with capped exponential backoff. Each error is
     * zipped with a count from 1 to maxRetries. Reaching maxRetries, or an error that
     * shouldIgnoreError accepts, ends the stream with that error; otherwise a timer of
     * min(initialDelayMillis * 2^(count-1), maxDelayMillis) triggers the resubscription, so
     * maxRetries 3 allows two retries.
     */
    public static <T> Observable<T> retryExponentially(
            Observable<T> observable, int maxRetries, long initialDelayMillis, long maxDelayMillis,
            Function<Throwable, Boolean> shouldIgnoreError
    ) {
        return observable.retryWhen(throwables ->
                throwables
                        .zipWith(Observable.range(1, maxRetries), (throwable, retryCount) -> {
                            if (retryCount >= maxRetries) {
                                return Observable.<Long>error(throwable);
                            }

                            else if (shouldIgnoreError.apply(throwable)) {
                                // 不重试，直接向下游抛出异常
                                return Observable.<Long>error(throwable);
                            }

                            else {
                                return Observable.timer(
                                        Math.min(
                                                (long)(initialDelayMillis * Math.pow(2D, (double) (retryCount - 1))),
                                                maxDelayMillis
                                        ),
                                        TimeUnit.MILLISECONDS
                                );
                            }
                        })
                        .flatMap(retryCount -> retryCount)
        );
    }
}
