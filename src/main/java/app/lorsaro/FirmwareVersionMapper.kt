/*
 * Reads the wireless charger firmware version from a BatteryStatus controller, for use inside
 * flatMap.
 */
package app.lorsaro

import app.bike.facade.BatteryStatus
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

object FirmwareVersionMapper : Function<BatteryStatus, Single<Int>> {
    override fun apply(controller: BatteryStatus): Single<Int> =
        controller.readWirelessChargerFirmwareVersion()
}
