/*
 * Checks whether the app may post notifications and opens the settings screen where the user can
 * change that. requestNotification starts the system notification settings for this app and falls
 * back to the app-details screen if that fails. isNotificationEnabled reports the current state
 * through NotificationManager on 8.0 and later, and through AppOpsManager reflection before that.
 * The two methods share no state, so they can be called in any order.
 */
package com.ezen.ehshig.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.ezen.ehshig.HomeApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtil {
    /**
     * These names are looked up by reflection on AppOpsManager in the pre-8.0 path; if either
     * lookup fails, the check returns false.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

    public static void requestNotification(Activity activity) {
        Intent localIntent = new Intent();
        // Both branches use the same action; 8.0 and later pass the package in EXTRA_APP_PACKAGE,
        // while older builds get "app_package" and "app_uid" extras. The package comes from
        // HomeApplication, not from the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0及其以后版本
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, HomeApplication.getInstance().getPackageName());
        } else {
            localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            localIntent.putExtra("app_package", HomeApplication.getInstance().getPackageName());
            localIntent.putExtra("app_uid", HomeApplication.getInstance().getApplicationInfo().uid);
        }
        try{
            activity.startActivity(localIntent);
        }catch (Exception e){
            try{
                // 显示App信息界面
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                activity.startActivity(intent);
            }catch (Exception e1){
                e.printStackTrace();
            }
        }
    }


    /**
     * 获取通知权限,监测是否开启了系统通知
     */
    public static boolean isNotificationEnabled(Context context) {
        // From 8.0 on, any importance other than IMPORTANCE_NONE counts as enabled, and a missing
        // NotificationManager counts as disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager == null) return false;
            return mNotificationManager.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class appOpsClass = null;
        try {
            // Before 8.0, the op code is read from a static field and passed with the uid and
            // package to checkOpNoThrow; only MODE_ALLOWED gives true.
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

            // The field is static, so the object passed to get is ignored.
            int value = (Integer) opPostNotificationValue.get(Integer.class);
            return  ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



}
