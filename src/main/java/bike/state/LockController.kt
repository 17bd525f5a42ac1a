/*
 * Drives the bike lock over BLE and publishes lock states through one BehaviorProcessor. At
 * construction it combines the shared connection stream with the device state into LockState
 * values, and runs prepare() again for states that pass IS_REGISTERED. lock() and unlock() wrap
 * prebuilt commands and push the matching transition, final and error states. toggleLock picks
 * between them from the latest value.
 */
package bike.state

import app.ble.BleConnectionManager
import app.ble.ConnectionState
import com.bumptech.glide.RxHelpers
import app.core2.MacAddress
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.BehaviorProcessor
import org.koin.java.KoinJavaComponent.getKoin
import app.ble.gatt.DeviceCredentials

class LockController : BikeStateRepository {
    private val deviceLazy     = getKoin().inject<BleConnectionManager>()
    internal val device: BleConnectionManager
        get() = deviceLazy.value
    /**
     * Created with no initial value, so value is null until the first push; with null, toggleLock
     * skips every shortcut and runs the action.
     */
    val stateProcessor = BehaviorProcessor.create<LockState>()

    /**
     * share() lets later subscribers reuse one upstream subscription instead of each starting its
     * own.
     */
    private val bleClient = ConnectionStateStream().let { it.observeConnectionState(it.bleClient) }.share()

    private val lockAction  = LockCommand().execute()
    private val unlockAction= UnlockCommand().execute()

    init {
        // combineLatest emits only once both streams have emitted; doOnError comes after
        // retryWhen, so only errors that get past the retry become LockStateError.
        val observeAll = Observable.combineLatest(
                bleClient.distinctUntilChanged(),
                device.observeState(),
                BikeStateCombiner
        ).retryWhen(BikeRxFunctions.RETRY_AFTER_DELAY)
        .startWithItem(LockState.CONNECTING)
        .distinctUntilChanged()
            .doOnError {
                stateProcessor.onNext(LockState.LockStateError(it))
            }
        RxHelpers.subscribeLoggingErrors(observeAll) { stateProcessor.onNext(it as LockState) }

        // Keeps a subscription on the client state stream open for the controller's lifetime and
        // ignores its items.
        RxHelpers.subscribeLoggingErrors(device.bleClient.observeState()) { }

        // Re-prepares the connection whenever a matching state is pushed
        val recoverStates = stateProcessor.toObservable()
            .filter(BikeRxFunctions.IS_REGISTERED)
            .switchMapSingle { prepare().toSingleDefault(it) }
        RxHelpers.subscribeLoggingErrors(recoverStates, null)
    }

    override fun observeDistinctStates(): Observable<LockState> =
        stateProcessor.toObservable()
                      .distinctUntilChanged()

    override fun observeConnection(): Observable<ConnectionState>   = device.bleClient.observeState()
    override fun observeStates(): Observable<Boolean>               = StateStreamMapper().execute()

    override fun isConnected(): Boolean? = device.bleClient.isConnected()

    override fun isBonded(): Boolean? = device.bleClient.isBonded()

    override fun pairDevice(macAddress: MacAddress, passkey: String): Completable {
        // Already connected or bonded: completes without pairing again.
        if (device.bleClient.isConnected() || device.bleClient.isBonded() == true) return Completable.complete()
        // The device is looked up on subscription, while the early-return check above runs when
        // pairDevice is called.
        val tempSelect = Observable.fromCallable { device }
        val connectDevice = tempSelect.flatMapCompletable { it.bleClient.disconnect(DeviceCredentials(macAddress, passkey)) }
        // Failures are pushed as LockStateError and then swallowed, so callers see completion
        // instead of the error.
        return connectDevice.doOnError { e -> stateProcessor.onNext(LockState.LockStateError(e)) }
            .onErrorComplete()
    }

    override fun prepare(): Completable {
        // Does nothing while BLE is disconnected or holds the bike's services; otherwise (isReady:
        // the device information service is missing) waits, on subscribe, until the client has
        // refreshed them.
        if (device.bleClient.isConnected() && device.bleClient.isReady()) {
            return device.bleClient.awaitReady()
        } else {
            return Completable.complete()
        }
    }

    /**
     * The doOnSubscribe hooks run in order, so LOCKING is pushed before the logger runs; errors
     * still reach the subscriber after LockStateError is pushed.
     */
    override fun lock(): Completable =
        lockAction.doOnError { e -> stateProcessor.onNext(LockState.LockStateError(e)) }
            .doOnSubscribe { stateProcessor.onNext(LockState.LOCKING) }
            .doOnSubscribe(LockingLogger.LOCKING_INSTANCE)
            .doOnComplete { stateProcessor.onNext(LockState.LOCKED) }

    /**
     * Same flow as lock(), with ErrorConsumer pushing the error state.
     */
    override fun unlock(): Completable =
        unlockAction.doOnError(ErrorConsumer(this))
            .doOnSubscribe { stateProcessor.onNext(LockState.UNLOCKING) }
            .doOnSubscribe(LockingLogger.UNLOCKING_INSTANCE)
            .doOnComplete { stateProcessor.onNext(LockState.UNLOCKED) }

    /**
     * secure=true runs unlock() and false runs lock(). It returns true without acting when already
     * in the target state, or, only for secure, during any transition. For example, state LOCKING
     * with secure=true gives just(true), but secure=false runs lock() again.
     */
    override fun toggleLock(secure: Boolean): Single<Boolean> {

        if (secure && stateProcessor.value?.equals(LockState.UNLOCKING) == true) return Single.just(true)
        if (secure && stateProcessor.value?.equals(LockState.LOCKING) == true) return Single.just(true)

        if (secure && stateProcessor.value?.equals(LockState.UNLOCKED) == true) return Single.just(true)
        if (!secure && stateProcessor.value?.equals(LockState.LOCKED) == true) return Single.just(true)

        return if (secure) unlock().toSingleDefault(secure)
        else lock().toSingleDefault(secure)
    }
}
