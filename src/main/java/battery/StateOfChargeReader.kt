package battery

import app.di3.DataSource
import device.address.DeviceCommandType
import firmware.registers.IntRegisterRead
import firmware.registers.TypedRegister
import io.reactivex.rxjava3.core.Single

/**
 * Reads the battery's state of charge in percent; 0 while no battery is plugged in.
 */
class StateOfChargeReader : DataSource<Single<Int>> {
    val source = TypedRegister<Int>(IntRegisterRead(DeviceCommandType.STATE_OF_CHARGE, 1, Int::class))

    override fun execute(): Single<Int> = source.execute()
}
