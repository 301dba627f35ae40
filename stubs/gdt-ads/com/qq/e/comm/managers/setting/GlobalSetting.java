/*
 * Stand-in for the GDT (Tencent Youlianghui) ad SDK, com.qq.e: no ad network can be reached here,
 * so the SDK does not start and every ad request reports "no ad" through the listener, on the
 * main thread. Only the members the app calls are present.
 */
package com.qq.e.comm.managers.setting;

import java.util.HashMap;
import java.util.Map;

/** Keeps the global switches the app sets; nothing is collected or sent. */
public final class GlobalSetting {
    private static boolean collectAppInstallStatus = true;
    private static final Map<String, String> extraUserData = new HashMap<>();

    private GlobalSetting() {
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        collectAppInstallStatus = enable;
    }

    public static void setExtraUserData(Map<String, String> data) {
        extraUserData.clear();
        if (data != null) {
            extraUserData.putAll(data);
        }
    }
}
