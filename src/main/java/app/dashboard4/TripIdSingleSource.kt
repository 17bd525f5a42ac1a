/*
 * Yields the trip uid once. It waits for the first value of an UNLOCKED state stream, then takes
 * the first DashboardData and maps it to its trip_uid.
 */
package app.dashboard4

import app.di3.DataSource
import bike.cowboy.protobuf.DashboardData
import bike.state.StateStreamProvider
import bike.state.LockState.UNLOCKED as Unlocked
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

class TripIdSingleSource(
    private val dashboardUseCase: Observable<DashboardData>
) : DataSource<Single<*>> {
    override fun execute(): Single<*> {
        return StateStreamProvider(Unlocked)
                .observeState()
                .firstOrError()
                .flatMap {
                    dashboardUseCase
                            .firstOrError()
                            .map(TripMappers.tripUidOf)
                }
    }
}
