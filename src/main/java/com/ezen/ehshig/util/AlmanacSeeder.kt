/*
 * Reads almanac.json as a map from date string to AlmanacDay and wraps each day in a WidgetModel,
 * with nulls turned into empty strings. Each WidgetModel is stored as JSON in a CalendarModel
 * keyed by the same date, and all rows are inserted in one call.
 */
package com.ezen.ehshig.util

import android.content.Context
import com.ezen.ehshig.data.database.CalendarDatabase
import com.ezen.ehshig.model.CalendarModel
import com.ezen.ehshig.model.WidgetModel
import com.ezen.ehshig.model.WidgetRecommendModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

// Loads the bundled assets/almanac.json and inserts it into the calendar database.
// Skips entirely if the last day is already present. No-op if read/parse fails.
object AlmanacSeeder {

    /**
     * Sentinel row: if this date is already stored, seeding is treated as done.
     */
    private const val LAST_DAY = "2035-12-31"

    fun seedIfNeeded(context: Context) {
        try {
            val dao = CalendarDatabase.getInstance(context).calendarDao()
            if (dao.findDate(LAST_DAY) != null) return

            val json = context.assets.open("almanac.json")
                .bufferedReader(Charsets.UTF_8)
                .use { it.readText() }
            val type = object : TypeToken<Map<String, AlmanacDay>>() {}.type
            // Gson gives null for an empty file, which leaves nothing to insert.
            val map: Map<String, AlmanacDay>? = Gson().fromJson(json, type)
            if (map != null) {
                val gson = Gson()
                // One placeholder recommendation is shared by every row.
                val emptyRecommend = WidgetRecommendModel("", "", null)
                // Each map key becomes both the row's date and the WidgetModel's first field.
                val values = map.map { (date, day) ->
                    val payload = WidgetModel(
                        date,
                        day.year ?: "",
                        day.month ?: "",
                        day.day ?: "",
                        day.bileg ?: "",
                        day.odor ?: "",
                        day.week ?: "",
                        null,
                        day.screenNew ?: "",
                        emptyRecommend,
                        null,
                    )
                    CalendarModel().apply {
                        this.date = date
                        this.content = gson.toJson(payload)
                    }
                }.toTypedArray()
                dao.insertAll(*values)
            }
        } catch (t: Exception) {
            // Seeding is best-effort; any failure is ignored.
        }
    }
}
