/*
 * Draws a calendar home-screen widget offscreen and sends it to the launcher as a bitmap.
 * updateAppWidget inflates a layout, fills it with today's WidgetModel, scales the text to the
 * widget's size, draws it into a rounded bitmap and passes it to pushBitmap, which sets it on
 * RemoteViews together with a click intent that opens FirstActivity. The model comes from a JSON
 * string in shared preferences. If that string is not dated today, the model comes from the local
 * calendar database row for today instead, and WorkManager jobs are scheduled to fetch fresh data.
 * The companion fields img, imgDate, backImage and blurImage are shared by every widget instance
 * in the process. Provider callbacks do nothing until privacy consent is given; time, date and
 * timezone broadcasts trigger an immediate refresh of all widgets.
 */
package com.ezen.ehshig.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RemoteViews
import android.widget.TextView

import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager

import com.aliyun.svideo.common.utils.DensityUtils
import com.ezen.base.util.SharedPreferenceUtil
import com.ezen.base.util.dp2px
import com.ezen.ehshig.R
import com.ezen.ehshig.activity.FirstActivity
import com.ezen.ehshig.data.database.CalendarDatabase
import com.ezen.ehshig.model.WidgetModel
import com.ezen.ehshig.util.BitmapUtil
import com.ezen.ehshig.work.WidgetWork
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit

import net.studymongolian.mongollibrary.MongolFont
import net.studymongolian.mongollibrary.MongolTextView

import umeng.MobclickAgentDelegate

/**
 * Implementation of App Widget functionality.
 */
class CalendarWidget : AppWidgetProvider() {
    /**
     * All rendering lives in the companion, so it runs without a provider instance, as onUpdate
     * and onAppWidgetOptionsChanged do, and the mutable fields below are process-wide state.
     */
    companion object {
        const val TAG = "Calander"

        // Each read hands out the next request code, wrapping back to 100 after 10000
        var widgetRequestId = 100
            get() {
                field += 1
                if (field > 10000) {
                    field = 100
                }
                return field
            }
        /**
         * Asset paths passed to MongolFont.get: GILROY is used for the date digits, GARQAG for the
         * day text and SANS for every other text view.
         */
        const val GILROY = "ff/gilroy-black-6.otf"
        const val GARQAG = "ff/MenkGarqag.ttf"
        const val SANS = "ff/Noto-sans-mongolian-menk.ttf"
        /**
         * Only read in this class: the medium layout uses it as its background, and while it is
         * null each render schedules the periodic network work.
         */
        var blurImage: Drawable? = null
        /**
         * Only the bitmap half (second) is used here, as the medium layout's back image; the
         * string half is not read in this class.
         */
        var backImage: Pair<String, Bitmap?>? = null
        /**
         * Today's ready-made calendar bitmap. It is used directly only when imgDate and the cached
         * model's date both equal today; it is cleared when the cached model is from another day.
         */
        var img: Bitmap? = null
        /**
         * Date string in yyyy-MM-dd form, compared against today's formatted date before img is
         * reused.
         */
        var imgDate: String? = null

        /**
         * Periodic work every 900000 ms (15 minutes), needing a connected network, first run after
         * 3 s. UPDATE keeps a single "calendar_work" chain, so calling this on every render
         * updates the existing schedule instead of stacking copies.
         */
        fun requestFromNet(context: Context) {
            val calendarWorkRequest =
                PeriodicWorkRequest.Builder(WidgetWork::class.java, 900000L, TimeUnit.MILLISECONDS).setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED).build()
                ).setInitialDelay(3, TimeUnit.SECONDS)
                    .build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "calendar_work", ExistingPeriodicWorkPolicy.UPDATE, calendarWorkRequest
            )
        }

        /**
         * One-time work with no network constraint; KEEP drops the new request while a
         * "calendar_work_now" job is still pending or running, so repeated renders queue at most
         * one.
         */
        fun refreshDataNow(context: Context) {
            val calendarWorkRequest =
                OneTimeWorkRequest.Builder(WidgetWork::class.java).build()
            WorkManager.getInstance(context).enqueueUniqueWork(
                "calendar_work_now", ExistingWorkPolicy.KEEP, calendarWorkRequest
            )
        }

        /**
         * red picks the red layout, square forces equal sides and medium switches pushBitmap to
         * the wide composite layout. Steps run in this order: fast path with the cached bitmap,
         * refresh scheduling, inflate, size, data lookup, bind, scale text, draw, push.
         */
        fun updateAppWidget(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
            red: Boolean,
            square: Boolean,
            medium: Boolean = false
        ) {
            // Any exception while reading or parsing yields null, so a corrupt preference is
            // treated the same as having no cached model.
            val widgetModel = try {
                val relString = SharedPreferenceUtil.getString(context, "calendar_widget_model", "")
                Gson().fromJson(relString, WidgetModel::class.java)
            } catch (e: Exception) {
                null
            }
            val day =
                SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)
            // 读取网络数据
            val requestedSkinImage = widgetModel?.img
            // Copied to a local val so the null and isRecycled checks smart-cast, and the bitmap
            // that was checked is the one passed on even if the shared field changes.
            val img = img
            // 有图片则显示
            if (requestedSkinImage?.isNotEmpty() == true && widgetModel?.date == day && imgDate == day && img != null && !img.isRecycled) {
                pushBitmap(context, img, widgetModel, appWidgetId, appWidgetManager, medium)
                return
            }
            // 网络数据请求
            if (widgetModel?.date != day) {
                this.img = null
                refreshDataNow(context)
            } else if (requestedSkinImage?.isNotEmpty() == true && imgDate != day) {
                refreshDataNow(context)
            }
            // 数据不全，布局放置层级
            val relLayout = LayoutInflater.from(context)
                .inflate(if (red) R.layout.red_widget_calendar else R.layout.widget_calendar, null)
            val nummFont: Typeface = MongolFont.get(GILROY, context)
            val bujigFont = MongolFont.get(GARQAG, context)
            val sansFont = MongolFont.get(SANS, context)
            val dateSso: TextView = relLayout.findViewById(R.id.date_view)
            val yearSso: WidgetMongolText = relLayout.findViewById(R.id.year_view)
            val monthSso: WidgetMongolText = relLayout.findViewById(R.id.month_view)
            val daySso: WidgetMongolText = relLayout.findViewById(R.id.day_view)
            val animalDaySso: WidgetMongolText = relLayout.findViewById(R.id.animal_day_view)
            val warningSso: WidgetMongolText = relLayout.findViewById(R.id.warning_view)
            val weekSso: WidgetMongolText = relLayout.findViewById(R.id.week_view)
            dateSso.typeface = nummFont
            yearSso.typeface = sansFont
            monthSso.typeface = sansFont
            daySso.typeface = bujigFont
            animalDaySso.typeface = sansFont
            warningSso.typeface = sansFont
            weekSso.typeface = sansFont
            // The size is needed before binding because the text scaling below is bounded by it.
            val calendarSize = getCalendarSize(context, appWidgetManager, appWidgetId, square, medium)
            val widthPixels = calendarSize.width
            val heightPixels = calendarSize.height
            // Base sizes in dip. The same base numbers (20, 12, 10) are repeated in the convert
            // calls below, so a change here must be matched there.
            dateSso.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            yearSso.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            monthSso.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            daySso.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
            animalDaySso.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            warningSso.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            weekSso.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            val dateStr =
                SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().time)
            // 读取本地数据
            val localData =
                CalendarDatabase.getInstance(context).calendarDao().findDate(dateStr)
            val localModel = if (localData != null) {
                Gson().fromJson(localData.content, WidgetModel::class.java)
            } else null
            // 数据请求
            val data = if (dateStr != widgetModel?.date) {
                requestFromNet(context)
                localModel
            } else widgetModel
            // 数据绑定
            if (data != null) {
                dateSso.text = data.date
                yearSso.text = data.year
                monthSso.text = data.month
                daySso.text = data.day
                animalDaySso.text = data.bileg
                warningSso.text = data.odor
                weekSso.text = data.week
                // 字体适配屏幕
                val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                daySso.measure(widthSpec, widthSpec)
                animalDaySso.measure(widthSpec, widthSpec)
                yearSso.measure(widthSpec, widthSpec)
                monthSso.measure(widthSpec, widthSpec)
                weekSso.measure(widthSpec, widthSpec)
                warningSso.measure(widthSpec, widthSpec)
                // The largest measuredHeight over the six views. All six are scaled by one shared
                // ratio, so their relative sizes stay the same.
                val contentWidth = maxOf(
                    daySso.measuredHeight,
                    animalDaySso.measuredHeight,
                    yearSso.measuredHeight,
                    monthSso.measuredHeight,
                    weekSso.measuredHeight,
                    warningSso.measuredHeight
                )
                // Although named maxWidth, this bounds the measured heights: 4/5 of the widget
                // height minus 12 dp, capped at the widget width. Example: a 500x500 px widget at
                // density 3 gives 400 - 36 = 364 px.
                var maxWidth = heightPixels * 4 / 5 - DensityUtils.dip2px(context, 12f)
                if (maxWidth > widthPixels) {
                    maxWidth = widthPixels
                }
                // Bounds the date view's measured width: 4/5 of the widget width, capped at the
                // height. A 500x500 px widget gives 400 px.
                var maxHeight = widthPixels * 4 / 5
                maxHeight = if (maxHeight > heightPixels) {
                    heightPixels
                } else {
                    maxHeight
                }
                // Each size becomes base times maxWidth over contentWidth. With contentWidth 300
                // and maxWidth 364, the day text goes from 20 to about 24.27 dip, so the tallest
                // view ends near the bound.
                daySso.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.convert(contentWidth, maxWidth))
                animalDaySso.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.convert(contentWidth, maxWidth))
                yearSso.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.convert(contentWidth, maxWidth))
                monthSso.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.convert(contentWidth, maxWidth))
                warningSso.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.convert(contentWidth, maxWidth))
                weekSso.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.convert(contentWidth, maxWidth))
                // The date is scaled separately against its own width. A measured width of 200
                // with a maxHeight of 400 takes it from 20 to 40 dip.
                dateSso.measure(widthSpec, widthSpec)
                dateSso.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.convert(dateSso.measuredWidth, maxHeight))
                // 数据绘制成图片
                val calendarBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(calendarBitmap)
                relLayout.measure(
                    View.MeasureSpec.makeMeasureSpec(widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(heightPixels, View.MeasureSpec.EXACTLY)
                )
                relLayout.layout(0, 0, widthPixels, heightPixels)
                relLayout.draw(canvas)
                // Corners are rounded with a 12 dp radius into a new bitmap. The square source is
                // recycled, and the rounded one is recycled once pushBitmap returns.
                val roundCornerCalendarBitmap =
                    BitmapUtil.getRoundedCornerBitmap(calendarBitmap, context.dp2px(12f))
                calendarBitmap.recycle()
                pushBitmap(context, roundCornerCalendarBitmap!!, data, appWidgetId, appWidgetManager, medium)
                roundCornerCalendarBitmap.recycle()
            } else {
                // With no model at all, only the periodic fetch is scheduled and the widget keeps
                // whatever it showed before.
                requestFromNet(context)
            }
        }

        /**
         * The options hold max sizes in dp, which are converted to px; a missing or non-positive
         * side becomes 500 px. Example at density 2 with options of 320x180 dp (640x360 px): plain
         * gives 640x360, square gives 360x360, and medium caps each side at 150 dp (300 px) and
         * then squares to 300x300.
         */
        private fun getCalendarSize(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetId: Int,
            square: Boolean,
            medium: Boolean
        ): Size {
            val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
            var maxWidth = 0
            var maxHeight = 0
            if (options != null) {
                maxWidth = context.dp2px(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH).toFloat())
                maxHeight =
                    context.dp2px(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT).toFloat())
            }
            if (maxWidth <= 0) {
                maxWidth = 500
            }
            if (maxHeight <= 0) {
                maxHeight = 500
            }
            var widthPixels = maxWidth
            var heightPixels = maxHeight
            if (medium) {
                maxWidth = context.dp2px(150f)
                maxHeight = context.dp2px(150f)
                widthPixels = widthPixels.coerceAtMost(maxWidth)
                heightPixels = heightPixels.coerceAtMost(maxHeight)
                widthPixels = widthPixels.coerceAtMost(heightPixels)
                heightPixels = widthPixels
            } else if (square) {
                widthPixels = widthPixels.coerceAtMost(heightPixels)
                heightPixels = widthPixels
            }
            Log.d(TAG, "updateAppWidget: width: $widthPixels height: $heightPixels")
            return Size(widthPixels, heightPixels)
        }

        /**
         * medium composites the calendar bitmap with the shared background images into a wider
         * rounded image. Otherwise the bitmap is sent unchanged. Both paths attach a click intent
         * to image_view.
         */
        private fun pushBitmap(
            context: Context,
            img: Bitmap,
            widgetModel: WidgetModel,
            appWidgetId: Int,
            appWidgetManager: AppWidgetManager,
            medium: Boolean
        ) {
            if (medium) {
                // Another parentless, offscreen layout. Any missing shared image only schedules
                // the periodic fetch, and the view is still drawn without it.
                val mediumView = LayoutInflater.from(context).inflate(R.layout.widget_medium, null)
                val imageView = mediumView.findViewById<ImageView>(R.id.backImage)
                val imageMainView = mediumView.findViewById<ImageView>(R.id.calendar)
                val textView = mediumView.findViewById<MongolTextView>(R.id.recommend_text)
                textView.typeface = MongolFont.get(SANS, context)
                // A 2 dp black shadow with zero offset gives the recommendation text a halo around
                // it instead of a cast shadow.
                textView.setShadowLayer(context.dp2px(2f).toFloat(), 0f, 0f, Color.BLACK)
                textView.text = widgetModel.recommend.text

                val backImage = backImage
                Log.d(TAG, "updateAppWidget: backImage: $backImage")
                if (backImage == null) {
                    requestFromNet(context)
                } else {
                    imageView.setImageBitmap(backImage.second)
                }
                if (blurImage == null) {
                    requestFromNet(context)
                } else {
                    mediumView.background = blurImage
                }
                imageMainView.setImageBitmap(img)

                // The width has no cap and falls back to 330 dp. The height falls back to 150 dp
                // and is always capped at 150 dp, so with empty options the composite is 330x150
                // dp.
                val options = appWidgetManager.getAppWidgetOptions(appWidgetId)
                var maxWidth = 0
                var maxHeight = 0
                if (options != null) {
                    maxWidth = context.dp2px(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH).toFloat())
                    maxHeight =
                        context.dp2px(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT).toFloat())
                }
                if (maxWidth <= 0) {
                    maxWidth = context.dp2px(330f)
                }
                if (maxHeight <= 0) {
                    maxHeight = context.dp2px(150f)
                }
                maxHeight = maxHeight.coerceAtMost(context.dp2px(150f))

                val bitmap = Bitmap.createBitmap(maxWidth, maxHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                mediumView.measure(
                    View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY)
                )
                mediumView.layout(0, 0, maxWidth, maxHeight)
                mediumView.draw(canvas)
                val roundBitmap = BitmapUtil.getRoundedCornerBitmap(bitmap, context.dp2px(12f))
                bitmap.recycle()

                // RemoteViews invokes setImageBitmap on image_view by method name when the widget
                // host applies the views.
                val views = RemoteViews(context.packageName, R.layout.calander_medium)
                views.setBitmap(R.id.image_view, "setImageBitmap", roundBitmap)
                val intent = Intent(context, FirstActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The "widget_jump" extra is added only for a non-empty URL; the medium path takes
                // it from recommend.url, the plain path from url.
                widgetModel.recommend.url.let {
                    if (it?.isNotEmpty() == true) {
                        intent.putExtra("widget_jump", widgetModel.recommend.url)
                    }
                }
                // Every call reads widgetRequestId, so each PendingIntent gets a new request code
                // and intents with different extras do not replace one another.
                // FLAG_UPDATE_CURRENT only matters once the codes wrap around. FLAG_IMMUTABLE is
                // required for PendingIntents on Android 12 and above.
                val pendingIntent = PendingIntent.getActivity(
                    context, widgetRequestId, intent, PendingIntent.FLAG_UPDATE_CURRENT
                            or PendingIntent.FLAG_IMMUTABLE
                )
                views.setOnClickPendingIntent(R.id.image_view, pendingIntent)
                appWidgetManager.updateAppWidget(appWidgetId, views)
                bitmap.recycle()
            } else {
                // The plain path puts the calendar bitmap straight into the calander layout
                // without compositing it.
                val views = RemoteViews(context.packageName, R.layout.calander)
                views.setBitmap(R.id.image_view, "setImageBitmap", img)

                val intent = Intent(context, FirstActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                widgetModel.url.let {
                    if (it?.isNotEmpty() == true) {
                        intent.putExtra("widget_jump", widgetModel.url)
                    }
                }
                val pendingIntent = PendingIntent.getActivity(
                    context, widgetRequestId, intent, PendingIntent.FLAG_UPDATE_CURRENT
                            or PendingIntent.FLAG_IMMUTABLE
                )
                views.setOnClickPendingIntent(R.id.image_view, pendingIntent)
                appWidgetManager.updateAppWidget(appWidgetId, views)
            }
        }
    }

    /**
     * A single analytics event is logged per broadcast, not per widget. Each id is rendered with
     * the default red=false, square=false, medium=false.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        if (!SharedPreferenceUtil.isPrivacyAgreed(context)) {
            return
        }
        Log.d(TAG, "onUpdate: ")
        MobclickAgentDelegate.onEvent(context, "android_widget")
        // There may be multiple widgets active, so update all of them
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId, false, false)
        }
    }

    /**
     * Fires when the widget is resized; re-rendering is needed because getCalendarSize reads the
     * new max sizes from the options.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        if (!SharedPreferenceUtil.isPrivacyAgreed(context)) {
            return
        }
        Log.d(TAG, "onAppWidgetOptionsChanged: ")
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        updateAppWidget(context, appWidgetManager, appWidgetId, false, false)
    }

    /**
     * super.onReceive runs first so the standard widget broadcasts still reach onUpdate and the
     * other callbacks. A clock or zone change makes the cached date stale, so fresh data is
     * requested before every widget is redrawn.
     */
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        when (intent.action) {
            Intent.ACTION_TIME_CHANGED, Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIMEZONE_CHANGED -> {
                if (SharedPreferenceUtil.isPrivacyAgreed(context)) {
                    refreshDataNow(context)
                    WidgetWork.refreshAllWidget(context)
                }
            }
        }
    }
}
