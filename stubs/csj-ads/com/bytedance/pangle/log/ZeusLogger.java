/*
 * Stand-in for the logger of the CSJ SDK's plugin loader (com.bytedance.pangle): the stand-in SDK
 * loads no plugins, so this only keeps the debug switch.
 */
package com.bytedance.pangle.log;

public final class ZeusLogger {
    private static boolean debug;

    private ZeusLogger() {
    }

    public static void setDebug(boolean enable) {
        debug = enable;
    }
}
