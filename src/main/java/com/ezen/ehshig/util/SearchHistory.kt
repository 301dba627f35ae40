package com.ezen.ehshig.util

import android.content.Context
import com.ezen.base.util.SharedPreferenceUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Stores up to 10 recent search keywords as a JSON list in shared preferences, newest first. load
 * returns an empty list when the value is missing, blank or cannot be parsed. add trims the
 * keyword, ignores blanks, removes an earlier equal entry, puts the keyword at the front, cuts the
 * list to MAX and saves it. clear deletes the stored key.
 */
object SearchHistory {
    private const val KEY = "search_history"
    private const val MAX = 10
    private val gson = Gson()

    fun load(context: Context): List<String> {
        val json = SharedPreferenceUtil.getString(context, KEY, "")
        if (json.isNullOrBlank()) return emptyList()
        return try {
            gson.fromJson(json, object : TypeToken<List<String>>() {}.type) ?: emptyList()
        } catch (_: Exception) {
            emptyList()
        }
    }

    fun add(context: Context, keyword: String) {
        val k = keyword.trim()
        if (k.isBlank()) return
        val list = load(context).toMutableList()
        list.remove(k) // 去重
        list.add(0, k) // 便于最新一个最前面
        while (list.size > MAX) list.removeAt(list.size - 1) // 只保留最近10条
        SharedPreferenceUtil.put(context, KEY, gson.toJson(list))
    }

    fun clear(context: Context) {
        SharedPreferenceUtil.delete(context, KEY)
    }
}
