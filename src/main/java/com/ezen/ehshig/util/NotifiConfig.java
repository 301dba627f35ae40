/*
 * Holds public string constants whose values each equal their own names, grouped as playback
 * commands, seeking, playlist changes, sleep-timer pause, liking, bitrate choice, closing and loop
 * mode. The class has no methods and keeps no state, so any meaning comes only from code that
 * compares against these values.
 */
package com.ezen.ehshig.util;

public class NotifiConfig {
    public final static String NOTI_MSG = "NOTI_MSG";

    /**
     * NOTI_PLAY_ACTION and NOTI_PLAY_NUM are a separate pair from the command values below, so a
     * command string never equals either of them.
     */
    public final static String NOTI_PLAY_ACTION = "NOTI_PLAY_ACTION";
    public final static String NOTI_PLAY_NUM = "NOTI_PLAY_NUM";

    public final static String NOTI_PLAY = "NOTI_PLAY";
    public final static String NOTI_PAUSE = "NOTI_PAUSE";
    public final static String NOTI_NEXT = "NOTI_NEXT";
    public final static String NOTI_LAST = "NOTI_LAST";

    public final static String NOTI_SEEK = "NOTI_SEEK";
    public final static String NOTI_TIME = "NOTI_TIME";

    public final static String NOTI_ADD_SONG = "NOTI_ADD_SONG";

    public final static String NOTI_RELOAD_SONG = "NOTI_RELOAD_SONG";
    public final static String NOTI_DELETE_PLAY = "NOTI_DELETE_PLAY";
    public final static String NOTI_SORT_PLAY_LIST = "NOTI_SORT_PLAY_LIST";

    public final static String NOTI_TIMER_PAUSE = "NOTI_TIMER_PAUSE";

    public final static String NOTI_LIKE = "NOTI_LIKE";
    public final static String NOTI_LIKED = "NOTI_LIKED";
    public final static String NOTI_CHOOSE_KBPS = "NOTI_CHOOSE_KBPS";

    // App关闭时的事件通知
    public final static String NOTI_APP_CLOSE = "NOTI_APP_CLOSE";
    /**
     * NOTI_CLOSE and NOTI_APP_CLOSE are different strings, so a check for one never matches the
     * other.
     */
    public final static String NOTI_CLOSE = "NOTI_CLOSE";

    // 播放模式
    public final static String NOTI_LOOP_LOOP="NOTI_LOOP_LOOP";
    /**
     * The three loop-mode values are distinct strings, so an equals check tells them apart.
     */
    public final static String NOTI_LOOP_ONE="NOTI_LOOP_ONE";
    public final static String NOTI_LOOP_RANDOM="NOTI_LOOP_RANDOM";
}
