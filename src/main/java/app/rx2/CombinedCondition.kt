/*
 * Emits true while every condition's latest distinct value is true, and false otherwise, through
 * AllTrueChecker.ALL_TRUE, with repeated results dropped.
 */
package app.rx2

import io.reactivex.rxjava3.core.Observable

class CombinedCondition(
    private val observable: Observable<Any>,
    vararg val conditions: Observable<Boolean>
) {
    fun combinedState(): Observable<Boolean> {
        val combinedObservable = Observable.combineLatest(
            conditions.map { it.distinctUntilChanged() },
            AllTrueChecker.ALL_TRUE
        )
            .distinctUntilChanged()
        return combinedObservable
    }
}
