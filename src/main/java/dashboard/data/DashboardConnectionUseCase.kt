package dashboard.data

import app.di3.DataSource
import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister
import io.reactivex.rxjava3.core.Single

/**
 * Reads how many seconds the bike has been unlocked; DashboardStreamMapper mode 1 reads it once and counts on from it.
 */
class DashboardConnectionUseCase : DataSource<Single<Int>> by TypedRegister(IntRegisterRead(DeviceCommandType.UNLOCKED_TIME, 1, Int::class))
