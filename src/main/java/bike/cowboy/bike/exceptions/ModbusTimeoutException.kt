/*
 * Exception whose message names the register address of the timed-out request.
 */
package bike.cowboy.bike.exceptions

import device.address.RegisterAddress

class ModbusTimeoutException(address: RegisterAddress) : Exception("Timeout on request $address")
