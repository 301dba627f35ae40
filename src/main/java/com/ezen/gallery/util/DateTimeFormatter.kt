/*
 * Formats millisecond timestamps and durations as date, clock and elapsed-time strings, and sorts
 * a timestamp into a relative day bucket. Each thread gets its own SimpleDateFormat from one of
 * two ThreadLocals. One uses the device time zone for calendar dates, and the other is fixed to
 * GMT so a duration in milliseconds prints as elapsed time with no zone offset. Because a thread's
 * formatter is shared across methods, each method sets its pattern before formatting.
 */
package com.ezen.gallery.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

object DateTimeFormatter {

    private const val YESTERDAY: Int = -4

    private const val DAY_BEFORE_YESTERDAY: Int = -5

    private const val TODAY: Int = -6

    enum class Day {

        TODAY, YESTERDAY, DAY_BEFORE_YESTERDAY, DAY_BEFORE_YEAR, DAY_IN_THIS_YEAR
    }

    private val formatLocalTimeZone = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat {
            return SimpleDateFormat("yyyy-MM-dd", Locale.US)
        }
    }

    private val formatGMTTimeZone = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat {
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            format.timeZone = TimeZone.getTimeZone("GMT")
            return format
        }
    }

    fun getMinSecondFormat(time: Int): String {
        val format = formatGMTTimeZone.get()!!
        format.applyPattern("mm:ss")
        return format.format(time)
    }

    fun getMonthDayFormat(time: Long): String {
        val format = formatLocalTimeZone.get()!!
        format.applyPattern("MM-dd")
        return format.format(time)
    }

    fun getYearMonthDayFormat(time: Long): String {
        val format = formatLocalTimeZone.get()!!
        format.applyPattern("yyyy-MM-dd")
        return format.format(time)
    }

    fun getHourMinFormat(time: Long): String {
        val format = formatLocalTimeZone.get()!!
        format.applyPattern("HH:mm")
        return format.format(time)
    }

    fun getDurationFormat(duration: Long): String {
        // Durations of one hour or more get an hour field: 3,600,000 ms divides to 1 and prints
        // 01:00:00, while 3,599,000 ms divides to 0 and prints 59:59.
        val format = formatGMTTimeZone.get()!!
        val oneHour = 3600 * 1000L
        if (duration / oneHour >= 1) {
            format.applyPattern("HH:mm:ss")
        } else {
            format.applyPattern("mm:ss")
        }
        return format.format(duration)
    }

    /**
     * Midnight at the start of the current day in the default time zone; the other boundary
     * helpers start from this and shift it.
     */
    private fun getTodayStart(): Calendar {
        val todayStart = GregorianCalendar()
        todayStart.set(Calendar.HOUR_OF_DAY, 0)
        todayStart.set(Calendar.MINUTE, 0)
        todayStart.set(Calendar.SECOND, 0)
        todayStart.set(Calendar.MILLISECOND, 0)
        return todayStart

    }

    private fun getYesterday(): Calendar {
        val cal = getTodayStart()
        cal.add(Calendar.DAY_OF_YEAR, -1)
        return cal
    }

    private fun getDayBeforeYesterday(): Calendar {
        val cal = getTodayStart()
        cal.add(Calendar.DAY_OF_YEAR, -2)
        return cal
    }

    private fun getDayYear(): Calendar {
        val cal = getTodayStart()
        // Calendar.MONTH counts from 0, so this moves to January 1, the start of the current year.
        cal[Calendar.MONTH] = 0
        cal[Calendar.DAY_OF_MONTH] = 1
        return cal
    }

    fun getDay(timeStamp: Long): Day {
        // Boundaries are checked newest first with strict greater-than, so a timestamp exactly at
        // today's midnight falls to YESTERDAY.
        if (timeStamp - getTodayStart().timeInMillis > 0) {
            return Day.TODAY
        }
        if (timeStamp - getYesterday().timeInMillis > 0) {
            return Day.YESTERDAY
        }
        if (timeStamp - getDayBeforeYesterday().timeInMillis > 0) {
            return Day.DAY_BEFORE_YESTERDAY
        }
        return if (timeStamp - getDayYear().timeInMillis > 0) {
            Day.DAY_IN_THIS_YEAR
        } else Day.DAY_BEFORE_YEAR
    }


}
