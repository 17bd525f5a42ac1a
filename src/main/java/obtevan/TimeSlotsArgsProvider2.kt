package obtevan

import app.fragment.ParcelableArgs
import bike.cowboy.app.features.care.timeslots.TimeSlotsFragment

/** Reads the picker's args; the cast throws when the "args" argument is missing. */
class TimeSlotsArgsProvider2(private val fragment: TimeSlotsFragment) : () -> TimeSlotsFragment.Args {
    override fun invoke(): TimeSlotsFragment.Args =
        fragment.requireArguments().getParcelable<ParcelableArgs>("args") as TimeSlotsFragment.Args
}
