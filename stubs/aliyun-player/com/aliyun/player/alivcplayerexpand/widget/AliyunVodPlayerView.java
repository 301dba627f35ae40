/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player): there is no playback engine here, so a
 * player keeps the state the app gives it and reports through its error listener that the source
 * cannot be played. Only the members the app calls are present.
 */
package com.aliyun.player.alivcplayerexpand.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.aliyun.player.alivcplayerexpand.theme.Theme;
import com.aliyun.player.aliyunplayerbase.util.AliyunScreenMode;
import com.aliyun.player.source.VidSts;

/**
 * The player view with its controls. Here it is an empty view that keeps its settings, source and
 * screen mode; it plays nothing and draws no controls.
 */
public class AliyunVodPlayerView extends RelativeLayout {
    private Theme theme;
    private boolean titleBarCanShow;
    private boolean controlBarCanShow;
    private boolean autoPlay;
    private VidSts vidSts;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;

    public AliyunVodPlayerView(Context context) {
        super(context);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    public void setTitleBarCanShow(boolean canShow) {
        this.titleBarCanShow = canShow;
    }

    public void setControlBarCanShow(boolean canShow) {
        this.controlBarCanShow = canShow;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setVidSts(VidSts vidSts) {
        this.vidSts = vidSts;
    }

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) {
        this.screenMode = mode;
    }

    /** The view takes no keys for itself, so it lets the activity handle them (returns true). */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    public void onStop() {
    }

    public void onDestroy() {
        vidSts = null;
    }
}
