/*
 * Implements WirelessChargerApi by taking the first controller from the BatteryFactory and
 * applying one mapper per operation. Each operation has its own error fallback, so failures resume
 * instead of reaching the caller as errors.
 */
package app.lorsaro

import app.rx.CompletableResumeOnError
import app.cockpit.CockpitVersionMapper
import app.bike.facade.BatteryFactory
import app.companion.control.CompanionTransform
import app.ui.click.ErrorFallback
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class WirelessChargerService constructor(
    private val factory: BatteryFactory,
) : WirelessChargerApi {

    /**
     * Errors from finding the controller or from the read resume with version 0.
     */
    override fun readWirelessChargerFirmwareVersion(): Single<Int> =
        factory.firstController()
            .flatMap(FirmwareVersionMapper)
            .onErrorResumeNext(ErrorFallback(fallback = 0, "readWirelessChargerVersion"))

    /**
     * The CompanionTransform result is cast to Completable. A failed cast thrown inside
     * flatMapCompletable becomes an error signal, so CompletableResumeOnError handles it too.
     */
    override fun toggleWirelessCharger(enabled: Boolean): Completable =
        factory.firstController()
            .flatMapCompletable { CompanionTransform(enabled, 4).apply(it) as Completable }
            .onErrorResumeNext(CompletableResumeOnError("toggleWirelessCharger", 5))



    /**
     * Mapper kind 0 passes the binaries to updateWirelessCharger on the controller.
     */
    override fun updateWirelessCharger(binaries: ByteArray): Observable<Any> =
        factory.firstController()
            .flatMapObservable { WirelessChargerRequestMapper(binaries, 0).apply(it) as Observable<Any> }
            .onErrorResumeNext(CockpitVersionMapper("updateWirelessCharger",3 ))


}
