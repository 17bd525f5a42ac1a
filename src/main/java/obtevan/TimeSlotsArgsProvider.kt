package obtevan

import app.fragment.ParcelableArgs
import bike.cowboy.app.features.care.timeslots.TimeSlotsActivity

/** Reads the screen's args from its intent; the cast throws when the "args" extra is missing. */
class TimeSlotsArgsProvider(private val activity: TimeSlotsActivity) : () -> TimeSlotsActivity.Args {
    override fun invoke(): TimeSlotsActivity.Args =
        activity.intent.getParcelableExtra<ParcelableArgs>("args") as TimeSlotsActivity.Args
}
