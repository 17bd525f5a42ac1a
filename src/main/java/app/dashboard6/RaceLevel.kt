package app.dashboard6

import app.dashboard7.Dashboard
import app.dashboard7.DashboardProvider
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx3.asFlow

/**
 * Runs in the app scope from DashboardConstants' start: every dashboard the bike's provider
 * reports becomes the current dashboard status.
 */
class RaceLevel : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val provider = DashboardConstants.stateLazy.value as DashboardProvider
        (provider.listenDashboard() as Observable<Any>).asFlow().collect { value ->
            // Only decoded dashboards are kept; raw frames of other types are skipped.
            if (value is Dashboard) DashboardConstants.statusState.value = value
        }
    }
}
