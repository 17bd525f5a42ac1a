/*
 * A register write for the crash detection command that encodes enabled as the Short 1 and
 * disabled as 0.
 */
package app.crash.detection2

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

class CrashDetectionFeature(isEnabled: Boolean) :
        RawRegisterWrite(
                DeviceCommandType.CRASH_DETECTION_17,
                (if (isEnabled) 1 else 0).toShort(),
                Unit::class,
                1,
                true
        )
