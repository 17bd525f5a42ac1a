/*
 * Merges a shared decoded dashboard stream with two per-second tickers and emits their latest
 * values as distinct Triples; subclasses choose how the unlocked time is read.
 */
package app.dashboard8

import app.di3.DataSource
import bike.cowboy.protobuf.DashboardData
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

abstract class DashboardSourceBase : DataSource<Observable<Any>> {
    val request = BleDashboardRequest()
    /**
     * Created once, so every execute() call shares the same decoded observable.
     */
    val unlockedTime: Lazy<Any?> = lazy(ValueSupplier(this, 0))

    @Suppress("UNCHECKED_CAST")
    override fun execute(): Observable<Any> {
        // All three inputs derive from this one shared stream.
        val value = unlockedTime.value as Observable<Any>
        // The first frame's unlocked time, or 0 if the stream completes empty, seeds a single
        // ticker.
        val unlockedTicker = (unlockedTime.value as Observable<Any>).map(DashboardMapper.unlockedTime).first(0)
            .flatMapObservable(DashboardMapper.secondTicker as Function<Any, Observable<Any>>)
        // Zero and repeated times are dropped; switchMap restarts the ticker on each new time, and
        // the leading 0 lets combineLatest emit before one arrives.
        val mappedTicker = (unlockedTime.value as Observable<Any>).map { getUnlockedTime(it as DashboardData) }
            .filter(DashboardMapper.nonZero).distinctUntilChanged().switchMap(DashboardMapper.ticker as Function<Any, Observable<Any>>).startWithItem(0L)
        return Observable.combineLatest(value, unlockedTicker, mappedTicker, DashboardMapper.combiner).distinctUntilChanged()
    }

    abstract fun getUnlockedTime(dashboard: DashboardData): Int
}
