package app.ble.control

import app.di3.DataSource
import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister
import io.reactivex.rxjava3.core.Single

/**
 * Reads the error code of the last firmware update; 0 when it went through.
 */
class UpdateErrorRead : DataSource<Single<Int>> by TypedRegister(IntRegisterRead(DeviceCommandType.UPDATE_ERROR, 1, Int::class))
