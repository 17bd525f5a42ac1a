/*
 * Builds a raw register write for SMART_LOCK_57, encoding enabled as 1 and disabled as 0.
 */
package app.smartlock

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

class SmartLockFeature constructor(toggler: Boolean) :
    RawRegisterWrite(DeviceCommandType.SMART_LOCK_57, (if (toggler) 1 else 0).toShort(), Unit::class, 1, true) {
}
