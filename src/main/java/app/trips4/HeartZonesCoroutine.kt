package app.trips4

import app.belnenia.HeartZonesRenderer
import app.handlers.TripStats

/**
 * The pair's first value is the heart rate the zones are built on and its second is the zone stats.
 */
internal suspend fun heartZonesCoroutine(userId: Long): HeartZonesRenderer {
    val result = TripStats.loadStatsWithZones(userId)
    return HeartZonesRenderer(
        maxHeartRate = result.first,
        response = result.second,
    )
}
