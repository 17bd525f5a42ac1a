package dorlenex

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

/**
 * Asks the motor to spin the wheel once, by writing 1.
 */
class SpinWheel : RawRegisterWrite(
    DeviceCommandType.SPIN_WHEEL,
    1.toShort(),
    Unit::class,
    1,
    true,
)
