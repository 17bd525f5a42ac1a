package bike.state

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/** Lock state of the bike: the stream of its states and the lock command. */
interface BikeStateApi {
    fun listenBikeState(): Observable<out Any>

    fun lock(): Completable
}
