/*
 * Chooses, for each plugged-in value, whether to track battery level and ride mode together.
 * combine emits only after both sources have emitted once, then on every new value from either
 * one. RideModeAction runs on each ride mode before it is combined.
 */
package app.battery3

import app.battery.ride.RideModeAction
import app.battery.ride.RideModeState
import app.firmware.FirmwareVersionState
import bike.cowboy.corebusiness.battery.RideMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onEach

internal object ChargingAwareFlowTransform {
    // Level and ride mode are only tracked while the flag is set; otherwise nothing is emitted.
    fun transform(pluggedIn: Boolean): Flow<Pair<Int, RideMode>> {
        return if (pluggedIn) {
            combine(
                BatteryLevelFlow(FirmwareVersionState.lastVersion).distinctUntilChanged(),
                RideModeState.defaultRideMode.onEach(RideModeAction()),
                LevelRideModeCombiner()
            )
        } else {
            emptyFlow()
        }
    }
}
