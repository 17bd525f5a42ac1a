package firmware.registers

/** Whether a value read from a register lies within the bounds tested, with the value itself. */
data class RangeResult(val inRange: Boolean, val value: Float)
