/*
 * Compares a second read with an earlier one. If the data bytes of both responses match, it emits
 * the earlier result; otherwise it emits a ModbusTimeoutException for the register address.
 */
package app.uart

import bike.cowboy.bike.exceptions.ModbusTimeoutException
import device.address.RegisterAddress
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ResponseVerifier(private val sentResult: ReadResult, private val registerAddress: RegisterAddress
) : Function<ReadResult, Single<*>> {
    override fun apply(second: ReadResult): Single<*> = if ((sentResult as? ReadResult.Success)?.response?.getData().contentEquals((second as? ReadResult.Success)?.response?.getData()))
        Single.just(sentResult) else Single.error<ReadResult>(ModbusTimeoutException(registerAddress))
}
