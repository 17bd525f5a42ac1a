package app.dorlenex

import app.di3.DataSource
import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister
import io.reactivex.rxjava3.core.Single

/**
 * Reads the bike's maximum speed in km/h.
 */
class ReadMaxSpeed : DataSource<Single<Int>> by TypedRegister(IntRegisterRead(DeviceCommandType.VEHICLE_MAXIMUM_SPEED_4, 1, Int::class))
