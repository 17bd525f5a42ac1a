package firmware.registers

import device.address.DeviceCommandType

/**
 * Writes value to the main board's reset register; writing 1 restarts the board.
 */
open class Register(value: Short) : RawRegisterWrite(DeviceCommandType.PCB_RESET, value, Unit::class, 1, true)
