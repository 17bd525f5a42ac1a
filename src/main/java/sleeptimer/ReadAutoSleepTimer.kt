package sleeptimer

import app.di3.DataSource
import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister
import io.reactivex.rxjava3.core.Single

/**
 * Reads the bike's auto sleep timer in minutes.
 */
class ReadAutoSleepTimer : DataSource<Single<Int>> by TypedRegister(IntRegisterRead(DeviceCommandType.AUTO_SLEEP_TIMER, 1, Int::class))
