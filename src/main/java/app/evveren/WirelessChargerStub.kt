/*
 * A WirelessChargerApi with no charger behind it: each call answers immediately with a fixed value
 * and never errors, so callers proceed without hardware.
 */
package app.evveren

import app.lorsaro.WirelessChargerApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class WirelessChargerStub : WirelessChargerApi {
    /**
     * Firmware version and updateWirelessCharger both yield a single 1; toggling does nothing.
     */
    override fun readWirelessChargerFirmwareVersion(): Single<Int> = Single.just(1)
    override fun toggleWirelessCharger(on: Boolean): Completable = Completable.complete()
    /**
     * The binaries are never read, so any array, empty included, gives the same result.
     */
    override fun updateWirelessCharger(binaries: ByteArray): Observable<Int> = Observable.just(1)
}
