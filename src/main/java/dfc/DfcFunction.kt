/*
 * Implements each step of fetching DFCs and uploading them as RxJava callbacks, where the kind
 * selects the step and the companion object shares one instance per step. FETCH_DFCS reads the
 * offset from the composite API and maps it through OFFSET. It then requests DFCs from that
 * offset, collects the streamed chunks into one byte array, and uploads that array for the user's
 * current state. Chunks are appended through accept. A one-second gap between chunks ends the
 * stream through TIMEOUT_TO_EMPTY rather than failing it.
 */
package dfc

import account.UserRepository
import bike.cowboy.api.reponses.DfcOffsetResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiConsumer
import io.reactivex.rxjava3.functions.Function
import app.places.ActionDispatcher as RxCallbacks
import app.lorsaro.WirelessChargerRequestMapper as DfcUploadFunction
import upload.DfcBytesFunction
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/** RxJava callbacks of the DFC fetch and upload flow; [kind] selects the step. */
class DfcFunction(val kind: Int) : Function<Any, Any>, BiConsumer<Any, Any> {

    /** Appends a received chunk of bytes to the buffer. */
    @Throws(IOException::class)
    override fun accept(t1: Any, t2: Any) {
        // accept ignores kind. t1 is the buffer that collect creates for each subscription, so
        // chunks from separate fetches are never mixed.
        val stream: OutputStream = t1 as ByteArrayOutputStream
        val bytes = t2 as ByteArray
        stream.write(bytes)
    }

    /**
     * Kind 0 ignores t, so any upstream item can start a fetch.
     */
    override fun apply(t: Any): Any {
        return when (kind) {
            0 -> {
                // Chains the step functions below: OFFSET, LOG_OFFSET, REQUEST_DFCS, then
                // UPLOAD_DFCS. Errors are logged by LOG_ERROR, then completed so the next lock
                // state can fetch again.
                val completable = DfcHolder.compositeApi.value.getDfcOffset()
                    .map(OFFSET)
                    .doOnSuccess(DfcLogConsumer.LOG_OFFSET)
                    .flatMap(REQUEST_DFCS as Function<Any, Single<Any>>)
                    .flatMapCompletable(UPLOAD_DFCS as Function<Any, Completable>)
                    .doOnComplete(RxCallbacks(6))
                    .doOnError(DfcLogConsumer.LOG_ERROR)
                completable.onErrorComplete()
            }
            1 -> {
                val error = t as Throwable
                // a timeout ends the DFC stream instead of failing it
                if (error is TimeoutException) Observable.empty<Any>() else Observable.error<Any>(error)
            }
            // Turns the filled buffer into the byte array that UPLOAD_DFCS receives.
            3 -> (t as ByteArrayOutputStream).toByteArray()
            4 -> {
                val response = t as DfcOffsetResponse
                // REQUEST_DFCS later reads this offset back through Number.
                response.dfcMemOffset
            }
            5 -> {
                val offset = (t as Number).toInt()
                val completable = DfcHolder.dfcsApi.value.requestDfcs(offset)
                // The timeout applies before the first item and between items, so the stream ends
                // once DFCs stop arriving for a second. collect then emits whatever was buffered,
                // which may be empty.
                val single = (DfcHolder.dfcsApi.value.listenTripDfcs() as Observable<Any>)
                    .timeout(1L, TimeUnit.SECONDS)
                    .onErrorResumeNext(TIMEOUT_TO_EMPTY as Function<Throwable, Observable<Any>>)
                    .collect({ ByteArrayOutputStream() }, APPEND_BYTES)
                    .map(TO_BYTE_ARRAY)
                // andThen subscribes to the DFC stream only after the request completes.
                completable.andThen(single)
            }
            else -> {
                val bytes = t as ByteArray
                // The first user state goes to DfcBytesFunction kind 5 as a side effect, then
                // DfcUploadFunction kind 1 maps it with the same bytes into the upload
                // Completable.
                UserRepository.firstState()
                    .doOnSuccess(DfcBytesFunction(bytes, 5))
                    .flatMapCompletable { DfcUploadFunction(bytes, 1).apply(it) as Completable }
            }
        }
    }

    companion object {
        @JvmField
        val FETCH_DFCS = DfcFunction(0)

        @JvmField
        val TIMEOUT_TO_EMPTY = DfcFunction(1)

        @JvmField
        val APPEND_BYTES = DfcFunction(2)

        @JvmField
        val TO_BYTE_ARRAY = DfcFunction(3)

        @JvmField
        val OFFSET = DfcFunction(4)

        @JvmField
        val REQUEST_DFCS = DfcFunction(5)

        @JvmField
        val UPLOAD_DFCS = DfcFunction(6)
    }
}
