package timer

import io.reactivex.rxjava3.core.Completable

/** Writes the manual unlock timer to the bike. */
interface ManualUnlockApi {
    fun updateManualUnlockTimer(timeout: Int): Completable
}
