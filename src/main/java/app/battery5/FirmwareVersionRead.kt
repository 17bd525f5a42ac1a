package app.battery5

import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister

/**
 * Reads the battery's firmware version.
 */
class FirmwareVersionRead {
    val source = TypedRegister<Int>(IntRegisterRead(DeviceCommandType.BATTERY_FIRMWARE_VERSION, 1, Int::class))
}
