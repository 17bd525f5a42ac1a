/*
 * Streams bikes from BikeStreams as a Flow, wraps it first in TimestampedFlow and then in
 * ChainedFlow, and collects the result into BatteryUpdateCollector.INSTANCE.
 */
package app.battery3

import kotlinx.coroutines.rx3.asFlow
import bike.sync.BikeStreams
import kotlinx.coroutines.CoroutineScope

class BatteryStatusCollector {

    suspend fun CoroutineScope.collectStatus() {
        BikeStreams
            .observeBikes()
            .asFlow()
            .let(::TimestampedFlow)
            .let(::ChainedFlow)
            .collect(BatteryUpdateCollector.INSTANCE)
    }
}
