package com.ezen.ehshig.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import com.ezen.base.util.SharedPreferenceUtil
import com.ezen.ehshig.work.WeatherWidgetWork.Companion.cancelWeatherRequest
import com.ezen.ehshig.work.WeatherWidgetWork.Companion.enqueueWeatherRequest

/**
 * The big weather widget (now, hours and days). Each placed widget gets its own periodic WeatherWidgetWork ("weather_<id>"), which
 * draws it for the city stored under "weather_city_<id>"; the work tells big from small by this
 * provider's class name.
 */
class WeatherBigWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        if (!SharedPreferenceUtil.isPrivacyAgreed(context)) {
            return
        }
        for (appWidgetId in appWidgetIds) {
            context.enqueueWeatherRequest(appWidgetId)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        if (!SharedPreferenceUtil.isPrivacyAgreed(context)) {
            return
        }
        // The picture is drawn at the widget's size, so a resize draws it again.
        context.enqueueWeatherRequest(appWidgetId)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            context.cancelWeatherRequest(appWidgetId)
        }
    }
}
