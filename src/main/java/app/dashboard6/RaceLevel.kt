package app.dashboard6

import app.dashboard7.DashboardProvider
import bike.cowboy.protobuf.DashboardData
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx3.asFlow

/**
 * Runs in the app scope from DashboardConstants' start: every dashboard frame the bike's provider
 * reports becomes the current dashboard status, through DashboardRepository.
 */
class RaceLevel : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val provider = DashboardConstants.stateLazy.value as DashboardProvider
        (provider.listenDashboard() as Observable<Any>).asFlow().collect { item ->
            // Controllers from firmware 4.11 pair each frame with its time tickers (DashboardMapper.combiner).
            DashboardRepository.handleDashboardData((if (item is Triple<*, *, *>) item.first else item) as DashboardData)
        }
    }
}
