/*
 * Theft-alert register write whose value is 1 when enabled and 0 when disabled.
 */
package app.alvemex

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

class TheftAlertFeature(enabled: Boolean) :
    RawRegisterWrite(DeviceCommandType.THEFT_ALERT_19, if (enabled) 1.toShort() else 0.toShort(), Unit::class, 1, true)
