/*
 * Builds dashboard streams by following the bike info stream, switching to each new controller's
 * stream and dropping the previous one. Errors are passed to CockpitVersionMapper with the method
 * name and 3.
 */
package app.dashboard7

import app.bike.facade.BatteryFactory
import app.bike.facade.BikeControllerSelector
import io.reactivex.rxjava3.core.Observable
import app.cockpit.CockpitVersionMapper

class FactoryDashboardSource(
    private val factory: BatteryFactory
) : DashboardProvider {

    /**
     * Returns dashboard stream from battery controller stream.
     */
    override fun listenDashboard(): Observable<*> {
        // The cast throws ClassCastException at call time, not at construction, when the factory
        // is not a BikeControllerSelector.
        return (factory as BikeControllerSelector).observeBikeInfo()
            .switchMap(DashboardSourceMapper.LISTEN_DASHBOARD)
            .onErrorResumeNext(CockpitVersionMapper("listenDashboard", 3));
    }

    override fun listenRawDashboard(): Observable<*> {
        return (factory as BikeControllerSelector).observeBikeInfo()
            .switchMap(DashboardSourceMapper.LISTEN_RAW_DASHBOARD)
            .onErrorResumeNext(CockpitVersionMapper("listenRawDashboard", 3));
    }


}
