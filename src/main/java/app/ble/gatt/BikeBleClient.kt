/*
 * Wraps the Nordic BleManager for one bike. connectToDevice connects to the MAC in deviceInfo.
 * readCharacteristic and writeCharacteristic first resolve their characteristic through
 * waitForCharacteristic, which reads the gatt stored by GattCallbacks. ConnectionCallbacks pushes
 * connection state into stateSubject, and errorReporter pushes bonding failures into errorSubject.
 * When a characteristic is missing, serviceState drives a service refresh and then a reconnect,
 * and signals each one on serviceSignal.
 */
package app.ble.gatt

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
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
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.processors.BehaviorProcessor
import io.reactivex.rxjava3.processors.PublishProcessor
import io.sentry.android.core.RxBridge
import java.util.ArrayList
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import timber.log.Timber
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.ReadRssiRequest
import no.nordicsemi.android.ble.ReadRequest
import no.nordicsemi.android.ble.Request
import no.nordicsemi.android.ble.ValueChangedCallback
import no.nordicsemi.android.ble.WriteRequest

class BikeBleClient(
    context: Context,
    val suppliers: List<NotificationSubscription>,
) : BleManager(context) {

    /**
     * Null until the library calls isOptionalServiceSupported. While it is null,
     * findCharacteristic returns null and hasNoDeviceInfoService returns false.
     */
    var gatt: BluetoothGatt? = null

    var deviceInfo: DeviceCredentials? = null

    /**
     * In this class it only decides whether onDeviceReady runs the per-supplier setup.
     */
    var enabled: Boolean = true

    val connectionEvents = PublishProcessor.create<Any>()

    // Reactive state and error subjects
    val stateSubject = BehaviorProcessor.create<ConnectionState>()

    /**
     * Fed by errorReporter when bonding fails. As a BehaviorProcessor it replays the latest
     * failure to each new subscriber.
     */
    val errorSubject = BehaviorProcessor.create<Exception>()

    /**
     * Shared with ServiceBindConsumer and RefreshCompleteAction. Their flags let concurrent
     * waitForCharacteristic callers wait on one refresh and one reconnect instead of starting
     * their own.
     */
    val serviceState = ServiceState(this)
    val errorReporter = ErrorReporter(errorSubject)

    val pairingSubject = BehaviorProcessor.create<Any>()

    /** Each notified value, paired with the characteristic it came from. */
    val characteristicChanges = PublishProcessor.create<Any>()

    /**
     * CONNECTING is pushed before any connect call, so observeState and hasPendingConnection
     * report a pending connection from construction on.
     */
    init {
        val connectionCallbacks = ConnectionCallbacks(stateSubject, ClientRef(this))

        // Update state to show we're trying to connect
        stateSubject.onNext(ConnectionState.CONNECTING)

        setBondingObserver(errorReporter)
        setConnectionObserver(connectionCallbacks)
        // Runs at once when a connection with known parameters exists, and on every update.
        setConnectionParametersListener(ConnectionSetup(28))
    }

    /**
     * Each subscriber first gets the latest state, then every later one.
     */
    fun observeState(): Observable<ConnectionState> {
        return stateSubject.toObservable()
    }

    override fun getGattCallback(): BleManagerGattCallback {
        return GattCallbacks(this)
    }

    /**
     * The delay before service discovery is 300 ms on a direct connection and none with
     * autoConnect.
     */
    override fun getServiceDiscoveryDelay(autoConnect: Boolean): Int = if (autoConnect) 0 else 300

    /**
     * Clears the cached services after a disconnect only when a gatt is known and it lacks service
     * 180A.
     */
    override fun shouldClearCacheWhenDisconnected(): Boolean {
        return this.hasNoDeviceInfoService()
    }

    /** The requests below are BleManager's own, bound to this manager's queue. */
    fun readRequest(characteristic: BluetoothGattCharacteristic): ReadRequest = readCharacteristic(characteristic)

    fun readRequest(descriptor: BluetoothGattDescriptor): ReadRequest = readDescriptor(descriptor)

    fun writeRequest(characteristic: BluetoothGattCharacteristic, data: ByteArray, writeType: Int): WriteRequest =
        writeCharacteristic(characteristic, data, writeType)

    fun rssiRequest(): ReadRssiRequest = readRssi()

    fun enableNotificationsRequest(characteristic: BluetoothGattCharacteristic): WriteRequest =
        enableNotifications(characteristic)

    fun refreshRequest(): Request = refreshDeviceCache()

    fun notificationCallback(characteristic: BluetoothGattCharacteristic): ValueChangedCallback =
        setNotificationCallback(characteristic)

    /** A connection attempt is under way. */
    fun hasPendingConnection(): Boolean = stateSubject.value == ConnectionState.CONNECTING


    /**
     * Returns a Completable that first runs the TaskDispatcher step, with its errors turned into
     * completion, so a failed step still leads to the connect. Errors from the connect pass
     * through ERROR_LOGGER and still reach the subscriber.
     */
    fun connectToDevice(): Completable {
        val prepare = Completable.create(
            TaskDispatcher(this@BikeBleClient, 24)
        ).onErrorComplete()
        // This runs when connectToDevice is called, not on subscription, so a null deviceInfo
        // throws here.
        val request = connect(deviceFromMac(deviceInfo!!.macAddress))
        return prepare
            .andThen(
                Completable.create(
                    RxBridge(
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
     * The slow path subscribes to serviceSignal and, on that subscription, lets
     * ServiceBindConsumer mode 2 start a refresh or reconnect. Because serviceSignal is a
     * PublishSubject, only an emission after this subscription counts. After the first signal, the
     * chain ticks once a second until the takeUntil argument ends the interval, then builds the
     * result from GattTask. If serviceSignal never emits, the Single never finishes.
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
            .firstElement()
            .ignoreElement()
            .doOnSubscribe(ServiceBindConsumer(serviceState, 2))
            .doOnSubscribe(GattErrorHandler.REFRESH_TRIGGER)
            .andThen(
                Observable.interval(1, TimeUnit.SECONDS)
                    .takeUntil(KeysetStore(28, this, serviceUuid, characteristicUuid, false))
                    .ignoreElements()
                    .andThen(
                        Single.fromCallable(
                            GattTask(this, serviceUuid, characteristicUuid, 0) as Callable<BluetoothGattCharacteristic>
                        )
                    )
            )
    }

    /**
     * Null while gatt is unset, or when either the service or the characteristic is absent.
     */
    fun findCharacteristic(
        serviceUuid: BluetoothUuid,
        characteristicUuid: BluetoothUuid
    ): BluetoothGattCharacteristic? {
        return gatt
            ?.getService(serviceUuid.uuid)
            ?.getCharacteristic(characteristicUuid.uuid)
    }

    fun hasNoDeviceInfoService(): Boolean {
        val currentGatt = gatt
        return currentGatt != null && currentGatt.getService(BluetoothUuid("180A").uuid) == null
    }

    /**
     * Waits for the characteristic, reads it through CharacteristicReader, then maps the value
     * with CONNECTED_FILTER.
     */
    fun readCharacteristic(
        serviceUuid: BluetoothUuid,
        characteristicUuid: BluetoothUuid
    ) = waitForCharacteristic(serviceUuid, characteristicUuid)
        .flatMap(
            CharacteristicReader(
                this@BikeBleClient,
                1
            ) as Function<BluetoothGattCharacteristic, Single<Any>>
        )
        .map(
            GattPredicates.CONNECTED_FILTER
        ) as Single<app.ble.Data>

    /**
     * Waits the same way as readCharacteristic, then takes its Completable from an
     * EventInterceptor built with this client and data.
     */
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

    private class GattCallbacks(val ble: BikeBleClient) : BleManagerGattCallback() {

        /**
         * Returning true means the connection is never rejected for a missing service. Absent
         * characteristics are simply skipped in onDeviceReady.
         */
        override fun isRequiredServiceSupported(bluetoothGatt: BluetoothGatt): Boolean = true

        override fun isOptionalServiceSupported(gatt: BluetoothGatt): Boolean {
            // Stores the gatt for onDeviceReady, which dereferences it with !!, so this must run first.
            ble.gatt = gatt
            return true
        }

        /**
         * Builds a list with, for each entry of suppliers, its characteristic on gatt, skipping
         * entries whose service or characteristic is absent. For example, three suppliers with one
         * missing service give two entries. flatMapCompletable subscribes a DescriptorNotifier for
         * each entry at once. The combined Completable is subscribed here rather than returned.
         */
        override fun onDeviceReady() {
            val client = ble
            if (client.enabled) {
                val characteristics = ArrayList<BluetoothGattCharacteristic>()
                for (id in client.suppliers) {
                    // Set by isOptionalServiceSupported before this point. With an empty suppliers
                    // list it is never read.
                    val gatt = client.gatt!!
                    val service: BluetoothGattService? = gatt.getService(id.serviceUuid.uuid)
                    val characteristic: BluetoothGattCharacteristic? =
                        service?.getCharacteristic(id.characteristicUuid.uuid)
                    if (characteristic != null) {
                        characteristics.add(characteristic)
                    }
                }
                val completable: Completable = Observable.fromIterable(characteristics)
                    .flatMapCompletable(DescriptorNotifier(client, 0) as Function<Any, CompletableSource>)
                com.bumptech.glide.RxHelpers.subscribeCompletableLoggingErrors(completable, null)
            }
        }

        override fun onServicesInvalidated() {
        }

        /**
         * Only logs the MTU. Timber's tag applies to the next log call.
         */
        override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int) {
            val value = mtu.toString()
            val tree = Timber.Forest
            tree.tag("PROPERTY")
            tree.d("bike.bluetooth.mtu -> " + value)
        }
    }
}
