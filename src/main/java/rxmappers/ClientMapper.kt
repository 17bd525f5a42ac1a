package rxmappers

import app.ble.gatt.BikeBleClient
import app.ble.gatt.DescriptorNotifier
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.functions.Function
import org.reactivestreams.Publisher

/**
 * Retry handler for the client's requests: each error waits for the pending connection, or three
 * seconds when none is pending (DescriptorNotifier kind 1), then the request is tried again.
 */
class ClientMapper(private val client: BikeBleClient, private val kind: Int) :
    Function<Flowable<Throwable>, Publisher<Any>> {

    override fun apply(errors: Flowable<Throwable>): Publisher<Any> =
        errors.flatMap(DescriptorNotifier(client, 1) as Function<Throwable, Publisher<Any>>)
}
