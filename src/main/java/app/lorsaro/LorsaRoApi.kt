package app.lorsaro

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The wireless charger on the bike: its firmware version, switching it, and updating its firmware.
 */
interface LorsaRoApi {
    fun readLorsaRoFirmwareVersion(): Single<Int>

    fun toggleLorsaRo(enabled: Boolean): Completable

    fun updateLorsaRo(binaries: ByteArray): Observable<*>
}
