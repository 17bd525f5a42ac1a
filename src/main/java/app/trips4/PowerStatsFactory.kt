/*
 * Builds the power effort card of a trip: a title with the rounded motor power, a subtitle from
 * formatDistance, and two bar fractions that split motor power against user power.
 */
package app.trips4

import app.core2.AppHolder
import bike.cowboy.app.R
import bike.cowboy.app.features.trips.details.effort.PowerView
import kotlin.math.roundToInt

class PowerStatsFactory(private val renderer: TripRenderer) : Function0<Any?> {
    override fun invoke(): Any? {
            val title: String = AppHolder.context.getString(R.string.ride_stats_power_efforts, renderer.trip.tripStats?.motorPower?.roundToInt() ?: 0)
            val subtitle: String = renderer.formatDistance()
            val motorPower: Int = renderer.trip.tripStats?.motorPower?.roundToInt() ?: 0
            val userPower: Int = renderer.trip.tripStats?.userPower?.roundToInt() ?: 0
            val totalPower: Int = motorPower + userPower
            // Fractions of the summed power: motor 150 and user 50 give 0.75 and 0.25, and both
            // are 0 when the sum is 0, which avoids a division by zero.
            val primaryProgress: Float = if (totalPower > 0) motorPower.toFloat() / totalPower else 0.0f
            val secondaryProgress: Float = if (totalPower > 0) userPower.toFloat() / totalPower else 0.0f
            return PowerView.EffortRenderer(title, subtitle, primaryProgress, secondaryProgress)

    }

}
