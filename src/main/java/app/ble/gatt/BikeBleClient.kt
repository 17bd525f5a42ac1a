package app.ble.gatt

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.content.Context
import app.bike.ui.EventConsumer
import app.ble.BluetoothUuid
import app.ble.ConnectionState
import app.ble.NotificationSubscription
import app.core2.AppHolder
import app.core2.MacAddress
import app.dispatch5.TaskDispatcher
import app.keyset.KeysetStore
import app.measurement.EventInterceptor
import app.setup.ConnectionSetup
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.processors.PublishProcessor
import io.sentry.android.core.e_2
import java.util.concurrent.TimeUnit
import no.nordicsemi.android.ble.b_2
import no.nordicsemi.android.ble.c_2

/**
 * Client for one bike over GATT. State and errors go out through BehaviorProcessors, so a late
 * subscriber still gets the latest value.
 */
class BikeBleClient(
    context: Context,
    val notifications: List<NotificationSubscription>,
) : c_2(context) {

    var gatt: BluetoothGatt? = null

    var deviceInfo: DeviceCredentials? = null

    var enabled: Boolean = true

    val connectionEvents = PublishProcessor.create<Any>()

    // Reactive state and error subjects
    val stateSubject = BehaviorProcessor.create<ConnectionState>()

    val errorSubject = BehaviorProcessor.create<Exception>()

    val serviceState = ServiceState(this)
    val errorReporter = ErrorReporter(errorSubject)

    val pairingSubject = BehaviorProcessor.create<Any>()

    init {
        val connectionCallbacks = ConnectionCallbacks(stateSubject, ClientRef(this))

        // Update state to show we're trying to connect
        stateSubject.onNext(ConnectionState.CONNECTING)

        // Callbacks are assigned here in init, before any connection request is built from this
        // client.
        c = errorReporter
        d = connectionCallbacks

        b.let { connectionManager ->
            connectionManager.C = ConnectionSetup(28)

            // Without a device nothing is configured. Setup is applied only when u is positive.
            val device = connectionManager.b ?: return@let
            if (connectionManager.u > 0) {
                ConnectionSetup.configure(device, connectionManager.u, connectionManager.v, connectionManager.w)
            }
        }
    }

    fun observeState(): Observable<ConnectionState> {
        return stateSubject.toObservable()
    }

    override fun b(): b_2 {
        return GattCallbacks(this)
    }

    /**
     * Returns 0 with autoConnect and 300 without it.
     */
    override fun c(autoConnect: Boolean): Int = if (autoConnect) 0 else 300

    override fun d(): Boolean {
        return this.hasNoDeviceInfoService()
    }


    fun connectToDevice(): Completable {
        // Errors from the preparation step are swallowed, so the connect request still runs. Only
        // errors from the connect step reach the logger.
        val prepare = Completable.j(
            TaskDispatcher(this@BikeBleClient, 24)
        ).onErrorComplete()
        // deviceInfo must already be set: the !! throws when this method is called, not on
        // subscribe. One request object is shared by the subscribe hook and the task.
        val request = a(deviceFromMac(deviceInfo!!.macAddress))
        return prepare
            .c(
                Completable.j(
                    e_2(
                        request,
                        7
                    )
                ).doOnSubscribe(
                    EventConsumer(
                        request,
                        9
                    )
                )

            ).doOnError(
                GattErrorHandler.ERROR_LOGGER
            )
    }

    /**
     * Returns at once when the current gatt already holds the characteristic. Otherwise it waits
     * for a service signal and looks again.
     */
    private fun waitForCharacteristic(
        serviceUuid: BluetoothUuid,
        characteristicUuid: BluetoothUuid
    ): Single<BluetoothGattCharacteristic> {
        val existingCharacteristic = findCharacteristic(serviceUuid, characteristicUuid)
        if (existingCharacteristic != null) {
            return Single.just(existingCharacteristic)
        }

        // Characteristic not discovered yet: refresh the services and wait for them
        return serviceState.serviceSignal
            .toFlowable(BackpressureStrategy.LATEST)
            .q()
            .A()
            .doOnSubscribe(ServiceBindConsumer(serviceState, 2))
            .doOnSubscribe(GattErrorHandler.REFRESH_TRIGGER)
            .andThen(
                Observable.i0(1, TimeUnit.SECONDS)
                    .V0(KeysetStore(28, this, serviceUuid, characteristicUuid, false))
                    .f0()
                    .e(
                        Single.z(
                            GattTask(this, serviceUuid, characteristicUuid, 0)
                        )
                    )
            )
    }

    private fun findCharacteristic(
        serviceUuid: BluetoothUuid,
        characteristicUuid: BluetoothUuid
    ): BluetoothGattCharacteristic? {
        return gatt
            ?.getService(serviceUuid.uuid)
            ?.getCharacteristic(characteristicUuid.uuid)
    }

    /**
     * False when gatt is null, so having no connection yet never counts as the service being
     * absent.
     */
    private fun hasNoDeviceInfoService(): Boolean {
        val currentGatt = gatt
        return currentGatt != null && currentGatt.getService(BluetoothUuid("180A").uuid) == null
    }

    fun readCharacteristic(
        serviceUuid: BluetoothUuid,
        characteristicUuid: BluetoothUuid
    ) = waitForCharacteristic(serviceUuid, characteristicUuid)
        .v(
            CharacteristicReader(
                this@BikeBleClient,
                1
            )
        )
        .map(
            GattPredicates.CONNECTED_FILTER
        )

    fun writeCharacteristic(
        serviceUuid: BluetoothUuid,
        characteristicUuid: BluetoothUuid,
        data: ByteArray
    ) = this.waitForCharacteristic(serviceUuid, characteristicUuid).flatMapCompletable(
        EventInterceptor(
            this@BikeBleClient,
            24,
            data,
            false
        )
    )

    companion object {
        // getRemoteDevice throws IllegalArgumentException when the formatted address is not a
        // valid Bluetooth address.
        fun deviceFromMac(macAddress: MacAddress): BluetoothDevice {
            val bluetoothManager =
                AppHolder.context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val bluetoothAdapter = bluetoothManager.adapter
            return bluetoothAdapter.getRemoteDevice(macAddress.formatted)
        }

        const val DEFAULT_FLAGS = 0
    }
}
