package com.ezen.ehshig.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import com.ezen.base.util.SharedPreferenceUtil
import com.ezen.ehshig.work.WeatherWidgetWork.Companion.cancelWeatherRequest
import com.ezen.ehshig.work.WeatherWidgetWork.Companion.enqueueWeatherRequest

/**
 * What the weather widgets share: each placed widget gets its own periodic WeatherWidgetWork
 * ("weather_<id>"), drawn again on resize and cancelled when the widget is removed.
 */
abstract class PlacedWeatherWidget : AppWidgetProvider() {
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
