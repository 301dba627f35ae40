package com.ezen.base.util;

import android.os.Build;

import java.io.File;

public class DeviceUtils {

    public static int getSDKVersionCode() {
        return Build.VERSION.SDK_INT;
    }

    /** Maker and model of the device, e.g. "Google Pixel 7". */
    public static String getDeviceStr() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * True when the app seems to run inside an app-cloning container or virtual system: its data
     * directory is not the usual /data/user/N/<package> or /data/data/<package>.
     */
    public static boolean isContainerEnvironment() {
        android.app.Application app = Utils.getApp();
        if (app == null) {
            return false;
        }
        String dataDir = app.getApplicationInfo().dataDir;
        String pkg = app.getPackageName();
        if (dataDir == null) {
            return false;
        }
        String path = new File(dataDir).getAbsolutePath();
        boolean usual = path.equals("/data/data/" + pkg)
                || path.matches("/data/user(_de)?/\\d+/" + java.util.regex.Pattern.quote(pkg));
        return !usual;
    }
}
