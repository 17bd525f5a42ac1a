/*
 * Card payload holding a list of hourly forecast entries.
 */
package app.mellebex

data class WeatherCard(val hourlyForecast: List<HourlyForecast2>) : BaseItemList {
}
