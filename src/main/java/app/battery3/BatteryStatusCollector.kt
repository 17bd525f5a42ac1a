package app.battery3

import Il.H_2
import bike.sync.BikeStreams
import kotlinx.coroutines.CoroutineScope

class BatteryStatusCollector {

    /**
     * Suspends until the bike stream completes or the scope is cancelled.
     */
    suspend fun CoroutineScope.collectStatus() {
        BikeStreams
            .observeBikes()
            .let(H_2::j)
            .let(::TimestampedFlow)
            .let(::ChainedFlow)
            .collect(BatteryUpdateCollector)
    }
}
