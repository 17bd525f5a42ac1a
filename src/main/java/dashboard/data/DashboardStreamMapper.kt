package dashboard.data

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * The tick value is ignored. Each tick starts a fresh read chosen by mode: 0 motor power,
 * 1 unlocked time (read once, then counted on each second), otherwise speed.
 */
class DashboardStreamMapper(private val dashboard: DashboardDataProvider, private val mode: Int) :
    Function<Long, Observable<*>> {
    @Suppress("UNCHECKED_CAST")
    override fun apply(event: Long): Observable<*> {
        return when (this.mode) {
            0 -> this.dashboard.toSafeObservable(this.dashboard.tripStateSource.execute())
            1 -> this.dashboard.toSafeObservable(this.dashboard.connectionStateHolder.execute())
                .flatMap(DashboardValueMapper.TIMER_SECONDS as Function<Any?, Observable<*>>)
            else -> this.dashboard.toSafeObservable(this.dashboard.tripStateHolder.execute())
        }
    }
}
