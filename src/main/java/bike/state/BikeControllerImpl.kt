/*
 * Resolves the first controller from the factory and delegates state listening and locking to it,
 * routing any failure through a named error handler instead of passing it to the caller as is.
 */
package bike.state

import app.bike.facade.BatteryFactory
import app.bike.facade.BikeControllerSelector
import app.cockpit.CockpitVersionMapper
import app.rx.CompletableResumeOnError
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class BikeControllerImpl(private val factory: BatteryFactory) : BikeStateApi {

    /**
     * The cast and the lookup run on each call, and a factory that isn't a BikeControllerSelector
     * throws ClassCastException.
     */
    override fun listenBikeState(): Observable<Any> =
            (factory as BikeControllerSelector).firstController()
                    .flatMapObservable(BikeRxFunctions.LISTEN_BIKE_STATE)
                    .onErrorResumeNext(CockpitVersionMapper("listenBikeState", 3))

    override fun lock(): Completable =
            (factory as BikeControllerSelector).firstController().flatMapCompletable(BikeRxFunctions.LOCK_BIKE)
                    .onErrorResumeNext(CompletableResumeOnError("lock", 5))


}
