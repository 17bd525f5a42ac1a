/*
 * Turns chart values into display labels. SPEED rounds the value into a formatted string resource,
 * while DISTANCE appends a unit string resource after the rounded number.
 */
package app.trips.analysis

import bike.cowboy.app.features.trips.analysis.TripAnalysisFragment
import kotlin.math.roundToInt

internal sealed class AnalysisLabelFormatter : (Float) -> String {
    class SPEED(private val activity: TripAnalysisFragment) : AnalysisLabelFormatter() {
        override fun invoke(value: Float): String =
            activity.requireContext().getString(2131952487, value.roundToInt())
    }

    class DISTANCE(private val activity: TripAnalysisFragment) : AnalysisLabelFormatter() {
        override fun invoke(value: Float): String {
            // roundToInt rounds to the nearest whole number, so 12.5 becomes 13.
            val rounded = value.roundToInt()
            return "$rounded ${activity.requireContext().getString(2131952471)}"
        }
    }
}
