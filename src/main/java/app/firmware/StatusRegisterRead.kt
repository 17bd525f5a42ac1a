package app.firmware

import device.address.RegisterAddress
import firmware.registers.RawRegisterWrite

/**
 * Register task that writes 0x4444 to the given register
 */
class StatusRegisterRead(
    registerAddress: RegisterAddress,
) : RawRegisterWrite(
        registerAddress,
        0x4444.toShort(),
        Unit::class,
    )
