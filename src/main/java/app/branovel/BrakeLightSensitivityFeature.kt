/*
 * Wraps a brake light sensitivity value as a raw register write, narrowing the Int to a Short with
 * toShort.
 */
package app.branovel

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

internal class BrakeLightSensitivityFeature(
    value: Int,
) : RawRegisterWrite(
    DeviceCommandType.BRAKE_LIGHT_SENSITIVITY_7,
    value.toShort(),
    Unit::class,
    1,
    true,
)
