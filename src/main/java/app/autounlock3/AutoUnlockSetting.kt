/*
 * Raw register write for AUTO_UNLOCK_20 carrying 1 when enabled, otherwise 0.
 */
package app.autounlock3

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

class AutoUnlockSetting(enabled: Boolean) : RawRegisterWrite(
    DeviceCommandType.AUTO_UNLOCK_20,
    if (enabled) 1 else 0,
    Unit::class,
    1,
    true
)
