package obtevan

import app.state.StateObserver
import bike.cowboy.app.features.care.timeslots.TimeSlotsFragment
import bike.cowboy.coreui.State
import java.time.ZonedDateTime

/**
 * Hands each state of the slot request to [handlers], then lists the days: days already begun
 * go to the past list, the rest to the upcoming list.
 */
class TimeSlotsStateObserver(
    private val handlers: Array<StateObserver>,
    private val fragment: TimeSlotsFragment,
) : (State<*>) -> Unit {
    override fun invoke(state: State<*>) {
        for (handler in handlers) {
            handler.onStateChanged(state)
        }
        val days = state.tryGetData<List<TimeSlotDayItem>>() ?: return
        val now = ZonedDateTime.now()
        val (past, upcoming) = days.partition { it.model.model.date.isBefore(now) }
        fragment.pastAdapter.set(past)
        fragment.upcomingAdapter.set(upcoming)
    }
}
