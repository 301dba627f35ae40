/*
 * Runs as a periodic background job for one home-screen weather widget. It reads the widget's
 * city, fetches current weather (plus hourly data for the big widget), inflates a view binding,
 * draws it into a rounded bitmap and pushes that bitmap to the widget with a click intent. doWork
 * first shows a waiting view, then calls requestServer, falls back to the SharedPreferences cache
 * written by saveCache, and ends in loadFailed. The fields cityId, jumpUrl and failed are set
 * during a run and read by refreshWidget to choose the click link. The companion object schedules
 * or cancels one unique 30-minute request per widget id.
 */
package com.ezen.ehshig.work

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetManager.INVALID_APPWIDGET_ID
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RemoteViews

import androidx.viewbinding.ViewBinding
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.bumptech.glide.Glide
import com.ezen.base.util.SharedPreferenceUtil
import com.ezen.base.util.dp2px
import com.ezen.ehshig.HomeApplication
import com.ezen.ehshig.R
import com.ezen.ehshig.activity.FirstActivity
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.databinding.LayoutDayWeatherBinding
import com.ezen.ehshig.databinding.LayoutHourWeatherBinding
import com.ezen.ehshig.databinding.LayoutLineSpaceBinding
import com.ezen.ehshig.databinding.WidgetWarningBinding
import com.ezen.ehshig.databinding.WidgetWeatherBigBinding
import com.ezen.ehshig.databinding.WidgetWeatherSmallBinding
import com.ezen.ehshig.model.HourWeatherResponse
import com.ezen.ehshig.model.WeatherModel
import com.ezen.ehshig.model.WeatherResponse
import com.ezen.ehshig.util.AutoCityUtil
import com.ezen.ehshig.util.BitmapUtil
import com.ezen.ehshig.util.StringUtils
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.viewmodel.NuuqViewModel
import com.ezen.ehshig.widget.CalendarWidget
import com.ezen.ehshig.widget.size
import com.ezen.ehshig.widget.WeatherBigWidget
import com.ezen.ehshig.widget.WeatherSmallWidget
import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import net.studymongolian.mongollibrary.MongolFont

/**
 * 天气工作服务。
 */
class WeatherWidgetWork(
    ctx: Context,
    params: WorkerParameters
) : CoroutineWorker(ctx, params) {
    /**
     * City id for this run. 0 means no city is stored, and a stored -1 is handed to
     * AutoCityUtil.resolve. refreshWidget builds its fallback click link from this value, so it
     * must be set before the final refreshWidget call.
     */
    private var cityId = 0
    /**
     * Link taken from the weather response by requestServer or cachedView. When it is non-empty,
     * refreshWidget uses it as the click target instead of building a link.
     */
    private var jumpUrl: String? = null
    /**
     * Set only by loadFailed, just before its refreshWidget call. While it is true, the click
     * carries the refresh link and jumpUrl and cityId are ignored.
     */
    private var failed = false

    //工作执行入口
    override suspend fun doWork(): Result {
        // Applies the app theme to the application context before any binding is inflated, so the
        // widget layouts inflate against that theme.
        applicationContext.setTheme(R.style.AppTheme)
        try {
            //拿到appWidgetId
            val appWidgetId = inputData.getInt("widgetId", INVALID_APPWIDGET_ID)
            val appWidgetManager = AppWidgetManager.getInstance(applicationContext)
            // If the id does not belong to a placed widget, the info can be null. Reading provider
            // further down then throws, and the outer catch shows the failure view.
            val appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId)
            //start load data
            //获取城市id
            cityId = SharedPreferenceUtil.getInt(applicationContext, "weather_city_$appWidgetId", 0)
            // The city stored for this widget is -1, so the concrete city is resolved first. The
            // result goes through the same zero check below.
            if (cityId == -1) {
                cityId = AutoCityUtil.resolve(applicationContext, cityId)
            }
            // With no city, the widget shows a select-city prompt and the run returns success.
            // Because jumpUrl stays null and cityId is 0, the click carries the "?selectcid="
            // link.
            if (cityId == 0) {
                //无城市id
                val binding = WidgetWarningBinding.inflate(LayoutInflater.from(applicationContext))
                binding.widgetWarningText.text =
                    applicationContext.getString(R.string.select_city)
                refreshWidget(binding)
                return Result.success()
            }
            //请求中
            val binding = WidgetWarningBinding.inflate(LayoutInflater.from(applicationContext))
            // The waiting view is drawn before the network calls, so the widget shows it for as
            // long as requestServer is running.
            binding.widgetWarningText.text =
                applicationContext.getString(R.string.waiting)
            refreshWidget(binding)
            val provider = appWidgetInfo.provider
            // Any exception from the network calls or from building the view falls through to the
            // cache.
            try {
                //请求数据拿状态
                val view = requestServer(cityId, provider)
                refreshWidget(view)
                return Result.success()
            } catch (e: Exception) {
                try {
                    // cachedView returns null when there is no cache or the cache is older than 24
                    // hours. The original network exception is then reported through loadFailed.
                    val view = cachedView(cityId, provider)
                        ?: return loadFailed(e)
                    refreshWidget(view)
                    return Result.success()
                } catch (e: Exception) {
                    return loadFailed(e)
                }
            }
        } catch (e: Exception) {
            return loadFailed(e)
        }
    }

    /**
     * Shows the retry text and returns failure. failed is set before refreshWidget runs, so this
     * render gets the "?refreshWidget=<id>" click link.
     */
    private fun loadFailed(e: Exception): Result {
        e.printStackTrace()
        val binding = WidgetWarningBinding.inflate(LayoutInflater.from(applicationContext))
        failed = true
        binding.widgetWarningText.text =
            applicationContext.getString(R.string.load_failed_click_retry)
        refreshWidget(binding)
        return Result.failure()
    }

    //请求数据
    private suspend fun requestServer(cityId: Int, provider: ComponentName): ViewBinding {
        // Each request gets its own pair from ssr: the device uuid, and a string derived from the
        // uuid and the city id. Both are sent with the code parameter.
        val (uuid, wkey) = ssr("$cityId")
        val body = Api().getWeather(
            mutableMapOf(
                "code" to "$cityId",
                "wssr" to uuid,
                "wkey" to wkey
            )
        ).invoke()
        var dayWeatherRepo: HourWeatherResponse? = null
        // Hourly data is fetched only when the widget's provider class is WeatherBigWidget. For
        // the small widget dayWeatherRepo stays null, and that null later selects the small view.
        if (
            provider.className == WeatherBigWidget::class.java.name
        ) {
            val (uuid, wkey) = ssr("$cityId")
            val dayWeatherBody = Api().getDayWeather(
                mutableMapOf(
                    "code" to "$cityId",
                    "wssr" to uuid,
                    "wkey" to wkey
                )
            ).invoke()
            dayWeatherRepo = dayWeatherBody
        }
        // The cache is written before any view is built. If getBigView then throws, for example
        // while loading the background image, doWork's fallback finds this fresh cache and
        // rebuilds the view without the image.
        saveCache(cityId, body, dayWeatherRepo)
        jumpUrl = body.url
        // A non-null hourly response means this is the big widget, so the big view is built;
        // otherwise the small view is built.
        return dayWeatherRepo?.let {
            getBigView(body, it)
        } ?: run {
            getSmallView(body)
        }
    }

    /**
     * Stores the latest responses as Gson JSON under per-city keys. The hourly entry is written
     * only when hourly data exists. The timestamp is rewritten on every save, and cachedView uses
     * it to judge the age of both entries.
     */
    private fun saveCache(
        cityId: Int,
        body: WeatherResponse,
        dayWeather: HourWeatherResponse?
    ) {
        val gson = Gson()
        SharedPreferenceUtil.put(
            applicationContext,
            "weatherLast_${cityId}",
            gson.toJson(body)
        )
        dayWeather?.let {
            SharedPreferenceUtil.put(
                applicationContext,
                "weatherHourLast_${cityId}",
                gson.toJson(it)
            )
        }
        SharedPreferenceUtil.put(
            applicationContext,
            "weatherLastTime_${cityId}",
            System.currentTimeMillis().toString()
        )
    }

    //获取缓存，如果时间在一天内则解析并使用，否则返回null
    private suspend fun cachedView(cityId: Int, provider: ComponentName): ViewBinding? {
        // A missing or empty timestamp fails toLongOrNull, and the method returns null through the
        // run branch at the end.
        val lastTime = SharedPreferenceUtil.getString(
            applicationContext,
            "weatherLastTime_${cityId}",
            ""
        )
        lastTime?.toLongOrNull()?.let { lastTime ->
            //缓存时间距离现在小于24小时则使用缓存
            return if ((System.currentTimeMillis() - lastTime) <= 60 * 60 * 24 * 1000) {
                val lastWeather =
                    SharedPreferenceUtil.getString(
                        applicationContext,
                        "weatherLast_${cityId}",
                        ""
                    )
                // An empty or unparseable main entry makes the cache unusable, and the method
                // returns null.
                if (lastWeather != null && lastWeather.isNotEmpty()) {
                    val weather = try {
                        Gson().fromJson(lastWeather, WeatherResponse::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    if (weather != null) {
                        //使用缓存时不加载背景图
                        val cachedWeather = weather.copy(img = null)
                        jumpUrl = cachedWeather.url
                        if (provider.className == WeatherBigWidget::class.java.name) {
                            val lastHourWeather =
                                SharedPreferenceUtil.getString(
                                    applicationContext,
                                    "weatherHourLast_${cityId}",
                                    ""
                                )
                            // An empty string parses to null here, and a parse error is also
                            // turned into null. Either way the big view is built with an empty
                            // hourly list, so its hourly row stays empty.
                            val dayWeather = try {
                                Gson().fromJson(lastHourWeather, HourWeatherResponse::class.java)
                            } catch (e: Exception) {
                                null
                            }
                            getBigView(cachedWeather, dayWeather ?: HourWeatherResponse(emptyList()))
                        } else {
                            getSmallView(cachedWeather)
                        }
                    } else {
                        null
                    }
                } else {
                    null
                }
            } else {
                null
            }
        } ?: run {
            return null
        }
    }

    /**
     * Pairs the device uuid from StringUtils with the native result for "<uuid>_<param>". Both
     * values go into the request map as wssr and wkey.
     */
    private fun ssr(param: String): Pair<String, String> {
        val uuid = StringUtils.getUUID(HomeApplication.getInstance())
        return uuid to NuuqViewModel().stringFromJNI("${uuid}_${param}")
    }

    /**
     * Builds the big widget in three parts: a background (remote image or condition drawable), the
     * current-conditions labels, then one inflated row per hour and one per day. The current
     * condition (model) decides the text colours, icon tints and gauge colour for every row.
     */
    private suspend fun getBigView(
        weatherResp: WeatherResponse,
        dayWeatherRepo: HourWeatherResponse
    ): ViewBinding {
        val model = weatherResp.now
        val layoutInflater = LayoutInflater.from(applicationContext)
        val view = WidgetWeatherBigBinding.inflate(layoutInflater)
        // A non-empty img URL is loaded with Glide on the IO dispatcher, because submit().get()
        // blocks. The image is sized to the shorter side of the widget, matching the square bitmap
        // that refreshWidget draws. A null or empty img falls back to bigBackground.
        weatherResp.img?.let { img ->
            if (img.isNotEmpty()) {
                val appWidgetId = inputData.getInt("widgetId", INVALID_APPWIDGET_ID)
                val layoutSize = AppWidgetManager.getInstance(applicationContext)
                    .size(applicationContext, appWidgetId)
                val size = min(layoutSize.width, layoutSize.height)
                view.root.background = withContext(Dispatchers.IO) {
                    Glide.with(applicationContext)
                        .load(weatherResp.img)
                        .override(size)
                        .submit().get()
                }
            } else {
                view.root.setBackgroundResource(
                    bigBackground(model)
                )
            }
        } ?: run {
            view.root.setBackgroundResource(
                bigBackground(model)
            )
        }
        view.currentWeatherIcon.setImageResource(
            currentWeatherIcon(model)
        )
        view.dayTempLabel.setTextColor(
            topTextColor(model)
        )
        view.dayTempLabel.text = model.dayTemperature
        view.currentTempLabel.setTextColor(
            topTextColor(model)
        )
        view.currentTempLabel.text = model.temperature
        view.cityLabel.setTextColor(
            topTextColor(model)
        )
        view.cityLabel.text =
            model.weather + " / " + model.wind
        view.windLabel.setTextColor(
            topTextColor(model)
        )
        // windLabel shows the city name, not the wind, and uses a Mongolian typeface from
        // MongolFont. The wind is shown in cityLabel, joined to the weather text.
        view.windLabel.typeface =
            MongolFont.get(
                "ff/Noto-sans-mongolian-menk.ttf",
                applicationContext
            )
        view.windLabel.text = weatherResp.city.name
        //hours
        var index = 0
        // Each hour row is attached directly to hoursWeatherLayout (attachToParent is true), so
        // the inflation order is the display order.
        dayWeatherRepo.list.forEach {
            val hourWeatherLayout = LayoutHourWeatherBinding.inflate(
                layoutInflater,
                view.hoursWeatherLayout,
                true
            )
            hourWeatherLayout.hourWeatherIcon.setImageResource(
                hoursWeatherIcon(
                    model,
                    it,
                    weatherResp.sunbeginend
                )
            )
            hourWeatherLayout.hourLabel.setTextColor(
                topTextColor(model)
            )
            hourWeatherLayout.hourLabel.text = it.date
            hourWeatherLayout.hourTempLabel.setTextColor(
                topTextColor(model)
            )
            hourWeatherLayout.hourTempLabel.text = it.temperature
            // A separator is added after every row except the last. For 4 hours this gives 4 rows
            // and 3 separators.
            if (dayWeatherRepo.list.size - 1 != index) {
                LayoutLineSpaceBinding.inflate(
                    layoutInflater,
                    view.hoursWeatherLayout,
                    true
                )
            }
            index++
        }
        //days
        var minTemp = Int.MAX_VALUE
        var maxTemp = Int.MIN_VALUE
        weatherResp.list.forEach {
            val (tempT0, tempT1) = toTempInt(it.temperature)
            minTemp = min(minTemp, tempT0)
            maxTemp = max(maxTemp, tempT1)
        }
        weatherResp.list.forEach { weatherModel ->
            val dayWeatherLayout = LayoutDayWeatherBinding.inflate(
                layoutInflater,
                view.futureWeatherLayout,
                true
            )
            dayWeatherLayout.dateLabel.setTextColor(
                bottomTextColor(model)
            )
            dayWeatherLayout.dateLabel.text = weatherModel.date
            dayWeatherLayout.dayWeatherIcon.setImageResource(
                daysWeatherIcon(model, weatherModel
                )
            )
            val (tempT0, tempT1) = toTempInt(weatherModel.temperature)
            dayWeatherLayout.tempSlider.trackActiveTintList =
                ColorStateList.valueOf(
                    gaugeColor(model)
                )
            // The range is set before the thumb values, and each day's pair lies inside it because
            // the range is the minimum and maximum over all days.
            dayWeatherLayout.tempSlider.valueFrom = minTemp.toFloat()
            dayWeatherLayout.tempSlider.valueTo = maxTemp.toFloat()
            dayWeatherLayout.tempSlider.values = listOf(tempT0.toFloat(), tempT1.toFloat())
            dayWeatherLayout.dayMinTempLabel.setTextColor(
                bottomTextColor(model)
            )
            dayWeatherLayout.dayMinTempLabel.text = "$tempT0°"
            dayWeatherLayout.dayMaxTempLabel.setTextColor(
                bottomTextColor(model)
            )
            dayWeatherLayout.dayMaxTempLabel.text = "$tempT1°"
        }
        return view
    }

    /**
     * Maps each daytime condition to its own background. The when covers every Code value, so it
     * needs no else branch.
     */
    private fun bigBackground(model: WeatherModel): Int {
        if (model.isDay == 1) {
            return when (model.code) {
                WeatherModel.Code.SUNNY -> R.drawable.widget_bg_sunny
                WeatherModel.Code.MOSTLY_SUNNY -> R.drawable.widget_bg_mostly_sunny
                WeatherModel.Code.CLOUDY -> R.drawable.widget_bg_cloudy
                WeatherModel.Code.RAINING -> R.drawable.widget_bg_raining
                WeatherModel.Code.SNOWING -> R.drawable.widget_bg_snowing
                WeatherModel.Code.LIGHTING -> R.drawable.widget_bg_lighting
                WeatherModel.Code.STORMING -> R.drawable.widget_bg_stroming
            }
        } else {
            //夜间这里先用单一样式的
            return R.drawable.widget_bg_night
        }
    }

    /**
     * By day, snow and storm get darker text so it stays readable on those backgrounds. Every
     * other case, including all night cases, uses white.
     */
    private fun topTextColor(model: WeatherModel): Int {
        if (model.isDay == 1) {
            return when (model.code) {
                WeatherModel.Code.SNOWING -> Color.parseColor("#036EB2")
                WeatherModel.Code.STORMING -> Color.parseColor("#6E3D1B")
                else -> Color.parseColor("#FFFFFF")
            }
        } else {
            return Color.parseColor("#FFFFFF")
        }
    }

    /**
     * The bottom rows change colour only for daytime snow. Storm text stays white here, unlike
     * topTextColor.
     */
    private fun bottomTextColor(model: WeatherModel): Int {
        if (model.isDay == 1) {
            return when (model.code) {
                WeatherModel.Code.SNOWING -> Color.parseColor("#036EB2")
                else -> Color.parseColor("#FFFFFF")
            }
        } else {
            return Color.parseColor("#FFFFFF")
        }
    }

    /**
     * Builds a drawable name as base + night suffix + tint suffix and looks it up by reflection on
     * R.drawable. Both suffixes can never apply at once: the tint needs isDay == 1 and the night
     * suffix needs isDay != 1. For example, SUNNY at night gives widget_sunny_night and SNOWING by
     * day gives widget_snowing_blue. A name without a matching drawable throws, and doWork catches
     * it.
     */
    private fun currentWeatherIcon(model: WeatherModel): Int {
        val iconStr = weatherIcon(model)
        val snowDayModifier =
            if (model.isDay == 1) when (model.code) {
                WeatherModel.Code.SNOWING -> "_blue"
                WeatherModel.Code.STORMING -> "_yellow"
                else -> ""
            } else {
                ""
            }
        val nightModified =
            if (model.isDay == 1) {
                ""
            } else if (arrayOf(
                    WeatherModel.Code.MOSTLY_SUNNY,
                    WeatherModel.Code.SUNNY
                ).contains(model.code)
            ) {
                "_night"
            } else {
                ""
            }
        return R.drawable::class.java.getField(
            "$iconStr$nightModified$snowDayModifier"
        ).getInt(null)
    }

    /**
     * The icon comes from the hour's own condition, but the tint comes from the current condition.
     * Day or night is worked out from sunRaiseSet, which is read as "HH:MM|HH:MM", and from
     * hour.date, which is read as an hour.
     */
    private fun hoursWeatherIcon(
        now: WeatherModel,
        hour: WeatherModel,
        sunRaiseSet: String?
    ): Int {
        val iconStr = weatherIcon(hour)
        val snowDayModifier =
            if (now.isDay == 1) when (now.code) {
                WeatherModel.Code.SNOWING -> "_blue"
                WeatherModel.Code.STORMING -> "_yellow"
                else -> ""
            } else {
                ""
            }

        // A null or empty sunrise/sunset string counts as daytime. A malformed string or hour
        // throws while parsing.
        val isDay = if (sunRaiseSet.isNullOrEmpty()
        ) {
            true
        } else {
            val st = sunRaiseSet.split("|")
            val raise = st[0]
            var isDay = true
            val raiseMinute = (raise.split(":")[0].toInt() * 60
                    + raise.split(":")[1].toInt())
            val set = st[1]
            val setMinute = (set.split(":")[0].toInt() * 60
                    + set.split(":")[1].toInt())
            // Example: with "06:10|19:45" the day runs from 370 to 1185 minutes. Hour "20" becomes
            // 1200, so it is night, and a SUNNY hour gets widget_sunny_night. A null date becomes
            // minute 0 and so counts as night whenever sunrise is after midnight.
            val dateStr = (hour.date ?: "00") + ":00"
            val hourMinute = (dateStr.split(":")[0].toInt() * 60
                    + dateStr.split(":")[1].toInt())
            if (raiseMinute <= hourMinute && hourMinute <= setMinute
            ) {
                isDay = true
            } else {
                isDay = false
            }
            isDay
        }

        val nightModified =
            if (isDay) {
                ""
            } else if (arrayOf(
                    WeatherModel.Code.MOSTLY_SUNNY,
                    WeatherModel.Code.SUNNY
                ).contains(hour.code)
            ) {
                "_night"
            } else {
                ""
            }
        return R.drawable::class.java.getField(
            "$iconStr$nightModified$snowDayModifier"
        ).getInt(null)
    }

    /**
     * Daily icons never get the night suffix, and only daytime snow adds a tint. The final name is
     * logged before the reflection lookup.
     */
    private fun daysWeatherIcon(
        now: WeatherModel,
        day: WeatherModel
    ): Int {
        val iconStr = weatherIcon(day)
        val snowDayModifier =
            if (now.isDay == 1) when (now.code) {
                WeatherModel.Code.SNOWING -> "_blue"
                else -> ""
            } else {
                ""
            }
        val weatherIcon = "$iconStr$snowDayModifier"
        Log.d("WeatherWidgetWork", "iconStr: $weatherIcon")
        return R.drawable::class.java.getField(
            weatherIcon
        ).getInt(null)
    }

    /**
     * Colours the active slider track in the day rows: one colour per daytime condition, and a
     * single colour at night.
     */
    private fun gaugeColor(model: WeatherModel): Int {
        if (model.isDay == 1) {
            return when (model.code) {
                WeatherModel.Code.SUNNY -> Color.parseColor("#0191DA")
                WeatherModel.Code.MOSTLY_SUNNY -> Color.parseColor("#2F83D8")
                WeatherModel.Code.LIGHTING -> Color.parseColor("#0E75FB")
                WeatherModel.Code.STORMING -> Color.parseColor("#6E3D1B")
                else -> Color.parseColor("#0E5EA6")
            }
        } else {
            //夜间模式这里先用单一的
            return Color.parseColor("#090E15")
        }
    }

    /**
     * Parses strings like "3° / 12°" into (3, 12): it splits on "/", trims, and strips the degree
     * sign. Input without "/" or with non-numeric parts throws.
     */
    private fun toTempInt(body: String): Pair<Int, Int> {
        val ts = body.split("/")
        val t0 = ts[0].trim()
        val t1 = ts[1].trim()
        return t0.replace("°", "").toInt() to t1.replace("°", "").toInt()
    }

    /**
     * The small view uses a fixed background and never loads a remote image. A null wind is shown
     * as an empty string.
     */
    private fun getSmallView(weatherResp: WeatherResponse): ViewBinding {
        val now = weatherResp.now
        val view = WidgetWeatherSmallBinding.inflate(LayoutInflater.from(applicationContext))
        //bg
        view.root.setBackgroundResource(R.drawable.widget_small_weather_bg)
        view.weatherLabel.text = now.weather
        view.cityLabel.text = weatherResp.city.name
        view.tempLabel.text = now.temperature
        view.windLabel.typeface =
            MongolFont.get(
                "ff/Noto-sans-mongolian-menk.ttf",
                applicationContext
            )
        view.windLabel.text = (now.wind ?: "")
        view.dayTempLabel.text = now.dayTemperature
        view.weatherIcon.setImageResource(smallWeatherIcon(now))
        return view
    }

    /**
     * Uses the base icon name with no night or tint suffix.
     */
    private fun smallWeatherIcon(now: WeatherModel): Int {
        val iconId = R.drawable::class.java
            .getField(
                weatherIcon(now)
            )
        return iconId.getInt(null)
    }

    /**
     * Returns the drawable name for each condition. These names are looked up by reflection, so
     * they must match resource names exactly as spelled.
     */
    private fun weatherIcon(model: WeatherModel): String {
        return when (model.code) {
            WeatherModel.Code.SUNNY -> "widget_sunny"
            WeatherModel.Code.MOSTLY_SUNNY -> "widget_mostly_sunny"
            WeatherModel.Code.CLOUDY -> "widget_cloudy"
            WeatherModel.Code.RAINING -> "widget_rainnig"
            WeatherModel.Code.SNOWING -> "widget_snowing"
            WeatherModel.Code.LIGHTING -> "widget_lightning"
            WeatherModel.Code.STORMING -> "widget_wind"
        }
    }

    /**
     * Draws the binding off-screen and sends it as a single bitmap in a RemoteViews built from
     * R.layout.calander.
     */
    private fun refreshWidget(view: ViewBinding) {
        //计算要绘制的图片大小
        val appWidgetId = inputData.getInt("widgetId", INVALID_APPWIDGET_ID)
        val layoutSize = AppWidgetManager.getInstance(
            applicationContext
        )
            .size(applicationContext, appWidgetId)
        // Both sides use the shorter widget dimension, so the bitmap is square. A 300×180 widget
        // gives a 180×180 bitmap.
        val minWidth = min(layoutSize.width, layoutSize.height)
        val minHeight = min(layoutSize.width, layoutSize.height)
        //绘制
        val bitmap = Bitmap.createBitmap(minWidth, minHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(minWidth, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(minHeight, View.MeasureSpec.EXACTLY)
        // The view is measured with EXACTLY specs, then laid out, then drawn, because an inflated
        // view that is never attached has no size until this happens.
        view.root.measure(widthSpec, heightSpec)
        view.root.layout(0, 0, minWidth, minHeight)
        view.root.draw(canvas)
        val clipBitmap = BitmapUtil.getRoundedCornerBitmap(
            bitmap,
            applicationContext.dp2px(12F)
        )
        // The unrounded bitmap is recycled only after getRoundedCornerBitmap has returned with
        // 12dp corners.
        bitmap.recycle()
        val views = RemoteViews(applicationContext.packageName, R.layout.calander)
        // setImageBitmap is called by name on image_view when the widget host applies the views.
        views.setBitmap(R.id.image_view,"setImageBitmap",  clipBitmap)
        //click
        val intent = Intent(applicationContext, FirstActivity::class.java)
            .apply {
                flags =  Intent.FLAG_ACTIVITY_NEW_TASK
            }
        // Link priority: a failed run gets the refresh link; otherwise a non-empty jumpUrl is
        // used; otherwise "?selectcid=<id>" without a city, or "?weather=<id>&cityid=<city>" with
        // one. For example, widget 42 with city 1001 and no URL gets "?weather=42&cityid=1001".
        if (failed) {
            intent.putExtra("widget_jump", "?refreshWidget=$appWidgetId")
        } else {
            jumpUrl?.let { jumpUrl ->
                if (jumpUrl.isNotEmpty()){
                    intent.putExtra("widget_jump", jumpUrl)
                } else {
                    if (cityId == 0) {
                        intent.putExtra("widget_jump", "?selectcid=$appWidgetId")
                    } else {
                        intent.putExtra("widget_jump", "?weather=${appWidgetId}&cityid=${cityId}")
                    }
                }
            } ?: run {
                if (cityId == 0) {
                    intent.putExtra("widget_jump", "?selectcid=$appWidgetId")
                } else {
                    intent.putExtra("widget_jump", "?weather=${appWidgetId}&cityid=${cityId}")
                }
            }
        }
        // The request code is taken from CalendarWidget. FLAG_UPDATE_CURRENT makes a matching
        // existing PendingIntent take this intent's extras.
        views.setOnClickPendingIntent(
            R.id.image_view, PendingIntent.getActivity(
            applicationContext, CalendarWidget.widgetRequestId, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        )
        //更新小部件
         AppWidgetManager.getInstance(applicationContext).updateAppWidget(
            appWidgetId, views
        )
        clipBitmap.recycle()
    }

    companion object {
        @JvmStatic
        fun enqueueAll(context: Context) {
            val bigWidgets = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(
                    ComponentName(context, WeatherBigWidget::class.java)
                )
            val smallWidgets = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(
                    ComponentName(context, WeatherSmallWidget::class.java)
                )
            bigWidgets.forEach { appWidgetId ->
                context.enqueueWeatherRequest(appWidgetId)
            }
            smallWidgets.forEach { appWidgetId ->
                context.enqueueWeatherRequest(appWidgetId)
            }
        }

        fun Context.enqueueWeatherRequest(widgetId: Int) {
            // Each request runs every 30 minutes and only while a network connection is available.
            // The widget id is passed as "widgetId", the key doWork and refreshWidget read.
            val computationRequest = PeriodicWorkRequestBuilder<WeatherWidgetWork>(
                30, TimeUnit.MINUTES
            )
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(
                    workDataOf(
                        "widgetId" to widgetId
                    )
                )
                .build()
            //添加id参数区分widget
            WorkManager.getInstance(
                this
            ).enqueueUniquePeriodicWork(
                "weather_$widgetId",
                ExistingPeriodicWorkPolicy.CANCEL_AND_REENQUEUE,
                computationRequest
            )
        }

        /**
         * Uses the same "weather_<id>" name as enqueueWeatherRequest, so it stops exactly that
         * widget's periodic work.
         */
        fun Context.cancelWeatherRequest(widgetId: Int) {
            WorkManager.getInstance(this).cancelUniqueWork("weather_$widgetId")
        }
    }
}
