package obtevan

import app.repair.data.AppointmentDetail
import app.state.StateObserver
import bike.cowboy.app.features.care.timeslots.TimeSlotsActivity
import bike.cowboy.coreui.State

/** Hands each state of the appointment request to [handlers], then shows the loaded appointment. */
class TimeSlotsStateHandler(
    private val handlers: Array<StateObserver>,
    private val activity: TimeSlotsActivity,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        for (handler in handlers) {
            handler.onStateChanged(state)
        }
        state.tryGetData<AppointmentDetail>()?.let(activity::showAppointment)
    }
}
