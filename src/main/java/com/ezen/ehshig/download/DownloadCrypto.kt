package com.ezen.ehshig.download

import android.content.Context
import android.util.Base64
import java.security.SecureRandom

/**
 * The AES key that downloaded songs are stored under in the offline cache. It is made once per
 * install (random, 128 bits) and kept in the app's private preferences, so what the cache holds can
 * only be read back by this install.
 */
object DownloadCrypto {
    private const val PREFS = "media_download_key"
    private const val KEY = "content_key"
    private const val KEY_BYTES = 16

    @Synchronized
    fun ensureKey(context: Context): ByteArray {
        val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.getString(KEY, null)?.let { stored ->
            val key = Base64.decode(stored, Base64.NO_WRAP)
            if (key.size == KEY_BYTES) return key
        }
        val key = ByteArray(KEY_BYTES).also { SecureRandom().nextBytes(it) }
        prefs.edit().putString(KEY, Base64.encodeToString(key, Base64.NO_WRAP)).commit()
        return key
    }
}
