/*
 * Wraps a boolean read of the crash detection register in a typed register, exposed as source.
 */
package app.crash.detection2

import device.address.DeviceCommandType
import firmware.registers.BooleanRegisterRead
import firmware.registers.TypedRegister

/**
 * Reads whether crash detection is on.
 */
class CrashDetectionStatusRead {
    val source = TypedRegister<Boolean>(BooleanRegisterRead(DeviceCommandType.CRASH_DETECTION_17, Boolean::class, 1, true))
}
