/*
 * Shares one lazily built icon map, created on first read.
 */
package app.weather.forecast

class WeatherIcons {
    companion object {
        val iconMap: HashMap<String, Int> by lazy { WeatherIconMapInitializer() }
    }
}
