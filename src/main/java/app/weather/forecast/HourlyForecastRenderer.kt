package app.weather.forecast

import app.garsavik.model.HourlyForecast

/**
 * When hidePrecipitation is true, HourlyForecastItem hides the precipitation view.
 */
class HourlyForecastRenderer(
    val forecast: HourlyForecast,
    val hidePrecipitation: Boolean,
) {
    val weatherIcons = WeatherIcons()

    companion object
}
