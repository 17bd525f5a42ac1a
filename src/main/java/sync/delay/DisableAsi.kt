package sync.delay

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

/**
 * Switches the motor controller (ASI) off by writing 0 to its power register.
 */
class DisableAsi : RawRegisterWrite(DeviceCommandType.ASI_POWER, 0.toShort(), Unit::class, 1, true)
