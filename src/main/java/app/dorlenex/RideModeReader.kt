package app.dorlenex

import app.di3.DataSource
import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister
import io.reactivex.rxjava3.core.Single

/**
 * Reads the ride mode, the register RideModeWriter writes.
 */
class RideModeReader : DataSource<Single<Int>> by TypedRegister(IntRegisterRead(DeviceCommandType.RIDE_MODE, 1, Int::class))
