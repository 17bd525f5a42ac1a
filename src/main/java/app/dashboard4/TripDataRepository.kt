/*
 * Implements TripApi on top of a BatteryFactory that must really be a BikeControllerSelector; each
 * method casts it when called, so a different factory throws ClassCastException right away, before
 * any stream exists for the error handlers to catch. The listen methods switchMap the bike-info
 * stream, so each new bike info disposes the previous inner stream and subscribes to the new
 * controller's one. The one-shot methods act on the first controller only.
 */
package app.dashboard4

import app.bike.facade.BatteryFactory
import app.bike.facade.BikeControllerSelector
import app.cockpit.CockpitVersionMapper
import app.rx.CompletableResumeOnError
import app.ui.click.ErrorFallback
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class TripDataRepository(
    private val factory: BatteryFactory
) : TripApi {

    @Suppress("UNCHECKED_CAST")
    override fun listenNewTripReady(): Observable<Unit> {
        return (factory as BikeControllerSelector).observeBikeInfo()
                .switchMap(TripMappers.listenNewTripReady as Function<Any, Observable<Unit>>)
                .onErrorResumeNext(CockpitVersionMapper("listenNewTripReady", 3))
    }

    @Suppress("UNCHECKED_CAST")
    override fun listenTripData(): Observable<ByteArray> {
        return (factory as BikeControllerSelector).observeBikeInfo()
                .switchMap(TripMappers.listenTripData as Function<Any, Observable<ByteArray>>)
                .onErrorResumeNext(CockpitVersionMapper("listenTripData", 3))
    }

    @Suppress("UNCHECKED_CAST")
    override fun readTripId(): Single<Int> {
        return (factory as BikeControllerSelector).firstController()
                .flatMap(TripMappers.readTripIdSignal as Function<Any, Single<Int>>)
                .onErrorResumeNext(ErrorFallback(0, "readTripId"))
    }

    override fun requestTripData(i: Int): Completable {
        return (factory as BikeControllerSelector).firstController()
                .flatMapCompletable { it.requestTripData(i) }
                .onErrorResumeNext(CompletableResumeOnError("requestTripData", 5))
    }
}
