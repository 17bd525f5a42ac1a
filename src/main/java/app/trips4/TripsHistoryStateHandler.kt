package app.trips4

import bike.cowboy.app.features.trips.history.TripsHistoryActivity
import bike.cowboy.app.features.trips.history.TripsHistoryFragment
import bike.cowboy.coreui.State
import extensions.withArgs
import app.auth.lambdas.UserRenderer
import app.state.StateObserver

class TripsHistoryStateHandler(
    private val handlers: Array<StateObserver>,
    private val activity: TripsHistoryActivity,
) : Function1<State<*>, Unit> {
    /**
     * Every observer gets the state, in array order, before any fragment is added.
     */
    override fun invoke(state: State<*>) {
        handlers.forEach { it.onState(state) }

        // Each state carrying data puts a fresh TripsHistoryFragment in place of the current one. The cast requires that data
        // to be a UserRenderer, or it throws ClassCastException.
        val data = state.tryGetData()
        if (data != null) {
            val fragment = TripsHistoryFragment()
            withArgs(
                fragment,
                TripsHistoryFragment.Args((data as UserRenderer).getMemberSince())
            )
            val supportFragmentManager = activity.supportFragmentManager
            supportFragmentManager.beginTransaction()
                // fragment container of the activity layout
                .replace(2131362794, fragment)
                .commit()
        }
    }
}
