/*
 * Handles the user state for a given trip. After forwarding the state to every observer, it sets
 * detailItems to one TripItemDelegate. When the user data report trip analysis, it also rebuilds
 * footerItems and starts two observations. One observation reads a heart-zone live data for the
 * trip id through ActionResultHandler, which edits the same footerItems. The other passes the map
 * view model's chartState and the built footer list to renderChartState. Each state with data and
 * analysis registers both observations again.
 */
package tripdetails

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import app.auth.lambdas.UserRenderer
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import bike.cowboy.app.features.trips.details.TripDetailsFragment
import bike.cowboy.coreui.State
import app.trips.effort.PowerEffortAdapter
import com.mikepenz.fastadapter.GenericItem as ListItem
import livedata.observeState as StateObservation
import ui.view.liveDataWithContext
import app.beldeno.SnickersPresenter
import app.reactions.ReactionListDelegate
import app.state.StateObserver
import app.trips.ui.TripItemDelegate
import app.trips4.heartZonesCoroutine
import app.trips4.TripRenderer
import kotlin.math.roundToInt

/**
 * Renders the trip item and, when the trip has analysis data, the analysis items.
 */
class TripStateHandler(
    val instanciators: Array<StateObserver>,
    val fragment: TripDetailsFragment,
    val details: TripRenderer
) : Function1<State<UserRenderer>, Unit> {
    override fun invoke(state: State<UserRenderer>) {
        instanciators.forEach { it.onState(state) }
        val u = state.tryGetData()
        if (u != null) {
            val a = fragment
            val adapter = a.detailItems
            val tvm = a.tripViewModel
            // The cast throws ClassCastException if mapBinding is not a SnickersPresenter.
            val headerBinding = a.mapBinding as SnickersPresenter
            val items = details
            val del = TripItemDelegate(a, tvm, items, u, headerBinding)
            FastAdapterDiffUtil.set(adapter, listOf(del))
            if (u.hasTripAnalysis()) {
                val footerList = buildList<ListItem> {
                    // Missing stats count as 0. Motor power 0.4 and rider power 0.3 both round to
                    // 0, so no effort item is added. At 0.6 the motor power rounds to 1 and the
                    // item is added.
                    if ((items.trip.tripStats?.motorPower?.roundToInt() ?: 0) + (items.trip.tripStats?.userPower?.roundToInt() ?: 0) > 0) {
                        add(PowerEffortAdapter(items))
                    }
                    // reactions
                    if (items.laps.isNotEmpty()) {
                        val reactions = items.laps
                        val reactionListDel = ReactionListDelegate(reactions)
                        add(reactionListDel)
                    }
                }
                // This replaces everything in footerItems, including an earlier heart-zone item;
                // the observation below adds that item back only for data with a non-zero total
                // duration.
                FastAdapterDiffUtil.set(a.footerItems, footerList)

                a.tripViewModel
                val tripId = items.trip.id
                // Wraps the heartZonesCoroutine call for this trip id in live data that the state
                // observation below reads.
                val data = liveDataWithContext { heartZonesCoroutine(tripId) }
                var viewLifecycleOwner: LifecycleOwner = a.viewLifecycleOwner
                // The array is empty, so ActionResultHandler forwards the state to no observer
                // before editing the footer.
                val observers = arrayOf<StateObserver>()
                // If the owner is itself a Fragment, that fragment's view lifecycle owner is used
                // instead.
                if (viewLifecycleOwner is Fragment) {
                    viewLifecycleOwner = viewLifecycleOwner.viewLifecycleOwner
                }
                StateObservation(data, viewLifecycleOwner, ActionResultHandler(observers, a))

                val iPbus = a.mapViewModel.chartState
                // footerList is the list built above, not the adapter's live contents, so a
                // heart-zone item added later is not in it.
                iPbus.observe(a.viewLifecycleOwner) { chartState ->
                    a.renderChartState(chartState, footerList)
                }
            }
        }
    }
}
