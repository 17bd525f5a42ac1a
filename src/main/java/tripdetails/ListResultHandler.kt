/*
 * Forwards each milestone-list state to every observer in the array. When the state has data, it
 * replaces the fragment's recordItems with a single MilestoneListDelegate, which wraps the list
 * and a TripDetailsItemClickHandler built on the fragment with 0.
 */
package tripdetails

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import bike.cowboy.app.features.trips.details.TripDetailsFragment
import bike.cowboy.coreui.State
import app.milestones.MilestoneListDelegate
import app.milestones.MilestoneRenderer as Milestone
import tripdetails.TripDetailsItemClickHandler as MilestoneCallbacks
import app.state.StateObserver

class ListResultHandler(
    val instanciators: Array<StateObserver>,
    val fragment: TripDetailsFragment
) : Function1<State<List<Milestone>>, Unit> {
    override fun invoke(state: State<List<Milestone>>) {
        instanciators.forEach { it.onState(state) }
        val d = state.tryGetData()
        if (d != null) {
            TripDetailsFragment.Companion
            val a = fragment
            // An empty milestone list skips the update of recordItems entirely. Only a
            // non-empty list is passed on.
            if (d.isNotEmpty()) {
                val list = listOf(MilestoneListDelegate(d, MilestoneCallbacks(a, 0)))
                // FastAdapterDiffUtil.set diffs the one-item list against the current items, so
                // only changes are dispatched to the list.
                FastAdapterDiffUtil.set(a.recordItems, list)
            }
        }
    }
}
