/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player): there is no playback engine here, so a
 * player keeps the state the app gives it and reports through its error listener that the source
 * cannot be played. Only the members the app calls are present.
 */
package com.aliyun.player.bean;

public class ErrorInfo {
    private final int code;
    private final String msg;
    private final String extra;

    public ErrorInfo(int code, String msg, String extra) {
        this.code = code;
        this.msg = msg;
        this.extra = extra;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "ErrorInfo{code=" + code + ", msg=" + msg + ", extra=" + extra + "}";
    }
}
