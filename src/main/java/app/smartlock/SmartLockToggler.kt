/*
 * Turns the smart lock on or off by taking the factory's firstController() result and mapping it
 * to a Completable through CompanionTransform. Errors are passed to CompletableResumeOnError under
 * the tag toggleSmartLock.
 */
package app.smartlock

import app.bike.facade.BatteryFactory
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function
import app.companion.control.CompanionTransform
import app.rx.CompletableResumeOnError
import io.reactivex.rxjava3.core.Completable

class SmartLockToggler(
    private val factory: BatteryFactory
) : SmartLockApi {
    override fun toggleSmartLock(toggler: Boolean): Completable {
        return factory.firstController().flatMapCompletable(CompanionTransform(toggler, 6) as Function<Any, CompletableSource>)
            .onErrorResumeNext(CompletableResumeOnError("toggleSmartLock", 5))
    }
}
