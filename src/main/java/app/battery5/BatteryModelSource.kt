package app.battery5

import app.di3.DataSource
import device.address.SbmsCustomV2Address
import firmware.registers.IntRegisterRead
import io.reactivex.rxjava3.core.Single

class BatteryModelSource : DataSource<Single<*>> {
    override fun execute(): Single<*> {
        // The String result fills the serial number slot when BatterySnapshotSource zips the
        // reads.
        return IntRegisterRead(
            address = SbmsCustomV2Address(deviceId = 3, channel = null),
            index = 13,
            cast = String::class
        ).command.execute()
    }
}
