/*
 * Handles a click on a challenge level item by loading challenges and observing the result with
 * the fragment's view lifecycle. Each result goes to a TripChallengeObserver, which feeds the
 * status item and opens the sheet for the matching challenge.
 */
package tripdetails

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import bike.cowboy.app.features.trips.details.TripDetailsFragment
import jalnefen.ChallengeLevelDelegate
import livedata.observeState as observeWith
import com.mikepenz.fastadapter.IAdapter
import app.state.StateObserver
import app.solneZo.fetchChallenges
import ui.view.liveDataWithContext

/**
 * Observes the challenges when a challenge item is clicked.
 */
class ChallengeBindingSetup(private val fragment: TripDetailsFragment) :
    (View?, IAdapter<*>, ChallengeLevelDelegate, Int) -> Boolean {
    override fun invoke(p1: View?, p2: IAdapter<*>, p3: ChallengeLevelDelegate, p4: Int): Boolean {
        with(fragment) {
            // Each click builds a new live data, so repeated clicks add further observers.
            val data = liveDataWithContext { fetchChallenges() }
            var owner: LifecycleOwner = viewLifecycleOwner

            val contents =
                arrayOf<StateObserver>(
                    statusItem as StateObserver,
                )
            // Use the view lifecycle when the owner is a fragment.
            if (owner is Fragment) {
                owner = owner.viewLifecycleOwner
            }
            data.observeWith(owner, TripChallengeObserver(contents, p3, fragment))
        }
        // Reports the click as handled, whatever the load later yields.
        return true
    }
}
