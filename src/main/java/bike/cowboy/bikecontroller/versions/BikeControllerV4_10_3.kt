/*
 * Overrides only the crash read, returning raw bytes from a crash-read source.
 */
package bike.cowboy.bikecontroller.versions

import app.crash.detection2.CrashReadSource
import io.reactivex.rxjava3.core.Single

open class BikeControllerV4_10_3 : BikeControllerV4_10_0() {
    override fun readCrash(): Single<ByteArray> = CrashReadSource().execute()
}
