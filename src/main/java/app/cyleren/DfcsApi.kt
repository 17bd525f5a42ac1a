/*
 * Two untyped DFC streams to listen to, and a request that completes without a value.
 */
package app.cyleren

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

interface DfcsApi {
    fun listenDfcs(): Observable<*>

    fun listenTripDfcs(): Observable<*>

    fun requestDfcs(state: Int): Completable
}
