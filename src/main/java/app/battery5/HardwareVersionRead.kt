package app.battery5

import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister

/**
 * Reads the battery's hardware version.
 */
class HardwareVersionRead {
    val source = TypedRegister<Int>(IntRegisterRead(DeviceCommandType.BATTERY_HARDWARE_VERSION, 1, Int::class))
}
