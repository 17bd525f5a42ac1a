/*
 * Supplies the fragment's typed arguments as a lazy initializer by reading the parcelable stored
 * under the "args" key.
 */
package app.strava

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs

class ArgsProvider(val fragment : Fragment) : Function0<StravaSyncFragment.Args> {

    override fun invoke() : StravaSyncFragment.Args {
        // If there are no arguments or no "args" entry, this throws on first access instead of
        // returning null.
        val parcelable = fragment.arguments?.getParcelable<ParcelableArgs>("args")
            ?: throw NullPointerException(
                "null cannot be cast to non-null type bike.cowboy.app.features.integration.sync.strava.StravaSyncFragment.Args"
            )
        return parcelable as StravaSyncFragment.Args
    }
}
