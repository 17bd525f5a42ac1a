/*
 * Exposes the crash-detection characteristic stream cast to ByteArray, with back-to-back equal
 * emissions removed as ByteArray equals defines equality.
 */
package app.crash.detection2

import app.di3.DataSource
import io.reactivex.rxjava3.core.Observable

class CrashDetectionStateSource : DataSource<Observable<ByteArray>> {
    private val crashDetection = CrashDetectionCharacteristic()

    override fun execute(): Observable<ByteArray> {
        return crashDetection
                .observe()
                .cast(ByteArray::class.java)
                .distinctUntilChanged()
    }
}
