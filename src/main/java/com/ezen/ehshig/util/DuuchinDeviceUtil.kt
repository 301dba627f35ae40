/*
 * Supplies a device identifier and a small JSON summary of platform, brand, model, OS release and
 * SDK level.
 */
package com.ezen.ehshig.util

import android.os.Build
import com.ezen.ehshig.HomeApplication
import org.json.JSONObject

/**
 * 设备指纹与设备信息。
 */
object DuuchinDeviceUtil {

    /** 设备唯一标识，取 [HomeApplication] 中的 UUID，没有时为空串 */
    @JvmStatic
    fun fingerprint(): String = HomeApplication.getInstance().uuid ?: ""

    @JvmStatic
    fun infoJson(): String = try {
        // Null Build strings become empty strings; any exception while building falls back to the
        // literal "{}".
        JSONObject()
            .put("platform", "android")
            .put("brand", Build.BRAND ?: "")
            .put("model", Build.MODEL ?: "")
            .put("os", Build.VERSION.RELEASE ?: "")
            .put("sdk", Build.VERSION.SDK_INT)
            .toString()
    } catch (_: Exception) {
        "{}"
    }
}
