package controller

import app.di3.DataSource
import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister
import io.reactivex.rxjava3.core.Single

/**
 * Reads the torque sensor's value, scaled as the register table gives it.
 */
class ReadTorqueValue : DataSource<Single<Double>> by TypedRegister(IntRegisterRead(DeviceCommandType.TORQUE_VALUE, 1, Double::class))
