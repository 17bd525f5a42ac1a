package dashboard.data

import app.di3.DataSource
import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister
import io.reactivex.rxjava3.core.Single

/**
 * Reads the trip distance, scaled by the register table; DashboardSourceMapper mode 1 rounds it to an Int.
 */
class AssistanceStateSource : DataSource<Single<Float>> by TypedRegister(IntRegisterRead(DeviceCommandType.TRIP_DISTANCE, 1, Float::class))
