/*
 * Stand-in for the Aliyun identity (real-person / face verification) SDK,
 * com.aliyun.identity.platform.api: no camera liveness check and no verification service can be
 * had here, so every verification answers "not verified" (a failure code, no OCR info).
 */
package com.aliyun.identity.platform.api;

/** Outcome of one verification. */
public class IdentityResponse {
    /** Code for a verification that could not be done here; it is never the success code. */
    public static final int NOT_VERIFIED = 2002;

    private final int code;
    private final String message;
    private final String ocrInfo;

    public IdentityResponse(int code, String message, String ocrInfo) {
        this.code = code;
        this.message = message;
        this.ocrInfo = ocrInfo;
    }

    public int getCode() {
        return code;
    }

    public String getOcrInfo() {
        return ocrInfo;
    }
}
