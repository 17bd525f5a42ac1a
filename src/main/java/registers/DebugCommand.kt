package registers

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

/**
 * Writes a raw debug code to the main board.
 */
class DebugCommand(data: Short) : RawRegisterWrite(
    DeviceCommandType.DEBUG_COMMAND,
    data,
    Unit::class,
    1,
    true,
)
