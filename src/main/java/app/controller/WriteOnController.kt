package app.controller

import device.address.PcbCustomAddress
import firmware.registers.RawRegisterWrite

/**
 * Writes a raw value to any main board register, by address; neither is range-checked.
 */
class WriteOnController(address: UShort, value: UShort) :
    RawRegisterWrite(PcbCustomAddress(address), value.toShort(), Unit::class, 1, true)
