package app.trips4

import app.belnenia.BelneNiaRenderer
import app.handlers.TripStats

/**
 * The pair's second value is the maximum heart rate and its first is the zone stats.
 */
internal suspend fun belneNiaCoroutine(userId: Long): BelneNiaRenderer {
    val result = TripStats.loadStatsWithZones(userId)
    return BelneNiaRenderer(
        maxHeartRate = result.second,
        stats = result.first,
    )
}
