/*
 * Chooses which dashboard stream to take from a battery controller: mode 0 calls listenDashboard
 * and any other mode calls listenRawDashboard, with two shared instances serving as switchMap
 * functions.
 */
package app.dashboard7

import io.reactivex.rxjava3.core.Observable

class DashboardSourceMapper(private val mode: Int) :
    io.reactivex.rxjava3.functions.Function<app.bike.facade.BatteryStatus, Observable<*>> {

    override fun apply(controller: app.bike.facade.BatteryStatus): Observable<*> {
        return if (mode == 0) controller.listenDashboard() else controller.listenRawDashboard()
    }

    companion object {

        @JvmField
        val LISTEN_DASHBOARD = DashboardSourceMapper(0)

        @JvmField
        val LISTEN_RAW_DASHBOARD = DashboardSourceMapper(1)
    }
}
