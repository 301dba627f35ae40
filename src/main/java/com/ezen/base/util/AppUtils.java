/*
 * Reads the installed package's version through PackageManager, forwards status-listener
 * registration to Utils, and hands an APK file to the system installer. Each method takes its
 * Context from Utils.getApp, so Utils must know the application before these are called.
 */
package com.ezen.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Facts about the installed app, status listeners and installing an update package.
 */
public class AppUtils {

    /** The FileProvider authority the app declares for its own files. */
    public static final String FILE_PROVIDER_AUTHORITY = "com.ezen.ehshig.fileProvider";

    /**
     * Asks PackageManager for the app's own package with no extra flags; NameNotFoundException
     * becomes null, which both version getters turn into their fallback value.
     */
    private static PackageInfo packageInfo() {
        Context context = Utils.getApp();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The app's versionCode, or -1 when it cannot be read. */
    @SuppressWarnings("deprecation")
    public static int getAppVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? -1 : info.versionCode;
    }

    /**
     * Null when the package info cannot be read, and also when the manifest sets no versionName.
     */
    public static String getAppVersionName() {
        PackageInfo info = packageInfo();
        return info == null ? null : info.versionName;
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    /**
     * Listeners are kept in a map under their key, so registering again with an equal key replaces
     * the earlier listener; unregister needs that same key.
     */
    public static void registerAppStatusChangedListener(Object key, Utils.OnAppStatusChangedListener listener) {
        Utils.addOnAppStatusChangedListener(key, listener);
    }

    public static void unregisterAppStatusChangedListener(Object key) {
        Utils.removeOnAppStatusChangedListener(key);
    }

    /**
     * A null path does nothing; any other path goes through installApp(File), which also checks
     * that the file exists.
     */
    public static void installApp(String filePath) {
        if (filePath == null) {
            return;
        }
        installApp(new File(filePath));
    }

    /** Opens the system installer for the APK file; a missing file does nothing. */
    public static void installApp(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        Context context = Utils.getApp();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because the context is the Application, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
