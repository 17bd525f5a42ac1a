package app.startup

import androidx.datastore.core.CorruptionException

// A corrupted cache file is replaced by an empty list
enum class DefaultCorruptionHandler : (CorruptionException) -> List<Nothing> {
    CHALLENGES,
    DASHBOARD_DATA,
    TRIP_HEART_RATE,
    MILESTONES,
    TRIPS_DATA,
    TRIPS_METADATA,
    POSITIONS;

    /**
     * List<Nothing> fits every cache's list type, so one handler serves all caches.
     */
    override fun invoke (it: CorruptionException): List<Nothing> {
        return emptyList()
    }
}
