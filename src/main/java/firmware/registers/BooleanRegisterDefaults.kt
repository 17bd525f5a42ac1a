/*
 * Holds one preset Boolean read of the API_ENVIRONMENT_16 register with count 1 and flagA set.
 */
package firmware.registers

import device.address.DeviceCommandType

class BooleanRegisterDefaults {
    @JvmField
    val config: BooleanRegisterRead = BooleanRegisterRead(
        DeviceCommandType.API_ENVIRONMENT_16,
        Boolean::class, 1, true
    )
}
