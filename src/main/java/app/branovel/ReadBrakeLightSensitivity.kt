package app.branovel

import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister

/**
 * Reads the brake light sensitivity, the register BrakeLightSensitivityFeature writes.
 */
class ReadBrakeLightSensitivity {
    val source = TypedRegister<Int>(IntRegisterRead(DeviceCommandType.BRAKE_LIGHT_SENSITIVITY_7, 1, Int::class))
}
