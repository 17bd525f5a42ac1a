package app.alvemex

import device.address.DeviceCommandType
import firmware.registers.BooleanRegisterRead
import firmware.registers.TypedRegister

/**
 * Reads whether the theft alert is on.
 */
class TheftAlertStatusRead {
    val source = TypedRegister<Boolean>(BooleanRegisterRead(DeviceCommandType.THEFT_ALERT_19, Boolean::class, 1, true))
}
