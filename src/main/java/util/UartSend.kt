@file:JvmName("UartSend")

package util

import app.uart.SpeedLimitSource
import device.address.RegisterAddress
import io.reactivex.rxjava3.core.Single

/**
 * Reads count registers from command at the default priority, logged like the other register
 * reads; the Single gives the reply.
 */
fun SpeedLimitSource.sendCommand(
    command: RegisterAddress,
    simpleResult: Boolean,
    count: Int,
    unscaled: Boolean = false,
): Single<*> = send(command, count, simpleResult, 0, true, unscaled)
