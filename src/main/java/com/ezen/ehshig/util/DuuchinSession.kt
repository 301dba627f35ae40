package com.ezen.ehshig.util

import android.content.Context
import android.content.SharedPreferences
import com.ezen.ehshig.HomeApplication

/**
 * The creator (duuchin) account signed in on this device: author id and token from the creator
 * login, kept in SharedPreferences until [clear] (log out, or the server answers 401).
 */
object DuuchinSession {

    private const val FILE = "duuchin_session"
    private const val KEY_AUTHOR_ID = "authorid"
    private const val KEY_TOKEN = "token"
    private const val KEY_NAME = "name"
    private const val KEY_PHOTOS = "photos"
    private const val KEY_PHONE = "phone"

    private val prefs: SharedPreferences
        get() = HomeApplication.getInstance().getSharedPreferences(FILE, Context.MODE_PRIVATE)

    @JvmStatic
    val authorId: String
        get() = prefs.getString(KEY_AUTHOR_ID, "") ?: ""

    @JvmStatic
    val token: String
        get() = prefs.getString(KEY_TOKEN, "") ?: ""

    @JvmStatic
    val name: String
        get() = prefs.getString(KEY_NAME, "") ?: ""

    @JvmStatic
    val photos: String
        get() = prefs.getString(KEY_PHOTOS, "") ?: ""

    @JvmStatic
    val phone: String
        get() = prefs.getString(KEY_PHONE, "") ?: ""

    /** Signed in when both an author id and a token are stored. */
    @JvmStatic
    fun isLoggedIn(): Boolean = authorId.isNotEmpty() && token.isNotEmpty()

    @JvmStatic
    fun save(authorId: String?, token: String?, name: String?, photos: String?, phone: String?) {
        prefs.edit()
            .putString(KEY_AUTHOR_ID, authorId.orEmpty())
            .putString(KEY_TOKEN, token.orEmpty())
            .putString(KEY_NAME, name.orEmpty())
            .putString(KEY_PHOTOS, photos.orEmpty())
            .putString(KEY_PHONE, phone.orEmpty())
            .apply()
    }

    @JvmStatic
    fun clear() {
        prefs.edit().clear().apply()
    }
}
