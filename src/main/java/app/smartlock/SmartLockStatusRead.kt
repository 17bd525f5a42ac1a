package app.smartlock

import device.address.DeviceCommandType
import firmware.registers.BooleanRegisterRead
import firmware.registers.TypedRegister

/**
 * Reads whether the smart lock is on.
 */
class SmartLockStatusRead {
    val source = TypedRegister<Boolean>(BooleanRegisterRead(DeviceCommandType.SMART_LOCK_57, Boolean::class, 1, true))
}
