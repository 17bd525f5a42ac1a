/*
 * Register write of the current ride mode, truncated to Short, with a Unit reply.
 */
package app.dorlenex

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

class RideModeWriter(rideMode: Int) : RawRegisterWrite(
    DeviceCommandType.RIDE_MODE,
    rideMode.toShort(),
    Unit::class,
    1,
    true,
)
