/*
 * Fakes the DFCS API: listening yields one fixed DfcsData(1, false, 0) or one two-byte zero array,
 * and requests complete at once.
 */
package app.evveren

import app.cyleren.DfcsApi
import app.cyleren.DfcsData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class DfcsStub : DfcsApi {
    override fun listenDfcs(): Observable<DfcsData> = Observable.just(DfcsData(1, false, 0))
    override fun listenTripDfcs(): Observable<ByteArray> = Observable.just(ByteArray(2))
    override fun requestDfcs(data: Int): Completable = Completable.complete()
}
