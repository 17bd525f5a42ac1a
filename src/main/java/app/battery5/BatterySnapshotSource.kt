/*
 * Reads five battery registers and zips them into one BatteryInfo. The zip emits only after all
 * five succeed, and it fails if any one read fails.
 */
package app.battery5

import app.di3.DataSource
import io.reactivex.rxjava3.core.Single

class BatterySnapshotSource : DataSource<Single<*>> {
    override fun execute(): Single<*> {
        // The source order must match the combiner's arguments, so the model string becomes
        // serialNumber.
        return Single.zip(
            BatteryModelSource().execute(),
            HardwareVersionRead().source.execute(),
            FirmwareVersionRead().source.execute(),
            BootloaderVersionRead().source.execute(),
            FullChargeCapacityRead().source.execute(),
            BatteryMappers.IS_NOT_DISCONNECTED_LAST
        )
    }
}
