/*
 * Matches requests of priority 0 or with simpleResult set, which UartManager drops from its queue
 * on a resync.
 */
package app.uart

import app.modbus.ModbusRequest

object CompleteRequestFilter : (ModbusRequest) -> Boolean {
    override fun invoke(request: ModbusRequest) = request.priority == 0 || request.simpleResult
}
