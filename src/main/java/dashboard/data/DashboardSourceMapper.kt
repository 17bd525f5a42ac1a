/*
 * Turns each polling tick into one read, ignoring the tick value. Mode 0 reads state of charge,
 * mode 1 reads the assistance state truncated to Int, and any other mode runs the ride-mode query,
 * each wrapped by toSafeObservable.
 */
package dashboard.data

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class DashboardSourceMapper(private val dashboard: DashboardDataProvider, private val mode: Int) :
    Function<Long, Observable<*>> {
    override fun apply(event: Long): Observable<*> {
        return when (this.mode) {
            0 -> this.dashboard.toSafeObservable(this.dashboard.stateOfChargeUseCase.execute() as Single<*>)
            1 -> this.dashboard.toSafeObservable(
                this.dashboard.assistanceStateSource.execute().map(DashboardValueMapper.ROUNDED_INT)
            )
            // The query already maps its reply to a Boolean.
            else -> this.dashboard.toSafeObservable(this.dashboard.rideModeQuery.execute() as Single<*>)
        }
    }
}
