package com.ezen.ehshig.util;

import android.os.Build;
import android.os.Environment;

public class LegacyStorageUtil {

    /**
     * True when the app still sees shared storage the old way (Android 9 and earlier, or legacy
     * external storage granted on Android 10), so storage permissions apply.
     */
    public static boolean isLegacyStorage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return true;
        }
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q && Environment.isExternalStorageLegacy();
    }
}
