/*
 * Fakes the cockpit API: the version reads as an empty string and an update emits one progress
 * value of 1.
 */
package app.evveren

import cockpit.CockpitApi
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class CockpitStub : CockpitApi {
    override fun readCockpitVersion(): Single<String> = Single.just("")
    override fun updateCockpit(binaries: ByteArray): Observable<Int> = Observable.just(1)
}
