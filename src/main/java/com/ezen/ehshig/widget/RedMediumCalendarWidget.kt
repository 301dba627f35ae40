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
 * The calendar widget in its red medium style; drawn by CalendarWidget.updateAppWidget with
 * red = true, square = true, medium = true, the flags WidgetWork.refreshAllWidget uses for this class.
 */
class RedMediumCalendarWidget : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        if (!SharedPreferenceUtil.isPrivacyAgreed(context)) {
            return
        }
        MobclickAgentDelegate.onEvent(context, "android_widget")
        for (appWidgetId in appWidgetIds) {
            CalendarWidget.updateAppWidget(context, appWidgetManager, appWidgetId, true, true, true)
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
        CalendarWidget.updateAppWidget(context, appWidgetManager, appWidgetId, true, true, true)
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
                    for (appWidgetId in appWidgetManager.getAppWidgetIds(ComponentName(context, RedMediumCalendarWidget::class.java))) {
                        CalendarWidget.updateAppWidget(context, appWidgetManager, appWidgetId, true, true, true)
                    }
                }
            }
        }
    }
}
