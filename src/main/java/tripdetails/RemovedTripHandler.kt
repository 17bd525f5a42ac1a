/*
 * Forwards each removal state to every observer. When the state carries data, it finishes the
 * hosting TripDetailsActivity with RESULT_OK and an intent whose extra_did_remove flag is true.
 */
package tripdetails

import android.app.Activity
import android.content.Intent
import bike.cowboy.app.features.trips.details.TripDetailsActivity
import bike.cowboy.app.features.trips.details.TripDetailsFragment
import bike.cowboy.coreui.State
import app.state.StateObserver

class RemovedTripHandler(
    val instanciators: Array<StateObserver>,
    val fragment: TripDetailsFragment
) : Function1<State<Unit>, Unit> {
    override fun invoke(state: State<Unit>) {
        instanciators.forEach { it.onState(state) }
        val d = state.tryGetData()
        if (d != null) {
            // requireActivity throws if the fragment is detached, and the cast throws if the host
            // is another activity type.
            val activity = fragment.requireActivity() as TripDetailsActivity
            TripDetailsActivity.Companion
            activity.setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("extra_did_remove", true)
            })
            // setResult comes before finish so that the caller receives the flag.
            activity.finish()
        }
    }
}
