package app.dashboard3

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.dashboard6.DashboardConstants
import app.dashboard7.Dashboard
import bike.cowboy.coreui.State
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import ui.view.toStateLiveData

/**
 * Follows the ride from the bike's dashboard for the home screen and the route overview.
 */
class TrackingViewModel : ViewModel() {
    @Suppress("UNCHECKED_CAST")
    private val dashboards: Flow<DashboardStatus> = flow {
        (DashboardConstants.statusState as Flow<Dashboard>).collect(DashboardMappingCollector(this))
    }

    /** Every dashboard the bike reports, wrapped for display. */
    val events: LiveData<State<DashboardStatus>> = dashboards.toStateLiveData()

    /**
     * False until the rider rolls off (6 km/h or more with boost under 5 %), then true: the route
     * overview starts navigation on true.
     */
    val routeState: LiveData<State<Boolean>> =
        flow { dashboards.collect(ThresholdFlowCollector(this)) }
            .onStart { EmitFalseLambda()(this) }
            .distinctUntilChanged()
            .toStateLiveData()
}
