/*
 * Unchecked exception built from a Modbus response and register address, keeping its exception
 * code and hex-free encoded raw bytes.
 */
package bike.cowboy.bike.modbus

import device.address.RegisterAddress
import datastore.encodeBytes
import app.modbus.ModbusResponse

class ModbusException(
    rawResponse: ModbusResponse,
    registerAddress: RegisterAddress,
    val errorMessage: String = "Modbus${byteArrayOf(rawResponse.exceptionCode).encodeBytes()} on $registerAddress"
) : RuntimeException() {
    override val message: String
        get() = errorMessage
    val rawResponseText: String = rawResponse.raw.encodeBytes()
    val functionCode: Byte = rawResponse.exceptionCode
}
