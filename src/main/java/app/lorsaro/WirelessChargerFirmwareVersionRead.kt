package app.lorsaro

import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister

/**
 * Reads the firmware version of the WirelessCharger module.
 */
class WirelessChargerFirmwareVersionRead {
    val source = TypedRegister<Int>(IntRegisterRead(DeviceCommandType.LORSA_RO_FIRMWARE_VERSION, 1, Int::class))
}
