/*
 * Turns a battery serial number into a Completable. It takes the first bike from BikeStreams and
 * hands it to a BatteryReleaseReport, imported here as DiskCacheState, that holds the release
 * firmware version, the owner and the serial.
 */
package app.battery4

import app.battery4.BatteryReleaseReport as DiskCacheState
import bike.sync.BikeStreams
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

class SerialNumberMapper(
    private val owner: BatteryFirmwareUpdate,
) : Function<String, Completable> {

    override fun apply(serialNumber: String): Completable {
        return BikeStreams.firstBike().flatMapCompletable(
            DiskCacheState(
                owner.battery.firmwareVersion,
                owner,
                serialNumber,
            )
        )
    }
}
