package app.alvemex

import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister

/**
 * Reads the theft alert register's value, the register TheftAlarmFeature writes.
 */
class ReadTheftAlarmStatus {
    val source = TypedRegister<Int>(IntRegisterRead(DeviceCommandType.THEFT_ALERT_19, 1, Int::class))
}
