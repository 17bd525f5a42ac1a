/*
 * Forwards each State to the given observers. If the state carries a pair of metric kind and
 * DashboardStatus, it writes that metric's value and unit into the binding held by the fragment's
 * lazyDispatcher. Both when expressions cover all four kinds, so a new kind needs a branch in
 * each.
 */
package app.bike.ui2

import app.core2.AppHolder
import app.core2.R
import app.dashboard3.DashboardStatus
import app.format.UnitPreferences
import app.format.DistanceFormatter.formatSpeed
import app.state.StateObserver
import bike.cowboy.app.features.dashboard.DashboardFragment
import bike.cowboy.coreui.State
import bike.cowboy.protobuf.Distance
import challengestate.ChallengeRegistry
import ui.view.getRootContext

class DashboardMetricRenderer(private val listeners : Array<StateObserver>,  private val fragment : DashboardFragment)  : (State<*>) -> Unit {
    override fun invoke(state : State<*>)
    {
        listeners.forEach { it.onStateChanged(state) }
        state.tryGetData<Pair<NotificationRequest2, DashboardStatus>>()?.let { data ->
            val (first, status) = data
            // Assumes lazyDispatcher holds a TradeInViewModel; any other value throws
            // ClassCastException.
            val binding  = (fragment.lazyDispatcher.value as TradeInViewModel).binding
            val dashboard = status.dashboard
            binding.metricValue.text = when(first){
                // Missing readings fall back to zero, so speed and power both show 0 when absent.
                NotificationRequest2.Speed -> formatSpeed(false, dashboard.speedInKmh?.toFloat() ?: 0f, false)
                NotificationRequest2.Watt -> (dashboard.userPowerInWatt ?: 0).toString()
                // Points shows the last entry of ChallengeRegistry.items, or 0 when the list is
                // empty.
                NotificationRequest2.Points -> ChallengeRegistry.items.let { items -> if (items.isNotEmpty()) items.last() else 0 }.toString()
                NotificationRequest2.Challenge -> ChallengeRegistry.index.toString()

            }
             binding.metricUnit.text = when(first){
                // Miles selects the imperial speed unit; any other distance unit selects the
                // metric one.
                NotificationRequest2.Speed ->  AppHolder.context.getString(if (UnitPreferences.unitDistance == Distance.MILES) R.string.cby_common_unit_imperial_miles_speed else R.string.cby_common_unit_metric_km_speed)
                NotificationRequest2.Watt -> AppHolder.context.getString(2131952770)
                NotificationRequest2.Points -> AppHolder.context.getString(2131952761)
                // ChallengeRegistry.index both picks the plural form and fills the format
                // argument.
                NotificationRequest2.Challenge -> binding.getRootContext().resources.getQuantityString(2131820599, ChallengeRegistry.index, ChallengeRegistry.index)
            }
        }
    }
}
