/*
 * Forwards each challenge-marker state to every observer. Whenever data is present, it sets the
 * fragment's statItems to one ChallengeListDelegate, which holds the whole list and a
 * ChallengeBindingSetup built on the fragment.
 */
package tripdetails

import com.mikepenz.fastadapter.diff.FastAdapterDiffUtil
import bike.cowboy.app.features.trips.details.TripDetailsFragment
import bike.cowboy.coreui.State
import jalnefen.ChallengeListDelegate
import jalnefen.ChallengeLevelHolder as Marker
import tripdetails.ChallengeBindingSetup as ChallengeCallbacks
import app.state.StateObserver

class MarkerListHandler(
    val instanciators: Array<StateObserver>,
    val fragment: TripDetailsFragment
) : Function1<State<List<Marker>>, Unit> {
    override fun invoke(state: State<List<Marker>>) {
        instanciators.forEach { it.onState(state) }
        val d = state.tryGetData()
        if (d != null) {
            TripDetailsFragment.Companion
            val a = fragment
            // An empty marker list is still passed on, so statItems is updated even when there
            // are no markers.
            val list = listOf(ChallengeListDelegate(d, ChallengeCallbacks(a)))
            // The list always holds exactly one delegate, so the diff acts on that single entry
            // rather than on one item per marker.
            FastAdapterDiffUtil.set(a.statItems, list)
        }
    }
}
