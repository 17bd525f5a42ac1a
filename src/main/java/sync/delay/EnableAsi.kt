package sync.delay

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

/**
 * Switches the motor controller (ASI) on by writing 1 to its power register.
 */
class EnableAsi : RawRegisterWrite(DeviceCommandType.ASI_POWER, 1.toShort(), Unit::class, 1, true)
