/*
 * Adds crash detection. Its enabled state is read as a single Boolean through the status command's
 * source, crash events arrive as a stream of raw byte arrays, and toggling runs the feature
 * command and keeps only its completion or error.
 */
package bike.cowboy.bikecontroller.versions

import app.crash.detection2.CrashDetectionFeature
import app.crash.detection2.CrashDetectionStateSource
import app.crash.detection2.CrashDetectionStatusRead
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

open class BikeControllerV4_9_0 : BikeControllerV4_8_0() {
    override fun isCrashDetectionEnabled(): Single<Boolean> =
            CrashDetectionStatusRead()
                    .source
                    .execute()

    /**
     * Not shared like the dashboard streams, so each call builds a new source.
     */
    override fun listenCrash(): Observable<ByteArray> =
            CrashDetectionStateSource()
                    .execute()

    override fun toggleCrashDetection(shouldEnable: Boolean): Completable =
            CrashDetectionFeature(shouldEnable)
                    .execute()
                    .ignoreElement()
}
