/*
 * Plain record of one register block's slave, address, length, checksum and flags.
 */
package app.firmware

import app.modbus.DeviceType as Slave

class RegisterConfig(
    val slave: Slave,
    val address: UShort,
    val length: UShort,
    val checksum: UShort,
    val flags: UShort,
)
