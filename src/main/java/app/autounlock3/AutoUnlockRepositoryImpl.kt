/*
 * Implements AutoUnlockApi on top of BatteryFactory. The two listen methods follow whichever
 * BatteryStatus observeBikeInfo last emitted, and toggleAutoUnlock sends its change through the
 * first controller. Each method hands its errors to its own handler, which is tagged with the
 * method name.
 */
package app.autounlock3

import app.bike.facade.BatteryFactory
import app.cockpit.CockpitVersionMapper
import app.companion.control.CompanionTransform
import app.rx.CompletableResumeOnError
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

class AutoUnlockRepositoryImpl(
    private val batteryFactory: BatteryFactory,
) : AutoUnlockApi {

    override fun listenAutoUnlockTimer(): Observable<Int> {
        // When a new BatteryStatus arrives, switchMap drops the previous one's timer stream.
        return batteryFactory.observeBikeInfo().switchMap(AutoUnlockFunction.autoUnlockTimerMapper)
            .onErrorResumeNext(CockpitVersionMapper("listenAutoUnlockTimer", 3))
    }

    override fun listenAutoUnlockActive(): Observable<Boolean> {
        return batteryFactory.observeBikeInfo().switchMap(AutoUnlockFunction.autoUnlockActiveMapper)
            .onErrorResumeNext(CockpitVersionMapper("listenAutoUnlockActive", 3))
    }

    override fun toggleAutoUnlock(enable: Boolean): Completable {
        return batteryFactory.firstController()
            .flatMapCompletable { CompanionTransform(enable, 12).apply(it) as Completable }
            .onErrorResumeNext(CompletableResumeOnError("toggleAutoUnlock", 5))
    }
}
