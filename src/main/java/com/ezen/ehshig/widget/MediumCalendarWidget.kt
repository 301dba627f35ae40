package com.ezen.ehshig.widget

/**
 * The calendar widget in its medium style; drawn by CalendarWidget.updateAppWidget with
 * red = false, square = true, medium = true, the flags WidgetWork.refreshAllWidget uses for this class.
 */
class MediumCalendarWidget : StyledCalendarWidget(red = false, square = true, medium = true)
