/*
 * Turns the device's newest cached location into a weather city ID so the AUTO option can follow
 * the user. cityFromLastKnown passes lastKnownLocation into match and stores any hit via
 * setAutoCity. resolve uses this to map AUTO to a concrete ID, falling back to the stored city.
 * refreshWidgetsIfFollowing reruns it on a background thread and enqueues widget work only when
 * the stored ID changed. Shared state is the lazily cached table and one preference key.
 */
package com.ezen.ehshig.util

import android.Manifest
import android.annotation.SuppressLint
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import com.ezen.base.util.SharedPreferenceUtil
import com.ezen.ehshig.widget.WeatherBigWidget
import com.ezen.ehshig.widget.WeatherSmallWidget
import com.ezen.ehshig.work.WeatherWidgetWork
import com.google.gson.Gson
import kotlin.math.cos

/**
 * 天气跟随定位。硬盘上只存匹配出的城市 ID，不存经纬度。
 * 内置城市坐标表（assets/cities.json，[id,lng,lat] 三元组），用最近邻匹配把坐标转成城市 ID：
 * 仅当最近坐标落在误差圈（加权平方距离 ≤ 0.81）内才采纳，否则丢弃。
 */
object AutoCityUtil {

    /**
     * Sentinel city value meaning follow location; it is compared against the app-level and
     * per-widget city preferences.
     */
    const val AUTO = -1

    private const val KEY_AUTO_CITY = "weather_auto_city"

    /**
     * Cached table rows as [id, lng, lat] doubles; null until the first loadCities call.
     */
    private var cities: List<List<Double>>? = null

    /** 首次调用时懒加载；读取或解析失败时为空表 */
    @Synchronized
    private fun loadCities(context: Context): List<List<Double>> {
        cities?.let { return it }
        val parsed = try {
            val json = context.assets.open("cities.json").bufferedReader().use { it.readText() }
            Gson().fromJson(json, Array<Array<Double>>::class.java).map { it.toList() }
        } catch (e: Exception) {
            // A read or parse failure is cached too, so later calls return the empty list without
            // rereading the asset, and match then yields null.
            emptyList()
        }
        cities = parsed
        return parsed
    }

    /** 返回误差圈内距离最小的城市 ID，不可靠返回 null */
    fun match(context: Context, lon: Double, lat: Double): Int? {
        val all = loadCities(context)
        if (all.isEmpty()) return null
        // 经度差乘 cos(纬度)：同样的经度差，真实距离随纬度变短
        val cosLat = cos(Math.toRadians(lat))
        var bestDist = Double.MAX_VALUE
        var bestId: Int? = null
        for (item in all) {
            // Rows shorter than three values are skipped instead of throwing on index access.
            if (item.size < 3) continue
            val dLon = (item[1] - lon) * cosLat
            val dLat = item[2] - lat
            val dist = dLon * dLon + dLat * dLat
            // Strict comparison keeps the earlier row when two distances are equal.
            if (dist < bestDist) {
                bestDist = dist
                bestId = item[0].toInt()
            }
        }
        // The threshold 0.81 is a radius of 0.9 degrees. At latitude 60°, cos is 0.5, so a city
        // 1.6° of longitude away gives dLon 0.8 and dist 0.64, and is accepted.
        return if (bestDist <= 0.81) bestId else null
    }

    /**
     * Either coarse or fine permission is enough.
     */
    fun hasLocationPermission(context: Context): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED

    /** 列出全部 provider 的缓存位置取最新一条 */
    @SuppressLint("MissingPermission")
    fun lastKnownLocation(context: Context): Location? {
        if (!hasLocationPermission(context)) return null
        return try {
            val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            var best: Location? = null
            for (provider in lm.allProviders) {
                val location = try {
                    lm.getLastKnownLocation(provider)
                } catch (e: SecurityException) {
                    null
                }
                // Keeps the fix with the largest time; a provider that throws SecurityException
                // counts as having no fix, so the remaining providers are still checked.
                if (location != null && (best == null || location.time > best.time)) {
                    best = location
                }
            }
            best
        } catch (e: Exception) {
            null
        }
    }

    /**
     * 用上次缓存的定位现算匹配城市 ID，匹配成功时存为自动城市。
     * 任何失败（无缓存定位/不在误差圈）都返回 null。
     */
    fun cityFromLastKnown(context: Context): Int? {
        val location = lastKnownLocation(context) ?: return null
        return match(context, location.longitude, location.latitude)?.also { setAutoCity(context, it) }
    }

    /** 最近一次自动定位匹配的城市 ID；0 = 还没有 */
    fun getAutoCity(context: Context): Int =
        SharedPreferenceUtil.getInt(context, KEY_AUTO_CITY, 0)

    fun setAutoCity(context: Context, cityId: Int) {
        // Writes only when the ID differs.
        if (getAutoCity(context) != cityId) SharedPreferenceUtil.put(context, KEY_AUTO_CITY, cityId)
    }

    /** 定位选项的实际城市：自动跟随（-1）时当场用定位现算，定位不可用再 fallback 到已存的自动城市；手选城市原样返回 */
    @JvmStatic
    fun resolve(context: Context, raw: Int): Int {
        if (raw != AUTO) return raw
        // Example: with no cached location, this returns the stored auto city, or 0 if none was
        // ever matched.
        return cityFromLastKnown(context) ?: getAutoCity(context)
    }

    /** 后台线程：天气或任一天气组件跟随定位时重算城市，城市变了才刷新全部天气组件 */
    @JvmStatic
    fun refreshWidgetsIfFollowing(context: Context) {
        Thread {
            try {
                // Because || short-circuits, the widget lookup runs only when the app-level
                // weather preference is not AUTO.
                val following = SharedPreferenceUtil.getInt(context, "weather_app", 0) == AUTO || run {
                    val manager = AppWidgetManager.getInstance(context)
                    val ids = manager.getAppWidgetIds(ComponentName(context, WeatherBigWidget::class.java)) +
                            manager.getAppWidgetIds(ComponentName(context, WeatherSmallWidget::class.java))
                    ids.any { SharedPreferenceUtil.getInt(context, "weather_city_$it", 0) == AUTO }
                }
                if (!following) return@Thread
                // Read before cityFromLastKnown, which stores the new match itself; reading
                // afterwards would always see the same ID and never refresh.
                val before = getAutoCity(context)
                // No location, or no city within range, ends the thread without refreshing.
                val after = cityFromLastKnown(context) ?: return@Thread
                if (after != before) WeatherWidgetWork.enqueueAll(context)
            } catch (_: Exception) {
            }
        }.start()
    }
}
