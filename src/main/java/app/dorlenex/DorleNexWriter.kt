package app.dorlenex

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

/**
 * The Int is narrowed to Short before writing RIDE_MODE, so 65537 becomes 1.
 */
class DorleNexWriter(dorleNex: Int) : RawRegisterWrite(
    DeviceCommandType.RIDE_MODE,
    dorleNex.toShort(),
    Unit::class,
    1,
    true,
)
