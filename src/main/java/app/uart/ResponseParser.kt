/*
 * Turns raw notification bytes into a Single of ReadResult for one request, as the last step of
 * UartManager.sendRequest. A reply passes only if it has a payload over two bytes and its address
 * and function code match the request. Otherwise the Single errors with a ModbusException for the
 * register address.
 */
package app.uart

import app.modbus.ModbusRequest
import app.modbus.ModbusResponse
import bike.cowboy.bike.modbus.ModbusException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class ResponseParser(private val service: UartManager, private val request: ModbusRequest) : Function<ByteArray, Single<ReadResult>> {
    override fun apply(response: ByteArray): Single<ReadResult> {
        val responseHolder = ModbusResponse(response)
        val sizeValid = (responseHolder.hasPayload() && responseHolder.raw.size > 2)
        // A well-formed reply from another slave id, or for another function code, still fails
        // here.
        val addressValid = responseHolder.isValid() && responseHolder.address == request.slaveId.id && responseHolder.functionCode == request.function.code
        val readResponse = if (!sizeValid || !addressValid) {
            ReadResult.Failure(ModbusException(responseHolder, request.registerAddress))
        } else {
            ReadResult.Success(responseHolder, request.registerAddress, service.modbusRegisters.value, service.asiRegisters.value, request.unscaled)
        }

        return when (readResponse) {
            is ReadResult.Success -> Single.just(readResponse)
            is ReadResult.Failure -> Single.error(readResponse.throwable)
        }
    }
}
