package app.lorsaro

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

/**
 * Turns the WirelessCharger module on (1) or off (0).
 */
class WirelessChargerToggle(shouldTurnOn: Boolean) : RawRegisterWrite(
    DeviceCommandType.LORSA_RO,
    (if (shouldTurnOn) 1 else 0).toShort(),
    Unit::class,
    1,
    true,
)
