package dorlenex

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

/**
 * Turns the motor's assistance on (1) or off (0).
 */
class ToggleMotor(shouldTurnOn: Boolean) : RawRegisterWrite(
    DeviceCommandType.MOTOR,
    (if (shouldTurnOn) 1 else 0).toShort(),
    Unit::class,
    1,
    true,
)
