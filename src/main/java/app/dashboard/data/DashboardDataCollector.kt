package app.dashboard.data

import account.UserRepository
import app.core2.AppHolder
import app.handlers.ZoneStore
import app.startup.AppCaches
import bike.cowboy.app.features.dashboard_data.DashboardDataService
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.rx3.asFlow
import kotlinx.coroutines.rx3.await

/**
 * Stores every raw dashboard the bike sends, under the signed-in user's id, until
 * DashboardDataUploadWorker uploads them. [continuation] is unused.
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun DashboardDataCollector(service: DashboardDataService, continuation: Any?): suspend CoroutineScope.() -> Unit = {
    val userId = UserRepository.firstState().await().id
    val store = ZoneStore(with(AppCaches) { AppHolder.context.dashboardDataPreferences })
    (service.injectedService.listenRawDashboard() as Observable<ByteArray>).asFlow().collect { bytes ->
        store.putEntry(userId, bytes)
    }
}
