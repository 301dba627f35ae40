package com.ezen.ehshig.download

import android.content.Context
import android.content.SharedPreferences
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

/**
 * Download state kept per {@code songId-kbps}: the size token, the isVip flag, recorded failures
 * and recent denials.
 */
object DownloadGrantStore {
    private const val PREFS = "media_download_grants"
    private const val KEY_SIZE = "size:"
    private const val KEY_VIP = "vip:"

    /** How long a denial is remembered. */
    private const val DENY_MEMO_MS = 30_000L

    private fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun sizeToken(context: Context, cacheKey: String): String? =
        prefs(context).getString(KEY_SIZE + cacheKey, null)

    fun rememberSizeToken(context: Context, cacheKey: String, token: String) {
        prefs(context).edit().putString(KEY_SIZE + cacheKey, token).apply()
    }

    /** Recorded failures as {@code code|msg}, by cache key. */
    private val failures = ConcurrentHashMap<String, String>()

    @JvmStatic
    fun failure(cacheKey: String): String? = failures[cacheKey]

    fun recordFailure(cacheKey: String, code: String, msg: String) {
        // A later failure for the same key overwrites the earlier one.
        failures[cacheKey] = "$code|$msg"
    }

    fun clearFailure(cacheKey: String) {
        failures.remove(cacheKey)
    }

    /** A snapshot of every recorded failure, by cache key. */
    @JvmStatic
    fun deniedKeys(): Map<String, String> = HashMap(failures)

    fun rememberIsVip(context: Context, cacheKey: String, isVip: Int) {
        prefs(context).edit().putInt(KEY_VIP + cacheKey, isVip).apply()
    }

    /**
     * Returns 0 when no flag was ever remembered for the key.
     */
    fun isVip(context: Context, cacheKey: String): Int =
        prefs(context).getInt(KEY_VIP + cacheKey, 0)

    /** Drops the stored size token and isVip flag, plus any failure and denial for the key. */
    fun clear(context: Context, cacheKey: String) {
        // apply() writes preferences asynchronously; the in-memory maps below are cleared at once.
        prefs(context).edit()
            .remove(KEY_SIZE + cacheKey)
            .remove(KEY_VIP + cacheKey)
            .apply()
        failures.remove(cacheKey)
        denials.remove(cacheKey)
    }

    private data class Denial(val reason: String, val at: Long)

    private val denials = ConcurrentHashMap<String, Denial>()

    /** The reason of a denial recorded within {@link #DENY_MEMO_MS}, or null; expired entries are dropped. */
    fun recentDenialReason(cacheKey: String): String? {
        val denial = denials[cacheKey] ?: return null
        /**
         * Strictly greater, so a denial recorded at t=1000 is still returned at t=31000 and
         * dropped at t=31001.
         */
        if (System.currentTimeMillis() - denial.at > DENY_MEMO_MS) {
            // Expiry is lazy: an entry never read again stays until clear or forgetDenial removes
            // it.
            denials.remove(cacheKey)
            return null
        }
        return denial.reason
    }

    fun rememberDenial(cacheKey: String, reason: String) {
        denials[cacheKey] = Denial(reason, System.currentTimeMillis())
    }

    fun forgetDenial(cacheKey: String) {
        denials.remove(cacheKey)
    }
}
