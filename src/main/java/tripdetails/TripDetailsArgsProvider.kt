/*
 * Returns the fragment's screen arguments, read from the Parcelable stored under the key args.
 */
package tripdetails

import androidx.fragment.app.Fragment
import bike.cowboy.app.features.trips.details.TripDetailsFragment
import app.fragment.ParcelableArgs as ScreenArgs

class TripDetailsArgsProvider(val fragment: Fragment) : () -> TripDetailsFragment.Args {
    override fun invoke(): TripDetailsFragment.Args {
        val arguments = fragment.arguments
        val p = if (arguments != null) arguments.getParcelable<ScreenArgs>("args") else null
        // Absent arguments and an absent args entry both throw NullPointerException; a Parcelable
        // of another type throws ClassCastException at the cast.
        if (p == null) {
            throw NullPointerException("null cannot be cast to non-null type bike.cowboy.app.features.trips.details.TripDetailsFragment.Args")
        }
        return p as TripDetailsFragment.Args
    }
}
