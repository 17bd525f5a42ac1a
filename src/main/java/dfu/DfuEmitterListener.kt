/*
 * Turns Nordic DFU service callbacks into an RxJava stream of DfuState. Progress callbacks emit
 * Progress values, completion emits Finishing and then completes the stream, and an error ends the
 * stream with a DfuException. The log listener is registered when this object is built. Every
 * terminal callback (completed, error, disconnected, aborted) calls unregisterListeners, which
 * removes this object as a progress listener and removes the log listener.
 */
package dfu

import android.content.Context
import app.core2.AppHolder
import io.reactivex.rxjava3.core.ObservableEmitter
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

class DfuEmitterListener(
    private val context: Context,
    private val emitter: ObservableEmitter<DfuState>
) : DfuProgressListenerAdapter() {

    private val logCallback = UpdateLogger.instance

    // The same instance is needed to unregister the log listener later
    private val logListener = LogForwarder(logCallback, 1)

    init {
        // Uses the application context, which is the same context unregisterListeners uses to
        // remove it.
        DfuServiceListenerHelper.registerLogListener(AppHolder.context, logListener)
    }

    fun unregisterListeners() {
        DfuServiceListenerHelper.unregisterProgressListener(context, this)
        DfuServiceListenerHelper.unregisterLogListener(AppHolder.context, logListener)
    }

    override fun onDfuCompleted(deviceAddress: String) {
        super.onDfuCompleted(deviceAddress)
        // The isDisposed check keeps items away from a subscriber that has already gone, while the
        // listeners below are removed either way.
        if (!emitter.isDisposed) {
            emitter.onNext(Finishing)
            emitter.onComplete()
        }
        unregisterListeners()
    }

    override fun onProgressChanged(
        deviceAddress: String,
        percent: Int,
        speed: Float,
        avgSpeed: Float,
        currentPart: Int,
        partsTotal: Int
    ) {
        super.onProgressChanged(deviceAddress, percent, speed, avgSpeed, currentPart, partsTotal)
        if (!emitter.isDisposed) {
            // For example, 40 percent of part 1 of 2 becomes Progress(40, 1, 2), whose text is
            // "PROGRESSING 40% (1 / 2)".
            emitter.onNext(DfuState.Progress(percent, currentPart, partsTotal))
        }
    }

    override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) {
        super.onError(deviceAddress, error, errorType, message)
        if (!emitter.isDisposed) {
            emitter.onError(DfuException(error, errorType, message))
        }
        unregisterListeners()
    }

    /**
     * Disconnect and abort only remove listeners; they emit nothing and do not end the stream.
     */
    override fun onDeviceDisconnected(deviceAddress: String) {
        super.onDeviceDisconnected(deviceAddress)
        unregisterListeners()
    }

    override fun onDfuAborted(deviceAddress: String) {
        super.onDfuAborted(deviceAddress)
        unregisterListeners()
    }
}
