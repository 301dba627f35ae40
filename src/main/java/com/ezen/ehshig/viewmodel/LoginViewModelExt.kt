/*
 * Adds a mini-app sign-in flow to LoginViewModel. requestMiniAppJumpUrl sends a timestamp and its
 * signature to the server, stores any returned et value in shared preferences with an expiry five
 * minutes ahead, and opens the returned link. checkMiniAppLogin later reads that et back through
 * getCachedEt, which drops it once expired, and asks the server for the signed-in user. On a
 * non-empty user id it records the sign-in, completes login and clears the stored et. The two
 * preference keys are always written, read and deleted together.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import android.content.Intent
import android.net.Uri
import com.ezen.base.util.SharedPreferenceUtil
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.util.async
import com.ezen.ehshig.util.getTopUsefulActivity
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import umeng.MobclickAgentDelegate

// 小程序跳转相关扩展函数
private const val TAG = "LoginViewModelExt"
private const val SIGN_KEY = "YOUR_SIGN_KEY"
/**
 * 5 * 60 * 1000 = 300000 milliseconds, added to the current time in cacheEt.
 */
private const val ET_CACHE_DURATION = 5 * 60 * 1000L // 5分钟缓存

/**
 * 请求小程序跳转链接
 */
fun LoginViewModel.requestMiniAppJumpUrl() {
    // Seconds, not milliseconds. The same value is sent as t and fed into the signature, so both
    // must come from this one reading.
    val timestamp = System.currentTimeMillis() / 1000
    val sign = makeSignForServer(timestamp)
    val params = hashMapOf<String, String>(
        "t" to timestamp.toString(),
        "sign" to sign
    )
    
    // The et is stored before the link is opened, so it is already in preferences when
    // checkMiniAppLogin runs later.
    launchSafe { 
        val model = Api().getMiniAppJumpUrl(params).async()
        
        // 缓存et值（如果存在）
        model.et?.let { et ->
            cacheEt(et)
        }
        
        // 直接在ViewModel中处理跳转
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(model.link))
        // When no activity is returned, nothing is started and the link is dropped.
        getTopUsefulActivity()?.startActivity(intent)
    }
}

/**
 * 缓存et参数
 */
private fun LoginViewModel.cacheEt(et: String) {
    val context = this.getApplication<Application>()
    val currentTime = System.currentTimeMillis()
    // Stored as absolute epoch milliseconds, so getCachedEt only compares it with the clock. For
    // example, caching at 1000000 gives an expiry of 1300000.
    val expireTime = currentTime + ET_CACHE_DURATION

    SharedPreferenceUtil.put(context, "mini_app_et", et)
    SharedPreferenceUtil.put(context, "mini_app_et_expire", expireTime)
    
    android.util.Log.d(TAG, "Cached et, expires at: $expireTime")
}

/**
 * 获取缓存的et
 */
fun LoginViewModel.getCachedEt(): String? {
    val context = this.getApplication<Application>()
    // A missing expiry reads as 0, so the current time is always later and the cache is cleared.
    val expireTime = SharedPreferenceUtil.getLong(context, "mini_app_et_expire", 0L)
    val currentTime = System.currentTimeMillis()

    // The comparison is strict, so at the exact expiry millisecond the value is still returned.
    return if (currentTime > expireTime) {
        // 缓存已过期，清理并返回null
        clearCachedEt()
        null
    } else {
        SharedPreferenceUtil.getString(context, "mini_app_et", null)
    }
}

/**
 * 清理缓存的et
 */
fun LoginViewModel.clearCachedEt() {
    val context = this.getApplication<Application>()
    SharedPreferenceUtil.delete(context, "mini_app_et")
    SharedPreferenceUtil.delete(context, "mini_app_et_expire")
    android.util.Log.d(TAG, "Cleared cached et")
}

/**
 * 检查小程序登录状态
 */
fun LoginViewModel.checkMiniAppLogin() {
    val cachedEt = getCachedEt()

    // This covers expired or missing caches and an empty stored string. No request is sent.
    if (cachedEt.isNullOrEmpty()) {
        android.util.Log.d(TAG, "No valid cached et found")
        return
    }

    android.util.Log.d(TAG, "Checking mini app login with cached et")

    val params = hashMapOf<String, String>(
        "et" to cachedEt
    )

    launchSafe(
        failed = {
            android.util.Log.e(TAG, "Check mini app login failed")
        },
        block = {
            val model = Api().checkMiniAppLogin(params).async()

            if (model != null && !model.id.isNullOrEmpty()) {
                // Only a non-null model with a non-empty id counts as success, and the et is
                // cleared afterwards.
                android.util.Log.d(TAG, "Mini app login success: ${model.id}")

                // 统计
                MobclickAgentDelegate.onProfileSignIn(model.id)

                // 登录成功处理
                loginComplate(model)

                // 清理et缓存
                clearCachedEt()
            } else {
                android.util.Log.d(TAG, "Mini app login failed: empty user model")
            }
        }
    )
}

/**
 * 服务端签名生成
 */
private fun makeSignForServer(timestamp: Long): String {
    // The result is the lowercase hex MD5 of the lowercase hex SHA-1 of the timestamp digits
    // followed by SIGN_KEY, always 32 characters.
    return hash(hash(timestamp.toString() + SIGN_KEY, "SHA-1"), "MD5")
}

/**
 * 哈希函数
 */
private fun hash(message: String, algorithm: String): String {
    val digest = MessageDigest.getInstance(algorithm)
    // Encoding as UTF-8 makes the digest independent of the platform default charset.
    val hashedBytes = digest.digest(message.toByteArray(StandardCharsets.UTF_8))
    return bytesToHex(hashedBytes)
}

/**
 * 字节数组转十六进制字符串
 */
private fun bytesToHex(bytes: ByteArray): String {
    val hexString = StringBuilder(2 * bytes.size)
    for (aByte in bytes) {
        // %02x pads each byte to two digits, and a negative byte such as -1 formats as ff rather
        // than a signed value.
        val hex = String.format("%02x", aByte)
        hexString.append(hex)
    }
    return hexString.toString()
}
