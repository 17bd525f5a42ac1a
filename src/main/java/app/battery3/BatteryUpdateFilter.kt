/*
 * Forwards a Bike downstream only when its battery update time is newer than the one saved in
 * BatteryDataRepository.
 */
package app.battery3

import bike.cowboy.business.models.Bike
import bike.cowboy.corebusiness.battery.BatteryDataRepository
import bike.cowboy.corebusiness.battery.toBattery
import kotlinx.coroutines.flow.FlowCollector

class BatteryUpdateFilter(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val batteryDetectedAfter = (value as Bike).battery.updateDateTime
        val savedUpdateDateTime = BatteryDataRepository.get().toBattery().updateDateTime
        // The test is strictly after, so a reading with an equal timestamp is dropped rather than
        // processed again.
        if (batteryDetectedAfter.isAfter(savedUpdateDateTime)) {
            downstream.emit(value)
        }
    }
}
