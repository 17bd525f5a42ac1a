/*
 * Register write for MANUAL_UNLOCK_27 carrying delay as a Short; values beyond 32767 wrap.
 */
package timer

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

class ManualUnlockDelay(
        delay: Int
) : RawRegisterWrite(DeviceCommandType.MANUAL_UNLOCK_27, delay.toShort(), Unit::class, 1, true)
