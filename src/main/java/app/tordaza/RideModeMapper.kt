/*
 * Adapts a RideModeItem collector to take ride modes, wrapping each mode before passing it
 * upstream.
 */
package app.tordaza

import bike.cowboy.corebusiness.battery.RideMode
import kotlinx.coroutines.flow.FlowCollector

class RideModeMapper(private val upstream: FlowCollector<RideModeItem>) : FlowCollector<RideMode> {

    override suspend fun emit(value: RideMode) {
        upstream.emit(
            RideModeItem(
                value
            )
        )

    }
}
