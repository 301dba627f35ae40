package com.ezen.ehshig.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

/**
 * 升级引导跳转工具：优先跳应用商店，
 * 商店不存在或打开失败时降级到官网。
 */
public final class UpdateJump {

    private static final String TAG = "UpdateJump";
    private static final String DEFAULT_WEB_URL = "https://www.musicapp.example";

    private UpdateJump() {}

    /**
     * 跳商店：包名为空、未安装或打开失败时降级到官网。
     *
     * @param webUrl 官网地址，留空走 DEFAULT_WEB_URL
     */
    public static void toStore(Context context, String marketPackage, String webUrl) {
        if (!TextUtils.isEmpty(marketPackage) && openStore(context, marketPackage)) return;
        toWeb(context, webUrl);
    }

    /** 直接走浏览器 */
    public static void toWeb(Context context, String webUrl) {
        String url = TextUtils.isEmpty(webUrl) ? DEFAULT_WEB_URL : webUrl;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Failure is only logged, so the caller gets no sign that nothing opened.
            Log.w(TAG, "toWeb failed: " + url, e);
        }
    }

    private static boolean openStore(Context context, String marketPackage) {
        if (TextUtils.isEmpty(marketPackage) || !isInstalled(context, marketPackage)) return false;
        try {
            // The link names this app's own package, and marketPackage only chooses which store
            // app handles it through setPackage.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.getPackageName()));
            intent.setPackage(marketPackage);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Log.w(TAG, "openStore failed: " + marketPackage, e);
            return false;
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // A package that isn't installed makes getPackageInfo throw, which maps to false.
            // Flags 0 asks for no extra details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }
}
