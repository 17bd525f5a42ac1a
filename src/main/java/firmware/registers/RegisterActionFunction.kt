/*
 * Maps a value by action. Actions 0 and 1 cast it to BatteryStatus and return readUpdateError() or
 * resetPcb(). Any other action casts it to Boolean and picks STAGING for true and PRODUCTION for
 * false.
 */
package firmware.registers

import app.bike.facade.BatteryStatus
import bike.cowboy.api.Environment as ApiEnvironment
import io.reactivex.rxjava3.functions.Function

class RegisterActionFunction(@JvmField val action: Int) : Function<Any, Any> {
    companion object {
        @JvmField
        val READ_UPDATE_ERROR = RegisterActionFunction(0)

        @JvmField
        val RESET_PCB = RegisterActionFunction(1)

        @JvmField
        val MODE_SELECTOR = RegisterActionFunction(2)
    }

    override fun apply(value: Any): Any {
        return when (action) {
            0 -> (value as BatteryStatus).readUpdateError()
            1 -> (value as BatteryStatus).resetPcb()
            else -> if (value as Boolean) ApiEnvironment.STAGING else ApiEnvironment.PRODUCTION
        }
    }
}
