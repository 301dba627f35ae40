/*
 * Stores a per-user onboarding flag as the string "1" under a key built from the uid, using
 * SharedPreferenceUtil. isDone and setDone build the same key, so isDone can only return true
 * after setDone has run for that uid.
 */
package com.ezen.ehshig.util;

import android.content.Context;

import com.ezen.base.util.SharedPreferenceUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Onboarding 完成标记。按用户 uid 区分。
 * 测试账号（TEST_FORCE_UIDS）始终视为未完成。
 */
public class OnboardingPref {
    // 始终视为未完成引导页的测试账号 uid
    private static final Set<String> TEST_FORCE_UIDS = new HashSet<>(Arrays.asList(
            "898964",
            "32106"
    ));

    private static String key(String uid) {
        return "onboarding_done_" + uid;
    }

    public static boolean isDone(Context ctx, String uid) {
        // A null or empty uid reads as not done and is never written, so the bare key
        // "onboarding_done_" is never stored.
        if (uid == null || uid.isEmpty()) return false;
        if (TEST_FORCE_UIDS.contains(uid)) return false;
        return "1".equals(SharedPreferenceUtil.getString(ctx, key(uid), ""));
    }

    public static void setDone(Context ctx, String uid) {
        if (uid == null || uid.isEmpty()) return;
        // Skipping the write keeps isDone false for these uids even after they finish.
        if (TEST_FORCE_UIDS.contains(uid)) return;
        SharedPreferenceUtil.put(ctx, key(uid), "1");
    }
}
