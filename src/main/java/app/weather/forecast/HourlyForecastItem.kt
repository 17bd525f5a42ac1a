/*
 * Binds one hourly forecast to a row: a time or day title, a precipitation indicator, a weather
 * icon, and a line showing the temperature or the event label. The renderer supplies the forecast
 * and the precipitation flag. The row binding is inflated here and wrapped in a
 * HourlyForecastCoordinator, which bindContent then fills.
 */
package app.weather.forecast

import app.core2.AppHolder
import app.format.DateTimeText
import bike.cowboy.app.databinding.HourlyForecastItemBinding
import app.ui.kit.BindingAdapter
import app.ui.kit.Coordinator
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import bike.cowboy.app.R
import fonts.FontLoader.load as font
import ui.view.rootContext
import strings.StringUtils
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlin.math.roundToInt

class HourlyForecastItem(private val renderer: HourlyForecastRenderer) : BindingAdapter<Coordinator, ViewBinding>() {
    /**
     * HourlyForecastRenderer does not override hashCode, so the id follows the renderer instance:
     * a new renderer for the same forecast gets a new id.
     */
    override var identifier: Long = renderer.hashCode().toLong()
    override var isSelectable: Boolean = true

    override val layoutId: Int
        get() = R.id.item_hourly_forecast

    override fun createCoordinator(binding: ViewBinding): Coordinator {
        return HourlyForecastCoordinator(binding as HourlyForecastItemBinding)
    }

    override fun bindContent(
        coordinator: Coordinator,
        binding: ViewBinding,
        payloads: List<Any>
    ) {
        coordinator as HourlyForecastCoordinator
        binding as HourlyForecastItemBinding
        val itemBinding = coordinator.binding
        val forecast = renderer.forecast
        var label = forecast.eventLabel
        itemBinding.title.apply {
            // A "now" entry uses its event label and midnight shows the weekday. Other hours show
            // the time according to the device clock setting: 14:30 uses H:mm in 24-hour mode or
            // h:mma (2:30PM) otherwise, and 14:00 uses H or ha (2PM).
            val title = if (forecast.event == "now") {
                label
            } else {
                val time = forecast.time
                if (time.hour == 0) {
                    DateTimeText.formatWithPattern(time, "E")
                } else {
                    val hasMinutes = time.minute != 0
                    val is24HourFormat = DateFormat.is24HourFormat(AppHolder.context)
                    val pattern = if (hasMinutes) {
                        if (is24HourFormat) "H:mm" else "h:mma"
                    } else {
                        if (is24HourFormat) "H" else "ha"
                    }
                    StringUtils.remove(
                        DateTimeFormatter.ofPattern(pattern, Locale.getDefault()).format(time),
                        if (is24HourFormat) "h" else "",
                    )
                }
            }
            text = title.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
            typeface = run {
                // Current hour and day boundaries use a different font than regular hours.
                val fontRes = if (forecast.event != "now" && forecast.time.hour != 0) {
                    R.font.roboto_regular
                } else {
                    R.font.roboto_bold
                }
                font(fontRes, itemBinding.rootContext)
            }
        }

        itemBinding.precipitation.apply {
            isVisible = !renderer.hidePrecipitation
            percentage = forecast.rainPercentage
        }
        val icon = forecast.icon
        val iconRes = if (icon != null) {
            // A missing key returns null, so the icon view keeps whatever image it already shows.
            WeatherIcons.iconMap[icon]
        } else {
            null
        }
        if (iconRes != null) {
            itemBinding.icon.setImageResource(iconRes)
        }
        if (forecast.event == "weather" || forecast.event == "now") {
            // This runs after the title has used label, so a "now" row shows its label as the
            // title and its temperature here. A temperature of 12.6 gives 13°, and a null
            // temperature gives 0°.
            label = (forecast.temperature?.roundToInt() ?: 0).toString() + "\u00B0"
        }
        itemBinding.troughs.text = label
    }

    @Suppress("InflateParams")
    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // RecyclerView attaches the row itself, so the view is not attached to the parent here.
        return HourlyForecastItemBinding.inflate(layoutInflater, parent, false)
    }
}
