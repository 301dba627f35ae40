/*
 * Stand-in for the Aliyun identity (real-person / face verification) SDK,
 * com.aliyun.identity.platform.api: no camera liveness check and no verification service can be
 * had here, so every verification answers "not verified" (a failure code, no OCR info).
 */
package com.aliyun.identity.platform.api;

public interface IdentityCallback {
    /** Returns whether the app handled the response. */
    boolean response(IdentityResponse response);
}
