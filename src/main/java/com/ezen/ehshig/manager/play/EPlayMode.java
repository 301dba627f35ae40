/*
 * Lists the states that the playback manager moves between and publishes.
 */
package com.ezen.ehshig.manager.play;

/**
 * 播放状态
 */
public enum EPlayMode {
    play, pause, stop, load, idle
}
