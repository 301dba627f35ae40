/*
 * Drives the weather city picker, either for the app itself or for one widget. search() fetches
 * matching cities from the Api into locations. While there is no location fix and the keyword is
 * empty, it puts a pseudo-entry for location permission at the front of that list.
 * selectLocation() stores either the chosen cityId or -1 (auto city) under a key derived from
 * widgetId, then queues a widget refresh. widgetId should therefore be set before a selection is
 * made. onLocationReady() updates gpsCode and the permission flag, then repeats the last search.
 */
package com.ezen.ehshig.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ezen.base.util.SharedPreferenceUtil
import com.ezen.ehshig.R
import com.ezen.ehshig.data.database.LocationDatabase
import com.ezen.ehshig.data.net.api.Api
import com.ezen.ehshig.model.LocationModel
import com.ezen.ehshig.util.AutoCityUtil
import com.ezen.ehshig.util.invoke
import com.ezen.ehshig.util.showSureDialog
import com.ezen.ehshig.view.LanguageText
import com.ezen.ehshig.work.WeatherWidgetWork
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 天气设置界面
 */
class WeatherSettingViewModel(val app: Application) : BaseViewModel(app) {
    /** gps定位城市的code **/
    var gpsCode: Int? = null

    /** 没有定位权限 **/
    var needPermissionEntry = false

    /** 最近一次搜索关键词，定位权限变化后用于重新搜索 **/
    private var lastKeyword = ""

    /**
     * 要设到桌面的widget的id
     * **/
    var widgetId = ""
        set(value) {
            // Reading under the new id restores that widget's earlier choice. For example, "12"
            // reads "weather_city_12". A stored 0 means nothing was saved, so selectedId stays as
            // it is.
            Log.d("WeatherSettingViewModel", "widgetId: $value")
            val selectId = SharedPreferenceUtil.getInt(app, cityKey(value), 0)
            if (selectId != 0) {
                selectedId.value = selectId
            }
            field = value
        }

    /**
     * 保存用的key。应用内用 "app"，否则用其 widgetId
     */
    internal fun cityKey(id: String): String =
        if (id == "app") "weather_app" else "weather_city_$id"

    /**
     * 进入页面时调用。根据定位结果获取定位城市并重新搜索
     * 已定位：记录定位城市code，隐藏“定位城市”权限条目
     * 未定位：显示“定位城市”权限条目，可触发权限申请
     */
    fun onLocationReady() {
        launchSafe {
            // Runs on IO. code is null when there is no last known location or when it matches no
            // city.
            val code = withContext(Dispatchers.IO) {
                AutoCityUtil.lastKnownLocation(app)?.let { location ->
                    AutoCityUtil.match(app, location.longitude, location.latitude)
                }
            }
            if (code != null) {
                gpsCode = code
                needPermissionEntry = false
                // 已开启“自动城市”（保存为 -1）时，自动城市随定位更新
                if (SharedPreferenceUtil.getInt(app, cityKey(widgetId), 0) == -1) {
                    AutoCityUtil.setAutoCity(app, code)
                }
            } else {
                needPermissionEntry = true
            }
            // Searching again applies the new gpsCode and permission flag to the current keyword.
            search(lastKeyword)
        }
    }

    /**
     * 显示的列表
     * **/
    val locations = MutableLiveData<List<LocationModel>>()

    /**
     * 搜索时显示的历史列表
     * **/
    val historyLocations: LiveData<List<LocationModel>> =
        LocationDatabase.getInstance(app).getLocationDao().getAll()

    /**
     * 选择的location.cityId
     * 自动城市时为 -1
     * **/
    val selectedId = UnPeekLiveData<Int>()

    /**
     * 请求定位权限的事件
     * **/
    val requestPermissionEvent = UnPeekLiveData<Boolean>()

    /**
     * At this point gpsCode is null and needPermissionEntry is false, so the first list carries no
     * permission entry until onLocationReady runs.
     */
    init {
        search("")
    }

    /**
     * 搜索
     * 没有定位权限时，在列表最前面插入“定位城市”权限条目（仅未输入关键词时显示）
     * **/
    fun search(str: String) {
        lastKeyword = str
        loadingModel.value = true
        launchSafe(block = {
            val args = mutableMapOf("str" to str)
            gpsCode?.let { args["gpscode"] = it.toString() }
            val result = Api().searchLocation(args)()
            val list = result.list.toMutableList()
            if (needPermissionEntry && str.isEmpty()) {
                // The entry has cityId -2 and gps 1. It appears only when there is no fix and the
                // keyword is empty.
                list.add(0, LocationModel(PERMISSION_ID, "").apply { gps = 1 })
            }
            locations.value = list
        })
    }

    /**
     * 选择城市
     * 选的是定位城市时即为开启自动城市，保存为 -1
     * **/
    fun selectLocation(location: LocationModel) {
        // Tapping the permission entry only raises the permission event; nothing is saved.
        if (location.cityId == PERMISSION_ID) {
            requestPermissionEvent.value = true
            return
        }
        launchSafe {
            val result = showSureDialog(LanguageText(R.string.see_location_weather))
            // After either branch, a widget refresh is queued only when widgetId parses as an Int,
            // so "app" skips it.
            if (result == true) {
                // gps == 1 marks the located city, and choosing it switches on auto city.
                if (location.gps == 1) {
                    // 定位城市：开启自动城市
                    AutoCityUtil.setAutoCity(app, location.cityId)
                    SharedPreferenceUtil.put(app, cityKey(widgetId), -1)
                    selectedId.value = -1
                } else {
                    // 保存到历史位置里
                    withContext(Dispatchers.IO) {
                        LocationDatabase.getInstance(app)
                            .getLocationDao()
                            .addLocation(location)
                    }
                    // The saved cityId is what the widgetId setter later restores.
                    SharedPreferenceUtil.put(app, cityKey(widgetId), location.cityId)
                    selectedId.value = location.cityId
                }
                // 请求数据
                widgetId.toIntOrNull()?.let { id ->
                    with(WeatherWidgetWork) { app.enqueueWeatherRequest(id) }
                }
            }
        }
    }

    /**
     * -2 stays apart from -1 (auto city) and 0 (nothing saved).
     */
    companion object {
        /** “定位城市”权限条目的列表项id **/
        private const val PERMISSION_ID = -2
    }
}
