/*
 * One Function class fills three roles, picked by kind, and the companion holds one shared
 * instance per role for Rx map and flatMap calls. The cast of origin throws right away on a wrong
 * input type, but the cast to R is unchecked, so a wrong R shows up only where the result is used.
 */
package app.crash.detection2

import app.ble.Data as ScanRecordData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class CrashResultMapper<R : Any>(private val kind: Int) : Function<Any, R> {
    // kind 0 unwraps the raw bytes, 1 listens for crashes, any other value reads the crash state
    @Suppress("UNCHECKED_CAST")
    override fun apply(origin: Any): R {
        return when (this.kind) {
            // !! throws NullPointerException when the record has no data.
            0 -> (origin as ScanRecordData).data.data!!
            1 -> (origin as CrashDetectionRepository).listenCrash()
            else -> (origin as CrashDetectionRepository).readCrash()
        } as R
    }

    companion object {
        val BYTES = CrashResultMapper<ByteArray>(0)

        val LISTEN = CrashResultMapper<Observable<ByteArray>>(1)

        val READ = CrashResultMapper<Single<ByteArray>>(2)
    }
}
