package app.crash.detection2

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

/**
 * Writes 1 to enable crash detection and 0 to disable it, with a callback expected.
 */
class CrashDetectionFeature(isEnabled: Boolean) :
        RawRegisterWrite(
                value = Unit::class,
                data = if (isEnabled) 1 else 0,
                type = DeviceCommandType.CRASH_DETECTION_17,
                version = 1,
                hasCallback = true
        )
