/*
 * Stands in for the BLE controller with a processor that starts at CONNECTING and switches to
 * LOCKED three seconds after construction. lock() and unlock() set LOCKED or UNLOCKED through
 * StateAction when subscribed. Connection and bond checks return true, pairing and prepare
 * complete at once, and observeConnection never emits.
 */
package bike.state

import app.ble.ConnectionState
import com.bumptech.glide.RxHelpers
import app.core2.MacAddress
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.processors.BehaviorProcessor
import java.util.concurrent.TimeUnit

class StubLockController(): BikeStateRepository {
    val processor: BehaviorProcessor<LockState> = BehaviorProcessor.createDefault(
        LockState.CONNECTING)

    /**
     * Unlike LockController, this skips the in-progress checks, so secure=true while UNLOCKING
     * still runs unlock().
     */
    override fun toggleLock(secure: Boolean): Single<Boolean> {
        if (secure && processor.value?.equals(LockState.UNLOCKED) == true) return Single.just(true)
        if (!secure && processor.value?.equals(LockState.LOCKED) == true) return Single.just(true)

        return if (secure) unlock().toSingleDefault(secure)
        else lock().toSingleDefault(secure)
    }


    init {
        // The timer fires once; until then observers see CONNECTING, which isUsable reports as
        // unusable.
        RxHelpers.subscribeLoggingErrors(Observable.timer(3, TimeUnit.SECONDS)) {
            processor.onNext(LockState.LOCKED)
        }
    }

    override fun observeDistinctStates(): Observable<LockState>     = processor.toObservable().distinctUntilChanged()
    override fun observeConnection(): Observable<ConnectionState>   = Observable.never()
    /**
     * Still reads the injected BleConnectionManager's stream through StateStreamMapper.
     */
    override fun observeStates(): Observable<Boolean>               = StateStreamMapper().execute()

    override fun isConnected(): Boolean? = true

    override fun isBonded(): Boolean? = true

    override fun pairDevice(bluetoothDevice: MacAddress, passkey: String): Completable = Completable.complete()

    override fun prepare(): Completable {
        return Completable.complete()
    }

    override fun lock(): Completable   =  Completable.fromAction(StateAction(this, 1))
    override fun unlock(): Completable =  Completable.fromAction(StateAction(this, 0))

}
