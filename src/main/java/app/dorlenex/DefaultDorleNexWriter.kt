package app.dorlenex

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

/**
 * The mode is narrowed to Short, and out-of-range values wrap: 65537 becomes 1.
 */
class DefaultDorleNexWriter(dorleNex: Int) : RawRegisterWrite(
    DeviceCommandType.DEFAULT_RIDE_MODE,
    dorleNex.toShort(),
    Unit::class,
    1,
    true,
)
