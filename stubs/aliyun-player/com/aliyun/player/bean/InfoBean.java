/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player): there is no playback engine here, so a
 * player keeps the state the app gives it and reports through its error listener that the source
 * cannot be played. Only the members the app calls are present.
 */
package com.aliyun.player.bean;

/** One piece of playback information; the stand-in never plays, so it never sends one. */
public class InfoBean {
    private final InfoCode code;
    private final long extraValue;

    public InfoBean(InfoCode code, long extraValue) {
        this.code = code;
        this.extraValue = extraValue;
    }

    public InfoCode getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }
}
