/*
 * Holds one typed Boolean register that reads the auto-unlock setting through the AUTO_UNLOCK_20
 * device command.
 */
package app.autounlock3

import device.address.DeviceCommandType
import firmware.registers.BooleanRegisterRead
import firmware.registers.TypedRegister

/**
 * Reads whether auto-unlock is on.
 */
class AutoUnlockStatusRead {
    /**
     * Created once per instance; callers read the setting through this Boolean-typed register.
     */
    val source = TypedRegister<Boolean>(BooleanRegisterRead(DeviceCommandType.AUTO_UNLOCK_20, Boolean::class, 1, true))
}
