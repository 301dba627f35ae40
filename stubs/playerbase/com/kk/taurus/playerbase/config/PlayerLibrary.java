/*
 * Stands in for PlayerBase's PlayerLibrary (com.kk.taurus.playerbase, not served by Maven
 * Central): keeps the application context the players use to open content.
 */
package com.kk.taurus.playerbase.config;

import android.content.Context;

public class PlayerLibrary {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
