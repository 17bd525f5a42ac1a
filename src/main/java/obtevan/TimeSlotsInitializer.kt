package obtevan

import app.state.StateHandler
import app.tasks2.ErrorDialogFactory
import bike.cowboy.app.features.care.timeslots.TimeSlotsActivity

/**
 * The screen's lazily built listeners, chosen by [kind]: 0 shows an error in a dialog, 1 is the
 * state handler of the appointment request, which reports its errors through kind 0.
 */
class TimeSlotsInitializer(private val activity: TimeSlotsActivity, private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> { error: Throwable ->
            ErrorDialogFactory.createErrorDialog(activity, error).show()
            true
        }
        else -> StateHandler(errorHandler = TimeSlotsInitializer(activity, 0)() as (Throwable) -> Boolean)
    }
}
