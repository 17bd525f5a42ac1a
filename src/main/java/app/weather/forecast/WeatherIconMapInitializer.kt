/*
 * Builds the table that turns icon keys into drawable resource ids. HourlyForecastItem reads it
 * through WeatherIcons.iconMap and only sets an image when a key is found, so adding a key here is
 * how a new icon name becomes displayable.
 */
package app.weather.forecast

import bike.cowboy.app.R

/**
 * Returns a new mutable HashMap on each call; WeatherIcons calls it once and shares the result.
 * Keys match exactly, including case, and a key absent from the list gives null on lookup. Values
 * are compile-time resource ids, so a renamed drawable breaks the build rather than the lookup.
 */
internal fun WeatherIconMapInitializer(): HashMap<String, Int> = hashMapOf(
    "none" to R.drawable.ic_collections,
    "chart" to R.drawable.ic_smart_charts,
    "weather_clear" to R.drawable.ic_weather_clear,
    "wifi_off" to R.drawable.ic_wifi_off,
    "calendar" to R.drawable.ic_calendar,
    "air_quality" to R.drawable.ic_air,
    "download" to R.drawable.ic_download,
    "chart_increase" to R.drawable.ic_smart_charts_rising,
    "chart_decrease" to R.drawable.ic_smart_charts_falling,
    "protected" to R.drawable.ic_protected,
    "exchange" to R.drawable.ic_swap,
    "download" to R.drawable.ic_download,
    "download" to R.drawable.ic_download,
    "battery_empty" to R.drawable.battery_empty,
    "battery_disconnected" to R.drawable.battery_disconnected,
    "battery_low" to R.drawable.battery_low,
    "battery_half" to R.drawable.battery_half,
    "battery_full" to R.drawable.battery_full,
    "weather_sunset" to R.drawable.ic_weather_sunset,
    "weather_sunrise" to R.drawable.ic_weather_sunrise,
    "weather_thunderstorm" to R.drawable.ic_weather_thunderstorm,
    "weather_wind" to R.drawable.ic_weather_wind,
    "weather_fog" to R.drawable.ic_weather_fog,
    "weather_freeze" to R.drawable.ic_weather_freeze,
    "weather_heavy_rain" to R.drawable.ic_weather_heavy_rain,
    "weather_rain" to R.drawable.ic_weather_rain,
    "weather_scattered_showers_night" to R.drawable.ic_weather_scattered_showers_night,
    "weather_scattered_showers" to R.drawable.ic_weather_scattered_showers,
    "weather_partly_cloudy_night" to R.drawable.ic_weather_partly_cloudy_night,
    "weather_partly_cloudy" to R.drawable.ic_weather_partly_cloudy,
    "weather_mostly_cloudy" to R.drawable.ic_weather_mostly_cloudy,
    "weather_cloudy_winds" to R.drawable.ic_weather_cloudy_winds,
    "weather_clear_night" to R.drawable.ic_weather_clear_night,
    "weather_full_moon" to R.drawable.ic_weather_full_moon,
    "eco" to R.drawable.ic_eco,
)
