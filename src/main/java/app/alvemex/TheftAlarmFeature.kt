/*
 * Theft-alert register write fixed at 1, unlike TheftAlertFeature, which takes a flag.
 */
package app.alvemex

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

class TheftAlarmFeature : RawRegisterWrite(DeviceCommandType.THEFT_ALERT_19, 1.toShort(), Unit::class, 1, true)
