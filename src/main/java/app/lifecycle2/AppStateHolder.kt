/*
 * Holds the app lifecycle state, which replays the latest value to each new subscriber and drops
 * consecutive repeats.
 */
package app.lifecycle2

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.processors.BehaviorProcessor

object AppStateHolder {
    @JvmField
    val stateProcessor = BehaviorProcessor.create<AppLifecycle>()

    fun observeState(): Observable<AppLifecycle> = stateProcessor.toObservable().distinctUntilChanged()
}
