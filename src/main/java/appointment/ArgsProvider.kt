/*
 * Supplies UpdateAppointmentFragment.Args by reading the parcelable stored under "args" in the
 * fragment's arguments.
 */
package appointment

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs

class ArgsProvider(
    private val fragment: Fragment,
) : () -> UpdateAppointmentFragment.Args {

    override fun invoke(): UpdateAppointmentFragment.Args {
        // A missing bundle or entry throws NullPointerException. A parcelable of another type
        // throws ClassCastException.
        return (fragment.arguments?.getParcelable<ParcelableArgs>("args")
            ?: throw NullPointerException("null cannot be cast to non-null type bike.cowboy.app.features.care.appointment.update.UpdateAppointmentFragment.Args"))
            as UpdateAppointmentFragment.Args
    }
}
