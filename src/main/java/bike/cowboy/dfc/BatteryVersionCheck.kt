/*
 * Reports whether the battery counts as low by emitting Booleans into the given collector. When
 * there is not enough battery it emits a single false. Otherwise it reads the controller version
 * once, then maps each battery update to a low-battery flag. It suspends until that flow
 * completes.
 */
package bike.cowboy.dfc

import bike.cowboy.corebusiness.battery.BatteryDataRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx3.await

class BatteryVersionCheck(
    val controllerVersionHolder: ControllerVersionProvider
) {
    suspend fun check(
        batteryFlow: FlowCollector<Boolean>,
        hasEnoughBattery: Boolean,
    ) {
        val lowBatteryFlow: Flow<Boolean>
        // This branch needs no controller read, so the result finishes right after one false
        // value.
        if (!hasEnoughBattery) {
            lowBatteryFlow = flowOf(false)
        } else {
            // The version is awaited once before listening to battery updates, so every later
            // update is compared with that same version.
            val controllerVersion = controllerVersionHolder
                .controllerVersionLazy
                .readControllerVersion()
                .await() as Int
            // For example, version 420 with mainLevel 1 gives true, and version 419 with mainLevel
            // 0 gives false. distinctUntilChanged drops repeated values.
            lowBatteryFlow = BatteryDataRepository.listen()
                .map { battery ->
                    // Low battery is only reported from controller version 420 on
                    controllerVersion >= 420 && battery.mainLevel <= 1
                }
                .distinctUntilChanged()
        }

        // emitAll keeps this call suspended for as long as the battery listener keeps emitting.
        batteryFlow.emitAll(lowBatteryFlow)
    }
}
