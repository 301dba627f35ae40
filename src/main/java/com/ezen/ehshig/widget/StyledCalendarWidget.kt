package com.ezen.ehshig.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ezen.base.util.SharedPreferenceUtil
import umeng.MobclickAgentDelegate

/**
 * What the styled calendar widgets (RedCalendarWidget, SquareCalendarWidget, …) share: each is drawn
 * by CalendarWidget.updateAppWidget with its style's red, square and medium flags.
 */
abstract class StyledCalendarWidget(
    private val red: Boolean,
    private val square: Boolean,
    private val medium: Boolean = false
) : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        if (!SharedPreferenceUtil.isPrivacyAgreed(context)) {
            return
        }
        MobclickAgentDelegate.onEvent(context, "android_widget")
        for (appWidgetId in appWidgetIds) {
            CalendarWidget.updateAppWidget(context, appWidgetManager, appWidgetId, red, square, medium)
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        if (!SharedPreferenceUtil.isPrivacyAgreed(context)) {
            return
        }
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        CalendarWidget.updateAppWidget(context, appWidgetManager, appWidgetId, red, square, medium)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        when (intent.action) {
            Intent.ACTION_TIME_CHANGED, Intent.ACTION_DATE_CHANGED, Intent.ACTION_TIMEZONE_CHANGED -> {
                if (SharedPreferenceUtil.isPrivacyAgreed(context)) {
                    // The clock or date moved: today's data is fetched again and this class's
                    // widgets are redrawn, also when no CalendarWidget is placed to redraw them all.
                    CalendarWidget.refreshDataNow(context)
                    val appWidgetManager = AppWidgetManager.getInstance(context)
                    for (appWidgetId in appWidgetManager.getAppWidgetIds(ComponentName(context, javaClass))) {
                        CalendarWidget.updateAppWidget(context, appWidgetManager, appWidgetId, red, square, medium)
                    }
                }
            }
        }
    }
}
