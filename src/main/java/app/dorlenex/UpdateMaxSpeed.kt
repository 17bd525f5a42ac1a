package app.dorlenex

import app.di3.DataSource
import device.address.DeviceCommandType
import firmware.registers.RawRegisterWrite
import firmware.registers.TypedRegister
import io.reactivex.rxjava3.core.Single

/**
 * Writes the bike's maximum speed in km/h; the value is narrowed with toShort.
 */
class UpdateMaxSpeed(maxSpeedInKmh: Int) : DataSource<Single<Int>> by TypedRegister(
    RawRegisterWrite(DeviceCommandType.VEHICLE_MAXIMUM_SPEED_4, maxSpeedInKmh.toShort(), Int::class, 1, true)
)
