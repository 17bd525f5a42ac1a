/*
 * Register write of the default ride mode, truncated to Short, with a Unit reply.
 */
package app.dorlenex

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

class DefaultRideModeWriter(rideMode: Int) : RawRegisterWrite(
    DeviceCommandType.DEFAULT_RIDE_MODE,
    rideMode.toShort(),
    Unit::class,
    1,
    true,
)
