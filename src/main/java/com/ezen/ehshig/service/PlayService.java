/*
 * Runs music playback as a media-browser service: it forwards user commands to the shared
 * PlayCommand instance and mirrors playback into a MediaSessionCompat and a foreground media-style
 * notification. Session callbacks, notification buttons, audio-focus changes and headphone
 * unplugging all send in-package broadcasts such as NOTI_PLAY, and the one musicreceiver turns
 * each broadcast into a PlayCommand call. LiveData observers registered in onCreate watch the
 * playing song id, the lyric and cover data, the like state and the player state. They write
 * session metadata and playback state, rebuild the notification buttons and re-post the
 * notification with startForeground. onStartCommand reads intent extras to start a list, insert
 * songs or open a radio. Audio focus gates playback: the first NOTI_PLAY only requests focus, and
 * playback begins when NOTI_PLAY is sent again once focus is held.
 */
package com.ezen.ehshig.service;

import android.app.ActivityManager;
import android.app.ForegroundServiceStartNotAllowedException;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ezen.base.manager.event.log.EventLogManager;
import com.ezen.base.model.EventLogModel;
import com.ezen.base.util.LanguageUtil;
import com.ezen.base.util.PxUtils;
import com.ezen.ehshig.HomeApplication;
import com.ezen.ehshig.R;
import com.ezen.ehshig.livedata.play.LikeSongLiveData;
import com.ezen.ehshig.livedata.play.LrcLiveData;
import com.ezen.ehshig.livedata.play.PlayStateLiveData;
import com.ezen.ehshig.livedata.play.PlayingContextLiveData;
import com.ezen.ehshig.manager.play.ELoopState;
import com.ezen.ehshig.manager.play.PlayCommand;
import com.ezen.ehshig.model.song.LikeSongModel;
import com.ezen.ehshig.model.song.LrcModel;
import com.ezen.ehshig.model.song.PlayActionData;
import com.ezen.ehshig.model.song.PlaySongData;
import com.ezen.ehshig.model.song.SongModel;
import com.ezen.ehshig.util.TimerUtil;
import com.ezen.ehshig.viewmodel.BundleSongList;

import java.util.List;

import net.studymongolian.mongollibrary.MongolCode;

import timber.log.Timber;

public class PlayService extends LifecycleMediaBrowserService implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Root id handed to every browser client; onLoadChildren returns no items under it, so the
     * service exposes nothing to browse.
     */
    private static final String MY_EMPTY_MEDIA_ROOT_ID = "egshig_empty_media";

    /**
     * One id is shared by every startForeground call, so each call replaces the same notification
     * instead of posting another.
     */
    private final int PLAY_MUSIC_NOTIFICATIONID = 3;
    /**
     * Built once by insureNotification and then reused; title, icon and actions are changed in
     * place and the whole notification is rebuilt on each post.
     */
    private NotificationCompat.Builder notificationBuilder;
    private Notification notification;
    private RemoteViews removeView;
    /**
     * Bound to the session token in initSession.
     */
    androidx.media.app.NotificationCompat.MediaStyle style = new androidx.media.app.NotificationCompat.MediaStyle();

    private PlayCommand playCommand;

    /**
     * Created in initSession and released in onDestroy.
     */
    MediaSessionCompat session;
    /**
     * Replaced by every refreshSessionState call. The like observer reads the state of its last
     * build so it can refresh the like action without changing the playback state.
     */
    private PlaybackStateCompat.Builder stateBuilder;
    /**
     * A single builder keeps its keys across calls. Cover bitmaps put in by MetaIconTarget stay
     * until they are overwritten, which is why refreshSessionMeta only writes the logo when there
     * is no cover URL.
     */
    private MediaMetadataCompat.Builder metadataBuilder;
    private TimerUtil timerUtil;

    /**
     * Set to true by every NOTI_PLAY, and on a focus loss set to whether the player was playing.
     * It is read when focus is granted or gained to decide whether NOTI_PLAY is sent again.
     */
    private boolean resumePlayOnFocusGain = false;
    /**
     * True while this service does not hold audio focus and must ask for it before the next play.
     */
    private boolean needRequestFocus = true;

    /**
     * Id of the like button published as a custom action in the playback state and matched in
     * onCustomAction.
     */
    private static final String ACTION_LIKE = "custom_action_like";

    //-----------------------------------------------------------------------------------------
    //region onCreate
    //-----------------------------------------------------------------------------------------
    @Override
    public void onCreate() {
        super.onCreate();
        playCommand = PlayCommand.getInstance();
        // The filter must list every action musicreceiver tests; an action left out here would
        // never reach the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("NOTI_PLAY");
        filter.addAction("NOTI_PAUSE");
        filter.addAction("NOTI_NEXT");
        filter.addAction("NOTI_LOOP_ONE");
        filter.addAction("NOTI_LOOP_LOOP");
        filter.addAction("NOTI_LOOP_RANDOM");
        filter.addAction("NOTI_PLAY_NUM");
        filter.addAction("NOTI_DELETE_PLAY");
        filter.addAction("NOTI_LAST");
        filter.addAction("NOTI_ADD_SONG");
        filter.addAction("NOTI_LIKE");
        filter.addAction("NOTI_LIKED");
        filter.addAction("NOTI_SORT_PLAY_LIST");
        filter.addAction("NOTI_SEEK");
        filter.addAction("NOTI_TIME");
        filter.addAction("NOTI_CHOOSE_KBPS");
        filter.addAction("NOTI_CLOSE");
        filter.addAction("NOTI_APP_CLOSE");
        filter.addAction("NOTI_PLAY_ACTION");
        filter.addAction("NOTI_RELOAD_SONG");

        // Not exported, so broadcasts from other apps are not delivered; every sender in this
        // class sets its own package on the intent.
        ContextCompat.registerReceiver(this, musicreceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // NOTI_TIME broadcasts pass their "num" extra to this timer.
        timerUtil = new TimerUtil(this);

        // The session and both builders must exist before listingViewModel registers its
        // observers, because every observer writes to them.
        initSession();

        listingViewModel();
    }

    /**
     * Requests audio focus for music. A granted request with a play pending re-sends NOTI_PLAY,
     * which now finds needRequestFocus false and really plays.
     */
    private void requestAudioFocus() {
        // Focus is requested once per hold. needRequestFocus is cleared here and set again only on
        // a permanent loss or a failed request, so play after a transient loss issues no second request.
        if (needRequestFocus) {
            needRequestFocus = false;
            AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
            // Starts as failed so any unexpected outcome is treated like a refusal only when it
            // equals FAILED. A DELAYED result leaves needRequestFocus false and waits for
            // AUDIOFOCUS_GAIN in onAudioFocusChange.
            int result = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
            // On API 26 and later the request accepts a delayed gain. A phone call in progress can
            // therefore answer DELAYED, and playback starts later from the AUDIOFOCUS_GAIN
            // callback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes mPlaybackAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build();
                AudioFocusRequest mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(mPlaybackAttributes).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(this).build();
                result = audioManager.requestAudioFocus(mFocusRequest);
            } else {
                //noinspection deprecation
                result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }

            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                // resumePlayOnFocusGain is already true here when the request came from NOTI_PLAY,
                // since musicreceiver sets it before calling this method.
                if (resumePlayOnFocusGain) {
                    Timber.tag("PlaybackFlow").i("AUDIOFOCUS_REQUEST_GRANTED send broadcast NOTI_PLAY");
                    Intent intent = new Intent("NOTI_PLAY");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                }
            } else if (result == AudioManager.AUDIOFOCUS_REQUEST_FAILED) {
                // Re-armed so the next NOTI_PLAY tries again instead of playing without focus.
                needRequestFocus = true;
            }

        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Every reaction is a broadcast, so pausing and resuming go through the same musicreceiver
        // path as the notification buttons.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // Resumes only when the player was playing at the last loss or a NOTI_PLAY arrived
                // while focus was delayed.
                if (resumePlayOnFocusGain) {
                    Timber.tag("PlaybackFlow").i("AUDIOFOCUS_GAIN send broadcast NOTI_PLAY");

                    Intent intent = new Intent("NOTI_PLAY");
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // Permanent loss: remember whether the player was playing, pause, and require a
                // fresh focus request before the next play.
                resumePlayOnFocusGain = PlayStateLiveData.PlayerState.playerPlaying == PlayStateLiveData.get().getValue();

                Intent intent = new Intent("NOTI_PAUSE");
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                needRequestFocus = true;
                break;
            // Transient loss keeps needRequestFocus false, so the later AUDIOFOCUS_GAIN callback
            // alone brings playback back when it was playing.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                resumePlayOnFocusGain = PlayStateLiveData.PlayerState.playerPlaying == PlayStateLiveData.get().getValue();
                Intent intent2 = new Intent("NOTI_PAUSE");
                intent2.setPackage(getPackageName());
                sendBroadcast(intent2);
                break;
            // Ducking is also handled as a pause. resumePlayOnFocusGain is left unchanged here, so
            // a later gain resumes only if it was already true.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Intent intent3 = new Intent("NOTI_PAUSE");
                intent3.setPackage(getPackageName());
                sendBroadcast(intent3);
                break;
        }
    }

    private void initSession() {
        session = new MediaSessionCompat(this, "PlayService");
        // Lets the session receive media-button and transport-control events, which
        // MySessionCallback turns into broadcasts.
        session.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        // Advertises only next, previous, play and pause to controllers.
        stateBuilder = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE);

        metadataBuilder = new MediaMetadataCompat.Builder();

        // Publishes an empty state and empty metadata so controllers have values before the first
        // song loads.
        session.setPlaybackState(stateBuilder.build());
        session.setMetadata(metadataBuilder.build());

        session.setCallback(new MySessionCallback());

        style.setMediaSession(session.getSessionToken());

        // Browser clients and the notification's MediaStyle reach this session through the token.
        setSessionToken(session.getSessionToken());

        session.setActive(true);
    }

    /**
     * Converts session transport controls into the same in-package broadcasts that the
     * notification sends, so all inputs share one handler.
     */
    private class MySessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            Timber.tag("PlaybackFlow").i("MySessionCallback onPlay send broadcast NOTI_PLAY");
            Intent intent = new Intent("NOTI_PLAY");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }

        @Override
        public void onPause() {
            Intent intent = new Intent("NOTI_PAUSE");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }

        @Override
        public void onSkipToNext() {
            super.onSkipToNext();
            Intent intent = new Intent("NOTI_NEXT");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }

        @Override
        public void onSkipToPrevious() {
            super.onSkipToPrevious();
            Intent intent = new Intent("NOTI_LAST");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
        }

        @Override
        public void onCustomAction(@NonNull String action, @Nullable Bundle extras) {
            super.onCustomAction(action, extras);
            // Chooses NOTI_LIKE when isLike is "0" and NOTI_LIKED otherwise. musicreceiver maps
            // NOTI_LIKED to onClickLike and NOTI_LIKE to onClickLiked. Nothing is sent while no
            // like model is set.
            if (ACTION_LIKE.equals(action)) {
                LikeSongModel model = LikeSongLiveData.INSTANCE.getValue();
                if (model != null) {
                    Intent intent;
                    if ("0".equals(model.getIsLike())) {
                        intent = new Intent("NOTI_LIKE");
                    } else {
                        intent = new Intent("NOTI_LIKED");
                    }
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                }
            }
        }

        /**
         * Stop requests from controllers have no effect here.
         */
        @Override
        public void onStop() {

        }
    }

    /**
     * Publishes newState with the current position. A fresh builder is made each time so the like
     * custom action is added once, with the icon matching the current like value, and never piles
     * up.
     */
    private void refreshSessionState(int newState) {

        stateBuilder = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE);

        LikeSongModel likeSongModel = LikeSongLiveData.INSTANCE.getValue();
        // With no like model the state carries no like action at all.
        if (likeSongModel != null) {
            final int icon;
            // isLike "0" shows the filled heart, the same mapping refreshNotificationActions uses.
            if ("0".equals(likeSongModel.getIsLike())) {
                icon = R.drawable.media3_icon_heart_filled;
            } else {
                icon = R.drawable.media3_icon_heart_unfilled;
            }
            stateBuilder.addCustomAction(ACTION_LIKE, "like", icon);
        }

        // Position comes from playCommand at this moment and the speed is 1.
        stateBuilder.setState(newState, playCommand.getCurrentTime(), 1);

        session.setPlaybackState(stateBuilder.build());
    }

    /**
     * Writes the current song's names, duration and fallback art into the session, then refreshes
     * and re-posts the notification. It does nothing while no song is loaded.
     */
    private void refreshSessionMeta() {

        SongModel songModel = playCommand.getSong();

        if (songModel != null) {

            String songName = null;
            String songAuthor = null;

            // The Chinese name is used only with a Chinese UI. Otherwise, or when the Chinese name
            // is empty, both title and author come from the Mongolian fields converted from
            // Menksoft to Unicode, so the two never mix languages.
            if (LanguageUtil.getLanguage(this) == LanguageUtil.CHINESE) {
                songName = songModel.getNameZn();
                songAuthor = songModel.getSnZn();
            }

            if (TextUtils.isEmpty(songName)) {
                songName = MongolCode.INSTANCE.menksoftToUnicode(songModel.getName());
                songAuthor = MongolCode.INSTANCE.menksoftToUnicode(songModel.getSn());
            }

            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, songName);
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, songName);
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, songAuthor);

            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, "\u1821\u182d\u1821\u1830\u1822\u182d Egshig");
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, songAuthor);
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_AUTHOR, songAuthor);
            // Description is the author and the title joined by one space.
            metadataBuilder.putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, songAuthor + " " + songName);

            LrcModel lrcModel = LrcLiveData.INSTANCE.getValue();
            // Without a cover URL the logo fills all three art keys. With one, the art is left for
            // MetaIconTarget to fill once the download finishes.
            if (lrcModel == null || TextUtils.isEmpty(lrcModel.getBimg())) {
                metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, BitmapFactory.decodeResource(getResources(), R.drawable.logo));
                metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, BitmapFactory.decodeResource(getResources(), R.drawable.logo));
                metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, BitmapFactory.decodeResource(getResources(), R.drawable.logo));
            }

            metadataBuilder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, playCommand.getDuration());
            session.setMetadata(metadataBuilder.build());

            // Makes sure the builder exists before its title and icon are set.
            insureNotification();
            if (lrcModel == null || TextUtils.isEmpty(lrcModel.getBimg())) {
                notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo));
            }

            notificationBuilder.setContentTitle(songName).setContentText(songAuthor);

            // Rebuilds the buttons so the play/pause icon follows the current player state.
            refreshNotificationActions();

            // Re-posting through startForeground keeps the service in the foreground. On Android
            // 12 and later this throws ForegroundServiceStartNotAllowedException when the app is
            // in the background; the exception is only logged so the session update above still
            // holds.
            try {
                ServiceCompat.startForeground(PlayService.this, PLAY_MUSIC_NOTIFICATIONID, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } catch (Exception exception) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && exception instanceof ForegroundServiceStartNotAllowedException) {
                    Log.e(PlayService.class.getSimpleName(), "App is on background, start foreground service failed", exception);
                } else {
                    Log.e(PlayService.class.getSimpleName(), "showMediaStyleNotification: " + exception.getMessage(), exception);
                }
            }
        }

    }

    //endregion

    //-----------------------------------------------------------------------------------------
    //region Service Media Root
    //-----------------------------------------------------------------------------------------
    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        Log.d("EgshigLog", "onGetRoot: " + clientPackageName);
        // The same root is returned to any caller, whatever its package or uid.
        return new BrowserRoot(MY_EMPTY_MEDIA_ROOT_ID, /* optional extras */ null);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowserCompat.MediaItem>> result) {
        Log.d("EgshigLog", "onLoadChildren: " + parentId);
        // Sending null gives the client no children for any parent id.
        result.sendResult(null);
    }

    //endregion

    //-----------------------------------------------------------------------------------------
    //region viewModel
    //-----------------------------------------------------------------------------------------


    private MetaIconTarget metaIconTarget;

    private void listingViewModel() {
        // distinctUntilChanged means a repeated id does not reload the song; an empty id is
        // ignored.
        PlayingContextLiveData.INSTANCE.playingSongIdDistinctUntilChanged().observe(this, s -> {
            if (TextUtils.isEmpty(s)) return;
            SongModel model = PlayingContextLiveData.INSTANCE.getPlayingSong();
            // The load is started before the metadata refresh, so refreshSessionMeta reads the
            // song from playCommand.
            playCommand.startLoadSong(model);

            refreshSessionMeta();
        });

        LrcLiveData.INSTANCE.observe(this, lrcModel -> {

            // A null cover URL leaves the previous target and metadata as they are.
            if (lrcModel != null && lrcModel.getBimg() != null) {

                // a different cover image: drop the pending load for the old one
                if (metaIconTarget != null && !metaIconTarget.imageUrl.equals(lrcModel.getBimg())) {
                    Glide.with(PlayService.this).clear(metaIconTarget);
                    metaIconTarget = null;
                }

                // A download starts only when no target is kept. The target stays after it
                // completes, so a later emission with the same URL does not download again.
                if (metaIconTarget == null) {
                    Glide.with(PlayService.this)
                            .asBitmap()
                            .load(lrcModel.getBimg())
                            .into(metaIconTarget = new MetaIconTarget(lrcModel.getBimg()));
                }

                // Refreshed at once so names and duration change even before the cover arrives.
                refreshSessionMeta();
            }

        });

        LikeSongLiveData.INSTANCE.observe(this, (it) -> {
            // Swaps the like button to match the new value and re-posts the notification.
            refreshNotificationActions();

            try {
                ServiceCompat.startForeground(PlayService.this, PLAY_MUSIC_NOTIFICATIONID, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } catch (Exception exception) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && exception instanceof ForegroundServiceStartNotAllowedException) {
                    Log.e(PlayService.class.getSimpleName(), "App is on background, start foreground service failed", exception);
                } else {
                    Log.e(PlayService.class.getSimpleName(), "showMediaStyleNotification: " + exception.getMessage(), exception);
                }
            }

            // Reuses the state last published so only the like custom action changes.
            refreshSessionState(stateBuilder.build().getState());
        });

        // Maps player states onto session states. sourceInit counts as paused, the three loading
        // phases count as buffering, failures count as error, and any other value stays
        // STATE_NONE.
        PlayStateLiveData.get().observe(this, playerState -> {
            int state = PlaybackStateCompat.STATE_NONE;
            switch (playerState) {
                case sourceInit: {
                    state = PlaybackStateCompat.STATE_PAUSED;
                    break;
                }
                case sourceLoading:
                case playerPreparing:
                case playerBuffering: {
                    state = PlaybackStateCompat.STATE_BUFFERING;
                    break;
                }
                case playerPlaying: {
                    state = PlaybackStateCompat.STATE_PLAYING;
                    break;
                }
                case playerPaused: {
                    state = PlaybackStateCompat.STATE_PAUSED;
                    break;
                }
                case playerStopped: {
                    state = PlaybackStateCompat.STATE_STOPPED;
                    break;
                }
                case playerFailed:
                case sourceError: {
                    state = PlaybackStateCompat.STATE_ERROR;
                    break;
                }
            }

            // The metadata refresh also rebuilds the notification buttons, so the play/pause icon
            // follows the new player state before the session state is published.
            refreshSessionMeta();
            refreshSessionState(state);
        });
    }

    //endregion

    //-----------------------------------------------------------------------------------------
    //region Notification
    //-----------------------------------------------------------------------------------------

    private void insureNotification() {
        // Builds the notification only once; later calls return at once, and titles and icons are
        // updated elsewhere.
        if (notificationBuilder == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created on Android 8 and later at low importance, so the
                // notification makes no sound. The id "6" must match the builder below.
                NotificationChannel channel = new NotificationChannel("6", "ehshig", NotificationManager.IMPORTANCE_LOW);
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(channel);
            }

            notificationBuilder = new NotificationCompat.Builder(this, "6");

            // Title and author default to "egshig" when no song is loaded.
            String songTitle = "egshig";
            String songAuthor = "egshig";

            SongModel songModel = playCommand.getSong();
            if (songModel != null) {
                if (LanguageUtil.getLanguage(this) == LanguageUtil.CHINESE) {
                    songTitle = songModel.getNameZn();
                    songAuthor = songModel.getSnZn();
                }

                if (TextUtils.isEmpty(songTitle)) {
                    songTitle = MongolCode.INSTANCE.menksoftToUnicode(songModel.getName());
                    songAuthor = MongolCode.INSTANCE.menksoftToUnicode(songModel.getSn());
                }

            }

            notificationBuilder.setContentTitle(songTitle)
                    .setContentText(songAuthor)
                    .setSubText("\u1821\u182d\u1821\u1830\u1822\u182d")
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.logo))
                    .setContentIntent(createContentIntent())
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setSmallIcon(R.drawable.ic_stat_egshig)
                    .setColor(ContextCompat.getColor(this, R.color.colorAccent))
                    .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                            .setMediaSession(session.getSessionToken())
                            .setShowActionsInCompactView(1, 2));
        }
    }

    /**
     * Ensures the notification exists, refreshes its buttons and puts the service in the
     * foreground; onStartCommand calls it before reading any extras.
     */
    private void showMediaStyleNotification() {
        insureNotification();
        refreshNotificationActions();

        try {
            ServiceCompat.startForeground(PlayService.this, PLAY_MUSIC_NOTIFICATIONID, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
        } catch (Exception exception) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && exception instanceof ForegroundServiceStartNotAllowedException) {
                Log.e(PlayService.class.getSimpleName(), "App is on background, start foreground service failed", exception);
            } else {
                Log.e(PlayService.class.getSimpleName(), "showMediaStyleNotification: " + exception.getMessage(), exception);
            }
        }
    }

    private PendingIntent createContentIntent() {
        // Opens the app's launcher activity. When there is none the method returns null and the
        // notification gets no content intent.
        Intent openUI = getPackageManager().getLaunchIntentForPackage(getPackageName());

        if (openUI == null) {
            return null;
        }

        openUI.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Android 12 and later requires a mutability flag; UPDATE_CURRENT replaces the extras of
        // any earlier PendingIntent with the same request code.
        return PendingIntent.getActivity(this, 0, openUI, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Returns the top activity of the first listed running task that belongs to this package,
     * searching at most 100 tasks. It falls back to the fixed MainActivity component.
     */
    private android.content.ComponentName getComponentName() {
        ActivityManager activityManager = (ActivityManager) getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(100);
        ComponentName componentName;
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfoList) {
            componentName = runningTaskInfo.topActivity;

            if (componentName.getPackageName().equals(getApplication().getPackageName())) {
                return componentName;
            }
        }
        return new android.content.ComponentName("com.ezen.ehshig", "com.ezen.ehshig.MainActivity");
    }

    /**
     * Rebuilds the four notification buttons in a fixed order that setShowActionsInCompactView
     * depends on.
     */
    private void refreshNotificationActions() {
        insureNotification();
        // Clearing first stops each refresh from appending a duplicate set of buttons.
        notificationBuilder.clearActions();

        Intent intent;
        Intent intentPlay;
        Intent intentLas;
        Intent intentNext;
        Intent intentClose;
        Intent intentLike;
        Intent intentLiked;

        intent = new Intent("NOTI_PAUSE");
        intent.setPackage(getPackageName());
        // All broadcasts use request code 0, but each intent has a different action, so the system
        // keeps them as separate PendingIntents.
        PendingIntent pauseBroadcast = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        intentPlay = new Intent("NOTI_PLAY");
        intentPlay.setPackage(getPackageName());
        PendingIntent playBroadcast = PendingIntent.getBroadcast(this, 0, intentPlay, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        intentNext = new Intent("NOTI_NEXT");
        intentNext.setPackage(getPackageName());
        PendingIntent nextBroadcast = PendingIntent.getBroadcast(this, 0, intentNext, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        intentLas = new Intent("NOTI_LAST");
        intentLas.setPackage(getPackageName());
        PendingIntent lastBroadcast = PendingIntent.getBroadcast(this, 0, intentLas, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        intentClose = new Intent("NOTI_CLOSE");
        intentClose.setPackage(getPackageName());
        PendingIntent closeBroadcast = PendingIntent.getBroadcast(this, 0, intentClose, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        intentLike = new Intent("NOTI_LIKE");
        intentLike.setPackage(getPackageName());
        PendingIntent likeBroadcast = PendingIntent.getBroadcast(this, 0, intentLike, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        intentLiked = new Intent("NOTI_LIKED");
        intentLiked.setPackage(getPackageName());
        PendingIntent likeDBroadcast = PendingIntent.getBroadcast(this, 0, intentLiked, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        // Only the playing state shows pause; every other state, including null, shows play.
        PlayStateLiveData.PlayerState playerState = PlayStateLiveData.get().getValue();
        notificationBuilder.addAction(R.drawable.media3_icon_previous, "", lastBroadcast);
        if (playerState == PlayStateLiveData.PlayerState.playerPlaying) {
            notificationBuilder.addAction(R.drawable.media3_icon_pause, "", pauseBroadcast);
            Log.d("playService", "refreshNotificationActions: pause");
        } else {
            notificationBuilder.addAction(R.drawable.media3_icon_play, "", playBroadcast);
            Log.d("playService", "refreshNotificationActions: play");
        }
        notificationBuilder.addAction(R.drawable.media3_icon_next, "", nextBroadcast);

        LikeSongModel likeSongModel = LikeSongLiveData.INSTANCE.getValue();
        // isLike "0" gives a filled heart that sends NOTI_LIKE. Any other value, or no model,
        // gives an unfilled heart that sends NOTI_LIKED.
        if (likeSongModel != null && likeSongModel.getIsLike().equalsIgnoreCase("0")) {
            notificationBuilder.addAction(R.drawable.media3_icon_heart_filled, "", likeBroadcast);
        } else {
            notificationBuilder.addAction(R.drawable.media3_icon_heart_unfilled, "", likeDBroadcast);
        }
    }

    /**
     * Glide target that loads the cover at 100 dp square and keeps its URL so the lyric observer
     * can tell when the cover changed.
     */
    private class MetaIconTarget extends CustomTarget<Bitmap> {

        private final String imageUrl;

        MetaIconTarget(@NonNull String imageUrl) {
            super(PxUtils.dpToPx(getApplicationContext(), 100), PxUtils.dpToPx(getApplicationContext(), 100));
            this.imageUrl = imageUrl;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            // The cover replaces the logo in all three art keys, then the session and the
            // notification's large icon are updated and the notification is posted again.
            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, resource);
            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, resource);
            metadataBuilder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, resource);
            session.setMetadata(metadataBuilder.build());

            insureNotification();
            notificationBuilder.setLargeIcon(resource);

            try {
                ServiceCompat.startForeground(PlayService.this, PLAY_MUSIC_NOTIFICATIONID, notificationBuilder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
            } catch (Exception exception) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && exception instanceof ForegroundServiceStartNotAllowedException) {
                    Log.e(PlayService.class.getSimpleName(), "App is on background, start foreground service failed", exception);
                } else {
                    Log.e(PlayService.class.getSimpleName(), "showMediaStyleNotification: " + exception.getMessage(), exception);
                }
            }
        }

        /**
         * Nothing is removed on clear; the last cover stays in the metadata and the notification.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {

        }
    }

    //endregion


    //-----------------------------------------------------------------------------------------
    //region Notification Broadcast
    //-----------------------------------------------------------------------------------------
    private final BroadcastReceiver musicreceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each action is tested separately and each matches at most one branch, so the order
            // of the tests does not matter.
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("NOTI_PLAY")) {
                    Timber.tag("PlaybackFlow").i("NOTI_PLAY called");
                    // Set before the focus check so that a later grant or gain re-sends NOTI_PLAY.
                    resumePlayOnFocusGain = true;
                    if (needRequestFocus) {
                        // Playback starts from the NOTI_PLAY sent once focus is granted or gained.
                        requestAudioFocus();
                        return;
                    }
                    playCommand.onClickPlay();

                    // The registered flag keeps registration and removal paired; unregistering a
                    // receiver that is not registered throws IllegalArgumentException.
                    if (!noisyReceiver.registered) {
                        registerReceiver(noisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
                        noisyReceiver.registered = true;
                    }
                }
                if (action.equals("NOTI_PAUSE")) {
                    Timber.tag("PlaybackFlow").i("NOTI_PAUSE called");
                    playCommand.onClickPause();

                    // While paused, an unplug event has nothing to stop, so the receiver is
                    // removed.
                    if (noisyReceiver.registered) {
                        unregisterReceiver(noisyReceiver);
                        noisyReceiver.registered = false;
                    }
                }
                if (action.equals("NOTI_NEXT")) {
                    Timber.tag("PlaybackFlow").i("NOTI_PAUSE called");
                    playCommand.onClickNext();
                }
                if (action.equals("NOTI_LAST")) {
                    Timber.tag("PlaybackFlow").i("NOTI_PAUSE called");
                    playCommand.onClickLast();
                }
                if (action.equals("NOTI_LOOP_ONE")) {
                    playCommand.setLoopState(ELoopState.ONE);
                }
                if (action.equals("NOTI_LOOP_LOOP")) {
                    playCommand.setLoopState(ELoopState.LOOP);
                }
                if (action.equals("NOTI_LOOP_RANDOM")) {
                    playCommand.setLoopState(ELoopState.RANDOM);
                }
                if (action.equals("NOTI_ADD_SONG")) {
                    SongModel songModel1 = (SongModel) intent.getSerializableExtra("song");
                    playCommand.insertSong(songModel1);
                }
                if (action.equals("NOTI_PLAY_NUM")) {
                    // -1 marks a missing index, and the broadcast is then ignored; the same holds
                    // for NOTI_DELETE_PLAY.
                    int num = intent.getIntExtra("num", -1);
                    if (num != -1) {
                        playCommand.playNum(num);
                    }
                }
                if (action.equals("NOTI_DELETE_PLAY")) {
                    int num = intent.getIntExtra("num", -1);
                    if (num != -1) {
                        playCommand.deleteListSong(num);
                    }
                }

                if (action.equals("NOTI_LIKED")) {
                    playCommand.onClickLike();
                }
                if (action.equals("NOTI_LIKE")) {
                    playCommand.onClickLiked();
                }
                if (action.equals("NOTI_SORT_PLAY_LIST")) {
                    BundleSongList songList = (BundleSongList) intent.getSerializableExtra("songlist");
                    playCommand.sortPlayList(songList.getList());
                }
                if (action.equals("NOTI_SEEK")) {
                    // For seeking, the "num" extra carries the target time and defaults to 0.
                    int time = intent.getIntExtra("num", 0);
                    playCommand.seekToPlay(time);
                }
                if (action.equals("NOTI_TIME")) {
                    int time = intent.getIntExtra("num", 0);
                    timerUtil.setTime(time);
                }
                if (action.equals("NOTI_CHOOSE_KBPS")) {
                    SongModel songKbps = (SongModel) intent.getSerializableExtra("songkbps");
                    playCommand.chooseKbps(songKbps);
                }
                if (action.equals("NOTI_CLOSE")) {
                    // The current event log records why the session ended before the application
                    // closes.
                    EventLogModel log = EventLogManager.INSTANCE.getLog();
                    if (log != null) {
                        log.setEndReason("notificationClose");
                    }
                    Log.d("FinishBug", "PlayService NOTI_CLOSE");
                    HomeApplication.getInstance().closeApp();
                }
                if (action.equals("NOTI_APP_CLOSE")) {
                    playCommand.closeApp();
                }
                if (action.equalsIgnoreCase("NOTI_PLAY_ACTION")) {
                    PlayActionData playActionData = (PlayActionData) intent.getSerializableExtra("play_action");
                    if (playActionData != null) {
                        playCommand.sendActionLog(playActionData);
                    }
                }
                if (action.equals("NOTI_RELOAD_SONG")) {
                    playCommand.reloadSong();
                }
            }
        }
    };

    /**
     * Sends NOTI_PAUSE when audio output is about to switch to the speaker, such as when
     * headphones are unplugged; that pause also unregisters this receiver.
     */
    private class NoisyReceiver extends BroadcastReceiver {

        /**
         * Tracks registration because the receiver is added on play and removed on pause or in
         * onDestroy.
         */
        private boolean registered = false;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                Intent intent2 = new Intent("NOTI_PAUSE");
                intent2.setPackage(getPackageName());
                sendBroadcast(intent2);
            }
        }
    }

    private final NoisyReceiver noisyReceiver = new NoisyReceiver();

    //endregion

    //-----------------------------------------------------------------------------------------
    //region Service Lifecycle
    //-----------------------------------------------------------------------------------------
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Goes to the foreground before looking at the intent, so this also runs when a sticky
        // restart passes a null intent.
        showMediaStyleNotification();

        if (intent == null) return START_STICKY;

        // Extras are tried in order: list, songlist, song, radioid, song_insert_play, and the
        // first present one wins. An intent carrying both "list" and "song" only plays the list.
        PlaySongData playSongData = (PlaySongData) intent.getSerializableExtra("play_song_data");
        PlaySongData insertPlaySongData = (PlaySongData) intent.getSerializableExtra("insert_song_data");
        BundleSongList songList = (BundleSongList) intent.getSerializableExtra("list");
        if (songList != null) {
            // "id" is the start position in the list and defaults to 0.
            int id = intent.getIntExtra("id", 0);
            List<SongModel> list = songList.getList();
            playCommand.playSongList(list, id, playSongData);
            return START_STICKY;
        }
        BundleSongList insertList = (BundleSongList) intent.getSerializableExtra("songlist");
        if (insertList != null) {
            List<SongModel> list = insertList.getList();
            playCommand.insertSongList(list);
            return START_STICKY;
        }
        SongModel songModel = (SongModel) intent.getSerializableExtra("song");
        if (songModel != null) {
            playCommand.insertSong(songModel);
            return START_STICKY;
        }
        String id = intent.getStringExtra("radioid");
        // hooksongid is optional and is passed to gotoRadio as given, null included.
        String hookSongId = intent.getStringExtra("hooksongid");
        if (id != null) {
            playCommand.gotoRadio(id, playSongData, hookSongId);
            return START_STICKY;
        }
        SongModel songInsertPlay = (SongModel) intent.getSerializableExtra("song_insert_play");
        if (songInsertPlay != null) {
            playCommand.insertSongPlay(songInsertPlay, insertPlaySongData);
            return START_STICKY;
        }
        // Every path returns START_STICKY, so the system restarts the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onRebind(Intent intent) {
        Log.d("playService----", "onRebind");
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.d("playService----", "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Tears down in this order: the command receiver, a pause, the noisy receiver if
        // registered, audio focus, and finally the session.
        super.onDestroy();
        unregisterReceiver(musicreceiver);
        playCommand.onClickPause();
        if (noisyReceiver.registered) {
            unregisterReceiver(noisyReceiver);
            noisyReceiver.registered = false;
        }
        //noinspection deprecation
        ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(this);
        session.release();
    }
    //endregion

    //-----------------------------------------------------------------------------------------
    //region PlayService functions
    //-----------------------------------------------------------------------------------------
    public PlayCommand getPlayCommand() {
        // Returns the PlayCommand singleton fetched in onCreate, so it is null before onCreate
        // runs.
        return playCommand;
    }
    //endregion
}
