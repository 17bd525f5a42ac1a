/*
 * Rx mapper chosen by type. Type 0 reads the max speed from a BatteryStatus. Any other type turns
 * a number into a Boolean that is true when its Short value is non-zero, so 65536 truncates to 0
 * and gives false.
 */
package app.dorlenex

import app.bike.facade.BatteryStatus
import io.reactivex.rxjava3.functions.Function

class MappingFunction(val type: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        return when (type) {
            0 -> (value as BatteryStatus).readMaxSpeed()
            else -> (value as Number).toShort() != (0).toShort()
        }
    }

    companion object {
        val MAX_SPEED_MAPPER = MappingFunction(0)
        val BOOLEAN_MAPPER = MappingFunction(1)
    }
}
