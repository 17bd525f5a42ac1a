/*
 * Fakes the manual-unlock timer; any timeout update completes immediately without effect.
 */
package app.evveren

import timer.ManualUnlockApi
import io.reactivex.rxjava3.core.Completable

class ManualUnlockStub : ManualUnlockApi {
    override fun updateManualUnlockTimer(timeout: Int): Completable = Completable.complete()
}
