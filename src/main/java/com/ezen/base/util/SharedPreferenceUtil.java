package com.ezen.base.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings of the app, kept in the "ehshig" SharedPreferences file.
 */
public class SharedPreferenceUtil {

    public static final String FILE_NAME = "ehshig";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under its own type: String, Integer, Long, Float and Boolean; any other
     * object is stored as its toString().
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return sp(context).getLong(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void delete(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * @param commit true writes synchronously (commit), false in the background (apply)
     */
    public static void delete(Context context, String key, boolean commit) {
        SharedPreferences.Editor editor = sp(context).edit().remove(key);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * True once the user has agreed to the privacy policy on the launch screen, which stores
     * "private_v2" = 1 in this same file.
     */
    public static boolean isPrivacyAgreed(Context context) {
        return sp(context).getInt("private_v2", 0) == 1;
    }
}
