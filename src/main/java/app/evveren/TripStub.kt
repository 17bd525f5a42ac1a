/*
 * Fakes trip data: one new-trip signal, one single-byte zero array and trip id 1 are emitted, and
 * trip-data requests complete at once.
 */
package app.evveren

import app.dashboard4.TripApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class TripStub : TripApi {
    override fun listenNewTripReady(): Observable<Unit> = Observable.just(Unit)
    override fun listenTripData(): Observable<ByteArray> = Observable.just(ByteArray(1))
    override fun readTripId(): Single<Int> = Single.just(1)
    override fun requestTripData(data: Int): Completable = Completable.complete()
}
