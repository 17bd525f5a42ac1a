/*
 * Maps a value to a reactive step chosen by kind. Kind 0 takes a Flowable and flat-maps each
 * element through a DescriptorNotifier of kind 1. Any other kind turns a characteristic into a
 * Single that runs a read request.
 */
package app.ble.gatt

import android.bluetooth.BluetoothGattCharacteristic

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import org.reactivestreams.Publisher

import io.reactivex.rxjava3.core.SingleOnSubscribe
import rxrequests.RequestConsumer

class CharacteristicReader(
    val client: BikeBleClient,
    val kind: Int,
) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        when (kind) {
            0 -> {
                val flowable = value as Flowable<*>
                // The notifier casts each element to Throwable, so the input is expected to be an
                // error stream, as retryWhen supplies. Each error becomes a stream that emits once
                // a pending connection comes up or three seconds pass.
                return flowable.flatMap(DescriptorNotifier(client, 1) as Function<Any, Publisher<Any>>)
            }
            else -> {
                val characteristic = value as BluetoothGattCharacteristic
                val request = client.readRequest(characteristic)
                // Single.create is lazy, so its source runs only on subscribe, and each
                // subscription is bound to the same request object.
                val single: Single<*> = Single.create(io.sentry.android.core.RxBridge(request, 4) as SingleOnSubscribe<Any>)
                    .doOnSubscribe(RequestConsumer(request, 11))
                return single
            }
        }
    }
}
