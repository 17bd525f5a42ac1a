package tripdetails

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import app.auth.lambdas.UserRenderer
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import bike.cowboy.app.features.trips.details.TripDetailsFragment
import bike.cowboy.coreui.State
import app.trips.effort.PowerEffortAdapter
import com.mikepenz.fastadapter.GenericItem as ListItem
import livedata.LiveDataBuilder
import observation.StateObservation
import app.reactions.ReactionListDelegate
import app.state.StateObserver
import app.trips.ui.TripItemDelegate
import app.trips4.BelneNiaCoroutine
import app.trips4.TripRenderer
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

/**
 * Renders the trip item and, when the trip has analysis data, the analysis items.
 */
class TripStateHandler(
    val instanciators: Array<StateObserver>,
    val fragment: TripDetailsFragment,
    val details: TripRenderer
) : Function1<State<UserRenderer>, Unit> {
    /**
     * Nothing renders until user data arrives. The trip item is always set, and analysis items
     * follow only when hasTripAnalysis is true.
     */
    override fun invoke(state: State<UserRenderer>) {
        instanciators.forEach { it.onState(state) }
        val u = state.tryGetData()
        if (u != null) {
            val a = fragment
            val adapter = a.detailItems
            val tvm = a.tripViewModel()
            val headerBinding = a.headerBinding.value
            val items = details
            val del = TripItemDelegate(a, tvm, items, u, headerBinding)
            FastAdapterDiffUtil.set(adapter, listOf(del))
            if (u.hasTripAnalysis()) {
                val footerList = buildList<ListItem> {
                    // Missing stats count as 0. Distance 0.4 km and speed 0.3 both round to 0, so
                    // no effort item is added. At 0.6 km the distance rounds to 1 and the item is
                    // added.
                    if ((items.trip.tripStats?.distanceInKm?.roundToInt() ?: 0) + (items.trip.tripStats?.speed?.roundToInt() ?: 0) > 0) {
                        add(PowerEffortAdapter(items))
                    }
                    val race = items.ranking.value
                    val power = items.trip.tripStats?.power
                    // roundToInt then absoluteValue turns -12.6 into 13. Ranking is rendered only
                    // when both ranking and power are present.
                    val powerInt = power?.roundToInt()?.absoluteValue
                    val renderer = RaceRenderer(this)
                    if (race != null && powerInt != null) {
                        renderer.invoke(race, powerInt)
                    }

                    // reactions
                    if (items.reactions().isNotEmpty()) {
                        val reactions = items.reactions()
                        val reactionListDel = ReactionListDelegate(reactions)
                        add(reactionListDel)
                    }
                }
                FastAdapterDiffUtil.set(a.footerItems, footerList)

                a.tripViewModel()
                val tripId = items.trip.id
                // Heart zones for this trip id load separately. ActionResultHandler then adds or
                // removes their footer item.
                val data = LiveDataBuilder.create(null, BelneNiaCoroutine(tripId, null), 3)
                var viewLifecycleOwner: LifecycleOwner = a.viewLifecycleOwner
                val observers = arrayOf<StateObserver>()
                // If the owner is a Fragment, its view lifecycle is used, so observation ends with
                // the view.
                if (viewLifecycleOwner is Fragment) {
                    viewLifecycleOwner = viewLifecycleOwner.viewLifecycleOwner
                }
                StateObservation.observe(data, viewLifecycleOwner, ActionResultHandler(observers, a))

                val iPbus = a.settingsViewModel.value.chartState
                // Chart state re-renders with the footer list built above. A new observer is added
                // each time this handler receives user data.
                iPbus.observe(a.viewLifecycleOwner) { chartState ->
                    a.renderChartState(chartState, footerList)
                }
            }
        }
    }
}
