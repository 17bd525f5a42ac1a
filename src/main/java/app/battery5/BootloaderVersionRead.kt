package app.battery5

import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister

/**
 * Reads the battery's bootloader version.
 */
class BootloaderVersionRead {
    val source = TypedRegister<Int>(IntRegisterRead(DeviceCommandType.BATTERY_BOOTLOADER_VERSION, 1, Int::class))
}
