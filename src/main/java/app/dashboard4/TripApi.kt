package app.dashboard4

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * Trips stored on the bike: the ready signal, the trip id and the data read by offset.
 */
interface TripApi {
    fun listenNewTripReady(): Observable<*>

    fun listenTripData(): Observable<ByteArray>

    fun readTripId(): Single<Int>

    fun requestTripData(offset: Int): Completable
}
