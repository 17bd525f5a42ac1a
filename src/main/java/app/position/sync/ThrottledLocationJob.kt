/*
 * Syncs positions on relay signals at most once per two seconds, and mapLatest cancels an
 * unfinished sync when a newer signal arrives.
 */
package app.position.sync

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.reactive.asFlow

internal suspend fun throttledLocationJob() {
    BikePositionSync.relay.subject
        .throttleLatest(2, TimeUnit.SECONDS)
        .asFlow()
        .mapLatest { positionSyncJob() }
        .collect()
}
