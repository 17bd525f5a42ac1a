/*
 * Keeps an hourly forecast row's binding for HourlyForecastItem to fill.
 */
package app.weather.forecast

import bike.cowboy.app.databinding.HourlyForecastItemBinding
import app.ui.kit.Coordinator

class HourlyForecastCoordinator(val binding: HourlyForecastItemBinding) : Coordinator
