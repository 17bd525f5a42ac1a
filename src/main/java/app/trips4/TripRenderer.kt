/*
 * Wraps one Trip2 with display logic for the trip screens: lazy stat rows, map positions, and
 * formatted texts read through AppHolder's context. Each row property is built on first access by
 * TripDetailRowFactory or PowerStatsFactory with this renderer, then cached. Equality and hash
 * follow only the wrapped trip, so two renderers of the same trip compare equal.
 */
package app.trips4

import android.content.Context
import animation.RecordSnapshot
import app.common.util.coordinatesToLatLng
import app.core2.AppHolder
import app.format.DateStyle
import app.format.DateTimeText
import app.format.DistanceFormatter
import app.reactions.ReactionItem
import app.trip.Trip2
import app.trip.TripStatus
import app.util.BleScanner.Companion.decodePolyline
import bike.cowboy.app.R
import datastore.isTrue
import com.google.android.gms.maps.model.LatLng as MapPosition
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt

class TripRenderer(val trip: Trip2) {
    /**
     * Each code picks a case of TripDetailRowFactory; for example, 5 formats the max speed and 6
     * yields the bike key. The value is computed once, on first read.
     */
    val elevationRow: Lazy<Any?> = lazy(TripDetailRowFactory(this, 5))

    val extraRow: Lazy<Any?> = lazy(TripDetailRowFactory(this, 7))

    val speedRow: Lazy<Any?> = lazy(TripDetailRowFactory(this, 6))

    val powerRow: Lazy<Any?> = lazy(PowerStatsFactory(this))

    val cadenceRow: Lazy<Any?> = lazy(TripDetailRowFactory(this, 4))

    val distanceRow: Lazy<Any?> = lazy(TripDetailRowFactory(this, 0))

    val heartRateRow: Lazy<Any?> = lazy(TripDetailRowFactory(this, 2))

    val temperatureRow: Lazy<Any?> = lazy(TripDetailRowFactory(this, 1))

    val weatherRow: Lazy<Any?> = lazy(TripDetailRowFactory(this, 3))

    val id: Long = trip.id

    /**
     * The trip's top share reaction, or null when there is no share summary or reaction.
     */
    val route: ReactionItem? = trip.tripShareSummary?.topReaction?.let {
        ReactionItem(it)
    }

    /**
     * True only when the bike model's SKU starts with CBA15; a missing bike, model or SKU leaves a
     * null for isTrue.
     */
    val hasCba15Sku: Boolean = trip.bike?.model?.sku?.let { sku ->
        sku.startsWith("CBA15")
    }.isTrue()

    val endMarker: MapPosition?
        get() = trip.route?.endPosition?.let {
            coordinatesToLatLng(it)
        }

    /**
     * Whole days since the trip ended, truncated by ChronoUnit, so an end 47 hours ago gives 1;
     * null for a trip without an end time.
     */
    val daysAgo: Int?
        get() = trip.endedAt?.let { n: ZonedDateTime ->
            ChronoUnit.DAYS.between(n, ZonedDateTime.now()).toInt()
        }
    
    val laps: List<ReactionItem>
        get() = trip.tripShareSummary?.reactions?.map {
            ReactionItem(it)
        } ?: emptyList()
    
    val efforts: ArrayList<RecordSnapshot>?
        get() = trip.records?.map {
            RecordSnapshot(it)
        } as ArrayList<RecordSnapshot>?
    
    val title: String
        get() = trip.title ?: AppHolder.context.getString(R.string.home_trips_group_title_this_week)
    
    val isProcessed: Boolean
        get() = trip.tripStatus == TripStatus.PROCESSED

    val isOngoing: Boolean
        get() = trip.tripStatus == TripStatus.ONGOING

    val isProcessing: Boolean
        get() = trip.tripStatus == TripStatus.PROCESSING

    // Start and end points followed by the decoded route polyline
    val markers: ArrayList<MapPosition>
        get() {
            // Null start or end points are dropped, then the polyline points follow; for example,
            // both markers and a 3-point polyline give 5 positions.
            val list = ArrayList(listOfNotNull(startMarker, endMarker))
            list.addAll(trip.route?.polyline?.let { it: String ->
                decodePolyline(it)
            } ?: emptyList())
            return list
        }

    val startMarker: MapPosition?
        get() = trip.route?.startPosition?.let {
            coordinatesToLatLng(it)
        }

    /**
     * A trip without a recorded route is drawn with a circle around its start or end, where it is
     * only known roughly.
     */
    val wantsAccuracyVisualization: Boolean
        get() = trip.route?.polyline.isNullOrEmpty()

    override fun toString(): String = "TripRenderer(" +
            "trip=${trip}" +
            ")"

    override fun hashCode(): Int = trip.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is TripRenderer) {
            return false
        }
        if (trip != other.trip) {
            return false
        }
        return true
    }

    /**
     * Formats the rounded user power into the power-efforts string, using 0 when stats are
     * missing; PowerStatsFactory uses it as the card subtitle.
     */
    fun formatDistance(): String {
        val context: Context = AppHolder.context
        val userPower: Int = trip.tripStats?.userPower?.roundToInt() ?: 0
        return context.getString(R.string.ride_stats_power_efforts, userPower)
    }

    /**
     * Missing stats show as an elevation of 0, and a gain of 87.5 rounds to 88.
     */
    fun formatElevation(): String {
        val context: Context = AppHolder.context
        val elevationGain: Int = trip.tripStats?.elevationGain?.roundToInt() ?: 0
        return context.getString(R.string.ride_stats_elevation, elevationGain)
    }

    /**
     * Full start date-time, followed by " - " and the short end time only when the trip has ended.
     */
    fun formatDateRange(): String = "${DateTimeText.formatDate(trip.startedAt, DateStyle.DATETIME_FULL)}${trip.endedAt?.let { endedAt: ZonedDateTime ->
        " - ${DateTimeText.formatDate(endedAt, DateStyle.TIME_SHORT)}"
    }.orEmpty()}"

    fun formatSpeed(): String = if (isOngoing) {
        "--"
    } else {
        val meters: Double = (trip.distanceInKm ?: 0.0f) * 1000.0
        DistanceFormatter.formatDistance(meters, withUnit = true, forceLong = true)
    }

    fun formatPower(): String {
        val averagePower: Double = trip.tripStats?.averagePower?.toDouble() ?: 0.0
        return AppHolder.context.getString(R.string.ride_stats_power_efforts, averagePower.roundToInt())
    }

}
