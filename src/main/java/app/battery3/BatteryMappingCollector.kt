/*
 * Adapts a collector of domain Battery values so it accepts protobuf batteries, converting each
 * one with toBattery before passing it on.
 */
package app.battery3

import bike.cowboy.corebusiness.battery.Battery
import bike.cowboy.corebusiness.battery.toBattery
import kotlinx.coroutines.flow.FlowCollector

internal class BatteryMappingCollector(private val dispatchingCollector: FlowCollector<Battery>) :
    FlowCollector<bike.cowboy.protobuf.Battery> {
    override suspend fun emit(value: bike.cowboy.protobuf.Battery) {
        dispatchingCollector.emit(value.toBattery())
    }
}
