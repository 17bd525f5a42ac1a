/*
 * Exposes DFC state as streams and sends DFC requests, reaching the bike through the factory
 * viewed as a BikeControllerSelector. Both listen methods watch bike info and use switchMap with a
 * DfcsStreamMapper. Each new BatteryStatus replaces the previous inner stream with that status's
 * listenDfcs or listenTripDfcs stream. requestDfcs takes the first controller and turns it into a
 * Completable through IntMath(i, 1). Every chain ends in an error handler built from its method
 * name and a number.
 */
package app.cyleren

import app.bike.facade.BatteryFactory
import app.bike.facade.BikeControllerSelector
import app.cockpit.CockpitVersionMapper
import app.di.IntMath
import app.rx.CompletableResumeOnError
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class DfcsApiImpl(
    private val factory: BatteryFactory
): DfcsApi {

    override fun listenDfcs(): Observable<*> {
        // This cast needs the factory to also implement BikeControllerSelector; otherwise each
        // call throws ClassCastException.
        val selector = factory as BikeControllerSelector
        return selector.observeBikeInfo()
            .switchMap(DfcsStreamMapper.LISTEN_DFCS)
            .onErrorResumeNext(CockpitVersionMapper("listenDfcs", 3))
    }

    override fun listenTripDfcs(): Observable<*> {
        val selector = factory as BikeControllerSelector
        return selector.observeBikeInfo()
            .switchMap(DfcsStreamMapper.LISTEN_TRIP_DFCS)
            .onErrorResumeNext(CockpitVersionMapper("listenTripDfcs", 3))
    }

    override fun requestDfcs(i: Int): Completable {
        val controller = factory as BikeControllerSelector
        val request = controller.firstController().flatMapCompletable(IntMath(i, 1))
        return request.onErrorResumeNext(CompletableResumeOnError("requestDfcs", 5))
    }
}
