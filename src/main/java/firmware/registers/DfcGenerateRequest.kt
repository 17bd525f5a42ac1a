package firmware.registers

import datastore.shortToBytes
import device.address.DeviceCommandType

/**
 * Asks the bike to raise a DFC: the id goes in the first register and the recovered flag (1 or 0)
 * in the next one.
 */
class DfcGenerateRequest(dfcId: Short, shouldBeRecovered: Boolean) : RawRegisterWrite(
    DeviceCommandType.DFC_GENERATE,
    shortToBytes(dfcId) + shortToBytes((if (shouldBeRecovered) 1 else 0).toShort()),
    Unit::class,
    1,
    true,
)
