package com.ezen.ehshig.widget

/**
 * The calendar widget in its red square style; drawn by CalendarWidget.updateAppWidget with
 * red = true, square = true, medium = false, the flags WidgetWork.refreshAllWidget uses for this class.
 */
class RedSquareCalendarWidget : StyledCalendarWidget(red = true, square = true)
