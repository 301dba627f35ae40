/*
 * Turns playback commands from the UI (play, pause, next, previous, jump, insert, switch to radio)
 * into calls on one shared player and on the active list manager. The active manager is either a
 * song-list manager or a radio manager; both are created lazily around the same player. Switching
 * managers rewires the playing-context live data, publishes the list mode and persists the radio
 * id. Most commands first send a play log for the song being left and only then move the list and
 * set playBegin, so each log carries the start mode of the song it describes. The player's
 * completion callback feeds playComplete, which reports history and lets the list manager advance.
 */
package com.ezen.ehshig.manager.play;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ezen.base.manager.event.log.EventLogManager;
import com.ezen.base.model.BaseModel;
import com.ezen.base.model.EventLogModel;
import com.ezen.base.util.RecommendType;
import com.ezen.base.util.SharedPreferenceUtil;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.activity.BaseActivity;
import com.ezen.ehshig.data.database.NewListingDatabase;
import com.ezen.ehshig.data.database.NewLoginDataBase;
import com.ezen.ehshig.data.net.api.Api;
import com.ezen.ehshig.livedata.play.LikeSongLiveData;
import com.ezen.ehshig.livedata.play.LrcLiveData;
import com.ezen.ehshig.livedata.play.PlayListModeLiveData;
import com.ezen.ehshig.livedata.play.PlayProgressLiveData;
import com.ezen.ehshig.livedata.play.PlayStateLiveData;
import com.ezen.ehshig.livedata.play.PlayStateLiveData.PlayerState;
import com.ezen.ehshig.livedata.play.PlayingContextLiveData;
import com.ezen.ehshig.livedata.play.PlayingContextLiveDataActual;
import com.ezen.ehshig.manager.SongExtraMessageManager;
import com.ezen.ehshig.model.ConfigModel;
import com.ezen.ehshig.model.PlaySongDataLiveData;
import com.ezen.ehshig.model.PlayingContext;
import com.ezen.ehshig.model.ResultModel;
import com.ezen.ehshig.model.song.LikeSongModel;
import com.ezen.ehshig.model.song.LrcModel;
import com.ezen.ehshig.model.song.PlayActionData;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongDataModel;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.util.Convert;
import com.ezen.ehshig.util.FileUtil;
import com.ezen.ehshig.util.LogUtil;
import com.ezen.ehshig.util.RecommendUtil;
import com.ezen.ehshig.util.RecommendationAttributionUtil;
import com.ezen.ehshig.util.StringUtils;
import com.ezen.ehshig.viewmodel.NuuqViewModel;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import timber.log.Timber;

/**
 * 类描述：触发播放指令的类，交由播放控制类PlayerBasePlayManager执行
 */

public class PlayCommand {
    /**
     * Loaded from the "localradioid" preference in the constructor and written back by
     * setListManager. It stays in memory even after the preference is cleared for song-list mode.
     */
    private String currentRadioId;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile PlayCommand INSTANCE;
    /**
     * Source data of the active list. A copy of its map is the base of every play and action log.
     * It stays null until a list is played or restored, or a radio is started.
     */
    private PlaySongData playSongData;
    /**
     * Song-list source data kept while a radio plays, so insertSongPlay and
     * switchToSongListAndResume can restore it as the current source.
     */
    private PlaySongData cachedSongListPlaySongData;
    /**
     * Written after each command and read by the next sendPlayCompleteLog as "playbegin", so it
     * describes how the song now being logged was started.
     */
    private PlaySongData.PlayBegin playBegin;//播放启动方式
    /**
     * After the constructor this is always either listManager or radioListManager, chosen through
     * setListManager.
     */
    private IControlSongList songListManager;//列表获取类，含有根据各种方式得到列表的方法(需实现)
    private final IControlPlay playManager;//播放控制类
    private SongListManager listManager;
    private RadioListManager radioListManager;
    /**
     * Used by only one play log: sendPlayCompleteLog clears it after use. sendActionLog prefers it
     * but does not clear it.
     */
    private PlaySongData insertPlaySongData; // 插入歌曲播放时，用于临时存储

    public IControlSongList getCurrentSongList() {
        return songListManager;
    }
    /**
     * Reported as the "autoplay" log field. Only gotoRadio with autoplay true sets it; every
     * user-driven command resets it to false.
     */
    private static boolean autoplay;

    /**
     * Lazy double-checked singleton. The lock is taken only while INSTANCE is still null.
     */
    public static PlayCommand getInstance() {
        if (INSTANCE == null) {
            synchronized (PlayCommand.class) {
                if (INSTANCE == null)
                    INSTANCE = new PlayCommand();
            }
        }
        return INSTANCE;
    }

    private PlayCommand() {
        // Completion callbacks with a state other than 1 are ignored, so only state 1 reaches
        // playComplete.
        playManager = new PlayerBasePlayManager();
        playManager.setContext(HomeApplication.getInstance());
        playManager.setOnCompletionListener((songModel, completeState) -> {
            if (completeState == 1)
                playComplete(songModel);
        });
        // Must be read before setListManager(null). The default song-list manager writes "" to the
        // same preference key, but the value already read survives in this field.
        currentRadioId = SharedPreferenceUtil.getString(HomeApplication.getInstance(), "localradioid", "");
        setListManager(null);
        // Progress reporting is bound to the same player that all commands drive.
        PlayProgressLiveData.INSTANCE.start(playManager);
    }

    //起播当前列表
    public void onClickPlay() {
        // Resets the autoplay flag so the next log marks this playback as user-started.
        autoplay = false;
        // The action depends on the player state. Fresh, error, stopped and failed states restart
        // the current list entry; paused resumes in place; any other state, such as playing, only
        // logs a warning.
        PlayerState playStatus = PlayStateLiveData.get().getValue();
        Timber.tag("PlaybackFlow").i("onClickPlay called, current state: %s", playStatus);

        // 初始化、出错、停止或失败状态下需要重新播放当前位置的歌曲
        boolean needStart = playStatus == PlayerState.sourceInit ||
                playStatus == PlayerState.sourceError ||
                playStatus == PlayerState.playerStopped ||
                playStatus == PlayerState.playerFailed;
        boolean canResume = playStatus == PlayerState.playerPaused;

        if (needStart) {
            PlayingContext playingContext = PlayingContextLiveData.INSTANCE.getValue();
            // With no context or an empty list there is nothing to restart, so the call is a
            // no-op.
            if (playingContext == null || playingContext.getPlayingList().isEmpty()) {
                return;
            }
            Timber.tag("PlaybackFlow").i("Playing song at index: %d", playingContext.getPlayingIndex());
            // Restarting goes through the list manager at the stored index rather than the player,
            // so the song is reloaded.
            songListManager.playNum(playingContext.getPlayingIndex());
            if (PlayListModeLiveData.get().getValue() != EPlayListMode.radiolist) {
                // RESTORE is set only outside radio mode and only for the init or stopped states.
                // After an error or failure, playBegin keeps its previous value.
                if (playStatus == PlayerState.sourceInit || playStatus == PlayerState.playerStopped) {
                    // 启动模式为播放模式的恢复上一次
                    playBegin = PlaySongData.PlayBegin.RESTORE;
                }
            }
        } else if (canResume) {
            Timber.tag("PlaybackFlow").i("Resuming paused playback");
            playManager.play();
        } else {
            Timber.tag("PlaybackFlow").w("onClickPlay called but no action taken, unexpected state: %s", playStatus);
        }
    }

    //暂停播放 如没有播放则不可暂停
    public void onClickPause() {
        // Only a playing player is paused; in any other state the call does nothing.
        if (PlayStateLiveData.get().getValue() == PlayerState.playerPlaying) {
            playManager.pause();
        }
    }

    //下一首
    public void onClickNext() {
        // Logged before the list moves, so the log still describes the outgoing song and its old
        // playBegin.
        sendPlayCompleteLog(PlaySongData.PlayComplete.NEXT);
        autoplay = false;
        // History gets "-" unless radio mode is active and the radio manager has an id.
        String radioId = "-";
        if (PlayListModeLiveData.get().getValue() == EPlayListMode.radiolist) {
            if (getRadioListManager().getRadioId() != null) {
                radioId = getRadioListManager().getRadioId();
            }
        }
        if (playManager.getSong() != null) {
            // Reports the skipped song to history with isNext true. onClickLast sends no such
            // report.
            loadPlayComplete(playManager.getSong(), true, radioId);
        }
        songListManager.playNext();
        playBegin = PlaySongData.PlayBegin.NEXT;
    }

    //上一首
    public void onClickLast() {
        // Same order as next: log the outgoing song first, then move back and tag the new song
        // LAST.
        sendPlayCompleteLog(PlaySongData.PlayComplete.LAST);
        autoplay = false;
        songListManager.playLast();
        playBegin = PlaySongData.PlayBegin.LAST;
    }

    //设置歌曲循环播放类型
    public void setLoopState(ELoopState loopState) {
        songListManager.setLoopState(loopState);
    }

    //在当前位置插入一首歌
    public void insertSong(SongModel songModel) {
        // Songs with a hidemsg are only accepted when a local file for their id exists; otherwise
        // they are silently dropped.
        if (!TextUtils.isEmpty(songModel.getHidemsg())) {
            if (!FileUtil.isSongHasLocalFile(songModel.getId())) {
                return;
            }
        }
        songListManager.insertMusic(songModel);
    }

    //设置播放列表歌曲以及起始位置开始播放
    public void playSongList(List<SongModel> songModels, int seletedIndex, PlaySongData playSongData) {
        // The selected song is captured before filtering so its position can be found again. For
        // example, [A hidden without file, B, C] with index 1 becomes [B, C], and B is found at 0.
        // An out-of-range seletedIndex throws from List.get.
        SongModel currentIndexSong = songModels.get(seletedIndex);

        List<SongModel> models = new ArrayList<>();
        for (SongModel songModel : songModels) {
            if (!TextUtils.isEmpty(songModel.getHidemsg())) {
                if (!FileUtil.isSongHasLocalFile(songModel.getId())) {
                    continue;
                }
            }
            models.add(songModel);
        }

        // If every song is filtered out, nothing changes: no log, no list switch.
        if (models.isEmpty()) {
            return;
        }
        int index = models.indexOf(currentIndexSong);
        // If the selected song itself was filtered out, playback starts at the first remaining
        // song.
        if (index < 0) {
            index = 0;
        }

        // The log is sent before the manager and source data are replaced, so it uses the old
        // playSongData and playBegin.
        sendPlayCompleteLog(PlaySongData.PlayComplete.SONG);
        autoplay = false;
        // Switching to the song-list manager sets songlist mode and clears the stored radio id.
        setListManager(getSongListManager());
        PlaySongDataLiveData.INSTANCE.setValue(playSongData);
        songListManager.setPlayingList(models, index, true);
        playBegin = PlaySongData.PlayBegin.START;
        // Both the current and the cached source are set, so a later return from radio restores
        // this list's data.
        this.playSongData = playSongData;
        cachedSongListPlaySongData = playSongData;

        // Source data is persisted as JSON under "play_song_data".
        String json = Convert.toJson(playSongData, PlaySongData.class);
        SharedPreferenceUtil.put(HomeApplication.getInstance(), "play_song_data", json);
    }

    //在当前播放列表中插入歌曲
    public void insertSongList(List<SongModel> songModels) {
        // Same hidemsg/local-file filter as playSongList. The source data and playBegin are left
        // unchanged.
        List<SongModel> models = new ArrayList<>();
        for (SongModel songModel : songModels) {
            if (!TextUtils.isEmpty(songModel.getHidemsg())) {
                if (!FileUtil.isSongHasLocalFile(songModel.getId())) {
                    continue;
                }
            }
            models.add(songModel);
        }

        if (models.isEmpty()) {
            return;
        }
        songListManager.insertMusicList(models);
    }

    //播放列表中的第几首歌曲，若已是当前歌曲则继续播放
    public void playNum(int num) {
        PlayingContext playingContext = PlayingContextLiveData.INSTANCE.getValue();
        // Choosing the current index delegates to onClickPlay. That only acts in restart or paused
        // states, so a song that is already playing keeps playing untouched.
        if (playingContext != null && playingContext.getPlayingIndex() == num) {
            onClickPlay();
        } else {
            // Other indices log the outgoing song first, then jump and tag NUM.
            sendPlayCompleteLog(PlaySongData.PlayComplete.NUM);
            autoplay = false;
            songListManager.playNum(num);
            playBegin = PlaySongData.PlayBegin.NUM;
        }
    }

    //快进/退 播放
    public void seekToPlay(int msec) {
        // Seeking passes the millisecond position to the player's playNum.
        playManager.playNum(msec);
    }

    //重新加载当前歌曲
    public void reloadSong() {
        // Reloads the player's current song without moving the list position; nothing happens when
        // no song is loaded.
        SongModel songModel = playManager.getSong();
        if (songModel != null) {
            playManager.loadSong(songModel);
        }
    }

    //喜欢本首歌
    public void onClickLike() {
        SongModel songModel = playManager.getSong();
        if (songModel != null) {
            // A like sends a recommendation event as well as the like request; unliking only sends
            // the unlike request.
            RecommendUtil.send(songModel, RecommendType.Like.INSTANCE);
            SongExtraMessageManager.INSTANCE.likeSong(songModel.getId());
        }
    }

    //取消喜欢本首歌
    public void onClickLiked() {
        SongModel songModel = playManager.getSong();
        if (songModel != null) {
            SongExtraMessageManager.INSTANCE.unlikeSong(songModel.getId());
        }
    }

    public void deleteListSong(int position) {
        songListManager.deleteListMusic(position);
    }

    public void sortPlayList(List<SongModel> songModels) {
        // Sorting is ignored until source data exists, and the source data is republished before
        // the list is reordered.
        if (playSongData == null) {
            return;
        }
        PlaySongDataLiveData.INSTANCE.setValue(playSongData);
        songListManager.sortPlayList(songModels);
    }

    //当前缓冲进度
    public int getBufferNum() {
        return playManager.getBufferNum();
    }

    //设置缓冲监听事件
    public void setOnBufferingUpdateListener(IControlPlay.OnBufferingUpdateListener onBufferingUpdateListener) {
        playManager.setOnBufferingUpdateListener(onBufferingUpdateListener);
    }

    //当前歌曲播放位置
    public int getCurrentTime() {
        return playManager.getCurrentTime();
    }

    //当前歌曲总时间
    public int getDuration() {
        return playManager.getDuration();
    }

    public SongModel getSong() {
        return playManager.getSong();
    }

    public String getCurrentRadioId() {
        return currentRadioId;
    }

    //恢复播放列表
    public void restorePlayList(List<SongModel> playSongData, int playNum, PlaySongData playSongData2) {
        // Restoring only applies while the player is still in sourceInit, so it never replaces a
        // list that has started playing.
        if (PlayStateLiveData.get().getValue() != PlayerState.sourceInit) { // 不在初始化状态不予处理
            return;
        }
        // An out-of-range index falls back to 0; for example, size 3 with playNum 3 becomes 0. The
        // list must not be empty, since get(playNum) is still reached when the size is 0.
        if (playSongData.size() <= playNum) {
            playNum = 0;
        }
        // Passes false where playSongList passes true.
        songListManager.setPlayingList(playSongData, playNum, false);
        SongModel songModel = playSongData.get(playNum);
        // Lyrics and like state for the restored song are loaded here directly.
        loadExtraMsg(songModel);
        playBegin = PlaySongData.PlayBegin.RESTORE;
        this.playSongData = playSongData2;
        PlaySongDataLiveData.INSTANCE.setValue(playSongData2);
        cachedSongListPlaySongData = playSongData2;
    }

    public void gotoRadio(String radioId, PlaySongData playSongData, String hookSongId) {
        // The three-argument form always passes autoplay false.
        gotoRadio(radioId, playSongData, hookSongId, false);
    }

    //切换至电台并开始播放
    public void gotoRadio(String radioId, PlaySongData playSongData, String hookSongId, boolean autoplay) {
        // Logs the outgoing song before the source data and manager change.
        sendPlayCompleteLog(PlaySongData.PlayComplete.SONG);
        PlayCommand.autoplay = autoplay;
        // The song-list data is cached only when leaving song-list mode, so moving from one radio
        // to another never overwrites it with radio data.
        if (PlayListModeLiveData.get().getValue() != EPlayListMode.radiolist) {
            cachedSongListPlaySongData = this.playSongData;
        }
        // Must be set before setListManager, which persists currentRadioId into the preference
        // when the radio manager becomes active.
        currentRadioId = radioId;
        setListManager(getRadioListManager());
        this.playSongData = playSongData;
        PlaySongDataLiveData.INSTANCE.setValue(playSongData);
        songListManager.startRadio(radioId, hookSongId);
        playBegin = PlaySongData.PlayBegin.RADIOONE;
    }

    // 播放插入的歌曲
    public void insertSongPlay(SongModel songModel, PlaySongData data) {
        sendPlayCompleteLog(PlaySongData.PlayComplete.SONG);
        autoplay = false;
        // Inserting a song for playback always switches back to the song-list manager.
        setListManager(getSongListManager());
        songListManager.insertSongPlay(songModel);
        playBegin = PlaySongData.PlayBegin.START;
        // The inserted song's own data tags the next play log once, while the cached song-list
        // data becomes the regular source below.
        insertPlaySongData = data;

        if (cachedSongListPlaySongData != null) {
            this.playSongData = cachedSongListPlaySongData;
            PlaySongDataLiveData.INSTANCE.setValue(playSongData);
        }

    }

    public void chooseKbps(SongModel songModel) {
        // Hands the song to the player's setPath, letting the player pick up a different path for
        // the same song.
        playManager.setPath(songModel);
    }

    public void switchToSongListAndResume() {
        // Returns from radio to the song list: restores the cached source data, then restarts the
        // entry at the song-list context's stored index.
        autoplay = false;
        setListManager(getSongListManager());
        if (cachedSongListPlaySongData != null) {
            playSongData = cachedSongListPlaySongData;
            PlaySongDataLiveData.INSTANCE.setValue(playSongData);
        }
        PlayingContext playingContext = PlayingContextLiveData.INSTANCE.getValue();
        // Without a context or with an empty list the manager and data are switched but nothing
        // starts playing.
        if (playingContext == null) {
            return;
        }
        List<SongModel> playingList = playingContext.getPlayingList();
        if (playingList == null || playingList.isEmpty()) {
            return;
        }
        int playNum = playingContext.getPlayingIndex();
        songListManager.playNum(playNum);
        playBegin = PlaySongData.PlayBegin.START;
    }

    public PlayingContextLiveDataActual getSongListActualLiveData() {
        // Always returns the song-list manager's context, creating that manager if needed,
        // whichever manager is active.
        return getSongListManager().getActualPlayingContextLiveData();
    }

    public void startLoadSong(SongModel songModel) {
        // Resets and reloads lyrics and like state, then records the song in the listening history
        // database.
        loadExtraMsg(songModel);
        addListingSong(songModel);
    }

    private void playComplete(SongModel songModel) {
        // Logged with COMPLETE before onCompletion lets the list manager advance, so the finished
        // song is the one reported.
        sendPlayCompleteLog(PlaySongData.PlayComplete.COMPLETE);

        String radioId = "-";
        if (PlayListModeLiveData.get().getValue() == EPlayListMode.radiolist) {
            if (getRadioListManager().getRadioId() != null) {
                radioId = getRadioListManager().getRadioId();
            }
        }
        // Reports the finished song to history with isNext false.
        loadPlayComplete(songModel, false, radioId);
        songListManager.onCompletion();
        // Under single-song loop the next start is tagged ONE; otherwise COMPLETE.
        if (songListManager.getLoop() != null && songListManager.getLoop() == ELoopState.ONE) {
            playBegin = PlaySongData.PlayBegin.ONE;
        } else {
            playBegin = PlaySongData.PlayBegin.COMPLETE;
        }
    }

    private void loadExtraMsg(SongModel songModel) {
        //使当前音乐额外信息为空
        LrcLiveData.INSTANCE.setValue(getEmptyLrcModel(songModel.getId(), songModel.getName()));
        LikeSongModel likeSongModel = new LikeSongModel();
        likeSongModel.setMusicId(songModel.getId());
        likeSongModel.setIsLike("1");
        LikeSongLiveData.INSTANCE.setValue(likeSongModel);

        //请求当前音乐的额外信息
        SongExtraMessageManager.INSTANCE.loadExtraMessage(songModel.getId(), songExtraMessage -> {
            if (songExtraMessage == null) {
                return Unit.INSTANCE;
            }
            PlayingContext playingContext = PlayingContextLiveData.INSTANCE.getValue();
            if (playingContext == null) {
                return Unit.INSTANCE;
            }
            SongModel playingSong = playingContext.getPlayingSong();
            if (playingSong == null) {
                return Unit.INSTANCE;
            }
            if (!playingSong.getId().equals(songExtraMessage.getSongId())) {
                return Unit.INSTANCE;
            }

            LrcLiveData.INSTANCE.setValue(songExtraMessage.getLrcModel());
            LikeSongLiveData.INSTANCE.setValue(songExtraMessage.getLikeModel());
            return Unit.INSTANCE;
        });

    }

    /**
     * 获取userid
     */
    private String getUserId() {
        // Reads the first config row's c field; null when there are no rows or the value is empty.
        List<ConfigModel> configModels = NewLoginDataBase.getInstance(HomeApplication.getInstance()).getConfigDao().getAllData();
        if (configModels == null || configModels.size() == 0 || configModels.get(0).getC().equalsIgnoreCase("")) {
            return null;
        } else {
            return configModels.get(0).getC();
        }
    }

    /**
     * 获取登录token
     */
    private String getToken() {
        // Same lookup as getUserId, but reads the first row's d field.
        List<ConfigModel> configModels = NewLoginDataBase.getInstance(HomeApplication.getInstance()).getConfigDao().getAllData();
        if (configModels == null || configModels.size() == 0 || configModels.get(0).getD().equalsIgnoreCase("")) {
            return null;
        } else {
            return configModels.get(0).getD();
        }
    }

    private LrcModel getEmptyLrcModel(String id, String name) {
        LrcModel lrcModel = new LrcModel();
        lrcModel.setBimg("");
        lrcModel.setHimg("");
        lrcModel.setLrc("");
        lrcModel.setId(id);
        lrcModel.setName(name);
        return lrcModel;
    }

    private void loadPlayComplete(SongModel songModel, Boolean isNext, String radioId) {
        // isNext true becomes "1" and false becomes "0"; the radio id or "-" is added to the same
        // map.
        Map<String, String> params = getCompleteParameter(songModel, isNext ? "1" : "0");
        params.put("radioid", radioId);
        // Fire-and-forget history request: the success and error consumers take no action.
        new Api().getAddHistory(params).subscribe(new Consumer<ResultModel>() {
            @Override
            public void accept(ResultModel resultModel) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }

    //设置由哪种方式获取播放列表
    private void setListManager(IControlSongList manager) {
        // A null manager means the song-list manager, which the constructor relies on.
        if (manager == null) {
            manager = getSongListManager();
        }
        // The live data is pointed at the new manager's context before songListManager changes.
        PlayingContextLiveData.INSTANCE.setActual(manager.getActualPlayingContextLiveData());
        songListManager = manager;
        // Radio mode persists currentRadioId; song-list mode writes "" to the same key.
        if (songListManager instanceof RadioListManager) {
            PlayListModeLiveData.get().putValues(EPlayListMode.radiolist);
            SharedPreferenceUtil.put(HomeApplication.getInstance(), "localradioid", currentRadioId);
        } else if (songListManager instanceof SongListManager) {
            PlayListModeLiveData.get().putValues(EPlayListMode.songlist);
            SharedPreferenceUtil.put(HomeApplication.getInstance(), "localradioid", "");
        }
    }

    private SongListManager getSongListManager() {
        // Created on first use and kept for the life of the singleton; it shares the one player
        // with the radio manager.
        if (listManager == null) {
            listManager = new SongListManager(HomeApplication.getInstance(), playManager);
        }
        return listManager;
    }

    private RadioListManager getRadioListManager() {
        // Lazy like getSongListManager and built on the same player.
        if (radioListManager == null) {
            radioListManager = new RadioListManager(HomeApplication.getInstance(), playManager);
        }
        return radioListManager;
    }

    private void addListingSong(SongModel songModel) {
        // Runs on the io scheduler: delete any old row for the song, insert a fresh copy with murl
        // "listing", then trim with deleteMax. andThen ensures the trim runs after the insert. The
        // outcome is not observed.
        Completable.create(emitter -> {
            //删除该音乐的旧记录
            NewListingDatabase.getInstance(HomeApplication.getInstance()).listingSongDao().deleteSong(songModel.getId());
            //插入新的音乐信息
            SongDataModel songDataModel = SongDataModel.songToData(songModel);
            songDataModel.setMurl("listing");
            NewListingDatabase.getInstance(HomeApplication.getInstance()).listingSongDao().insertSong(songDataModel);
            emitter.onComplete();
        }).andThen(Completable.create(emitter -> {
            //删除超出上限的记录
            NewListingDatabase.getInstance(HomeApplication.getInstance()).listingSongDao().deleteMax();
            emitter.onComplete();
        }))
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    private Map<String, String> getParameter(String id) {
        // Uses StringUtils.getUUID for did, whereas getCompleteParameter takes it from the
        // application.
        String did = StringUtils.getUUID(HomeApplication.getInstance());
        String userid = getUserId();
        if (userid == null) {
            userid = "-";
        }
        // tok is derived by a native call from "id_did_userid". For example, id "42", did "d" and
        // no user give "42_d_-".
        String token = new NuuqViewModel().stringFromJNI(id + "_" + did + "_" + userid);

        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("did", did);
        params.put("userid", userid);
        params.put("tok", token);
        return params;
    }

    private Map<String, String> getCompleteParameter(SongModel songModel, String isNext) {
        // Each missing part is replaced by "-" so the joined string always has six "_"-separated
        // parts.
        String did = HomeApplication.getInstance().getUUID();
        String userid = getUserId();
        if (userid == null) {
            userid = "-";
        }
        String token = getToken();
        if (token == null) {
            token = "-";
        }
        String murl = "-";
        if (songModel.getMurl() != null) {
            murl = songModel.getMurl();
        }
        // Order is id, did, userid, token, murl, isNext. For example, "42_d_-_-_-_1" for a skip
        // with no login and no murl.
        String tok = new NuuqViewModel().stringFromJNI(songModel.getId() + "_" + did + "_" + userid + "_" + token + "_" + murl + "_" + isNext);

        Map<String, String> params = new HashMap<>();
        params.put("id", songModel.getId());
        params.put("murl", murl);
        params.put("did", did);
        params.put("userid", userid);
        params.put("isnext", isNext);
        params.put("token", token);
        params.put("tok", tok);
        return params;
    }

    /**
     * Static entry point so callers without the instance can read the current output device.
     */
    public static String currentPlayDevice() {
        return getAudioOutputDeviceInternal();
    }

    private String getAudioOutputDevice() {
        return getAudioOutputDeviceInternal();
    }

    private static String getAudioOutputDeviceInternal() {
        // Without an AudioManager the result is "Unknown".
        AudioManager audioManager = (AudioManager) HomeApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return "Unknown";
        }
        List<String> devices = new ArrayList<>();
        // On Android S and newer only the communication device is checked; older versions list
        // every output device. Each device is kept only when its type has a known name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AudioDeviceInfo device = audioManager.getCommunicationDevice();
            if (device != null) {
                String deviceName = getDeviceTypeName(device.getType());
                if (!deviceName.equals("Unknown")) {
                    devices.add(deviceName);
                }
            }
        } else {
            AudioDeviceInfo[] usedDevices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo usedDevice : usedDevices) {
                String deviceName = getDeviceTypeName(usedDevice.getType());
                if (!deviceName.equals("Unknown")) {
                    devices.add(deviceName);
                }
            }
        }

        // Several names are joined with commas, for example "BuiltinSpeaker,WiredHeadset".
        if (!devices.isEmpty()) {
            return TextUtils.join(",", devices);
        }

        // Fallback order when no known device was found: A2DP, then wired headset, then built-in
        // speaker.
        if (audioManager.isBluetoothA2dpOn()) {
            return "BluetoothA2dp";
        } else if (audioManager.isWiredHeadsetOn()) {
            return "WiredHeadset";
        } else {
            return "BuiltinSpeaker";
        }
    }

    private static String getDeviceTypeName(int type) {
        // Maps AudioDeviceInfo type constants to fixed names; any other type yields "Unknown",
        // which the caller drops.
        switch (type) {
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                return "BuiltinEarpiece";
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                return "BuiltinSpeaker";
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
                return "WiredHeadset";
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
                return "WiredHeadphones";
            case AudioDeviceInfo.TYPE_LINE_ANALOG:
                return "LineAnalog";
            case AudioDeviceInfo.TYPE_LINE_DIGITAL:
                return "LineDigital";
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                return "BluetoothSco";
            case AudioDeviceInfo.TYPE_BLUETOOTH_A2DP:
                return "BluetoothA2dp";
            case AudioDeviceInfo.TYPE_HDMI:
                return "HDMI";
            case AudioDeviceInfo.TYPE_HDMI_ARC:
                return "HDMIArc";
            case AudioDeviceInfo.TYPE_USB_DEVICE:
                return "UsbDevice";
            case AudioDeviceInfo.TYPE_USB_ACCESSORY:
                return "UsbAccessory";
            case AudioDeviceInfo.TYPE_DOCK:
                return "Dock";
            case AudioDeviceInfo.TYPE_FM:
                return "Fm";
            case AudioDeviceInfo.TYPE_BUILTIN_MIC:
                return "BuiltinMic";
            case AudioDeviceInfo.TYPE_FM_TUNER:
                return "FmTuner";
            case AudioDeviceInfo.TYPE_TV_TUNER:
                return "TvTuner";
            case AudioDeviceInfo.TYPE_AUX_LINE:
                return "AuxLine";
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                return "UsbHeadset";
            case AudioDeviceInfo.TYPE_HEARING_AID:
                return "HearingAid";
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE:
                return "BuiltinSpeakerSafe";
            case AudioDeviceInfo.TYPE_REMOTE_SUBMIX:
                return "RemoteSubmix";
            case AudioDeviceInfo.TYPE_BLE_HEADSET:
                return "BleHeadset";
            case AudioDeviceInfo.TYPE_BLE_SPEAKER:
                return "BleSpeaker";
            case AudioDeviceInfo.TYPE_HDMI_EARC:
                return "HDMIEarc";
            default:
                return "Unknown";
        }
    }

    private void sendPlayCompleteLog(PlaySongData.PlayComplete complete) {
        // No log without a current song, or when neither the regular nor the inserted source data
        // exists.
        if (playManager.getSong() == null || //当前音乐为null
                (playSongData == null && insertPlaySongData == null)) { //播放音乐所需数据为null
            return;
        }
        int playTime = playManager.getPlayingTime();//播放时间time
        // Duration is in milliseconds and truncated to whole seconds, so 2999 ms becomes 2 and is
        // skipped by the check below.
        int totalTime = playManager.getDuration() / 1000;//总时间time
        if (totalTime < 3) {//总时间不足3秒的不上传
            return;
        }
        // 推荐歌曲化，记录停留时长
        RecommendUtil.send(playManager.getSong(), new RecommendType.Stay(playTime));

        // 完整播放时记录点击事件
        if (complete == PlaySongData.PlayComplete.COMPLETE) {
            RecommendUtil.send(playManager.getSong(), RecommendType.Click.INSTANCE);
        }

        int scale;//播放比例，分四档
        // The ratio is bucketed into quarters with inclusive upper bounds. For example, 60 of 240
        // s is 0.25, so the scale is 1; 100 of 240 is about 0.417, so it is 2; 200 of 240 is about
        // 0.833, so it is 4.
        double p = (double) playTime / totalTime;//百分比
        if (p <= 0.25) {
            scale = 1;
        } else if (p <= 0.5) {
            scale = 2;
        } else if (p <= 0.75) {
            scale = 3;
        } else {
            scale = 4;
        }
        // The server completion report is sent only for the top quarter and only when a user id is
        // present.
        if (scale == 4 && !TextUtils.isEmpty(BaseActivity.getUserId_2())) {
            //结束统计
            Map<String, String> parameter = new HashMap<>();
            parameter.put("songid", playManager.getSong().getId());
            parameter.put("scale", "4");
            parameter.put("complete", String.valueOf(complete));
            new Api().reportPlayComplete(parameter).subscribe(new Consumer<BaseModel>() {
                @Override
                public void accept(BaseModel baseModel) throws Exception {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
        }

        PlaySongData tmpSongData = playSongData;
        // The inserted song's data wins and is cleared here, so it tags exactly one log.
        if (insertPlaySongData != null) {
            tmpSongData = insertPlaySongData;
            insertPlaySongData = null;
        }
        // The source map is copied, so the fields added below never change the stored data.
        Map<String, String> map = new HashMap<>(tmpSongData.getMap());
        map.put("session", HomeApplication.getInstance().getSessionId());
        map.put("listid", songListManager.getSongListId());// 播放列表id
        map.put("songid", playManager.getSong().getId()); //音乐id
        map.put("pt", String.valueOf(playTime)); //播放时间time(s)
        map.put("du", String.valueOf(totalTime)); //总时间time(s)
        map.put("sca", String.valueOf(scale)); //播放比例
        map.put("complete", String.valueOf(complete)); //完整度
        map.put("playnum", String.valueOf(songListManager.getPlayNum())); //播放列表播放位置
        SongModel song = playManager.getSong();
        if (!TextUtils.isEmpty(song.getTraceinfo())) {
            map.put("traceinfo", song.getTraceinfo());
        }
        if (!TextUtils.isEmpty(song.getSceneid())) {
            map.put("sceneid", song.getSceneid());
        }
        map.put("isrecommend", song.getIsrecommend() + "");
        if (playBegin != null) { //播放启动方式
            map.put("playbegin", String.valueOf(playBegin));
        }
        LrcModel lrcModel = LrcLiveData.INSTANCE.getValue();
        // Detail is added only when the current lyric model belongs to this song, not to a stale
        // one.
        if (lrcModel != null && !TextUtils.isEmpty(lrcModel.getDetail()) && song.getId().equals(lrcModel.getId())) {
            map.put("detail", lrcModel.getDetail());
        }

        EventLogModel eventLogModel = EventLogManager.INSTANCE.getLog();
        if (eventLogModel != null) {
            // The event log gets the song id only for a top-quarter play, otherwise an empty id,
            // plus the play time.
            eventLogModel.listenSong(scale == 4 ? playManager.getSong().getId() : "", playTime);
        }

        map.put("playdevice", getAudioOutputDevice());
        map.put("needadvip", String.valueOf(song.getAd() == null ? 0 : song.getAd().getNeed()));
        map.put("autoplay",autoplay?"1":"0");//是否自动播放
        //错误码
        map.put("error_code", String.valueOf(playManager.getLastErrorCode()));
        RecommendationAttributionUtil.appendEvent(map, song, "outcome", null);
        LogUtil.sendLog(map);
        Log.i("tag", "playbegin: " + playBegin + " complete: " + complete + " playtype: " + tmpSongData.getType() + " songid: " + playManager.getSong().getId());
    }

    public void sendActionLog(PlayActionData data) {
        // Action logs need a current song, some source data and a song id in the action.
        if (playManager.getSong() == null            //当前音乐为null
                || ((playSongData == null && insertPlaySongData == null))//播放音乐所需数据为null
                || data.getSongid() == null) { //播放音乐ID为null
            return;
        }

        // Only recommendation-summary actions may name a song other than the current one; the id
        // comparison ignores case.
        if (data.getActionData() != PlayActionData.PlayActionForm.RECOMMEND_LITTLE) {
            //点击结果不是推荐小结，并且和播放ID不一致，不上报
            if (!data.getSongid().equalsIgnoreCase(playManager.getSong().getId())) {
                return;
            }
        }
        PlaySongData songData = playSongData;
        // Inserted data is preferred but not cleared, so the next play log can still use it.
        if (insertPlaySongData != null) {
            songData = insertPlaySongData;
        }
        // 优先使用来源歌曲，其次当前歌曲，最后在播放列表中查找
        SongModel tmpSong = data.getSourceSong();
        if (tmpSong == null && data.getSongid().equalsIgnoreCase(playManager.getSong().getId())) {
            tmpSong = playManager.getSong();
        }
        if (tmpSong == null) {
            PlayingContext playingContext = PlayingContextLiveData.INSTANCE.getValue();
            if (playingContext != null) {
                for (SongModel model : playingContext.getPlayingList()) {
                    if (data.getSongid().equalsIgnoreCase(model.getId())) {
                        tmpSong = model;
                        break;
                    }
                }
            }
        }

        Map<String, String> map = new HashMap<>(songData.getMap());
        map.put("session", HomeApplication.getInstance().getSessionId());
        map.put("listid", songListManager.getSongListId());// 播放列表id
        map.put("action", String.valueOf(data.getActionData())); // 操作类型
        // Summary actions report the id they carry; all others report the current song's id.
        if (data.getActionData() == PlayActionData.PlayActionForm.RECOMMEND_LITTLE) {
            map.put("songid", data.getSongid()); // 歌曲id，使用传进来的id
        } else {
            map.put("songid", playManager.getSong().getId()); // 歌曲id，使用当前id
        }
        // Trace, scene and recommend fields are added only when a song was found.
        if (tmpSong != null) {
            if (!TextUtils.isEmpty(tmpSong.getTraceinfo())) {
                map.put("traceinfo", tmpSong.getTraceinfo());
            }
            if (!TextUtils.isEmpty(tmpSong.getSceneid())) {
                map.put("sceneid", tmpSong.getSceneid());
            }
            map.put("isrecommend", String.valueOf(tmpSong.getIsrecommend()));
        }
        // Attribution data is appended even when no song was found, with null passed in.
        RecommendationAttributionUtil.appendEvent(map, tmpSong, "action", null);
        map.put("playdevice", getAudioOutputDevice());
        LogUtil.sendPlayAction(map);
    }

    public void stop() {
        // Stops the player directly; no play log is sent here.
        playManager.stop();
    }

    public void closeApp() {
        // Closing the app only logs the current song with CLOSE.
        sendPlayCompleteLog(PlaySongData.PlayComplete.CLOSE);
    }

}
