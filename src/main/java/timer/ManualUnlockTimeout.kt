/*
 * Register write for MANUAL_UNLOCK_27 that sends 20 when enabled and 0 when disabled.
 */
package timer

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

class ManualUnlockTimeout(
        enabled: Boolean
) : RawRegisterWrite(DeviceCommandType.MANUAL_UNLOCK_27, if (enabled) 20 else 0, Unit::class, 1, true)
