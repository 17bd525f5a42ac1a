package app.handlers

import account.UserRepository
import bike.cowboy.bikecontroller.versions.DeviceInfoManager
import charts.Supplier
import io.reactivex.rxjava3.core.Single
import org.koin.core.context.GlobalContext

/**
 * Loads the chart for the first user state only; later state changes do not reload it.
 */
class ChartRepository : Supplier<Single<RideChartData>> {


    private val repository: DeviceInfoManager by GlobalContext.get().inject()
    override fun loadChart() = UserRepository.firstState().flatMap {
        TripStats.observeChart(it)
    }
}
