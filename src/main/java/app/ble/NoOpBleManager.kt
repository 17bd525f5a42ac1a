/*
 * Implements BleClient with fixed answers and no Bluetooth I/O. It reports connected, not
 * connecting, bonded and not ready. Writes, connect-by-device, reconnect and awaitReady finish at
 * once, and the notification and characteristic streams never emit. Only the paused flag holds
 * state, set by setPaused and read back by isPaused.
 */
package app.ble

import app.ble.Data as ScanRecordData
import android.bluetooth.BluetoothDevice
import app.ble.gatt.DeviceCredentials
import app.parcel.HexBytes
import datastore.intToBytes
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.nio.ByteOrder

class NoOpBleManager : BleClient {

    private var paused: Boolean = false

    override fun isConnected(): Boolean = true

    override fun isConnecting(): Boolean = false

    /**
     * Emits CONNECTED once and completes, so callers waiting for CONNECTED proceed immediately.
     */
    override fun observeState(): Observable<ConnectionState> =
        Observable.just(ConnectionState.CONNECTED)

    override fun isPaused(): Boolean = paused

    override fun isBonded(): Boolean? = true

    /**
     * Always succeeds with 32.
     */
    override fun connect(): Single<Int> =
        Single.just(32)

    override fun disconnect(device: DeviceCredentials): Completable =
        Completable.complete()

    /**
     * never() neither emits, completes nor errors, so subscribers wait until they dispose.
     */
    override fun observeNotifications(): Observable<Any> =
        Observable.never()

    override fun readCharacteristic(
        serviceUuid: BluetoothUuid,
        characteristicUuid: BluetoothUuid,
    ): Single<ScanRecordData> {
        val order = ByteOrder.nativeOrder()
        // Both reads return the Int 1 encoded by intToBytes in the device's native byte order.
        val bytes = intToBytes(1, order)
        return Single.just(ScanRecordData(HexBytes(bytes)))
    }

    override fun connectDevice(device: BluetoothDevice) {}

    override fun isReady(): Boolean = false

    override fun awaitReady(): Completable =
        Completable.complete()

    override fun observeCharacteristic(characteristicUuid: BluetoothUuid): Observable<ScanRecordData> =
        Observable.never()

    override fun writeCharacteristic(
        serviceUuid: BluetoothUuid,
        characteristicUuid: BluetoothUuid,
        data: ByteArray,
    ): Completable =
        Completable.complete()

    override fun release() {}

    /**
     * Unlike BikeBleManager, resuming here publishes no reconnect trigger.
     */
    override fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    override fun reconnect(): Completable =
        Completable.complete()

    override fun readCharacteristicSingle(
        serviceUuid: BluetoothUuid,
        characteristicUuid: BluetoothUuid,
    ): Single<ScanRecordData> {
        val order = ByteOrder.nativeOrder()
        val bytes = intToBytes(1, order)
        return Single.just(ScanRecordData(HexBytes(bytes)))
    }

    override fun writeCharacteristicCompletable(
        serviceUuid: BluetoothUuid,
        characteristicUuid: BluetoothUuid,
        data: ByteArray,
    ): Completable =
        Completable.complete()
}
