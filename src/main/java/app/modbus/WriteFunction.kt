/*
 * Write function code 0x10, which makes a request carry a byte count and content.
 */
package app.modbus

import app.modbus.ModbusCodes.FunctionCode

object WriteFunction : FunctionCode(0x10) {
    override fun toString(): String = "WRITE"
}
