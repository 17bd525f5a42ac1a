/*
 * Builds the reactive steps that turn on notifications for a characteristic, chosen by kind. Kind
 * 0 reads the characteristic's configuration descriptor and, only when it holds zero, continues
 * into the client's completable step. The same Completable also enables local notification and
 * registers a data sink at subscription. Kind 1 is the retry handler: it turns each error into a
 * signal after which the failed read is tried again.
 */
package app.ble.gatt

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import io.sentry.p1_2

import java.util.UUID
import java.util.concurrent.TimeUnit

import rxmappers.ClientMapper
import io.reactivex.rxjava3.core.SingleOnSubscribe
import rxrequests.RequestConsumer

class DescriptorNotifier(
    val client: BikeBleClient,
    val kind: Int,
) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        when (kind) {
            0 -> {
                val characteristic = value as BluetoothGattCharacteristic
                // Client Characteristic Configuration descriptor
                val descriptor: BluetoothGattDescriptor? =
                    characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"))
                // The descriptor is null when the characteristic lacks it, which fails here.
                val request = client.readRequest(descriptor!!)
                val single: Single<*> = Single.create(io.sentry.android.core.RxBridge(request, 4) as SingleOnSubscribe<Any>)
                    .doOnSubscribe(RequestConsumer(request, 11))
                // Reads run on the io scheduler, and each failure goes through the client's mapper
                // for retryWhen. The filter drops any value other than zero and leaves the Maybe
                // empty.
                val maybe: Maybe<*> = single.subscribeOn(Schedulers.io()).retryWhen(ClientMapper(client, 29))
                    .filter(GattPredicates.ZERO_FILTER)
                // An empty Maybe completes this Completable without calling the mapper, so a
                // descriptor that is already non-zero ends the chain at once.
                val completable: Completable = maybe.flatMapCompletable(p1_2(client, 26, characteristic, false) as Function<Any, CompletableSource>)
                    .doOnSubscribe(NotifyEnabler(client, characteristic, 0))
                    .doOnSubscribe(NotifyEnabler(client, characteristic, 1))
                return completable
            }
            else -> {
                // The error itself is never inspected, so every error leads to another attempt and
                // none ends the stream.
                value as Throwable
                // Waits for the connection when one is pending, otherwise retries after three seconds.
                val flowable: Flowable<*>
                if (client.hasPendingConnection()) {
                    // firstElement makes this emit once and complete, so retryWhen resubscribes
                    // only after the state reports connected.
                    flowable = client.observeState().filter(GattPredicates.CONNECTED_FILTER).firstElement().toFlowable()
                } else {
                    flowable = Flowable.timer(3L, TimeUnit.SECONDS)
                }
                return flowable
            }
        }
    }
}
