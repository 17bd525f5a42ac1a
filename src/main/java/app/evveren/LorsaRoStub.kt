package app.evveren

import app.lorsaro.LorsaRoApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class LorsaRoStub : LorsaRoApi {
    /**
     * Firmware version and updateLorsaRo both yield a single 1; toggling does nothing.
     */
    override fun readLorsaRoFirmwareVersion(): Single<Int> = Single.just(1)
    override fun toggleLorsaRo(on: Boolean): Completable = Completable.complete()
    override fun updateLorsaRo(binaries: ByteArray): Observable<Int> = Observable.just(1)
}
