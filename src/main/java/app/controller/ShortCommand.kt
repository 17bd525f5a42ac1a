/*
 * Sends a UART command to the custom address built from code, returning the reply cast to
 * Single<Any>.
 */
package app.controller

import app.di3.BaseService
import app.uart.SpeedLimitSource as UartService
import device.address.AsiCustomAddress
import io.reactivex.rxjava3.core.Single
import util.sendCommand

class ShortCommand(val code: UShort) : BaseService(UShort::class) {
  override fun createSingle(uartService: UartService): Single<Any> {
    @Suppress("UNCHECKED_CAST")
    return uartService.sendCommand(
        AsiCustomAddress(code), false, 5, true) as Single<Any>
  }
}
