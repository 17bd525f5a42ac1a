package app.trips4

import app.belnenia.BelneNiaRenderer
import app.handlers.TripStats

/**
 * The pair's first value is the heart rate the zones are built on and its second is the zone stats.
 */
internal suspend fun belneNiaCoroutine(userId: Long): BelneNiaRenderer {
    val result = TripStats.loadStatsWithZones(userId)
    return BelneNiaRenderer(
        maxHeartRate = result.first,
        response = result.second,
    )
}
