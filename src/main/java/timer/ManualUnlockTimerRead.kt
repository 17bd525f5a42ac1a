package timer

import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister

/**
 * Reads the manual unlock timer, the register ManualUnlockDelay writes.
 */
class ManualUnlockTimerRead {
    val source = TypedRegister<Int>(IntRegisterRead(DeviceCommandType.MANUAL_UNLOCK_27, 1, Int::class))
}
