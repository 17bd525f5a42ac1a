package dashboard.data

import app.di3.DataSource
import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister
import io.reactivex.rxjava3.core.Single

/**
 * Reads the bike's speed for the dashboard; DashboardStreamMapper mode 2 polls it.
 */
class TripStateHolder : DataSource<Single<Int>> by TypedRegister(IntRegisterRead(DeviceCommandType.VEHICLE_SPEED, 1, Int::class))
