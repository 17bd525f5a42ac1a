/*
 * Reads the fragment's Parcelable under the "args" key and returns it as BikeDetailsFragment.Args.
 * Missing arguments or a missing key throw NullPointerException, and a Parcelable of another type
 * fails at the cast.
 */
package app.bike.details

import androidx.fragment.app.Fragment
import app.fragment.ParcelableArgs

class FragmentArgsExtractor(private val fragment: Fragment) : Function0<BikeDetailsFragment.Args> {
    override fun invoke(): BikeDetailsFragment.Args {
        val bundle = fragment.arguments
        val result = bundle?.getParcelable<ParcelableArgs>("args")

        if (result == null) {
            throw NullPointerException("null cannot be cast to non-null type bike.cowboy.app.features.bike.details.BikeDetailsFragment.Args")
        }

        return result as BikeDetailsFragment.Args
    }
}
