package app.lorsaro

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The wireless charger on the bike: its firmware version, switching it, and updating its firmware.
 */
interface WirelessChargerApi {
    fun readWirelessChargerFirmwareVersion(): Single<Int>

    fun toggleWirelessCharger(enabled: Boolean): Completable

    fun updateWirelessCharger(binaries: ByteArray): Observable<*>
}
