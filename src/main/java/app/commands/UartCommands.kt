package app.commands

import app.uart.SpeedLimitSource
import app.uart.UartController
import device.address.RegisterAddress
import io.reactivex.rxjava3.core.Single

/** Register writes over the bike's UART link. */
object UartCommands {
    /** Writes data to the register and gives the device's reply. */
    @Suppress("UNCHECKED_CAST")
    fun writeRegister(
        uartService: SpeedLimitSource,
        registerAddress: RegisterAddress,
        data: ByteArray,
        verbose: Boolean,
        length: Int
    ): Single<Any> =
        (uartService as UartController).write(registerAddress, data, verbose, length) as Single<Any>
}
