/*
 * Fakes the auto-unlock API with fixed values: auto-unlock reads as inactive, the timer reads as
 * 0, and toggling completes at once.
 */
package app.evveren

import app.autounlock3.AutoUnlockApi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class AutoUnlockStub : AutoUnlockApi {
    override fun listenAutoUnlockActive(): Observable<Boolean> = Observable.just(false)
    override fun listenAutoUnlockTimer(): Observable<Int> = Observable.just(0)
    override fun toggleAutoUnlock(on: Boolean): Completable = Completable.complete()
}
