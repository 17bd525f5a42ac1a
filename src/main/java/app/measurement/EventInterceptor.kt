package app.measurement

import android.bluetooth.BluetoothGattCharacteristic
import app.ble.gatt.BikeBleClient
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function
import io.sentry.k_2

/**
 * Kind 24 writes data to the characteristic it is given, through the client's request queue, and
 * completes once the bike has accepted it. With noResponse the write does not wait for the bike's
 * acknowledgement.
 */
class EventInterceptor(
    private val owner: Any,
    private val kind: Int,
    private val data: Any?,
    private val noResponse: Boolean,
) : Function<Any, Completable> {
    override fun apply(value: Any): Completable {
        val client = owner as BikeBleClient
        val writeType = if (noResponse) BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE
        else BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT
        return k_2.E(client.writeRequest(value as BluetoothGattCharacteristic, data as ByteArray, writeType))
    }
}
