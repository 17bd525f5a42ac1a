/*
 * Converts each incoming Bike into its battery protobuf and passes that downstream; a value of any
 * other type fails the cast.
 */
package app.battery3

import bike.cowboy.business.models.Bike
import bike.cowboy.corebusiness.battery.toProtobuf
import kotlinx.coroutines.flow.FlowCollector

class BikeBatteryMapper(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val battery = (value as Bike).battery.toProtobuf()
        downstream.emit(battery)
    }
}
