/*
 * Fakes smart-lock toggling; each call completes immediately, whatever value is passed.
 */
package app.evveren

import app.smartlock.SmartLockApi
import io.reactivex.rxjava3.core.Completable

class SmartLockStub : SmartLockApi {
    override fun toggleSmartLock(on: Boolean): Completable = Completable.complete()
}
