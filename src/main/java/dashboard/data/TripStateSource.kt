package dashboard.data

import app.di3.DataSource
import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister
import io.reactivex.rxjava3.core.Single

/**
 * Reads the motor power in watts; the dashboard shows it as a percentage of 350 W.
 */
class TripStateSource : DataSource<Single<Int>> by TypedRegister(IntRegisterRead(DeviceCommandType.MOTOR_POWER, 1, Int::class))
