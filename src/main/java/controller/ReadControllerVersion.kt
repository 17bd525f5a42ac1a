package controller

import app.di3.DataSource
import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister
import io.reactivex.rxjava3.core.Single

/**
 * Reads the motor controller's firmware version.
 */
class ReadControllerVersion : DataSource<Single<Int>> by TypedRegister(IntRegisterRead(DeviceCommandType.CONTROLLER_VERSION, 1, Int::class))
