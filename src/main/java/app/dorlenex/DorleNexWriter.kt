package app.dorlenex

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

/**
 * The Int is narrowed to Short before writing RIDE_MODE, so 65537 becomes 1.
 */
class DorleNexWriter(dorleNex: Int) : RawRegisterWrite(
    commandType = DeviceCommandType.RIDE_MODE,
    payload = dorleNex.toShort(),
    responseClass = Unit::class,
    group = 1,
    shouldComplete = true,
)
