package sleeptimer

import app.di3.DataSource
import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite
import firmware.registers.TypedRegister
import io.reactivex.rxjava3.core.Single

/**
 * Writes the bike's auto sleep timer in minutes; the value is narrowed with toShort.
 */
class UpdateAutoSleepTimer(timerInMinutes: Int) : DataSource<Single<Int>> by TypedRegister(
    RawRegisterWrite(DeviceCommandType.AUTO_SLEEP_TIMER, timerInMinutes.toShort(), Int::class, 1, true)
)
