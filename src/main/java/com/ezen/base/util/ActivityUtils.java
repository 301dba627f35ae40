package com.ezen.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Looks up the app's activities that Utils tracks (Utils.init must have run).
 */
public class ActivityUtils {

    /** The most recently shown activity, or null when none is alive. */
    public static Activity getTopActivity() {
        List<Activity> list = Utils.getActivityList();
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    /** The topmost activity that is neither finishing nor destroyed, or null. */
    public static Activity getTopUsefulActivity() {
        return getTopUsefulActivity(Activity.class);
    }

    /** The topmost usable activity that is an instance of clazz, or null. */
    public static <T extends Activity> T getTopUsefulActivity(Class<T> clazz) {
        List<Activity> list = Utils.getActivityList();
        for (int i = list.size() - 1; i >= 0; i--) {
            Activity activity = list.get(i);
            if (!activity.isFinishing() && !activity.isDestroyed() && clazz.isInstance(activity)) {
                return clazz.cast(activity);
            }
        }
        return null;
    }

    /**
     * Starts from the top activity, or from the application with a new task when none is alive.
     */
    public static void startActivity(Intent intent) {
        Activity top = getTopUsefulActivity();
        if (top != null) {
            top.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        }
    }

    public static void finishAllActivities() {
        List<Activity> list = Utils.getActivityList();
        for (int i = list.size() - 1; i >= 0; i--) {
            list.get(i).finish();
        }
    }

    /** True when no process of the app shows a foreground activity. */
    public static boolean isAppIsInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) {
            return !Utils.isAppForeground();
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String pkg : info.pkgList) {
                    if (pkg.equals(context.getPackageName())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
