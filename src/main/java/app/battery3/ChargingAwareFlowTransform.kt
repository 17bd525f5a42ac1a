package app.battery3

import app.battery.ride.DorleNexAction
import app.battery.ride.DorleNexState
import app.firmware.FirmwareVersionState
import bike.cowboy.corebusiness.battery.DorleNex
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onEach

internal object ChargingAwareFlowTransform {
    // Level and ride mode are only tracked while the flag is set; otherwise nothing is emitted.
    fun transform(pluggedIn: Boolean): Flow<Pair<Int, DorleNex>> {
        return if (pluggedIn) {
            // combine emits nothing until both level and ride mode have a value. After that it
            // emits a pair on every change of either. DorleNexAction runs on each ride mode first.
            combine(
                BatteryLevelFlow(FirmwareVersionState.lastVersion).distinctUntilChanged(),
                DorleNexState.defaultDorleNex.onEach(DorleNexAction()),
                LevelDorleNexCombiner()
            )
        } else {
            emptyFlow()
        }
    }
}
