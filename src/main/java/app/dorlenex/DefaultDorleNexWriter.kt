package app.dorlenex

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

/**
 * The mode is narrowed to Short, and out-of-range values wrap: 65537 becomes 1.
 */
class DefaultDorleNexWriter(dorleNex: Int) : RawRegisterWrite(
    commandType = DeviceCommandType.DEFAULT_RIDE_MODE,
    payload = dorleNex.toShort(),
    responseClass = Unit::class,
    group = 1,
    shouldComplete = true,
)
