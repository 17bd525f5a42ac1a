package io.sentry.android.core

import bike.cowboy.bikeconnect.exceptions.GattException
import com.google.android.gms.tasks.Task
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import no.nordicsemi.android.ble.ConnectRequest
import no.nordicsemi.android.ble.ReadRequest
import no.nordicsemi.android.ble.ReadRssiRequest
import no.nordicsemi.android.ble.error.GattError
import java.util.concurrent.CancellationException

/**
 * The app's own Rx bridges kept in this package. Kind picks the source: 4 a read request, giving
 * the data read; 5 a signal strength (RSSI) read, giving its dBm; 10 a Play Services task, giving its result; 7 a
 * connect request, completing once connected.
 * The request is only wired here; whoever subscribes enqueues it.
 */
class e_2(private val source: Any, private val kind: Int) : SingleOnSubscribe<Any>, CompletableOnSubscribe {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            4 -> (source as ReadRequest)
                .with { _, data -> emitter.onSuccess(data) }
                .fail { _, status -> emitter.tryOnError(failure(status)) }
            5 -> (source as ReadRssiRequest)
                .with { _, rssi -> emitter.onSuccess(rssi) }
                .fail { _, status -> emitter.tryOnError(failure(status)) }
            // A Play Services task: its result, Unit for a task without one, or its failure.
            10 -> (source as Task<*>).addOnCompleteListener { task ->
                val error = task.exception
                when {
                    error != null -> emitter.tryOnError(error)
                    task.isCanceled -> emitter.tryOnError(CancellationException())
                    else -> emitter.onSuccess(task.result ?: Unit)
                }
            }
        }
    }

    override fun subscribe(emitter: CompletableEmitter) {
        when (kind) {
            7 -> (source as ConnectRequest)
                .done { emitter.onComplete() }
                .fail { _, status -> emitter.tryOnError(failure(status)) }
        }
    }

    private fun failure(status: Int) = GattException(status, GattError.parse(status))
}
