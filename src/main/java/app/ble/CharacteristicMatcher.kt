/*
 * As a Function, lets a CONNECTED state through and turns any other state into
 * BikeNotConnectedException carrying uuid. As a Predicate, keeps (characteristic, value) pairs
 * whose characteristic UUID equals uuid.
 */
package app.ble

import android.bluetooth.BluetoothGattCharacteristic
import bike.cowboy.bikeconnect.exceptions.BikeNotConnectedException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

class CharacteristicMatcher(
    val uuid: BluetoothUuid?,
) : Function<Any, Single<ConnectionState>>, Predicate<Any> {

    override fun apply(value: Any): Single<ConnectionState> {
        if (value as ConnectionState != ConnectionState.CONNECTED) {
            return Single.error(BikeNotConnectedException(uuid))
        } else {
            return Single.just(value)
        }
    }

    override fun test(pair: Any): Boolean {
        pair as Pair<*, *>
        // When uuid is null, as built by connect(), this throws; that path uses only apply.
        return (pair.first as BluetoothGattCharacteristic).uuid == uuid!!.uuid
    }
}
