package com.ezen.ehshig.widget

/**
 * The small weather widget (now only). Each placed widget gets its own periodic WeatherWidgetWork ("weather_<id>"), which
 * draws it for the city stored under "weather_city_<id>"; the work tells big from small by this
 * provider's class name.
 */
class WeatherSmallWidget : PlacedWeatherWidget()
