/*
 * Lazy initializer that reads the fragment's Args from the "args" entry of its arguments bundle.
 */
package app.strava.sync

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs
import app.strava.sync.StravaSyncFragment as StravaFragment

class ArgsProvider(val fragment: Fragment) : () -> StravaFragment.Args {
    override fun invoke(): StravaFragment.Args {
        val parcelableExtra = fragment.arguments?.getParcelable<ParcelableArgs>("args")

        // A missing bundle and a missing entry both end here with a NullPointerException; an entry
        // of another ParcelableArgs type fails at the cast below instead.
        if (parcelableExtra == null) {
            throw NullPointerException("null cannot be cast to non-null type bike.cowboy.app.features.integration.sync.strava.StravaSyncFragment.Args")
        }
        return parcelableExtra as StravaFragment.Args
    }
}
