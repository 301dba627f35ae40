/*
 * init hooks one lifecycle callback into the Application. From then on, created, started and
 * resumed activities move to the end of ACTIVITIES and destroyed ones drop out, and ActivityUtils
 * reads that list through getActivityList. startedCount counts started activities: the first start
 * fires onForeground and the stop that brings the count to zero fires onBackground. configCount
 * skips the stop and start of an activity recreated for a configuration change. All of this state
 * is static and changed only from the lifecycle callbacks.
 */
package com.ezen.base.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the application and its live activities (oldest first) and tells listeners when the app
 * goes to the background or comes back.
 */
public class Utils {

    public interface OnAppStatusChangedListener {
        void onForeground();

        void onBackground();
    }

    /**
     * Set only by init; until then getApp falls back to App.INSTANCE.getApp().
     */
    private static Application sApp;
    private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();
    private static final Map<Object, OnAppStatusChangedListener> LISTENERS = new LinkedHashMap<>();
    /**
     * Never left negative, because onActivityStopped clamps it at zero.
     */
    private static int startedCount = 0;
    /**
     * Number of activities stopped for a configuration change whose restarted instance has not
     * started yet.
     */
    private static int configCount = 0;

    public static void init(Application app) {
        // A repeated init with the same Application does nothing, so the callback is not
        // registered twice and the counts are not reset.
        if (sApp == app) {
            return;
        }
        // A device has one Application per process; a test host makes a new one for each test,
        // and only the new one's activities count.
        sApp = app;
        ACTIVITIES.clear();
        startedCount = 0;
        configCount = 0;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                toTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                toTop(activity);
                // Example: rotating the only visible activity. The old instance's stop raises
                // configCount to 1, and the new instance's start lowers it to 0 and returns, so
                // startedCount stays 1 and no listener fires.
                if (configCount > 0) {
                    configCount--;
                    return;
                }
                startedCount++;
                if (startedCount == 1) {
                    // Loops over a copy, so a listener may register or unregister during its own
                    // callback without a ConcurrentModificationException.
                    for (OnAppStatusChangedListener l : new ArrayList<>(LISTENERS.values())) {
                        l.onForeground();
                    }
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                toTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (activity.isChangingConfigurations()) {
                    configCount++;
                    return;
                }
                startedCount--;
                // Clamped to zero, so a stop without a counted start, such as one for an activity
                // started before init, cannot drive the count negative.
                if (startedCount <= 0) {
                    startedCount = 0;
                    for (OnAppStatusChangedListener l : new ArrayList<>(LISTENERS.values())) {
                        l.onBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ACTIVITIES.remove(activity);
            }
        });
    }

    public static Application getApp() {
        return sApp != null ? sApp : App.INSTANCE.getApp();
    }

    private static void toTop(Activity activity) {
        // Started and then resumed usually finds the activity already last, so nothing moves.
        if (!ACTIVITIES.isEmpty() && ACTIVITIES.getLast() == activity) {
            return;
        }
        // Removing first keeps each activity in the list once; addLast makes it the top.
        ACTIVITIES.remove(activity);
        ACTIVITIES.addLast(activity);
    }

    /** Live activities, the top one last. */
    public static List<Activity> getActivityList() {
        // Returns a copy, so callers can iterate while lifecycle callbacks change ACTIVITIES.
        return new ArrayList<>(ACTIVITIES);
    }

    public static boolean isAppForeground() {
        return startedCount > 0;
    }

    static void addOnAppStatusChangedListener(Object key, OnAppStatusChangedListener listener) {
        LISTENERS.put(key, listener);
    }

    static void removeOnAppStatusChangedListener(Object key) {
        LISTENERS.remove(key);
    }

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(currentProcessName(context));
    }

    private static String currentProcessName(Context context) {
        // From Android P the name comes from Application.getProcessName. Before that it is looked
        // up by pid among the running processes, and when no entry matches, the package name is
        // returned, so isMainProcess then reports true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }
}
