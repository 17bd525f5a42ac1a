package app.ble

import android.bluetooth.BluetoothDevice
import app.ble.gatt.DeviceCredentials
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.ble.Data as ScanRecordData

/**
 * The Bluetooth link to the bike: connection state, pairing and characteristic reads, writes and
 * notifications.
 */
interface BleClient {
    fun isConnected(): Boolean

    fun isConnecting(): Boolean

    fun observeState(): Observable<ConnectionState>

    fun isPaused(): Boolean

    fun setPaused(paused: Boolean)

    fun isBonded(): Boolean?

    fun connect(): Single<Int>

    fun connectDevice(device: BluetoothDevice)

    fun disconnect(device: DeviceCredentials): Completable

    fun reconnect(): Completable

    fun release()

    fun isReady(): Boolean

    fun awaitReady(): Completable

    fun observeNotifications(): Observable<Any>

    fun observeCharacteristic(characteristicUuid: BluetoothUuid): Observable<ScanRecordData>

    fun readCharacteristic(serviceUuid: BluetoothUuid, characteristicUuid: BluetoothUuid): Single<ScanRecordData>

    fun readCharacteristicSingle(
        serviceUuid: BluetoothUuid,
        characteristicUuid: BluetoothUuid,
    ): Single<ScanRecordData>

    fun writeCharacteristic(serviceUuid: BluetoothUuid, characteristicUuid: BluetoothUuid, data: ByteArray): Completable

    fun writeCharacteristicCompletable(
        serviceUuid: BluetoothUuid,
        characteristicUuid: BluetoothUuid,
        data: ByteArray,
    ): Completable
}
