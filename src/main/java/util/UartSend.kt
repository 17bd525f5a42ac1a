@file:JvmName("UartSend")

package util

import app.uart.SpeedLimitSource
import device.address.RegisterAddress
import io.reactivex.rxjava3.core.Single

/**
 * Reads the one register at command with the given priority, logged like the other register
 * reads; the Single gives the reply.
 */
fun SpeedLimitSource.sendCommand(
    command: RegisterAddress,
    simpleResult: Boolean,
    priority: Int,
    unscaled: Boolean = false,
): Single<*> = send(command, 1, simpleResult, priority, true, unscaled)
