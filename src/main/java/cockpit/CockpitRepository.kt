package cockpit

import app.ui.click.ErrorFallback
import app.bike.facade.BatteryFactory
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.lorsaro.WirelessChargerRequestMapper
import recovery.ObservableErrorFallback

/**
 * Cockpit operations, each run on the first controller supplied by [factory].
 */
class CockpitRepository(
    private val factory: BatteryFactory,
) : CockpitApi {
    /**
     * Reads the cockpit version; errors resume through [ErrorFallback].
     */
    override fun readCockpitVersion(): Single<String> = factory.firstController()
        .flatMap(CockpitVersionMapper)
        .onErrorResumeNext(ErrorFallback(fallback = "", task = "readCockpitVersion"))


    /**
     * Sends the firmware [binaries] to the cockpit; errors resume through [ObservableErrorFallback].
     */
    override fun updateCockpit(binaries: ByteArray): Observable<Number> = factory.firstController()
        .flatMapObservable { WirelessChargerRequestMapper(binaries, 2).apply(it) as Observable<out Number> }
        .onErrorResumeNext(ObservableErrorFallback<Number>("updateCockpit", 3))
}
