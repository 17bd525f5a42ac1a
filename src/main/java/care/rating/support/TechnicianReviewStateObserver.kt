/*
 * Passes each state to every observer. When the state holds an Appointment, it then asks the
 * review activity to show the rating fragment for it.
 */
package care.rating.support

import app.repair.data.Appointment3 as Appointment
import bike.cowboy.app.features.care.rating.TechnicianReviewActivity
import bike.cowboy.coreui.State
import app.state.StateObserver

class TechnicianReviewStateObserver(private val observers: Array<StateObserver>,
                                    private val screen: TechnicianReviewActivity) : (State<*>) -> Unit {
  operator override fun invoke(state: State<*>) {
    with(screen) {
      // Observers always run first, whether or not the state holds an appointment.
      observers.forEach { observer -> observer.onState(state) }
      state.tryGetData<Appointment>()?.let { showRatingFragment(it) }
    }
  }

}
