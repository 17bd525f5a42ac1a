package app.controller

import Zj.H_2
import app.di3.BaseService
import app.tasks2.ErrorDialogFactory
import app.uart.SpeedLimitSource as UartService
import device.address.AsiCustomAddress
import io.reactivex.rxjava3.core.Single

class ShortCommand(val code: UShort) : BaseService(H_2::class) {
  override fun createSingle(uartService: UartService): Single<Any> {
    // The code becomes the request address, and the other arguments are the same for every code.
    return ErrorDialogFactory.sendRequest(
        uartService, AsiCustomAddress(code), false, 5, false, false, true, 24)
  }
}
