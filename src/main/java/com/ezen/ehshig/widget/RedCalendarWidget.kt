package com.ezen.ehshig.widget

/**
 * The calendar widget in its red style; drawn by CalendarWidget.updateAppWidget with
 * red = true, square = false, medium = false, the flags WidgetWork.refreshAllWidget uses for this class.
 */
class RedCalendarWidget : StyledCalendarWidget(red = true, square = false)
