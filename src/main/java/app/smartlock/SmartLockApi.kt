package app.smartlock

import io.reactivex.rxjava3.core.Completable

/**
 * Switches the bike's smart lock on or off.
 */
interface SmartLockApi {
    fun toggleSmartLock(enable: Boolean): Completable
}
