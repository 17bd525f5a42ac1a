package registers

import app.di3.DataSource
import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister
import io.reactivex.rxjava3.core.Single

/**
 * Reads how long the main board has been running.
 */
class ReadUptime : DataSource<Single<Int>> by TypedRegister(IntRegisterRead(DeviceCommandType.UPTIME, 1, Int::class))
