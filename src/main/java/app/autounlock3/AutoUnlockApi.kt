package app.autounlock3

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * Auto unlock: whether it is active, the remaining timer, and the switch.
 */
interface AutoUnlockApi {
    fun listenAutoUnlockActive(): Observable<Boolean>

    fun listenAutoUnlockTimer(): Observable<Int>

    fun toggleAutoUnlock(enable: Boolean): Completable
}
