package bike.state

import app.ble.ConnectionState
import app.core2.MacAddress
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/**
 * The bike's lock state and connection, and the lock, unlock and pairing commands. The live
 * implementation is LockController, the debug one StubLockController.
 */
interface BikeStateRepository {
    fun observeDistinctStates(): Observable<LockState>

    fun observeConnection(): Observable<ConnectionState>

    fun observeStates(): Observable<Boolean>

    fun isConnected(): Boolean?

    fun isBonded(): Boolean?

    fun pairDevice(macAddress: MacAddress, passkey: String): Completable

    fun prepare(): Completable

    fun lock(): Completable

    fun unlock(): Completable

    fun toggleLock(secure: Boolean): Single<Boolean>
}
