/*
 * Wraps a possibly null Battery and exposes the values the dashboard shows. With no battery, the
 * level falls back to 0 and the range to 0 km. The flags are getters, so each one reads the
 * battery again on every access.
 */
package bike.cowboy.app.features.dashboard.battery

import android.content.Context
import androidx.annotation.Keep
import datastore.isTrue
import app.format.DistanceFormatter
import bike.cowboy.corebusiness.battery.Battery
import com.squareup.moshi.JsonClass
import io.sentry.util.ContextHelpers

@JsonClass(generateAdapter = true) @Keep
data class BatteryRenderer(val battery: Battery?) {
    /**
     * Computed once at construction, unlike the getter-based flags below.
     */
    val percentageLevel = battery?.mainLevel ?: 0
    /**
     * Low and warning share one theme colour; every other state uses the second one.
     */
    fun getBatteryColor(context: Context) = if (isLow || isWarning) ContextHelpers.themeColor(
        2130968856, context
    ) else ContextHelpers.themeColor(
        2130968885, context
    )

    /**
     * The km value is multiplied by 1000 before formatting, so 42 km reaches the formatter as
     * 42000.0.
     */
    fun getRangeUnit() = DistanceFormatter.distanceUnitLabel((battery?.getRangeInKm() ?: 0) * 1000.0, false)
    fun getRangeText(
        withUnit: Boolean
    ): String = DistanceFormatter.formatDistance((battery?.getRangeInKm() ?: 0) * 1000.0, withUnit, false)

    val isConnected get() = battery != null
    val isEmpty get() = battery?.isEmpty().isTrue()
    val isLow get() = battery?.isLow().isTrue()
    val isModeEco get() = battery?.rideMode?.isEco().isTrue()
    val isModeOff get() = battery?.rideMode?.isOff().isTrue()
    val isWarning get() = battery?.isWarning().isTrue()
}
