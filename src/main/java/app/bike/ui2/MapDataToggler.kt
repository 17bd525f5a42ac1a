/*
 * Forwards each State to the given observers, then turns a Boolean payload into a dashboard metric
 * request: true requests DATA and false requests SPEED.
 */
package app.bike.ui2

import mapui.DashboardStyle as MetricType
import app.state.StateObserver
import bike.cowboy.app.features.dashboard.DashboardFragment
import bike.cowboy.app.features.map.UIStateViewModel as UiStateViewModel
import bike.cowboy.coreui.State

class MapDataToggler(private val listeners : Array<StateObserver>,  private val fragment : DashboardFragment)  : (State<*>) -> Unit {
    override fun invoke(state : State<*>)
    {
        listeners.forEach { it.onStateChanged(state) }
        state.tryGetData<Boolean>()?.let {
            val value = it
            // The request is made only while already in a dashboard mode, so any other map mode is
            // left as it is.
            if(fragment.mapViewModel.mode is UiStateViewModel.UiMode.DashboardMode) {
                fragment.mapViewModel.requestMode(
                    when(value) {
                        true -> UiStateViewModel.UiMode.DashboardMode(MetricType.DATA)
                        else -> UiStateViewModel.UiMode.DashboardMode(MetricType.SPEED)
                    },
                    null
                )
            }
        }
    }
}
