package com.ezen.ehshig.widget

/**
 * The calendar widget in its square style; drawn by CalendarWidget.updateAppWidget with
 * red = false, square = true, medium = false, the flags WidgetWork.refreshAllWidget uses for this class.
 */
class SquareCalendarWidget : StyledCalendarWidget(red = false, square = true)
