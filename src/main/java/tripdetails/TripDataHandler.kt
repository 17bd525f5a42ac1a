/*
 * Forwards each trip state to every observer and passes the trip data to the fragment's
 * renderTrip. States without data reach only the observers.
 */
package tripdetails

import bike.cowboy.app.features.trips.details.TripDetailsFragment
import bike.cowboy.coreui.State
import app.state.StateObserver
import app.trips4.TripRenderer

class TripDataHandler(
    val instanciators: Array<StateObserver>,
    val fragment: TripDetailsFragment
) : Function1<State<TripRenderer>, Unit> {
    override fun invoke(state: State<TripRenderer>) {
        instanciators.forEach { it.onState(state) }
        val d = state.tryGetData()
        if (d != null) {
            TripDetailsFragment.Companion
            fragment.renderTrip(d)
        }
    }
}
