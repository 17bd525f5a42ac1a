/*
 * Fakes crash detection: no crash is ever reported, reading returns an empty byte array, and
 * toggling completes immediately.
 */
package app.evveren

import app.crash.detection2.CrashDetectionRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class CrashStub : CrashDetectionRepository {
    /**
     * never() emits nothing and never terminates, so subscribers simply keep waiting.
     */
    override fun listenCrash(): Observable<Any> = Observable.never()
    override fun readCrash(): Single<ByteArray> = Single.just(ByteArray(0))
    override fun toggleCrashDetection(on: Boolean): Completable = Completable.complete()
}
