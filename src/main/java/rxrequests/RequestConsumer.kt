package rxrequests

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import no.nordicsemi.android.ble.Request

/**
 * Enqueues the request when its stream is subscribed, so nothing is sent before someone listens.
 */
class RequestConsumer(private val request: Request, private val kind: Int) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        request.enqueue()
    }
}
