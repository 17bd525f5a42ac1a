/*
 * Builds the UART request for a service whose response type is given to the base class. Type 0
 * sends the rated-motor-power command with the arguments false, 1 and false. Every other type
 * sends the save-flash command with true and 5.
 */
package app.dorlenex

import app.di3.BaseService
import app.uart.SpeedLimitSource
import device.address.UartCommand
import io.reactivex.rxjava3.core.Single
import util.sendCommand
import kotlin.reflect.KClass

class UartRideCommand(
    private val type: Int,
    responseClass: KClass<*>
) : BaseService(responseClass) {

    override fun createSingle(uartService: SpeedLimitSource): Single<*> {
        return when (type) {
            0 -> uartService.sendCommand(
                UartCommand.RATED_MOTOR_POWER_73,
                false,
                1,
                false
            )
            else -> uartService.sendCommand(
                UartCommand.SAVE_FLASH_511,
                true,
                5
            )
        }
    }
}
