/*
 * An RxJava flatMap step over a register read's reply, holding the read's arguments so a failure
 * can repeat the same send.
 */
package app.readback

import app.uart.ReadResult
import app.uart.SpeedLimitSource
import device.address.RegisterAddress
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/**
 * Reads the register once more when the first reply is a failure; any other reply passes through.
 */
class FlatMapFallback(
    private val uartService: SpeedLimitSource,
    private val registerAddress: RegisterAddress,
    private val count: Int,
    private val simpleResult: Boolean,
    private val priority: Int,
    private val unscaled: Boolean
) : Function<Any, SingleSource<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(reply: Any): SingleSource<Any> =
        if (reply is ReadResult.Failure) {
            // Same arguments but the fifth set to true; a second failure is passed on without
            // another retry.
            uartService.send(registerAddress, count, simpleResult, priority, true, unscaled) as Single<Any>
        } else {
            Single.just(reply)
        }
}
