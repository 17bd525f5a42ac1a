package registers

import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite

/**
 * Pings the main board by writing 1; the write's reply shows the link works.
 */
class PingCommand : RawRegisterWrite(
    DeviceCommandType.PING,
    1.toShort(),
    Unit::class,
    1,
    true,
)
