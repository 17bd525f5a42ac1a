package app.battery5

import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister

/**
 * Reads the battery's full charge capacity.
 */
class FullChargeCapacityRead {
    val source = TypedRegister<Int>(IntRegisterRead(DeviceCommandType.BATTERY_FULL_CHARGE_CAPACITY, 1, Int::class))
}
