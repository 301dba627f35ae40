package com.ezen.ehshig.widget

/**
 * The calendar widget in its red medium style; drawn by CalendarWidget.updateAppWidget with
 * red = true, square = true, medium = true, the flags WidgetWork.refreshAllWidget uses for this class.
 */
class RedMediumCalendarWidget : StyledCalendarWidget(red = true, square = true, medium = true)
