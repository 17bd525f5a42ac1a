package cockpit

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** Cockpit firmware: its version and the update that sends new binaries. */
interface CockpitApi {
    fun readCockpitVersion(): Single<String>

    fun updateCockpit(binaries: ByteArray): Observable<out Number>
}
