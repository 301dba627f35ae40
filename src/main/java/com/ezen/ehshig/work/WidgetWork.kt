/*
 * Refreshes the home-screen calendar widgets from a background worker. doWork compares today's
 * date with the date inside the widget model cached in shared preferences. On a match it redraws
 * from that cache. Otherwise it seeds and reads the local Room almanac, falls back to the network
 * API, merges banner data, saves the result and then redraws. updateWidgets loads images into
 * static fields on CalendarWidget, tagged with a date so they are reloaded only when the date
 * changes, and refreshAllWidget pushes every placed widget of six providers through
 * CalendarWidget.updateAppWidget.
 */
package com.ezen.ehshig.work

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.ezen.base.util.SharedPreferenceUtil
import com.ezen.base.util.dp2px
import com.ezen.ehshig.data.database.CalendarDatabase
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.WidgetModel
import com.ezen.ehshig.util.AlmanacSeeder
import com.ezen.ehshig.util.BitmapUtil
import com.ezen.ehshig.widget.CalendarWidget
import com.ezen.ehshig.widget.MediumCalendarWidget
import com.ezen.ehshig.widget.RedCalendarWidget
import com.ezen.ehshig.widget.RedMediumCalendarWidget
import com.ezen.ehshig.widget.RedSquareCalendarWidget
import com.ezen.ehshig.widget.SquareCalendarWidget
import com.google.gson.Gson
import jp.wasabeef.glide.transformations.BlurTransformation
import java.text.SimpleDateFormat
import java.util.Calendar

class WidgetWork(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // This string is the cache key compared with model.date, the Room lookup key and the API
        // "date" parameter, so all three must use the same "yyyy-MM-dd" form in the device's
        // default timezone.
        val date = SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)
        val json = SharedPreferenceUtil.getString(applicationContext, "calendar_widget_model", "")
        var model: WidgetModel? = null
        // An empty or malformed cache leaves model null, so the date check below fails and a fresh
        // load runs.
        try {
            model = Gson().fromJson(json, WidgetModel::class.java)
        } catch (e: Exception) {
        }
        if (date == model?.date) {
            try {
                // model cannot be null here, because a null model yields a null date, which never
                // equals a formatted string.
                updateWidgets(model!!)
                return Result.success()
            } catch (e: Exception) {
                // Image download errors thrown inside updateWidgets also end up here as a failed
                // run.
                return Result.failure()
            }
        } else {
            val params = mutableMapOf("date" to date)
            return try {
                // 优先从本地读取，无数据再走 API
                AlmanacSeeder.seedIfNeeded(applicationContext)
                // A missing row or an unparsable row gives null and triggers the network call.
                // blockingFirst throws on a network error, which the outer catch turns into
                // failure.
                var apiData = readRoomAlmanac(date)
                    ?: Api().getWidget(params).blockingFirst()
                // The banner is optional: if it fails, the almanac data is still saved and shown,
                // and a missing img makes updateWidgets clear the cached picture.
                try {
                    val bannerModel = Api().getBanner(params).blockingFirst()
                    apiData.img = bannerModel.img
                    apiData.url = bannerModel.url
                    // A null recommend from the banner keeps whatever recommend the almanac data
                    // already had.
                    bannerModel.recommend?.let {
                        apiData.recommend = it
                    }
                } catch (e: Exception) {
                }
                // Stamping today's date before saving makes later runs on the same day take the
                // cached branch.
                apiData.date = date
                val jsonSave = Gson().toJson(apiData)
                SharedPreferenceUtil.put(applicationContext, "calendar_widget_model", jsonSave)
                updateWidgets(apiData)
                Result.success()
            } catch (e: Exception) {
                Result.failure()
            }
        }
    }

    /**
     * 从本地 Room 读取当日老黄历，并解析为 WidgetModel。
     */
    private fun readRoomAlmanac(date: String): WidgetModel? {
        return try {
            val row = CalendarDatabase.getInstance(applicationContext)
                .calendarDao().findDate(date) ?: return null
            Gson().fromJson(row.content, WidgetModel::class.java)
        } catch (e: Exception) {
            // 失败返回 null，由 API 兜底
            null
        }
    }

    private fun updateWidgets(apiData: WidgetModel) {
        // Without an image, the static bitmap is cleared so the widgets stop showing yesterday's
        // picture.
        if (apiData.img.isNullOrEmpty()) {
            CalendarWidget.img = null
            CalendarWidget.imgDate = null
        }
        // The image is downloaded only if none is held yet or the held one was tagged with another
        // date. submit(500, 500).get() blocks this worker thread until Glide finishes.
        if (!apiData.img.isNullOrEmpty() && (CalendarWidget.img == null || CalendarWidget.imgDate != apiData.date)) {
            val target =
                Glide.with(applicationContext).asBitmap().load(apiData.img).submit(500, 500)
            val bitmap = target.get()
            val roundedCornerBitmap = BitmapUtil.getRoundedCornerBitmap(
                bitmap,
                applicationContext.dp2px(12F)
            )
            // The Glide target is released after BitmapUtil has produced the rounded bitmap that
            // is stored below.
            Glide.with(applicationContext).clear(target)
            CalendarWidget.img = roundedCornerBitmap
            CalendarWidget.imgDate = apiData.date
        }
        val photo = apiData.recommend.photos
        // backImage pairs the date with the bitmap, and blurImage is refreshed in the same block,
        // so both images always change together and only when the date differs.
        if (photo.isNotEmpty() && (CalendarWidget.backImage == null || CalendarWidget.backImage?.first != apiData.date)) {
            val size = applicationContext.dp2px(80F)
            val radius = applicationContext.dp2px(8F)
            val clipOptions = RequestOptions.bitmapTransform(RoundedCorners(radius))
            val clipBitmap =
                Glide.with(applicationContext).asBitmap().load(photo).apply(clipOptions)
                    .submit(size, size).get()
            CalendarWidget.backImage = apiData.date to clipBitmap

            // The same photo is loaded a second time as an 80dp drawable, with a blur radius of 25
            // and a downsampling factor of 2.
            val blurOptions = RequestOptions.bitmapTransform(BlurTransformation(25, 2))
            val bitmap2 = Glide.with(applicationContext).asDrawable()
                .load(photo).apply(blurOptions).submit(size, size).get()
            CalendarWidget.blurImage = bitmap2
        }
        refreshAllWidget(applicationContext)
    }

    companion object {
        /**
         * Each provider's ids go to the same CalendarWidget.updateAppWidget. Only the flags
         * differ: Red providers pass true first, Square and Medium pass true second, and Medium
         * ones add a third true. A provider with no placed widgets returns an empty array, so its
         * loop is skipped.
         */
        fun refreshAllWidget(applicationContext: Context) {
            val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
            val ids = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    applicationContext,
                    CalendarWidget::class.java
                )
            )
            for (id in ids) {
                CalendarWidget.updateAppWidget(
                    applicationContext,
                    appWidgetManager,
                    id, false, false
                )
            }
            val redIds = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    applicationContext,
                    RedCalendarWidget::class.java
                )
            )
            for (i in redIds) {
                CalendarWidget.updateAppWidget(applicationContext, appWidgetManager, i, true, false)
            }
            val squareIds = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    applicationContext,
                    SquareCalendarWidget::class.java
                )
            )
            for (i in squareIds) {
                CalendarWidget.updateAppWidget(
                    applicationContext,
                    appWidgetManager,
                    i,
                    false,
                    true
                )
            }
            val redSquareIds = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    applicationContext,
                    RedSquareCalendarWidget::class.java
                )
            )
            for (i in redSquareIds) {
                CalendarWidget.updateAppWidget(applicationContext, appWidgetManager, i, true, true)
            }
            val mediumIds = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    applicationContext,
                    MediumCalendarWidget::class.java
                )
            )
            for (i in mediumIds) {
                CalendarWidget.updateAppWidget(
                    applicationContext,
                    appWidgetManager,
                    i,
                    false,
                    true,
                    true
                )
            }

            val redMediumIds = appWidgetManager.getAppWidgetIds(
                ComponentName(
                    applicationContext,
                    RedMediumCalendarWidget::class.java
                )
            )
            for (i in redMediumIds) {
                CalendarWidget.updateAppWidget(applicationContext, appWidgetManager, i, true, true, true)
            }
        }
    }
}
