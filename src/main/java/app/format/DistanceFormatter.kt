/*
 * Turns a distance in meters into text in the stored unit (kilometers, meters or miles), and a
 * speed in km/h into km/h or mph. Each call reads UnitPreferences.unitDistance, which blocks until
 * the stored unit system is read.
 */
package app.format

import app.core2.AppHolder
import app.core2.StringRes
import bike.cowboy.protobuf.Distance
import java.text.DecimalFormat
import java.text.NumberFormat
import kotlin.math.roundToInt

object DistanceFormatter {

    const val Kilometers = 1000.0

    /**
     * Example with kilometers and defaults: 12347 m loses 12347 % 5 = 2 to give 12345, then 12345
     * / 1000 = 12.345 is shown with at most one decimal as 12.3 plus the km label. With forceLong
     * false and under 1000 m, the meters are shown undivided with the meter label. Zero is always
     * "0", and localized false rounds to a whole number.
     */
    fun formatDistance(
        value: Double,
        withUnit: Boolean = true,
        localized: Boolean = true,
        roundToFive: Boolean = true,
        forceLong: Boolean = true
    ): String {
        val unit = if (withUnit) {
            val unit = distanceUnitLabel(value, forceLong)
            " $unit"
        } else ""

        val remainder = if (roundToFive) value % 5 else 0.0
        val input = (value - remainder) / when {
            UnitPreferences.unitDistance == Distance.MILES -> 1609f
            isShortDistance(value, forceLong) -> 1f
            else -> 1000f
        }
        val number = when {
            value == 0.0 -> "0"
            localized -> {
                val formatter = NumberFormat.getNumberInstance()
                formatter.maximumFractionDigits = 1
                formatter.format(input)
            }

            else -> input.roundToInt().toString()
        }
        return number + unit
    }

    fun formatSpeed(
        useDecimal: Boolean = true,
        speed: Float,
        withUnit: Boolean = true,
    ): String {
        val input = when {
            UnitPreferences.unitDistance == Distance.MILES -> speed / 1.609f//kmto mi
            else -> speed
        }
        // DecimalFormat "#.#" drops a trailing zero: 40 km/h in miles is 40 / 1.609 ≈ 24.86, shown
        // as 24.9, and 25.0 shows as 25.
        val value = if (useDecimal) DecimalFormat("#.#").format(input) else input.roundToInt().toString()
        val res = when {
            UnitPreferences.unitDistance == Distance.MILES -> StringRes.cby_common_unit_imperial_miles_speed
            else -> StringRes.cby_common_unit_metric_km_speed
        }
        return if (withUnit) {
            "$value ${AppHolder.context.getString(res)}"
        } else {
            value
        }
    }

    /** The speed with one decimal and its unit. */
    fun formatSpeed(speed: Float): String = formatSpeed(speed = speed, useDecimal = true)

    fun distanceUnitLabel(value: Double, forceLong: Boolean): String {
        val res = when {
            isShortDistance(value, forceLong) && UnitPreferences.unitDistance == Distance.MILES -> StringRes.cby_common_unit_imperial_feet
            isShortDistance(value, forceLong) && UnitPreferences.unitDistance == Distance.KILOMETERS -> StringRes.cby_common_unit_metric_m
            UnitPreferences.unitDistance == Distance.MILES -> StringRes.cby_common_unit_imperial_miles
            else -> StringRes.cby_common_unit_metric_km
        }
        return AppHolder.context.getString(res)
    }

    /**
     * Miles never count as short, so a distance in miles is always divided by 1609.
     */
    fun isShortDistance(value: Double, forceLong: Boolean): Boolean {
        return UnitPreferences.unitDistance != Distance.MILES &&
                !forceLong &&
                value < Kilometers
    }
}
