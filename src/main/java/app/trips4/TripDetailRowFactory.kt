/*
 * Builds one stat row of a trip, chosen by the type code that TripRenderer passes for each lazy
 * row property. Codes 0 to 5 give a SummaryItemRenderer with a resource label and a formatted
 * value, code 6 gives the trip's bike key, and any other code gives the Strava sync state. A value
 * is null where the stat it reads is missing.
 */
package app.trips4

import app.core2.AppHolder
import app.format.DistanceFormatter
import app.format.DurationFormatter
import app.ui2.StravaSyncState
import bike.cowboy.app.R
import datastore.isTrue
import tripdetails.TripBikeKey
import app.trips4.SummaryItemRenderer as Label

class TripDetailRowFactory(private val renderer: TripRenderer, private val type: Int) : Function0<Any?> {
    override fun invoke(): Any? {
            run {
                when (type) {
                    0 -> {
                        val label: String = AppHolder.context.getString(R.string.distance_info_traveled)
                        // A missing average speed is formatted as 0.0 rather than left null.
                        val value: String = DistanceFormatter.formatSpeed(renderer.trip.tripStats?.averageSpeed ?: 0.0f)
                        return Label(label, value)
                    }
                    1 -> {
                        val label: String = AppHolder.context.getString(R.string.temperature)
                        // The elevation gain is only checked for null here; the text itself comes
                        // from TripRenderer.formatElevation, which rounds it.
                        val value: String? = renderer.trip.tripStats?.elevationGain?.let {
                            renderer.formatElevation()
                        }
                        return Label(label, value)
                    }
                    2 -> {
                        val label: String = AppHolder.context.getString(R.string.duration_label)
                        val value: String = DurationFormatter.formatClock(renderer.trip.durationInSecs)
                        return Label(label, value)
                    }
                    3 -> {
                        val label: String = AppHolder.context.getString(R.string.heart_rate_label)
                        // Likewise, the average power is only null-checked; formatPower rounds it,
                        // so 182.6 shows as 183 in the resource string.
                        val value: String? = renderer.trip.tripStats?.averagePower?.let {
                            renderer.formatPower()
                        }
                        return Label(label, value)
                    }
                    4 -> {
                        val label: String = AppHolder.context.getString(R.string.cadence_label)
                        val value: String? = renderer.trip.tripStats?.movingTimeInSecs?.let { it: Int ->
                            DurationFormatter.formatClock(it)
                        }
                        return Label(label, value)
                    }
                    5 -> {
                        val label: String = AppHolder.context.getString(R.string.info_label_top_speed)
                        val value: String? = renderer.trip.tripStats?.maxSpeed?.let { it: Float ->
                            DistanceFormatter.formatSpeed(it)
                        }
                        return Label(label, value)
                    }
                    6 -> {
                        // A trip with no bike yields null instead of a row.
                        return renderer.trip.bike?.let {
                            TripBikeKey(it)
                        }
                    }
                    else -> {
                        // Reached by code 7 (extraRow); a missing tripSync gives a null activity
                        // id and hands a null flag to isTrue.
                        return StravaSyncState(triggered = renderer.trip.tripSync?.stravaUploadTriggered.isTrue(), activityId = renderer.trip.tripSync?.stravaActivityId)
                    }

                }
            }
    }

}
