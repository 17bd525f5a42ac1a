/*
 * Supplies the trip history fragment's Args on demand by reading the "args" parcelable from the
 * fragment's arguments bundle.
 */
package app.trips4

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import bike.cowboy.app.features.trips.history.TripsHistoryFragment.Args

internal class TripsHistoryArgsProvider(
    private val fragment: Fragment,
) : () -> Any {
    override fun invoke(): Any {
        // A missing bundle or a missing key throws NullPointerException, and a parcelable of
        // another type fails the cast below.
        val parcelable = fragment.arguments?.getParcelable<ParcelableArgs>("args")
            ?: throw NullPointerException(
                "null cannot be cast to non-null type bike.cowboy.app.features.trips.history.TripsHistoryFragment.Args",
            )
        return parcelable as Args
    }
}
