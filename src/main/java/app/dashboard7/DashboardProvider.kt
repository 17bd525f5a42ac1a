package app.dashboard7

import io.reactivex.rxjava3.core.Observable

/**
 * The bike's live dashboard, decoded or as the raw bytes.
 */
interface DashboardProvider {
    fun listenDashboard(): Observable<*>

    fun listenRawDashboard(): Observable<*>
}
