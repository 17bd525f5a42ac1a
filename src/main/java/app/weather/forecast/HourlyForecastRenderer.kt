/*
 * Pairs one hourly forecast with whether its precipitation indicator is hidden.
 */
package app.weather.forecast

import app.mellebex.HourlyForecast2 as HourlyForecast

class HourlyForecastRenderer(
    val forecast: HourlyForecast,
    val hidePrecipitation: Boolean,
) {
    val weatherIcons = WeatherIcons()

    companion object
}
