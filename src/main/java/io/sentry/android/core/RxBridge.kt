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
 * A request is wired here as it is built: whoever subscribes enqueues it in doOnSubscribe, before
 * [subscribe] runs, so an outcome that comes first waits for its emitter.
 */
class RxBridge(private val source: Any, private val kind: Int) : SingleOnSubscribe<Any>, CompletableOnSubscribe {

    /** The emitter waiting for the request's outcome, or the outcome that came before one. */
    private var emitter: Any? = null
    private var outcome: Result<Any>? = null

    init {
        when (kind) {
            4 -> (source as ReadRequest)
                .with { _, data -> settle(Result.success(data)) }
                .fail { _, status -> settle(Result.failure(failure(status))) }
            5 -> (source as ReadRssiRequest)
                .with { _, rssi -> settle(Result.success(rssi)) }
                .fail { _, status -> settle(Result.failure(failure(status))) }
            7 -> (source as ConnectRequest)
                .done { settle(Result.success(Unit)) }
                .fail { _, status -> settle(Result.failure(failure(status))) }
        }
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        when (kind) {
            // A Play Services task: its result, Unit for a task without one, or its failure.
            10 -> (source as Task<*>).addOnCompleteListener { task ->
                val error = task.exception
                when {
                    error != null -> emitter.tryOnError(error)
                    task.isCanceled -> emitter.tryOnError(CancellationException())
                    else -> emitter.onSuccess(task.result ?: Unit)
                }
            }
            else -> await(emitter)
        }
    }

    override fun subscribe(emitter: CompletableEmitter) = await(emitter)

    @Synchronized
    private fun await(next: Any) {
        val early = outcome
        outcome = null
        if (early == null) emitter = next else deliver(next, early)
    }

    @Synchronized
    private fun settle(result: Result<Any>) {
        val waiting = emitter
        emitter = null
        if (waiting == null) outcome = result else deliver(waiting, result)
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliver(to: Any, result: Result<Any>) {
        when (to) {
            is SingleEmitter<*> -> result.fold({ (to as SingleEmitter<Any>).onSuccess(it) }, { to.tryOnError(it) })
            is CompletableEmitter -> result.fold({ to.onComplete() }, { to.tryOnError(it) })
        }
    }

    private fun failure(status: Int) = GattException(status, GattError.parse(status))
}
