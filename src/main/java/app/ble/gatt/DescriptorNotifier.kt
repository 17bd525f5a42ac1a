package app.ble.gatt

import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import io.sentry.p1_2

import java.util.UUID
import java.util.concurrent.TimeUnit

import rxmappers.ClientMapper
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
                // The descriptor is null when the characteristic lacks it, and it is passed on as
                // is.
                val request = no.nordicsemi.android.ble.u_2(descriptor)
                request.o = false
                request.j(client.b)
                val single: Single<*> = Single.h(io.sentry.android.core.e_2(request, 4))
                    .doOnSubscribe(RequestConsumer(request, 11))
                val maybe: Maybe<*> = single.O(Schedulers.c).M(ClientMapper(client, 29))
                    .filter(GattPredicates.ZERO_FILTER)
                val completable: Completable = maybe.j(p1_2(client, 26, characteristic, false))
                    .doOnSubscribe(NotifyEnabler(client, characteristic, 0))
                    .doOnSubscribe(NotifyEnabler(client, characteristic, 1))
                return completable
            }
            else -> {
                // The cast only checks the type; the error itself is not used.
                value as Throwable
                // Waits for the connection when one is pending, otherwise retries after three seconds.
                val flowable: Flowable<*>
                if (client.hasPendingConnection()) {
                    flowable = client.connectionState().P(GattPredicates.CONNECTED_FILTER).S().toFlowable()
                } else {
                    flowable = Flowable.timer(3L, TimeUnit.SECONDS)
                }
                return flowable
            }
        }
    }
}
