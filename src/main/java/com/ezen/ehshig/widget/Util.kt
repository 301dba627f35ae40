/*
 * Returns a widget's maximum size in pixels from its options bundle, converting from dp and
 * falling back to 500 px for any side that is missing or not positive.
 */
package com.ezen.ehshig.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.util.Size

import com.ezen.base.util.dp2px

fun AppWidgetManager.size(context: Context, widgetId: Int): Size {
    val options = getAppWidgetOptions(widgetId)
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
    return Size(maxWidth, maxHeight)
}
