package light

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

/**
 * Turns the bike's light on (1) or off (0).
 */
class ToggleLight(shouldTurnOn: Boolean) : RawRegisterWrite(
    DeviceCommandType.LIGHT,
    (if (shouldTurnOn) 1 else 0).toShort(),
    Unit::class,
    1,
    true,
)
