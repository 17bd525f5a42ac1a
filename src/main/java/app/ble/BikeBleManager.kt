/*
 * Keeps one bike connection alive and exposes GATT reads, writes and notifications as RxJava
 * types. The init block merges five trigger sources: connected-state changes, the app entering the
 * foreground, resume via setPaused, pairing updates and a 3-second timer. It throttles them, and
 * each trigger that passes StateFilter kind 0 calls disconnect with the stored deviceInfo, which
 * is where connections are opened. Until deviceInfo is set, as disconnect does at call time, the
 * filter drops every trigger. The small Function and Predicate classes in this package supply the
 * steps of these chains.
 */
package app.ble

import app.ble.Data as ScanRecordData
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import app.bike.ui.EventConsumer
import app.ble.gatt.BikeBleClient
import app.ble.gatt.DeviceCredentials
import app.ble.gatt.GattPredicates
import app.ble.gatt.ServiceBindConsumer
import app.core2.AppHolder
import app.firmware.RunnableAction
import app.lifecycle2.AppStateHolder
import app.parcel.HexBytes
import datastore.logNonFatal
import datastore.toOptional
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import permissions.BluetoothPermissions

class BikeBleManager(notifications: List<NotificationSubscription>) : BleClient {

    /**
     * Carries only Unit and feeds the reconnect chain; setPaused(false) publishes on it.
     */
    val notifications: PublishSubject<Unit>
    val connection: BikeBleClient
    /**
     * True only while connectDevice runs; during that window disconnect returns an empty
     * Completable.
     */
    var disconnecting: Boolean = false
    /**
     * While true, StateFilter kind 0 drops every reconnect trigger.
     */
    @JvmField
    var paused: Boolean = false

    init {
        val context = AppHolder.context
        val subscriptions = notifications
        this.notifications = PublishSubject.create()
        val client = BikeBleClient(context, subscriptions)
        connection = client

        val state1 = client.observeState()
            .filter(Transforms.CONNECTED_STATE_MAP)
            .map(Transforms.DISCARD_TO_COMPLETABLE)
        val state2 = AppStateHolder.observeState()
            .filter(Transforms.IS_FOREGROUND)
            .map(Transforms.FOREGROUND_TO_COMPLETABLE)
        // disconnect() publishes to pairingSubject itself, so each attempt yields a further
        // trigger. throttleLatest spaces these at least 3 s apart, and if one still passes the
        // filter, switchMapCompletable drops the attempt in progress for a new one.
        val state4 = client.pairingSubject
            .toObservable()
            .map(Transforms.REFRESH_TO_COMPLETABLE)
        val unit = TimeUnit.SECONDS
        // Timer ticks pass only while the client is disconnected and the app is in the foreground
        // (StateFilter kind 1), so polling stops once connected.
        val state5 = Observable.interval(3L, unit)
            .filter(StateFilter(this, 1))
            .map(Transforms.TIMER_TO_COMPLETABLE)

        // Any trigger may start a connection to the stored device, at most once every 3 seconds
        val completable = Observable.merge(listOf(state1, state2, this.notifications, state4, state5))
            .throttleLatest(3L, unit)
            .filter(StateFilter(this, 0))
            .switchMapCompletable(StateMapper(this, 0) as Function<Any, Completable>)
        com.bumptech.glide.RxHelpers.subscribeCompletableLoggingErrors(completable, null)
    }

    override fun isConnected(): Boolean =
        connection.isConnected

    override fun isConnecting(): Boolean = connection.hasPendingConnection()

    /**
     * IDENTITY only casts to ConnectionState; distinctUntilChanged hides repeats such as CONNECTED
     * followed by CONNECTED.
     */
    override fun observeState(): Observable<ConnectionState> =
        connection.observeState()
            .map(Transforms.IDENTITY)
            .distinctUntilChanged() as Observable<ConnectionState>

    override fun isPaused(): Boolean = paused

    /**
     * Returns null when the Bluetooth permission is missing or no device is stored. Otherwise it
     * reports whether the stored MAC address appears among the adapter's bonded devices.
     */
    override fun isBonded(): Boolean? {
        val manager = AppHolder.context
            .getSystemService("bluetooth") as BluetoothManager
        val adapter = manager.adapter
        if (!BluetoothPermissions.hasPermission(BluetoothPermissions.bluetoothPermission)) {
            return null
        }
        val deviceInfo = connection.deviceInfo ?: return null
        val bonded = adapter.bondedDevices
        val match = bonded.firstOrNull { device ->
            device.address == deviceInfo.macAddress.address
        }
        return match != null
    }

    /**
     * Fails with BikeNotConnectedException unless the first state seen is CONNECTED, then runs the
     * client's rssiRequest and emits its Int result.
     */
    override fun connect(): Single<Int> =
        connectAndDiscover(null).flatMap(StateMapper(this, 1) as Function<Any, Single<Int>>)

    /**
     * Opens an auto-connecting connection to the given device. At call time it enables the client,
     * publishes the credentials on pairingSubject and stores them as deviceInfo and for error
     * reporting. The connect request, with up to 4 retries 1000 ms apart, runs only when the
     * returned Completable is subscribed.
     */
    override fun disconnect(device: DeviceCredentials): Completable {
        if (disconnecting) {
            return Completable.complete()
        }
        // connectDevice clears this flag; it is set back here before a new auto-connect.
        connection.enabled = true
        val optional = toOptional(device)
        connection.pairingSubject.onNext(optional)
        connection.errorReporter.device = device
        connection.deviceInfo = device

        val bleDevice = BikeBleClient.deviceFromMac(device.macAddress)
        val request = connection.connect(bleDevice).retry(4, 1000).useAutoConnect(true)
        // Errors are logged, and RunnableAction runs on completion, error or disposal alike.
        return Completable.create(io.sentry.android.core.RxBridge(request, 7))
            .doOnSubscribe(EventConsumer(request, 9))
            .doOnSubscribe(EventConsumer(this, 8))
            .doOnError(ErrorLogger)
            .doFinally(RunnableAction(this, 7))
    }

    override fun observeNotifications(): Observable<Any> =
        connection.errorSubject.toObservable().cast(Any::class.java)

    /**
     * Fails fast when not connected, whereas readCharacteristicSingle waits for CONNECTED instead.
     */
    override fun readCharacteristic(
        serviceUuid: BluetoothUuid,
        characteristicUuid: BluetoothUuid,
    ): Single<ScanRecordData> =
        connectAndDiscover(characteristicUuid)
            .flatMap(ServiceFunction(this, serviceUuid, characteristicUuid, 0))

    /**
     * Connects to an explicit device with 3 retries, keeping enabled false and disconnecting true
     * for the call. An Exception from enqueue is logged, not rethrown, so the flag is cleared
     * either way.
     */
    override fun connectDevice(device: BluetoothDevice) {
        disconnecting = true
        connection.enabled = false
        try {
            connection.connect(device).retry(3, 1000).enqueue()
        } catch (e: Exception) {
            e.logNonFatal()
        }
        disconnecting = false
    }

    override fun isReady(): Boolean =
        connection.hasNoDeviceInfoService()

    /**
     * Completes on the first serviceSignal emission. ServiceBindConsumer runs on subscribe, before
     * that emission is awaited, and LATEST keeps only the newest signal if several arrive early.
     */
    override fun awaitReady(): Completable {
        val serviceState = connection.serviceState
        return serviceState.serviceSignal
            .toFlowable(BackpressureStrategy.LATEST)
            .firstElement()
            .ignoreElement()
            .doOnSubscribe(ServiceBindConsumer(serviceState, 2))
    }

    /**
     * Keeps only change events whose characteristic UUID equals the one given, then unwraps their
     * value.
     */
    override fun observeCharacteristic(characteristicUuid: BluetoothUuid): Observable<ScanRecordData> =
        connection.characteristicChanges
            .toObservable()
            .filter(CharacteristicMatcher(characteristicUuid))
            .map(GattPredicates.UNWRAP_VALUE) as Observable<ScanRecordData>

    /**
     * Waits for the next CONNECTED state, possibly indefinitely, then writes; it fails only if the
     * state stream completes first.
     */
    override fun writeCharacteristic(
        serviceUuid: BluetoothUuid,
        characteristicUuid: BluetoothUuid,
        data: ByteArray,
    ): Completable =
        connection.observeState()
            .filter(Transforms.IS_CONNECTED)
            .firstOrError()
            .flatMapCompletable(WriteFunction(this, serviceUuid, characteristicUuid, data, 1))

    override fun release() {
        val client = connection
        client.disconnect().enqueue()
    }

    /**
     * Resuming publishes a trigger so the reconnect chain is re-evaluated.
     */
    override fun setPaused(paused: Boolean) {
        if (!paused) {
            notifications.onNext(Unit)
        }
        this.paused = paused
    }

    override fun reconnect(): Completable =
        connection.connectToDevice()

    override fun readCharacteristicSingle(
        serviceUuid: BluetoothUuid,
        characteristicUuid: BluetoothUuid,
    ): Single<ScanRecordData> =
        connection.observeState()
            .filter(Transforms.IS_CONNECTED)
            .firstOrError()
            .flatMap(ServiceFunction(this, serviceUuid, characteristicUuid, 1))

    /**
     * Fails fast with BikeNotConnectedException, unlike writeCharacteristic, which waits for
     * CONNECTED.
     */
    override fun writeCharacteristicCompletable(
        serviceUuid: BluetoothUuid,
        characteristicUuid: BluetoothUuid,
        data: ByteArray,
    ): Completable =
        connectAndDiscover(characteristicUuid)
            .flatMapCompletable(WriteFunction(this, serviceUuid, characteristicUuid, data, 0))

    /**
     * Takes the first state the client emits and turns any state but CONNECTED into
     * BikeNotConnectedException carrying characteristicUuid, which is null when called from
     * connect().
     */
    fun connectAndDiscover(characteristicUuid: BluetoothUuid?): Single<ConnectionState> =
        connection.observeState()
            .firstOrError()
            .flatMap(CharacteristicMatcher(characteristicUuid))
            .doOnError(EventConsumer(characteristicUuid, 7))
}
