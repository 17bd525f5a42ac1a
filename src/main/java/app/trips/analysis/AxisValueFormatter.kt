/*
 * Formats axis labels through DistanceFormatter: ROUNDED formats the value as a speed, and PLAIN
 * widens it to Double and formats it as a distance.
 */
package app.trips.analysis

import app.format.DistanceFormatter

internal sealed class AxisValueFormatter : (Float) -> String {
    object ROUNDED : AxisValueFormatter() {
        override fun invoke(value: Float): String {
            return DistanceFormatter.formatSpeed(value)
        }
    }

    object PLAIN : AxisValueFormatter() {
        override fun invoke(value: Float): String {
            return DistanceFormatter.formatDistance(value.toDouble())
        }
    }
}
